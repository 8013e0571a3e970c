/*
 * Shows a swipeable welcome guide of three pre-inflated pages with a row of indicator dots, and
 * offers two ways out: a button on the last page, or dragging past the last page. onCreate builds
 * the pages, the dots and the pager before it calls setContentView. The adapter hands out the same
 * View objects from pageViews, and the page listener moves the selected dot. Both exits start
 * another screen and finish this one. The button picks login or main by the token flag, while the
 * over-drag always opens login, and onDestroy marks the guide as shown either way.
 */
package com.brarilin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblalix.jjk.main.MainActivity;
import com.brarilin.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.login.UserCenterLoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 引导页面
 */
public class GuideActivity extends Activity {

    // 定义ViewPager对象
    private ViewPager guidePager;

    // 存放引导页视图
    private ArrayList<View> pageViews;

    private final int pageCount = 4;

    // 导航点数组
    private ImageView[] dotImages;
    private ImageView dotImage;
    // 导航点布局包裹
    private ViewGroup dotsContainer;

    /**
     * Right-edge glow effect read from the pager by reflection; it stays null when that lookup
     * fails, which turns off the drag-past-the-end exit in GuidePageChangeListener.
     */
    private EdgeEffectCompat edgeDragHelper;
    private ViewGroup guideRootLayout;

    /**
     * 引导界面登陆按钮
     */
    private ImageView loginEntryImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 实例化LayoutInflater对象
        LayoutInflater inflater = getLayoutInflater();
        // 实例化将要分页显示的View视图
        pageViews = new ArrayList<View>();
        // The third page is inflated first and kept in a local so its login button can be found
        // later; it is still added last, so it is page index 2.
        View lastPageView = inflater.inflate(R.layout.guide_splash_3, null);
        pageViews.add(inflater.inflate(R.layout.guide_splash_1, null));
        pageViews.add(inflater.inflate(R.layout.guide_splash_2, null));
        pageViews.add(lastPageView);

        guideRootLayout = (ViewGroup) inflater.inflate(R.layout.guide_main_layout, null);
        // 导航点容器
        dotsContainer = (ViewGroup) guideRootLayout.findViewById(R.id.viewGroup);
        guidePager = (ViewPager) guideRootLayout.findViewById(R.id.guidePages);

        // 通过反射取得右侧边缘效果，用于判断最后一页继续滑动
        try {
            // Reads the pager's private edge-effect fields by name; if either is absent,
            // getDeclaredField throws, the catch prints it, and the activity keeps working without
            // the over-drag exit.
            Field mLeftEdge = guidePager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdge = guidePager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdge != null && mRightEdge != null) {
                mLeftEdge.setAccessible(true);
                mRightEdge.setAccessible(true);
                // Only the right edge is kept, since it is the one that glows when the user drags
                // beyond the final page.
                edgeDragHelper = (EdgeEffectCompat) mRightEdge.get(guidePager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One dot per page, indexed like pageViews, so onPageSelected can use the page position
        // directly as the array index.
        dotImages = new ImageView[pageViews.size()];

        // 循环新建点
        for (int i = 0; i < pageViews.size(); i++) {
            dotImage = new ImageView(GuideActivity.this);
            dotImages[i] = dotImage;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 4dp left margin, converted to pixels by LoadingUtils.dp2px.
            layoutParams.setMargins(LoadingUtils.dp2px(4.0f), 0, 0, 0);
            // 默认选中第一张图片
            if (i == 0) {
                dotImages[i].setBackgroundResource(R.drawable.shape_dot_selected);
            } else {
                dotImages[i].setBackgroundResource(R.drawable.shape_dot_unselected);
            }

            dotsContainer.addView(dotImages[i], layoutParams);
        }

        setContentView(guideRootLayout);
        loginEntryImage = (ImageView) lastPageView.findViewById(R.id.img_login_entry);
        loginEntryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started before this one finishes, so Back from it does not
                // reopen the guide.
                startNextScreen();
                finish();
            }
        });
        // 设置数据适配器
        guidePager.setAdapter(new GuidePagerAdapter());
        // 设置页面更改事件监听事件
        guidePager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * 跳转到下一界面
     */
    private void startNextScreen() {
        // Goes to login when the user's token is not marked as refreshed, otherwise to the main
        // screen.
        if (!UserEntity.getInstance().isTokenRefreshed()) {
            startActivity(new Intent(GuideActivity.this, UserCenterLoginActivity.class));
        } else {
            startActivity(new Intent(GuideActivity.this, MainActivity.class)); // 跳转到主页面
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the guide as seen whenever this activity is destroyed, whether it was left through
        // the button, the over-drag or Back.
        UserEntity.getInstance().setUserGuideShowed(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 页面数据适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows pageViews, which holds three pages.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are matched by identity, because instantiateItem returns the page View itself
            // as its key object.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means no adapter state is saved, and restoreState ignores whatever it
            // receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * Removes the view from the pager but keeps it in pageViews, so instantiateItem can add
         * the same instance again later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {

            ((ViewPager) arg0).addView(pageViews.get(arg1));

            return pageViews.get(arg1);
        }

    }

    // 自定义Listener抽取类，处理导航点显示。
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

            // Runs on any scroll-state change while the right-edge glow is still animating, which
            // happens after a drag past page index 2. It then opens login directly, without the
            // token check the button uses.
            if (null != edgeDragHelper) {
                if (!edgeDragHelper.isFinished()) {
                    UserEntity.getInstance().setUserGuideShowed(true);
                    Intent intent = new Intent(GuideActivity.this, UserCenterLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            // Sets the selected dot on every pass and clears every other index; for example,
            // selecting page 1 leaves dot 1 selected and dots 0 and 2 unselected.
            for (int i = 0; i < dotImages.length; i++) {
                dotImages[arg0].setBackgroundResource(R.drawable.shape_dot_selected);
                if (arg0 != i) {
                    dotImages[i].setBackgroundResource(R.drawable.shape_dot_unselected);

                }
            }
        }

    }
}
