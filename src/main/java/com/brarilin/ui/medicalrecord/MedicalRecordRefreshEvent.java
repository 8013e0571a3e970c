package com.brarilin.ui.medicalrecord;

/**
 * The user's own (photographed) reports changed: the pages showing them load them again.
 */
public class MedicalRecordRefreshEvent {
}
