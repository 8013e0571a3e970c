/*
 * Carries a string type, success and deleted flags, and an untyped data payload that readers must
 * cast; the private refresh flag is readable only through isRefresh.
 */
package com.oblalix.jjk.event;

public class ReportEvent {
    public String type;
    public boolean success;
    public boolean deleted;
    public Object data;
    private boolean refresh;

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
