/*
 * Builds a vertical drop-down menu: a row of tabs above a content area in which a translucent mask
 * and one popup panel per tab are stacked over the anchor content. The constructor reads styling
 * attributes and adds the tab bar, a divider line and the content container. setContent then
 * creates the tabs and attaches the anchor, the mask and the popups. Tapping a tab opens its
 * panel; tapping it again, tapping the mask or calling hideMenu closes it. tabBar children
 * alternate tab and divider, so 1-based tab n sits at child 2n-2 and its popup at popupContainer
 * index n-1.
 */
package com.brarilin.ui.customviews.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brarilin.R;

import java.util.List;

/**
 * 筛选菜单组件
 * <p>
 * 使用说明： 1、在xml中声明 2、添加筛选标题栏 3、添加内容(筛选条目)
 */
public class FilterMenuView extends LinearLayout {
    private LinearLayout tabBar;
    private View topDivider;
    private FrameLayout contentContainer;
    private View maskView;
    private FrameLayout popupContainer;

    /**
     * Holds the tabBar child index of the open tab (0, 2 or 4 for three tabs), not its 1-based
     * number, or -1 while the menu is closed.
     */
    private int selectedTab = -1;
    /**
     * Defaults used when the XML sets no matching attribute; the constructor overwrites each one
     * from the styled attributes.
     */
    private int dividerColor = 0xFFCCCCCC;
    private int selectedTextColor = 0xFF890C85;
    private int normalTextColor = 0xFF111111;
    private int maskColor = 0x88888888;
    private int tabTextSize = 14;
    /**
     * Icon resource ids read from attributes, loaded afresh each time a tab opens or closes.
     */
    private int selectedIconRes;
    private int normalIconRes;

    public FilterMenuView(Context context) {
        this(context, null);
    }

