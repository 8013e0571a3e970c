package com.brarilin.ui.order;

/**
 * Base of the older order pages of line one: the program's base fragment.
 */
public class BaseOrderFragment extends com.oblalix.jjk.base.BaseFragment {
}
