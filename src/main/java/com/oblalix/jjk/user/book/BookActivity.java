/*
 * Hosts one of two booking screens in a single fragment container and lets the user switch between
 * them from a drop-down menu under the title bar. onCreate binds the views, then handleIntent
 * builds both fragments and shows the one named by the "open_intent" extra. setupTitleMenu then
 * wires the popup, whose item clicks call showAppointTab or showCheckupTab. tabIndex records which
 * fragment is showing, so picking the current one again does nothing. Opening the menu dims the
 * window and flips the arrow icon, and the popup's dismiss listener restores both.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.health.adapter.HealthSpinnerAdapter;
import com.oblalix.jjk.user.book.fragment.BookCheckupFragment;
import com.oblalix.jjk.user.book.fragment.BookWebFragment;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.widget.popup.PopMenu;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class BookActivity extends BaseActivity implements BaseFragment.FragmentListener {

    /**
     * Both fragments are created once in handleIntent and reused, so every tab switch puts the
     * same instance back into the container.
     */
    BookWebFragment webFragment;
    BookCheckupFragment checkupFragment;

    @BindView(R.id.img_title_indication)
    ImageView mImgMoreView;

    @BindView(R.id.textView_common_bar_title_ex)
    TextView mTitleViewEx;

    @BindView(R.id.img_tv_ll)
    LinearLayout llTitleEx;

    /**
     * Built in setupTitleMenu and null until then, which is why onPause checks it before
     * dismissing.
     */
    private PopMenu moreMenuPopup = null;
    private ArrayList<String> menuItems = new ArrayList<>();

    @BindView(R.id.textView_common_bar_title)
    protected TextView mTitleView;

    /**
     * 0 means the appointment fragment and 1 the checkup fragment; these match the menu item
     * positions, so the click handler compares position with it directly.
     */
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called again in onResume and paired with onActivityDestory in onDestroy.
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because showAppointTab and showCheckupTab write to
        // mTitleViewEx, which is null until binding.
        handleIntent(getIntent());
        setupTitleMenu();

    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseFragment.onActivityCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dismiss listener also runs here, so the window alpha and arrow icon are reset before
        // the activity is paused.
        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The base-fragment hook runs before super.onDestroy, while the activity is still fully
        // alive.
        BaseFragment.onActivityDestory(this);
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        String openIntent = intent.getStringExtra("open_intent");

        webFragment = new BookWebFragment();
        checkupFragment = new BookCheckupFragment();
        // Only the exact values "booking" and "book_checkup" select a tab; with null or any other
        // value no fragment is added and tabIndex keeps its default 0.
        if (openIntent != null && openIntent.equals("booking")) {
            showAppointTab();
        } else if (openIntent != null && openIntent.equals("book_checkup")) {
            showCheckupTab();
        }
    }

    private void showAppointTab() {
        mTitleViewEx.setText(R.string.check_appoint);
        tabIndex = 0;
        // switchFragment ignores the first argument and always replaces the container with the
        // target.
        switchFragment(null, webFragment);
    }

    private void showCheckupTab() {
        mTitleViewEx.setText(R.string.checkup_booking);
        tabIndex = 1;
        switchFragment(null, checkupFragment);
    }

    private void setupTitleMenu() {
        llTitleEx.setVisibility(View.VISIBLE);
        // Swaps the plain title for the tappable title-with-arrow group; setTitle still writes to
        // the hidden mTitleView.
        mTitleView.setVisibility(View.GONE);
        mImgMoreView.setVisibility(View.VISIBLE);

        moreMenuPopup = new PopMenu(BookActivity.this);
        moreMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_smallcorner_thin_bg));

        // The order of these two adds fixes positions 0 and 1, which the click listener maps onto
        // tabIndex.
        menuItems.clear();
        menuItems.add(getResources().getString(R.string.check_appoint));
        menuItems.add(getResources().getString(R.string.checkup_booking));
        HealthSpinnerAdapter actionsAdapter = new HealthSpinnerAdapter(BookActivity.this, menuItems);
        actionsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // The popup is dismissed before the early returns, so the dismiss listener
                // restores alpha and the arrow even when the current tab is picked again.
                moreMenuPopup.dismiss();
                if (1 == position) {
                    if (tabIndex == 1) {
                        return;
                    }
                    showCheckupTab();
                } else if (position == 0) {
                    if (tabIndex == 0) {
                        return;
                    }
                    showAppointTab();
                }
            }
        });
        moreMenuPopup.setAdapter(actionsAdapter);
        int width = (int) getResources().getDimension(R.dimen.gene_popwindow_width);
        moreMenuPopup.setWidth(width);

        // PopupWindow关闭时恢复背景的透明度
        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                BookActivity.this.setWindowAlpha(1f);
                mImgMoreView.setImageResource(R.mipmap.title_arrow_down);
            }
        });
        llTitleEx.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showPopupMenu();
                // The arrow points up while the menu is open, and the dismiss listener sets it
                // back down.
                mImgMoreView.setImageResource(R.mipmap.title_arrow_up);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showPopupMenu() {
        setWindowAlpha(0.7f);

        /**
         * 参数1: 是你相对于哪个控件进行设置
         * 2: 是你想让popupWindow显示在参照物的X坐标
         * 3: 是你想让popupWindow显示在参照物Y坐标
         */
        RelativeLayout rl = (RelativeLayout) llTitleEx.getParent();
        // Centers the popup under the title bar's parent using half of the spare width. For
        // example, a parent 1080 px wide and a popup 400 px wide (set from gene_popwindow_width)
        // give offset_x = 340.
        int offset_x = (rl.getWidth() - moreMenuPopup.getWidth()) / 2;
        // The showAsDropDown overload that takes a gravity exists only from API 19, so older
        // devices use the three-argument form.
        if (Build.VERSION.SDK_INT >= 19) {

            moreMenuPopup.showAsDropDown((View) llTitleEx.getParent(), offset_x, 0, Gravity.CENTER_HORIZONTAL);
        } else {
            moreMenuPopup.showAsDropDown((View) llTitleEx.getParent(), offset_x, 0);

        }

    }

    /**
     * Changes the alpha of the whole activity window: 0.7 dims it behind the popup and 1 restores
     * it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setTitle(String s) {
        mTitleView.setText(s);
    }

    /**
     * Empty, loading and error states reported by fragments cause no change in this activity.
     */
    @Override
    public void setEmpty(boolean empty) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setError(boolean error) {

    }


    /**
     * Replaces whatever is in fragment_container without adding a back-stack entry, and does
     * nothing once the activity is finishing. commitAllowingStateLoss lets the commit go through
     * after state has been saved, at the cost of losing that change if the state is later
     * restored.
     */
    @Override
    public void switchFragment(BaseFragment fromfragment, BaseFragment tofragment) {
        if (!isFinishing()) {
            // Hides the keyboard so that input opened in the outgoing fragment does not stay on
            // screen.
            IMEController.hideKeyboard(this);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, tofragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Pops the platform fragment manager's back stack if it has entries, otherwise runs
            // the normal back action. Any exception is swallowed, so pressing back never
            // propagates an error.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {

        }
    }

}
