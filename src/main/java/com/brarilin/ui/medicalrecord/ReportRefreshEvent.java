package com.brarilin.ui.medicalrecord;

/**
 * The user's report photos changed (PhotoActivity uploaded one): an open report page reloads.
 */
public class ReportRefreshEvent {
}
