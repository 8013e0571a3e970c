/*
 * Base screen for a bottom pop-up menu. A subclass supplies the item strings through getMenuItems
 * and handles a tap in onItemSelected. onCreate inflates and binds the layout, sets a translucent
 * background, builds the slide animations, then fills the list and slides the menu container up. A
 * tap on the background or on cancel goes through finish. finish slides the container down and
 * ends the activity 300 ms later with no window transition.
 */
package com.brarilin.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class JJKMenuBaseActivity extends BaseActivity {

    @Bind(R.id.listview_menu)
    ListView listview_menu;

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.ll_root)
    RelativeLayout ll_root;

    @Bind(R.id.container_menu)
    RelativeLayout container_menu;

    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;

    /**
     * Both move the container by its own height over 300 ms: show goes from one height below into
     * place, hide goes back down.
     */
    private Animation showAnimation, hideAnimation;

    /**
     * The same list instance is given to the adapter and read by the item-click handler, so their
     * positions match.
     */
    private List<String> items;

    private MenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_menu);

        // Binding needs the views from setContentView, so it must come after that call.
        ButterKnife.bind(this);

        ll_root.setBackgroundResource(R.color.transparent_menu);

        // Must run before setupMenu, which starts showAnimation.
        createAnimations();

        setupMenu();
    }

    private void setupMenu() {
        items = new ArrayList<>();
        List<String> menuItems = getMenuItems();
        // A null result from the subclass leaves items empty, so the menu shows no rows.
        if(menuItems != null) {
            items.clear();
            items.addAll(menuItems);
        }
        adapter = new MenuAdapter(items);
        listview_menu.setAdapter(adapter);
        listview_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The clicked position indexes straight into items, so the subclass gets both the
                // index and its string.
                onItemSelected(index, items.get(index));
            }
        });

        container_menu.setVisibility(View.VISIBLE);
        container_menu.setAnimation(showAnimation);
        showAnimation.start();
    }

    private void createAnimations() {
        // The Y delta goes from 1f (one container height down) to 0, so the menu rises into view.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(300);

        // The reverse of show: the Y delta goes from 0 to 1f, moving the container down out of
        // view.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setDuration(300);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick(R.id.ll_root)
    protected void onBlankClick() {
        closeMenu(true);
    }

    @OnClick(R.id.tv_cancel)
    protected void onCancelClick() {
        closeMenu(true);
    }

    /**
     * Hiding uses GONE, so the cancel row frees its space in the layout.
     */
    public void setCancelVisible(boolean visible) {
        if (visible) {
            llCancel.setVisibility(View.VISIBLE);
        } else {
            llCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to true, so any call to finish, not just closeMenu, plays the hide animation.
     * closeMenu is only called here with true.
     */
    private boolean animateOnFinish = true;
    private void closeMenu(boolean animation) {
        animateOnFinish = animation;
        finish();
    }

    @Override
    public void finish() {
        if(animateOnFinish) {
            container_menu.setAnimation(hideAnimation);
            hideAnimation.start();
            // The container is hidden right after the hide animation starts, with the animation
            // attached to it.
            container_menu.setVisibility(View.GONE);

            // Finish once the animation duration has passed, without a window transition
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Calling the superclass finish through the outer class skips this override,
                    // so it doesn't start a second animation and delay.
                    JJKMenuBaseActivity.super.finish();
                    // Passing 0, 0 turns off the exit transition, so only the slide-down is seen.
                    JJKMenuBaseActivity.this.overridePendingTransition(0, 0);
                }
            }, 300);
        } else {
            super.finish();
        }
    }

    protected abstract void onItemSelected(int index, String item);

    protected abstract List<String> getMenuItems();

    public class MenuAdapter extends BaseAdapter {

        private List<String> items;

        public MenuAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // items is never null here, because setupMenu always builds it before creating the
            // adapter.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the menu string. The click handler reads items directly
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new TextView is built for every call and convertView is never reused. Its height
            // comes from the popup_item_height dimension.
            TextView textView = new TextView(JJKMenuBaseActivity.this);
            textView.setHeight(getResources().getDimensionPixelOffset(R.dimen.popup_item_height));
            textView.setText(items.get(i));
            textView.setGravity(Gravity.CENTER);

            return textView;
        }
    }
}
