package com.brarilin.ui.order;

import android.app.DialogFragment;

/**
 * Base of the order dialogs of line two: a platform dialog fragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
