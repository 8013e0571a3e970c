/*
 * A generic single-choice menu: the caller passes the option texts under EXTRA_MENU, and the
 * chosen text and its index come back under EXTRA_VALUE and EXTRA_POSITION with RESULT_OK.
 */
package com.brarilin.ui.usercenterex;

import android.app.Activity;
import android.content.Intent;

import com.brarilin.ui.common.JJKMenuBaseActivity;

import java.util.List;

/**
 * 公共数据菜单选择
 * 输入数据：
 * EXTRA_MENU 获取菜单项列表（ArrayList < String >）
 * 返回数据：
 * EXTRA_POSITION 选择列表位置
 * EXTRA_VALUE 选择列表内容（String）
 */
public class UCenterMenuActivity extends JJKMenuBaseActivity {

    public static String EXTRA_VALUE = "key_value";
    public static String EXTRA_MENU = "key_menu";
    public static String EXTRA_POSITION = "key_position";

    private List<String> menuItems;

    @Override
    protected List<String> getMenuItems() {
        if (getIntent() != null) {
            // Returns null when the caller supplied no EXTRA_MENU list.
            menuItems = getIntent().getStringArrayListExtra(EXTRA_MENU);
        }
        // With cancel hidden, this menu offers no cancel button.
        setCancelVisible(false); // 隐藏取消按钮
        return menuItems;
    }

    @Override
    protected void onItemSelected(int index, String selected) {

        Intent intent = new Intent();
        intent.putExtra(EXTRA_VALUE, selected);
        // The index is the position in the list passed in, so a caller can map it back to its own
        // data.
        intent.putExtra(EXTRA_POSITION, index);
        setResult(Activity.RESULT_OK, intent);
        UCenterMenuActivity.this.finish();
    }
}
