package com.brarilin.ui;

/**
 * Base of the older screens that host switched fragments (call centre, health house,
 * medical record, my products); the switching itself belongs to each screen.
 */
public class BaseActivity2 extends BaseActivity {
}
