package com.brarilin.ui.medicalrecord;

/**
 * A change of the user's checkup reports or exceptions, posted on the EventBus: type "report" or
 * "exception"; reload to re-read them from the store, else data carries the changed one.
 */
public class ReportRefreshEvent2 {

    public String type;
    public boolean reload;
    public Object data;

    public ReportRefreshEvent2() {
    }

    public ReportRefreshEvent2(String type, boolean reload, Object data) {
        this.type = type;
        this.reload = reload;
        this.data = data;
    }
}
