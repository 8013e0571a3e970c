package com.brarilin.ui.medicalrecord;

/**
 * Told by MedicalRecordHelper what became of the medical record: every method is a no-op unless
 * the screen overrides it (each screen overrides those it uses).
 */
public interface RecordCallback {

    /** The stored records changed (data: the newest report, if any). */
    default void onDataChanged(Object data, Object tag) {
    }

    /** The person has no report. */
    default void onNoData() {
    }

    /** The import finished with reports: the whole record can be shown. */
    default void openWholeRecord() {
    }

    default void onExtraEvent(Object id, Object event) {
    }

    /** A stored report was made the current one (record, its report id). */
    default void onRecordSelected(Object record, Object index) {
        enterDetailCheckup(record, index);
    }

    /** The same as onRecordSelected: the report's page is to be opened. */
    default void enterDetailCheckup(Object report, Object checkupId) {
    }

    default void onRecordsChanged() {
    }

    default void onRefreshAllList() {
    }

    default void onRefresh() {
    }
}
