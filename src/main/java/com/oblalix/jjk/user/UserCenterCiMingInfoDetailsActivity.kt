/*
 * Shows one of three fixed web pages full screen, chosen by an int extra. onCreate maps the extra
 * to a URL and a bar title, then setupWebView builds a WebView in code, fills the container with
 * it, configures it and loads that URL. Links tapped in the page keep loading in the same WebView.
 * onDestroy detaches, stops and destroys that WebView and clears the field.
 */
package com.oblalix.jjk.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView

import com.oblalix.jjk.R
import com.oblalix.jjk.api.ApiUrls
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.utils.LogUtils

class UserCenterCiMingInfoDetailsActivity : BaseActivity() {
    private var container: RelativeLayout? = null      //满屏幕显示的容器
    private var webView: WebView? = null              //网页View
    private var pageUrl: String? = null                  //网页地址


    private var pageType = 0                             //页面类型：公司介绍、用户协议或账号须知

    private var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_cemter_ciming_webview)
        container = findViewById<View>(R.id.ciming_webview_container) as RelativeLayout
        titleView = findViewById<View>(R.id.textView_common_bar_title) as TextView
        val intent = intent
        if (intent != null) {
            // A missing extra gives -1. Any value that matches none of the three kinds leaves
            // pageUrl null and keeps the title from the layout.
            pageType = intent.getIntExtra(ApiUrls.infoKey, -1)
            if (pageType == ApiUrls.kindZero) {
                pageUrl = ApiUrls.agreementUrl
                titleView!!.text = getString(R.string.usercenter_company_introduce)
            } else if (pageType == ApiUrls.kindOne) {
                pageUrl = ApiUrls.licenseAgreementUrl
                titleView!!.text = getString(R.string.usercenter_company_user_aggrement)
            } else if (pageType == ApiUrls.kindTwo) {
                pageUrl = ApiUrls.medicalAccountUrl
                titleView!!.text = "账号须知"
            }
            // This must run after the branch above, because setupWebView ends by loading pageUrl.
            setupWebView(container)

        }
    }

    override fun onDestroy() {
        // Removing the view from its container before destroy() detaches it from the layout, and
        // nulling the field keeps a second call from touching a destroyed WebView.
        if (webView != null) {
            container?.removeView(webView)
            webView!!.stopLoading()
            webView!!.destroy()
            webView = null
        }
        super.onDestroy()
    }

    /**
     * Any earlier WebView is first taken out of the layout, so only one ever fills the container.
     * The layout must not be null, or the !! throws.
     */
    private fun setupWebView(layout: RelativeLayout?) {
        if (webView != null) {
            layout!!.removeView(webView)
        }
        webView = WebView(this)
        val webViewParams = RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )

        layout!!.addView(webView, webViewParams)

        val settings = webView!!.settings
        // With both caches off, each opening of this screen fetches the page from the network
        // again.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setAppCacheEnabled(false)
        settings.javaScriptEnabled = true
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the screen.
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        webView!!.webViewClient = PageWebViewClient()
        webView!!.webChromeClient = PageChromeClient()
        webView!!.loadUrl(pageUrl)
    }


    class PageWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL here keeps every link inside this WebView instead
         * of handing it to another app, and each URL is logged.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            LogUtils.e("===============" + url + "=============")
            return true
        }
    }

    class PageChromeClient : WebChromeClient() {
        /**
         * Only super is called, so the page's own title is never shown; the bar keeps the title
         * set in onCreate.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }
}
