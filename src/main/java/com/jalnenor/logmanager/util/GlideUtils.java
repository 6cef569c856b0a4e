/*
 * Loads images into ImageViews through Glide, using three fixed option sets shared by every call.
 * These are center-crop, center-inside, and a 120-pixel rounded-corner transform followed by
 * center crop. Each public method first skips the load when its context is an Activity that is
 * finishing. It then starts a request from that context, applies one option set and targets the
 * given view. Overloads take either a URL string or a drawable resource ID.
 */
package com.jalnenor.logmanager.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.jalnenor.logmanager.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Built once and reused by every call. While loading and on failure, the view shows the same
     * solid color resource, and ALL caches both the original data and the transformed result on
     * disk.
     */
    private static final RequestOptions centerCropOptions = new RequestOptions()
            .placeholder(R.color.color_e5e5e5)
            .error(R.color.color_e5e5e5)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private static final RequestOptions centerInsideOptions = new RequestOptions()
            .placeholder(R.color.color_e5e5e5)
            .error(R.color.color_e5e5e5)
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * The radius is in pixels; on a 240 by 240 pixel bitmap, corners of radius 120 meet and the
     * result is a circle.
     */
    private static final RequestOptions roundedCornersOptions = new RequestOptions()
            .placeholder(R.color.color_e5e5e5)
            .error(R.color.color_e5e5e5)
            .transform(new RoundedCorners(120))
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 加载网络图片，图片缩放码CenterCrop
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setImageCenter(Context context, String url, ImageView imageView) {
        // Only Activity contexts are checked; any other context always goes on to the load.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Glide.with(context) ties the request to that context's lifecycle, and into(imageView)
        // cancels any earlier request on the same view before this one starts.
        Glide.with(context)
                .load(url)
                .apply(centerCropOptions)
                .into(imageView);
    }

    /**
     * 加载本地图片，图片缩放码CenterCrop
     *
     * @param context   上下文
     * @param resId     本地图片id
     * @param imageView imageView
     */
    public static void setImageCenter(Context context, int resId, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        Glide.with(context)
                .load(resId)
                .apply(centerCropOptions)
                .into(imageView);
    }

    /**
     * 加载网络图片，图片缩放码CenterInside
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setImageCenterInside(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // centerInside scales the image down to fit inside the view without cropping and does not
        // enlarge a smaller image.
        Glide.with(context)
                .load(url)
                .apply(centerInsideOptions)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void imageCircleCrop(Context context, String url, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Uses roundedCornersOptions, giving rounded corners rather than a true circle crop despite
        // the method name.
        Glide.with(context)
                .load(url)
                .apply(roundedCornersOptions)
                .into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param context   上下文
     * @param resId     本地图片id
     * @param imageView imageView
     */
    public static void imageCircleCrop(Context context, int resId, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        Glide.with(context)
                .load(resId)
                .apply(roundedCornersOptions)
                .into(imageView);
    }

}
