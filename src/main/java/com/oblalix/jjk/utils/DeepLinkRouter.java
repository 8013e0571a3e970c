package com.oblalix.jjk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.R;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.common.media.MusicPlayActivity;
import com.oblalix.jjk.common.media.model.MusicModel;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.bean.ShareIsHasBean;
import com.oblalix.jjk.main.bean.ShareUrlBean;
import com.oblalix.jjk.main.fragment.HealthScienceFragment;
import com.oblalix.jjk.shop.MidSaleModuleActivity;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.shop.ShopListActivity;
import com.oblalix.jjk.shop.UnitListActivity;
import com.oblalix.jjk.user.UserCenterMessageGroupActivity;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.user.registration.RegistrationAccompanyActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DeepLinkRouter {
    /**
     * Written only by checkShareStatus callbacks; until one succeeds, readers see the default
     * value or an earlier result.
     */
    public static boolean isShared;
    /**
     * Overwritten by every openLink call, even when the link is empty and nothing opens.
     */
    public static String pageTitle;
    public static String shareUrl;

    /**
     * Starts a screen for a banner link: the web view tagged page type 4, or a jjk route with page
     * type 8. An empty or null link, or any other scheme, does nothing.
     */
    public static void openLink(Context context, String link, String title) {
        pageTitle = title;
        if (!TextUtils.isEmpty(link)) {
            // Keeps the caller's casing for the web view URL; the lowered copy is used only to
            // test the scheme.
            String beforeLowerCaseString = new String(link);
            String loweredLink = link.toLowerCase();
            if (loweredLink.startsWith("http://") || loweredLink.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(context, CommonWebviewActivity.class);
                intent.putExtra("url", beforeLowerCaseString);
                intent.putExtra("title", title);
                intent.putExtra("extra_page_name", "HomePageBannerWebview");
                intent.putExtra("extra_pagetype", 4);
                context.startActivity(intent);
            } else if (loweredLink.startsWith("jjk://")) {
                // The lowered link is passed on, so every jjk route is matched, and its ids and
                // query values are taken, in lower case.
                startJjkIntent(context, loweredLink, 8);
            }
        }
    }

    /**
     * Same routing as openLink but with web view page type 1000 and jjk page type 100, and it
     * leaves pageTitle untouched.
     */
    public static void openCommonWebview(Context context, String link, String title) {
        if (!TextUtils.isEmpty(link)) {
            String beforeLowerCaseString = new String(link);
            String loweredLink = link.toLowerCase();
            if (loweredLink.startsWith("http://") || loweredLink.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(context, CommonWebviewActivity.class);
                intent.putExtra("url", beforeLowerCaseString);
                intent.putExtra("title", title);
                intent.putExtra("extra_page_name", "CommonWebview");
                intent.putExtra("extra_pagetype", 1000);
                context.startActivity(intent);
            } else if (loweredLink.startsWith("jjk://")) {
                startJjkIntent(context, loweredLink, 100);
            }
        }
    }

    /**
     * Builds but does not start the Intent for an IM message link: web view page type 26 or jjk
     * page type 4. Returns null for empty links, for other schemes, for jjk routes that match
     * nothing, and for jjk routes that start their own screen.
     */
    public static Intent createImMessageIntent(Context context, String link, String title) {
        if (!TextUtils.isEmpty(link)) {
            String beforeLowerCaseString = new String(link);
            String loweredLink = link.toLowerCase();
            if (loweredLink.startsWith("http://") || loweredLink.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(context, CommonWebviewActivity.class);
                intent.putExtra("url", beforeLowerCaseString);
                intent.putExtra("title", title);
                intent.putExtra("extra_page_name", "ImMessageWebview");
                intent.putExtra("extra_pagetype", 26);
                return intent;
            } else if (loweredLink.startsWith("jjk://")) {
                return resolveJjkIntent(context, loweredLink, 4);
            }
        }
        return null;
    }

    /**
     * Same contract as createImMessageIntent, tagged for push messages: web view page type 25 or
     * jjk page type 6.
     */
    public static Intent createPushMessageIntent(Context context, String link, String title) {
        if (!TextUtils.isEmpty(link)) {
            String beforeLowerCaseString = new String(link);
            String loweredLink = link.toLowerCase();
            if (loweredLink.startsWith("http://") || loweredLink.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(context, CommonWebviewActivity.class);
                intent.putExtra("url", beforeLowerCaseString);
                intent.putExtra("title", title);
                intent.putExtra("extra_page_name", "PushMessageWebview");
                intent.putExtra("extra_pagetype", 25);
                return intent;
            } else if (loweredLink.startsWith("jjk://")) {
                return resolveJjkIntent(context, loweredLink, 6);
            }
        }
        return null;
    }

    /**
     * The link must not be null, because there is no empty check before toLowerCase; links without
     * the jjk scheme are ignored.
     */
    public static void openJjkLink(Context context, String link, int pageType) {
        String lowerCaseLink = link.toLowerCase();
        if(lowerCaseLink.startsWith("jjk://")){
            startJjkIntent(context, lowerCaseLink, pageType);
        }
    }

    /**
     * Opens an article URL in the web view as page type 29 and fires the share lookup for its id;
     * an empty id opens nothing.
     */
    public static void openArticle(Context context, String url) {
        // the share id is the first query value, between '=' and the next '&' or the end
        int idStart = url.indexOf("=") + 1;
        int idEnd = url.indexOf("&", idStart);
        String shareId = url.substring(idStart, idEnd < 0 ? url.length() : idEnd);
        if (!TextUtils.isEmpty(shareId)) {
            // The lookup is asynchronous, so isShared and shareUrl may still hold an earlier
            // result when the web view opens.
            checkShareStatus(shareId, "article");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(context, CommonWebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "健康热点");
            intent.putExtra("extra_page_name", "INFO_RECORD");
            intent.putExtra("extra_pagetype", 29);
            intent.putExtra("shareId", shareId);
            intent.putExtra("channel", "");
            context.startActivity(intent);
        }
    }

    /**
     * Shared by the entry points that start screens; a null Intent means no route matched or the
     * route starts its own screen.
     */
    private static void startJjkIntent(Context context, String link, int pageType) {
        Intent intent = resolveJjkIntent(context, link, pageType);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

     /**
      * Maps a share type and id to a screen. "product" returns a product detail Intent, and
      * "activity" returns a web view Intent that uses the id as the URL. "article" returns null
      * while it requests the article's share URL and starts the web view itself on success.
      * Unknown types return null.
      */
     public static Intent resolveShareIntent(final Context context, String type, final String id) {
         Intent intent = null;
         if ("product".equals(type)) {
             checkShareStatus(id, "product");
             intent = new Intent(context, ShopDetailActivity.class);
             intent.putExtra("key_product_id", id);
             intent.putExtra("source", "文章内商品链接");
         } else if ("article".equals(type)) {
            checkShareStatus(id, "article");
             JjkApi.getInstance().queryShareUrl("article", id, UserEntity.getInstance().getUserId(),
                     new ApiCallback<ShareUrlBean>() {
                         @Override
                         public void onSuccess(ShareUrlBean response) {
                             // Only result code "0" opens anything; any other code, and onFailure,
                             // leave the user where they are.
                             if(response.getJjkResultCode().equals("0")){
                                 String shareUrl = response.getJjkResult().getUrl();
                                 Intent intent = new Intent(Intent.ACTION_VIEW);
                                 intent.setClass(context, CommonWebviewActivity.class);
                                 intent.putExtra("url", shareUrl);
                                 intent.putExtra("title", "健康热点");
                                 intent.putExtra("extra_page_name", "INFO_RECORD");
                                 intent.putExtra("extra_pagetype", 29);
                                 intent.putExtra("shareId", id);
                                 intent.putExtra("channel", "");
                                 // The context may not be an Activity, and Android needs
                                 // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                                 // context.
                                 intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                                 context.startActivity(intent);
                             }
                         }

                         @Override
                         public void onFailure(String msg) {
                         }
                     });

         } else if ("activity".equals(type)) { // 记健康
             intent = new Intent(Intent.ACTION_VIEW);
             intent.setClass(context, CommonWebviewActivity.class);
             intent.putExtra("url", id);
             intent.putExtra("title", "记健康");
             intent.putExtra("extra_pagetype", 25);
         }
         return intent;
     }
    private static Intent resolveJjkIntent(Context context, String link, int pageType) {
        URI uri = URI.create(link);
        // Rejects any scheme other than jjk, since this method is also reached from openJjkLink
        // and the IM and push builders.
        if (!"jjk".equals(uri.getScheme().toLowerCase())) {
            return null;
        }
        Intent intent = null;
        String jjkLink = link.toLowerCase().substring("jjk://".length());
        if (jjkLink.startsWith("product")) {
            // "product/123" gives the id "123"; everything after the prefix stays in the id.
            String id = jjkLink.substring("product/".length());
            if(!TextUtils.isEmpty(id)) {
                checkShareStatus(id, "product");
                intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("key_product_id", id);
                intent.putExtra("key_source", pageType);
                intent.putExtra("source", "文章内商品链接");
            }
        } else if (jjkLink.startsWith("orderlist")) { // jjk://orderlist?status=xxx
                                                       // jjk://orderlist
            String status = "";
            // A bare "orderlist" keeps the empty status. Otherwise the query must be exactly one
            // key=value pair: "status=2" splits into ["status","2"] and sets status to "2".
            // "status=2&x=1" splits into three parts and leaves the status empty.
            if(!"orderlist".equals(jjkLink) && jjkLink.startsWith("orderlist")){ // jjk://orderlist?status=xxx
                String query = uri.getQuery();
                if(!TextUtils.isEmpty(query) && query.split("=").length == 2){
                    String[] temp = query.split("=");
                    if("status".equalsIgnoreCase(temp[0])){
                        status = temp[1];
                    }
                }
            }
            // The order screen always opens, with an empty filter when no status was found.
            intent = new Intent(context, OrderActivity.class);
            intent.putExtra("open_intent", "order");
            intent.putExtra("key_status_filter", status);
        } else if (jjkLink.startsWith("salemodule")) { // jjk://salemodule?id=xxx
                                                        // jjk://salemodule
            String id = "";
            // Same single-pair rule as orderlist: "id=7" sets id to "7", and a bare "salemodule"
            // opens the module screen with an empty id.
            if(!"salemodule".equals(jjkLink) && jjkLink.startsWith("salemodule")){ // jjk://salemodule?id=xxx
                String query = uri.getQuery();
                if(!TextUtils.isEmpty(query) && query.split("=").length == 2){
                    String[] temp = query.split("=");
                    if("id".equalsIgnoreCase(temp[0])){
                        id = temp[1];
                    }
                }
            }
            intent = new Intent(context, MidSaleModuleActivity.class);
            intent.putExtra("key_id", id);
            intent.putExtra("key_source", pageType);
        } else if(jjkLink.startsWith("location")){ // jjk://location?{longitude},{latitude},{cityId}
            // For "location?1.5,2.5,7", the text after '?' splits into longitude "1.5", latitude
            // "2.5" and city id "7". Counts other than two or three leave the intent null.
            String split = jjkLink.substring("location?".length());
            String[] temp = split.split(",");
            if(temp != null) {
                 if (temp.length == 2) { // jjk://location?{longitude},{latitude}
                    intent = new Intent(context, UnitListActivity.class);
                    intent.putExtra("longitude", temp[0]);
                    intent.putExtra("latitude", temp[1]);
                } else if (temp.length == 3) { // jjk://location?{longitude},{latitude},{cityId}
                    intent = new Intent(context, UnitListActivity.class);
                    intent.putExtra("longitude", temp[0]);
                    intent.putExtra("latitude", temp[1]);
                    intent.putExtra("cityId", temp[2]);
                }
            }
        } else if (jjkLink.startsWith("lecture")) {//微课堂jjk://lecture?id=xxx
           // Reads the id from a single id=value query as in the other routes; playback starts
           // asynchronously and this route returns null.
           String id="";
            String query = uri.getQuery();
            if(!TextUtils.isEmpty(query) && query.split("=").length == 2){
                String[] temp = query.split("=");
                if("id".equalsIgnoreCase(temp[0])){
                    id = temp[1];
                }
            }
            // Without an id nothing is played.
            if (!TextUtils.isEmpty(id)) {
                playLecture(context, id);
            }
        }else if(jjkLink.startsWith("activityHeart".toLowerCase())){//健管活动jjk://activityHeart/
            // Opens the message group screen with push type "6" and the enterprise event title
            // from resources.
            intent = new Intent(context, UserCenterMessageGroupActivity.class);
            intent.putExtra("pushType", "6");
            intent.putExtra("key_title",context.getResources().getString(R.string.enterprise_event_message));
        }else if(jjkLink.startsWith("operation/book".toLowerCase())){//陪护jjk://operation/book
            // The path after the prefix is ignored; the booking screen opens with no extras.
            intent = new Intent(context, RegistrationAccompanyActivity.class);
        }else if (jjkLink.startsWith("BannerLink_PRODUCTLIST/".toLowerCase())) {
            // jjk://BannerLink_PRODUCTLIST/{productType}
            String productListId = jjkLink.substring(jjkLink.indexOf("/") + 1);
            // The product type is the text after the first '/', so "bannerlink_productlist/5"
            // gives "5". Only types 5, 11, 2 and 14 get a fixed shop name; other types open
            // without one.
            intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("product_type", productListId);
            if ("5".equals(productListId)) {
                intent.putExtra("shopName", "体检套餐");
            } else if ("11".equals(productListId)) {
                intent.putExtra("shopName", "智能设备");
            } else if ("2".equals(productListId)) {
                intent.putExtra("shopName", "保健品");
            } else if ("14".equals(productListId)) {
                intent.putExtra("shopName", "健管套餐");
            }
        } else if (jjkLink.startsWith("BannerLink_ARTICLE/".toLowerCase())) {
            // With no '/' in the path, indexOf gives -1 and the whole path becomes the id; the
            // same holds for the later banner routes.
            String id = jjkLink.substring(jjkLink.indexOf("/") + 1);
            if (!TextUtils.isEmpty(id)) {
                checkShareStatus(id, "article");
                // Returns null; the web view is started from the share URL callback, with the same
                // extras as the article case in resolveShareIntent.
                JjkApi.getInstance().queryShareUrl("article", id, UserEntity.getInstance().getUserId(),
                        new ApiCallback<ShareUrlBean>() {
                            @Override
                            public void onSuccess(ShareUrlBean response) {
                                if (response.getJjkResultCode().equals("0")) {
                                    String shareUrl = response.getJjkResult().getUrl();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setClass(context, CommonWebviewActivity.class);
                                    intent.putExtra("url", shareUrl);
                                    intent.putExtra("title", "健康热点");
                                    intent.putExtra("extra_page_name", "INFO_RECORD");
                                    intent.putExtra("extra_pagetype", 29);
                                    intent.putExtra("shareId", id);
                                    intent.putExtra("channel", "");
                                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
            }
        } else if (jjkLink.startsWith("BannerLink_ActivityPage".toLowerCase())) {
            final String id = jjkLink.substring(jjkLink.indexOf("/") + 1);
            if (!TextUtils.isEmpty(id)) {
                // The existence check uses type "page", while the URL request below uses
                // "activityPage".
                checkShareStatus(id, "page");
                JjkApi.getInstance().queryShareUrl("activityPage", id, UserEntity.getInstance().getUserId(), new ApiCallback<ShareUrlBean>() {
                    @Override
                    public void onSuccess(ShareUrlBean response) {
                        if (response.getJjkResultCode().equals("0")) {
                            String shareUrl = response.getJjkResult().getUrl();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setClass(context, CommonWebviewActivity.class);
                            intent.putExtra("url", shareUrl);
                            intent.putExtra("title", "活动专题页");
                            // Page type 40, with no page name or channel extra, unlike the article
                            // web views.
                            intent.putExtra("extra_pagetype", 40);
                            intent.putExtra("shareId", id);
                            intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        } else if(jjkLink.startsWith("BannerLink_MicroClassRoom".toLowerCase())){  // jjk://BannerLink_MicroClassRoom/
            // Unlike the lecture route, the id is not checked for emptiness before playLecture is
            // called.
            String lectureId = jjkLink.substring(jjkLink.indexOf("/") + 1);
            playLecture(context,lectureId);
         } else if(jjkLink.startsWith("BannerLink_MallHomePage".toLowerCase())){ // jjk://BannerLink_MallHomePage/
           // When getActivity returns a MainActivity, it is switched to page 0 and finishAllExcept
           // is called for MainActivity; otherwise a new MainActivity is started with a "sourse"
           // extra. The route returns null either way.
           MainActivity activity = (MainActivity)ActivityStackUtil.getActivity(MainActivity.class);
              if(activity != null){
                  activity.switchToPage(0);
                  ActivityStackUtil.finishAllExcept(MainActivity.class);
              }else{
                  Intent intent0 = new Intent(context, MainActivity.class);
                  intent0.putExtra("sourse", "商城首页");
                  context.startActivity(intent0);
              }
        }
        return intent;
    }

    /**
     * Asks the server whether a share exists for this type and id. On result code "0" it writes
     * the answer into isShared and shareUrl; other codes and failures keep the previous values.
     */
    public static void checkShareStatus(String id, String type) {
        JjkApi.getInstance().queryShareIsHas(type, id, new ApiCallback<ShareIsHasBean>() {
            @Override
            public void onSuccess(ShareIsHasBean response) {
                if (response.getJjkResultCode().equals("0")) {
                    isShared = response.getJjkResult().isExist();
                    shareUrl = response.getJjkResult().getUrl();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Fetches the lecture and, only when the response succeeds and carries a result, sets the
     * player's playlist to that one lecture. It then sets the health science fragment's selected
     * tab to 2, opens the player screen and starts playback by the lecture's id.
     */
    private static void playLecture(Context mContext, String id) {
        JjkApi.getInstance().queryHealthLecture(id, mContext, new ApiCallback<HealthLecture.HealthLectureResult>() {
            @Override
            public void onSuccess(HealthLecture.HealthLectureResult response) {
                if (response.isSuccess() && response.getJjk_result() != null) {
                    List<MusicModel> musics = new ArrayList<>();
                    musics.add(MusicModel.fromLecture(response.getJjk_result()));
                    HealthScienceFragment.selectedTab = 2;
                    MusicPlayerManager.getInstance().setPlaylist(musics);
                    Intent intent = new Intent(mContext, MusicPlayActivity.class);
                    mContext.startActivity(intent);
                    MusicPlayerManager.getInstance().setPlayMode(2);
                    MusicPlayerManager.play(mContext,response.getJjk_result().getId());
                    MusicPlayerManager.getInstance().setState(5004);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

}
