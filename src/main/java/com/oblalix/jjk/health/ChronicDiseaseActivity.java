/*
 * Hosts a user's blood pressure and blood sugar record fragments, switching between them from a
 * drop-down menu in the title bar. onCreate reads the user id from the intent, builds both
 * fragments and shows blood pressure first, then initTitleBar builds the menu whose item clicks
 * call showBloodPress or showBloodSugar. tabIndex holds which fragment is shown, so picking the
 * current item does nothing. Opening the menu dims the window and turns the arrow up, and
 * dismissing it restores full opacity and the down arrow.
 */
package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.health.adapter.HealthSpinnerAdapter;
import com.oblalix.jjk.health.chronicdisease.BloodPressFragment;
import com.oblalix.jjk.health.chronicdisease.BloodSugarFragment;
import com.oblalix.jjk.utils.IMEController;
import com.oblalix.jjk.widget.popup.PopMenu;

import java.util.ArrayList;

/**
 * 慢病病历主页面
 *
 */
public class ChronicDiseaseActivity extends BaseActivity implements
        BaseFragment.FragmentListener {

    BloodSugarFragment sugarFragment;
    BloodPressFragment pressFragment;
    /**
     * 0 for blood pressure, 1 for blood sugar, matching the item order in tabTitles so a menu
     * position can be compared with it directly.
     */
    private int tabIndex;
    @BindView(R.id.img_tv_ll)
    LinearLayout llTitleEx;
    @BindView(R.id.img_title_indication)
    ImageView mImgMoreView;
    @BindView(R.id.textView_common_bar_title)
    protected TextView mTitleView;
    @BindView(R.id.textView_common_bar_title_ex)
    TextView mTitleViewEx;
    /**
     * Stays null until initTitleBar builds it, so showPopup must not run before that.
     */
    private PopMenu popup = null;
    /**
     * Order matters: index 0 is blood pressure and index 1 is blood sugar, as the click handler
     * assumes.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_book);
        // Must run before loadIntent, which writes to mTitleViewEx through showBloodPress.
        ButterKnife.bind(this);
        loadIntent(getIntent());
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseFragment.onActivityCreate is called again on each resume, not only on create.
        BaseFragment.onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy, while the activity is still alive.
        BaseFragment.onActivityDestory(this);
        super.onDestroy();
    }

    private void loadIntent(Intent intent) {
        // No default is used: if the extra is absent, userId is null and is passed to both
        // fragments as is.
        userId = intent.getStringExtra("key_userid");
        sugarFragment = BloodSugarFragment.newInstance(userId);
        pressFragment = BloodPressFragment.newInstance(userId);
        showBloodPress();
    }

    private void showBloodPress() {
        mTitleViewEx.setText(R.string.health_record_bloodpress);
        tabIndex = 0;
        // from is null here, which is harmless because switchFragment ignores it and replaces
        // whatever is in the container.
        switchFragment(null, pressFragment);
    }

    private void showBloodSugar() {
        mTitleViewEx.setText(R.string.health_record_bloodsugar);
        tabIndex = 1;
        switchFragment(null, sugarFragment);
    }

    private void initTitleBar() {
        llTitleEx.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);
        mImgMoreView.setVisibility(View.VISIBLE);

        popup = new PopMenu(this);
        popup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_rect_smallcorner_thin_bg));
        tabTitles.clear();
        tabTitles.add(getResources().getString(R.string.health_record_bloodpress));
        tabTitles.add(getResources().getString(R.string.health_record_bloodsugar));
        HealthSpinnerAdapter tabAdapter = new HealthSpinnerAdapter(this, tabTitles);
        popup.setAdapter(tabAdapter);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int width = (int) getResources().getDimension(
                R.dimen.gene_popwindow_width);
        popup.setWidth(width);
        tabAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Dismissing first fires the dismiss listener, which restores window alpha and the
                // down arrow before any fragment switch.
                popup.dismiss();
                // Positions follow tabTitles: 1 is blood sugar, 0 is blood pressure, and other
                // positions are ignored.
                if (1 == position) {
                    if (tabIndex != 1)
                        showBloodSugar();

                } else if (position == 0) {
                    if (tabIndex != 0)
                        showBloodPress();
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                mImgMoreView.setImageResource(R.drawable.white_down_arrow);
            }
        });

        // Tapping the title group opens the menu and flips the arrow to point up until the menu is
        // dismissed.
        llTitleEx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup();
                mImgMoreView.setImageResource(R.drawable.white_up_arrow);
            }
        });
    }

    // dims the window and shows the menu centered below the title bar
    private void showPopup() {
        setWindowAlpha(0.7f);
        ViewParent parent = llTitleEx.getParent();
        // Assumes the title group's parent is a RelativeLayout; any other parent type would throw
        // a ClassCastException here.
        int parentWidth = ((RelativeLayout) parent).getWidth();
        int menuWidth = popup.getWidth();
        // Example: a parent 1080 px wide and a 400 px menu give offX (1080 - 400) / 2 = 340, so
        // the menu sits centred under the bar.
        int offX = (parentWidth - menuWidth) / 2;
        // The showAsDropDown overload with a gravity argument exists only from KitKat on, so older
        // versions use the three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            popup.showAsDropDown((View) llTitleEx.getParent(), offX, 0, 1);
        else
            popup.showAsDropDown((View) llTitleEx.getParent(), offX, 0);
    }

    /**
     * 1.0 is fully opaque and lower values dim the whole window; the attributes must be set again
     * for the change to apply.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * from is never read: replace removes whatever is in fragment_container. A plain commit throws
     * if it runs after the activity's state was saved.
     */
    public void switchFragment(BaseFragment from, BaseFragment to) {
        // Hides the soft keyboard so it does not stay open over the newly shown fragment.
        IMEController.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, to);
        transaction.commit();
    }

}
