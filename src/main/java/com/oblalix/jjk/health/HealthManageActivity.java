/*
 * Shows a scrollable screen with a title bar that starts transparent over an info area, and loads
 * a web view when the screen is created. The scroll listener compares the vertical offset with
 * scrollThreshold, which is the info area height minus the title bar height. It switches the bar
 * between a transparent background with no title and a white background with a title.
 * titleTransparent records the current state, so the background and text are reset only when the
 * offset crosses the threshold.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.oblalix.jjk.widget.ScrollViewEx;

public class HealthManageActivity extends BaseActivity {
    private Unbinder unbinder;

    @BindView(R.id.scroll_layout)    ScrollViewEx scrollLayout;
    @BindView(R.id.title_bar)    View title_bar;
    @BindView(R.id.tv_title)    TextView tvTitle;
    @BindView(R.id.detail_webview) JJKWebView detailWebview;

    /**
     * Starts true to match the transparent background that initView sets; the listener relies on
     * the flag and the actual background agreeing.
     */
    boolean titleTransparent = true;

    int titleBarHeight,infoHeight,scrollThreshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manage);
        unbinder = ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        title_bar.setBackgroundResource(R.color.transparent);

        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        infoHeight = getResources().getDimensionPixelSize(R.dimen.health_manage_info_height);
        // For example, a 200px info area under a 48px bar gives a threshold of 152px, the offset
        // at which the info area's bottom meets the bar's bottom edge.
        scrollThreshold = infoHeight - titleBarHeight;
       detailWebview.loadUrl("https://www.baidu.com");

        // the title bar turns opaque once the info area has scrolled under it
        scrollLayout.setOnScrollViewListener(new ScrollViewEx.OnScrollViewListener() {
            @Override
            public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Offsets below the threshold, including 0 at the top, keep the bar transparent;
                // the inner flag check skips redundant resets while scrolling within one side of
                // the threshold.
                if (y < scrollThreshold) {
                    if (!titleTransparent) {
                        titleTransparent = true;
                        title_bar.setBackgroundResource(R.color.transparent);
                        tvTitle.setText("");
                    }
                } else {
                    if(titleTransparent){
                        titleTransparent = false;
                        title_bar.setBackgroundResource(R.color.white);
                        tvTitle.setText("\u5065\u5eb7\u7ba1\u7406");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
