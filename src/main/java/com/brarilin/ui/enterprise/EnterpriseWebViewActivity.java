/*
 * Hosts an enterprise activity web page in a custom web view, with back and share buttons.
 * onCreate binds views with ButterKnife and configures the WebView for uncached, script-enabled,
 * width-fitting loading. It installs page and chrome clients that receive this activity, then
 * loads a URL built on ApiUrls.baseHost and records it in urlHistory. ShareToWeiXin fills a
 * ShareEntity from resources and passes it to ShareHelper.
 */
package com.brarilin.ui.enterprise;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.entity.ShareEntity;
import com.brarilin.util.ShareHelper;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.ui.BaseActivity;
import com.oblalix.jjk.common.share.ShareDialogFragment;
import com.oblalix.jjk.utils.js.JJKWebBus;
import com.oblalix.jjk.utils.js.JJKWebView;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseWebViewActivity extends BaseActivity{
	private ImageButton backButton;
	@Bind(R.id.enterprise_share) ImageView enterpriseShare;
	TextView titleView;
	private String pageUrl;
	JJKWebView webView;
	List<String> history = new ArrayList<String>();
	List<String> urlHistory = new ArrayList<String>();
	final private String shareQuery = "?share=1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_webview_activity);
		// Binding must follow setContentView, because the binder looks up enterpriseShare in the
		// inflated layout and attaches the click handler that calls ShareToWeiXin.
		ButterKnife.bind(this);
		
		titleView = (TextView)findViewById(R.id.tv_topview_title);
		titleView.setText("企业活动");
		webView = (JJKWebView) findViewById(R.id.wv_enterprise);
		
		backButton = (ImageButton)findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BackClickListener(this));
		// Only the path is fixed here; the server is whatever ApiUrls.baseHost holds.
		pageUrl = ApiUrls.baseHost + "/api-enterprise/qyhd1/qyhd-result.html";
		
		// for js injection
		JJKWebBus bus = new JJKWebBus();
		bus.setmToken(UserEntity.getInstance().getmToken());
		webView.setUserToken();

		// clearCache(true) also removes disk files, and together with LOAD_NO_CACHE and the
		// disabled app cache, each load goes to the network.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);//支持javascript脚本
     // 下面几行代码，实现了android h5页面放大缩小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With a wide viewport, overview mode zooms the page out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new PageChromeClient(this));
		
		webView.loadUrl(pageUrl);
		urlHistory.add(pageUrl);
	}
	
	@OnClick(R.id.enterprise_share)
	public void ShareToWeiXin(){
		// Title, description and link come from string resources and the icon from a drawable
		// resource; ShareHelper receives them along with this activity.
		ShareEntity shareEntity = new ShareEntity();
		shareEntity.title = this.getString(R.string.enterprise_share_hse_title);
		shareEntity.description = this.getString(R.string.enterprise_share_hse_content);
		shareEntity.url = getString(R.string.share_enterprise_link);
		shareEntity.drawableId=R.drawable.enterprise_activity_hse_icon;

		ShareHelper.share(this, shareEntity);
	}
}
