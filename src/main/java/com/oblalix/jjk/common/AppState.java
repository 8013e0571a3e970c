/*
 * Holds only string constants, one key per Intent extra; sender and receiver must use the same
 * constant, since a key that differs reads back as absent.
 */
package com.oblalix.jjk.common;

/**
 * 页面间传参的 Intent extra 键名
 */
public final class AppState {

    public static final String EXTRA_QUESTIONS = "extra_questions";
    public static final String EXTRA_EVENT_ID = "extra_event_id";
    public static final String EXTRA_EVENT_TYPE = "extra_event_type";
    public static final String EXTRA_SOURCE_ID = "extra_source_id";
    public static final String EXTRA_CHANNEL_ID = "extra_channel_id";
    public static final String EXTRA_EVENT_TITLE = "extra_event_title";

    /**
     * Private and empty, so this constants-only class cannot be instantiated.
     */
    private AppState() {
    }
}
