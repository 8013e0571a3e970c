package com.brarilin.ui.order;

import android.app.DialogFragment;

/**
 * Base of the order dialogs: a platform dialog fragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
