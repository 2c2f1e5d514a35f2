/*
 * Static helpers over the shared Universal Image Loader instance for showing images in views,
 * loading bitmaps without a view, and clearing its caches. Most overloads fall back to one default
 * option set that caches in memory and on disk and shows a loading drawable while waiting, for
 * empty URIs and on failure. Circular variants build options from getOptionsBuilder with a circle
 * displayer, and file paths can be turned into file URIs first.
 */
package com.gm.lib.utils;

import android.widget.ImageView;

import com.gm.common.utils.ResUtil;
import com.gm.lib.R;
import com.gm.lib.views.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GMImageLoaderIUtil {
    
    /**
     * The library's shared singleton; the library requires it to be initialized before these
     * calls.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showStubImage(R.drawable.img_loading)
            .showImageForEmptyUri(R.drawable.img_loading).showImageOnFail(R.drawable.img_loading).build();

    /**
     * All view-bound overloads end here; a null listener is passed straight to the library.
     */
    public static void loadImage(String imageUrl, ImageView imageView, DisplayImageOptions options, SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.displayImage(imageUrl, imageView, options, simpleImageLoadingListener);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache() {
        clearDiscCache();
        clearMemoryCache();
    }

    public static void clearDiscCache() {
        imageLoader.clearDiscCache();
    }

    public static void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * 加载到内存中
     * 
     */
    public static void loadImage(String imageUrl, SimpleImageLoadingListener simpleImageLoadingListener) {
        // Null size and null options leave both to the library's defaults; the bitmap goes only to
        // the listener.
        imageLoader.loadImage(imageUrl, null, null, simpleImageLoadingListener);
    }

    /**
     * 加载到内存中
     * 
     */
    public static void loadImage(String imageUrl, DisplayImageOptions options, SimpleImageLoadingListener simpleImageLoadingListener) {
        imageLoader.loadImage(imageUrl, null, options, simpleImageLoadingListener);
    }

    public static void loadImage(String imageUrl, ImageView imageView, DisplayImageOptions options) {
        loadImage(imageUrl, imageView, options, null);
    }

    public static void loadImage(String imageUrl, ImageView imageView, SimpleImageLoadingListener simpleImageLoadingListener) {
        loadImage(imageUrl, imageView, mOptions, simpleImageLoadingListener);
    }

    public static String getImageUrlByType(String imageUrl, ImageLoaderType type) {
        if (type == ImageLoaderType.FILE) {
            if (!imageUrl.startsWith("file://")) {
                if (imageUrl.startsWith("/")) {
                    imageUrl = "file://" + imageUrl;
                } else {
                    imageUrl = "file:///" + imageUrl;
                }
            }

        } else if (type == ImageLoaderType.HTTP) {

        }
        return imageUrl;
    }

    public static void loadImage(String imageUrl, ImageView imageView, ImageLoaderType type) {
        loadImage(getImageUrlByType(imageUrl, type), imageView, mOptions);
    }

    public static void loadImage(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, mOptions);
    }

    /**
     * Builds fresh options each call so the given drawable replaces the default loading image in
     * all three states.
     */
    public static void loadImage(String imageUrl, ImageView imageView, int defaultImg) {
        DisplayImageOptions opt = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showStubImage(defaultImg)
                .showImageForEmptyUri(defaultImg).showImageOnFail(defaultImg).build();
        loadImage(imageUrl, imageView, opt);
    }

    /**
     * Loads at the requested size with the default options, handing the bitmap only to the
     * listener.
     */
    public static void loadImage(String imageUrl, ImageSize imageSize, SimpleImageLoadingListener simpleImageLoadingListener) {

        imageLoader.loadImage(imageUrl, imageSize, mOptions, simpleImageLoadingListener);
    }
    
    
    // 加载圆形的
    public static void loadImageCircle(String imageUrl, ImageView imageView) {
        // Resetting the view before loading clears the old image, so a reused view does not show a
        // stale picture while the circle loads.
        DisplayImageOptions options = getOptionsBuilder().resetViewBeforeLoading(true).displayer(new CircleBitmapDisplayer()).build();
        loadImage(imageUrl, imageView, options);
    }
    
    public static void loadImageCircle(String imageUrl, ImageView imageView, int defaultResId) {
        DisplayImageOptions options = getOptionsBuilder().showImageOnLoading(defaultResId).showStubImage(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).resetViewBeforeLoading(true)
                .displayer(new CircleBitmapDisplayer()).build();
        loadImage(imageUrl, imageView, options);
    }
    
    public static void loadImageCircleWithBorder(String imageUrl, ImageView imageView, int defaultResId) {
        // Like loadImageCircle with a placeholder, but the displayer also receives the white color
        // and 5.
        DisplayImageOptions options = getOptionsBuilder().showImageOnLoading(defaultResId).showStubImage(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).resetViewBeforeLoading(true)
                .displayer(new CircleBitmapDisplayer(ResUtil.getColor(R.color.white), 5)).build();
        loadImage(imageUrl, imageView, options);
    }
    
    
    /**
     * Returns a new builder each call, so callers can add settings without affecting other
     * options; it matches the default set plus showImageOnLoading.
     */
    public static DisplayImageOptions.Builder getOptionsBuilder(){
       return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.img_loading)
                .showStubImage(R.drawable.img_loading)
                .showImageForEmptyUri(R.drawable.img_loading)
                .showImageOnFail(R.drawable.img_loading);
    }

}