    public FilterMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  上下文
     * @param attrs    颜色、字号及选中/未选中图标等属性
     */
    public FilterMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);

        // 读取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FilterMenuView);
        // The top divider and tab bar colours are only needed while building those two views, so
        // they stay local.
        int topDividerColor = a.getColor(R.styleable.FilterMenuView_fmvTopDividerColor, 0xFFCCCCCC);
        dividerColor = a.getColor(R.styleable.FilterMenuView_fmvDividerColor, dividerColor);
        selectedTextColor = a.getColor(R.styleable.FilterMenuView_fmvSelectedTextColor, selectedTextColor);
        normalTextColor = a.getColor(R.styleable.FilterMenuView_fmvNormalTextColor, normalTextColor);
        int tabBarColor = a.getColor(R.styleable.FilterMenuView_fmvTabBarColor, 0xFFFFFFFF);
        maskColor = a.getColor(R.styleable.FilterMenuView_fmvMaskColor, maskColor);
        // Read as a dimension in pixels; the fallback of 14 is also taken as pixels.
        tabTextSize = a.getDimensionPixelSize(R.styleable.FilterMenuView_fmvTabTextSize, tabTextSize);
        selectedIconRes = a.getResourceId(R.styleable.FilterMenuView_fmvSelectedIcon, selectedIconRes);
        normalIconRes = a.getResourceId(R.styleable.FilterMenuView_fmvNormalIcon, normalIconRes);
        // Released once every attribute is read; the array is not touched afterwards.
        a.recycle();

        // init tab bar
        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(tabBarColor);
        tabBar.setLayoutParams(params);
        this.addView(tabBar, 0);

        // init divider line below tabs
        topDivider = new View(getContext());
        topDivider.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(0.5f)));
        topDivider.setBackgroundColor(topDividerColor);
        this.addView(topDivider, 1);

        // init content container
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(contentContainer, 2);
    }

    /**
     * 设置标题与下拉内容
     *
     * @param tabTexts    tabBar标题
     * @param popupViews  各标题对应的下拉view
     * @param anchorView 显示在遮罩下方的内容view
     */
    public void setContent(final List<String> tabTexts, List<View> popupViews, View anchorView) {
        // Tab i is paired with popup i by index, so unequal sizes are refused with
        // IllegalArgumentException before anything is added.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // FrameLayout draws later children on top, so the anchor content lies beneath the mask and
        // the popups lie above both.
        contentContainer.addView(anchorView, 0);

        // init mask view
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the dimmed area outside the panel closes the open tab.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
        contentContainer.addView(maskView, 1);
        // The mask and the popup container start hidden; toggleTab shows them when a tab first
        // opens.
        maskView.setVisibility(GONE);

        // init popup container
        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        contentContainer.addView(popupContainer, 2);

        // Each popup spans the full width and wraps its height, so the mask stays visible below a
        // short list; popup i sits at popupContainer index i.
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popupContainer.addView(popupViews.get(i), i);
        }
    }

    /**
     * Zero width with weight 1 gives all tabs equal width; a thin divider follows every tab except
     * the last, so n tabs yield 2n-1 children in tabBar.
     */
    private void addTab(final List<String> tabTexts, final int i) {
        final FilterTabView tab = new FilterTabView(this.getContext());
        tab.setLayoutParams(new LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setText(tabTexts.get(i));
        tab.setTextColor(normalTextColor);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTab(tab);
            }
        });
        tabBar.addView(tab);

        // don't add divider for last one
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            LayoutParams params = new LayoutParams(
                    dpToPx(0.5f), dpToPx(25));
            params.gravity = Gravity.CENTER_VERTICAL;
            divider.setLayoutParams(params);
            divider.setBackgroundColor(dividerColor);
            tabBar.addView(divider);
        }
    }

    /**
     * Relabels only the open tab; when no tab is open the call does nothing.
     */
    public void setTabText(String text) {
        if (selectedTab != -1) {
            ((FilterTabView) tabBar.getChildAt(selectedTab))
                    .setText(text);
        }
    }

    /**
     * position is 1-based and maps to child 2n-2, so 3 maps to child 4; values below 1 or beyond
     * the last tab are ignored.
     */
    public void setTabTextAt(String text, int position) {
        if (!(position < 1 || position * 2 - 2 >= tabBar
                .getChildCount()))
            ((FilterTabView) tabBar.getChildAt(
                    position * 2 - 2)).setText(text);

    }

    /**
     * Steps by two so that only tabs, not dividers, change clickability.
     */
    public void setTabClickable(boolean clickable) {
        for (int pos = 0; pos < tabBar.getChildCount(); pos += 2) {
            tabBar.getChildAt(pos).setClickable(clickable);
        }
    }

    /**
     * Does nothing while closed; otherwise restores the open tab's colour and icon, hides the
     * container and mask with the out animations, and clears selectedTab.
     */
    public void hideMenu() {
        if (selectedTab != -1) {
            ((FilterTabView) tabBar.getChildAt(selectedTab))
                    .setTextColor(normalTextColor);
            ((FilterTabView) tabBar.getChildAt(selectedTab))
                    .setDrawable(getResources().getDrawable(normalIconRes));
            popupContainer.setVisibility(View.GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(
                    getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.dd_mask_out));
            selectedTab = -1;
        }
    }

    private void toggleTab(View v) {
        // Walks only the tab children; the tapped tab is toggled and every other tab is reset with
        // its popup hidden, so at most one panel is visible.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            if (v == tabBar.getChildAt(i)) {
                // Tapping the open tab again closes the menu.
                if (selectedTab == i) {
                    hideMenu();
                } else {
                    // From the closed state, the container and mask appear with the in animations;
                    // switching directly between tabs only swaps the visible panel, with no
                    // animation.
                    if (selectedTab == -1) {
                        popupContainer.setVisibility(View.VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(
                                getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(
                                getContext(), R.anim.dd_mask_in));
                        // Child index i maps to popup i / 2, so child 4 maps to popup 2.
                        popupContainer.getChildAt(i / 2).setVisibility(
                                View.VISIBLE);
                    } else {
                        popupContainer.getChildAt(i / 2).setVisibility(
                                View.VISIBLE);
                    }
                    // setTabText and hideMenu read this to find the open tab.
                    selectedTab = i;
                    ((FilterTabView) tabBar.getChildAt(i))
                            .setTextColor(selectedTextColor);
                    ((FilterTabView) tabBar.getChildAt(i))
                            .setDrawable(getResources().getDrawable(selectedIconRes));
                }
            } else {
                ((FilterTabView) tabBar.getChildAt(i))
                        .setTextColor(normalTextColor);
                ((FilterTabView) tabBar.getChildAt(i))
                        .setDrawable(getResources().getDrawable(normalIconRes));
                popupContainer.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * applyDimension scales dp by the display density, and adding 0.5 before the int cast rounds
     * to the nearest pixel: 25dp at density 1.5 gives 37.5 + 0.5, so 38.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }
}
