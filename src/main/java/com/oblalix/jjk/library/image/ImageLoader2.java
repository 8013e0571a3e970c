package com.oblalix.jjk.library.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oblalix.jjk.utils.RoundedBitmapDisplayer;

/**
 * 图片加载（Universal-Image-Loader） <br/>
 * The rounded loaders take the corner radius in px and a corner mask as RoundedBitmapDisplayer
 * reads it: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right (3 the top corners, 15 all).
 */
public class ImageLoader2 {

    /**
     * Must run once before any image is shown; a null configuration takes the library defaults.
     */
    public static void init(Context context, ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration != null ? configuration
                : ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * @param cache         keep loaded images in memory and on disk
     * @param placeholderId shown while loading, for an empty url and on failure
     */
    public static DisplayImageOptions getOptions(boolean cache, int placeholderId) {
        return optionsBuilder(cache, placeholderId).build();
    }

    public static DisplayImageOptions getDisplayOptions(boolean cache, int placeholderId) {
        return getOptions(cache, placeholderId);
    }

    public static DisplayImageOptions getDisplayImageOptions(boolean cache, int placeholderId) {
        return getOptions(cache, placeholderId);
    }

    public static DisplayImageOptions createOptions(boolean cache, int placeholderId) {
        return getOptions(cache, placeholderId);
    }

    private static DisplayImageOptions.Builder optionsBuilder(boolean cache, int placeholderId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderId)
                .showImageForEmptyUri(placeholderId)
                .showImageOnFail(placeholderId)
                .cacheInMemory(cache)
                .cacheOnDisk(cache);
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, listener);
    }

    public static void display(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public static void display(String url, ImageView imageView, ImageLoadingListener listener) {
        displayImage(url, imageView, listener);
    }

    public static void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView, ImageLoadingListener listener) {
        displayImage(url, imageView, listener);
    }

    public static void load(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /**
     * Shows the image with the corners in cornerFlags rounded by radius px, placeholderId
     * standing in while it loads or when it fails.
     */
    public static void load(String url, int radius, int cornerFlags, int placeholderId, ImageView imageView) {
        DisplayImageOptions options = optionsBuilder(true, placeholderId)
                .displayer(new RoundedBitmapDisplayer(radius, cornerFlags))
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadRoundedImage(String url, int radius, int cornerFlags, int placeholderId, ImageView imageView) {
        load(url, radius, cornerFlags, placeholderId, imageView);
    }

    public static void loadRoundImage(String url, int radius, int cornerFlags, int placeholderId, ImageView imageView) {
        load(url, radius, cornerFlags, placeholderId, imageView);
    }

    public static void loadSizedImage(String url, int radius, int cornerFlags, int placeholderId, ImageView imageView) {
        load(url, radius, cornerFlags, placeholderId, imageView);
    }
}
