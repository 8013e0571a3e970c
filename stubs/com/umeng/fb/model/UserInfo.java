// Stand-in for Umeng Feedback: the user's contact details given with the feedback.
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

    private Map<String, String> contact = new HashMap<>();

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
