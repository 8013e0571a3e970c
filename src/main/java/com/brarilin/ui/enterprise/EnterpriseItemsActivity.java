/*
 * Switches among five fragment tabs, each shown in the enterprise_fragment container and chosen by
 * a FrameLayout whose id comes from the TabManager singleton. showTab hides every fragment added
 * so far, adds the chosen one on its first visit or shows it again later, and remembers the index.
 * Fragments are tagged "tab" plus their index, and the index is saved under PREV_SELINDEX. After
 * recreation, onCreate finds the existing fragments by tag and reopens the same tab.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.oblalix.jjk.R;
import com.brarilin.middleware.widgets.TabManager;
import com.brarilin.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 *  企业列表页
 */
public class EnterpriseItemsActivity extends BaseActivity implements View.OnClickListener{
    private FragmentManager fragmentManager;
    /**
     * Replaced by a fresh transaction on every showTab call.
     */
    private FragmentTransaction transaction;
    // 此为存放fragments的容器
    private Map<Integer, Fragment> fragments;
    // 此为管理fragment对象等内容的工具类
    private TabManager tabManager;
    // 当前fragment的index
    private int                   selectedIndex   = 0;
    private ImageButton exitButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.enterprise_items_activity);
        this.fragmentManager = getSupportFragmentManager();
        this.tabManager = TabManager.getInstance();
        this.fragments = new HashMap<Integer, Fragment>();
        initViews();
        // After recreation the FragmentManager already holds the earlier fragments; putting them
        // back in the map makes showTab show them instead of adding a second copy under the same
        // tag.
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("PREV_SELINDEX", selectedIndex);
            for (int i = 0; i < 5; i++) {
                Fragment restored = fragmentManager.findFragmentByTag("tab" + i);
                if (restored != null) {
                    fragments.put(i, restored);
                }
            }
        }
        showTab(selectedIndex);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("PREV_SELINDEX", selectedIndex);
        super.onSaveInstanceState(outState);
    }
    private void initViews(){
        for (int i = 0; i < 5; i++) 
        {
            // tabLayouts belongs to the shared TabManager instance, so each creation of this
            // activity overwrites it with its own views.
            tabManager.tabLayouts[i] = (FrameLayout) findViewById(tabManager.tabIds[i]);
            tabManager.tabLayouts[i].setOnClickListener(this);
        }
        exitButton = (ImageButton)findViewById(R.id.enterprise_exit);
        exitButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 5; i++) 
        {
          // Tab ids and the exit id are checked separately, so a tab click still reaches the
          // switch below and falls to default.
          if (v.getId() == tabManager.tabIds[i]) {
              showTab(i);
          }
        }
        switch (v.getId()) {
        case R.id.enterprise_exit:  //退出按钮
            finish();
            break;
        default:
            break;
        }
    }
    public void showTab(int idx) {
        transaction = this.fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (fragments.get(idx) == null) {
            // Example: the first showTab(2) hides whichever of tabs 0, 1, 3 and 4 are in the map,
            // then adds tabFragments[2] tagged "tab2"; a later showTab(2) only shows it.
            fragments.put(idx, tabManager.tabFragments[idx]);
            transaction.add(R.id.enterprise_fragment, fragments.get(idx), "tab" + idx);
        } else {
            transaction.show(fragments.get(idx));
      }
        transaction.commit();
        selectedIndex = idx;
    }
    private void hideAllFragments(FragmentTransaction transaction) {
        for (int i = 0; i < 5; i++) {
            if (fragments.get(i) != null) {
                transaction.hide(fragments.get(i));
            }
        }
    }
}
