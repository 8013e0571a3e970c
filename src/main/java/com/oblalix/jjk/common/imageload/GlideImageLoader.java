/*
 * Adapts Glide to the banner library's ImageLoader, so banner pages load through Glide. It also
 * offers static helpers that load a URL into an ImageView, showing one placeholder drawable while
 * loading and again if the load fails.
 */
package com.oblalix.jjk.common.imageload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblalix.jjk.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast assumes the banner passes an ImageView; any other View type throws
        // ClassCastException.
        loadBannerImage(context, path, (ImageView) imageView);
    }

    public void loadBannerImage(Context context,Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.icon_banner_default).error(R.mipmap.icon_banner_default).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, final ImageView imageView, int placeholderDrawableId) {
        Glide.with(context).load(url).placeholder(placeholderDrawableId).error(placeholderDrawableId).into(imageView);
    }

    //Banner图占位
    public static void loadDefaultBannerImage(Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.icon_banner_default).error(R.mipmap.icon_banner_default).into(imageView);
    }

}
