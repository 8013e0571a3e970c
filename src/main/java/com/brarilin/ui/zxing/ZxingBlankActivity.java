package com.brarilin.ui.zxing;

import com.brarilin.ui.BaseActivity;

/**
 * 扫一扫用的空白Activity
 */
public class ZxingBlankActivity extends BaseActivity{

}
