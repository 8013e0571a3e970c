package com.brarilin.ui.medicalrecord;

/**
 * A change of the medical-record and home data, posted on the EventBus: a type (what changed)
 * or a key (a named notice), with an action and a refresh flag.
 */
public class MedicalRecordEvent {

    /** Key of the notice that the health banner reloads on. */
    public static final String EVENT_NAME = "medical_record_event";
    public static final String ACTION_REFRESH = "refresh";
    public static final String DEPARTMENTS_UPDATED = "departments_updated";
    public static final String STAR_DOCTORS_UPDATED = "star_doctors_updated";
    public static final String TYPE_BANNER_CHANGED = "banner_changed";
    public static final String TYPE_SICK_TAG_CHANGED = "sick_tag_changed";

    private String type;
    private String key;
    private String action;
    private boolean refresh;

    public MedicalRecordEvent() {
    }

    public MedicalRecordEvent(String type) {
        this.type = type;
        this.key = type;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    /** The action: ACTION_REFRESH once setRefresh(true) is set. */
    public String getAction() {
        return action;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public MedicalRecordEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        this.action = refresh ? ACTION_REFRESH : null;
        return this;
    }
}
