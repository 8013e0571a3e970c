package com.brarilin.ui.order;

/**
 * Base of the older order pages: the program's base fragment.
 */
public class BaseOrderFragment extends com.oblalix.jjk.base.BaseFragment {
}
