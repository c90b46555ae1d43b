package com.zd.kuntaibao.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;

/**
 * Loads images into views with Glide (GIFs play as GIFs), and small bitmap helpers.
 */
public class ImageUtil {

    public static void setimg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Center-cropped, with corners of radius px; 0 for square corners.
     */
    public static void setimg(Context context, String url, ImageView imageView, int radius) {
        rounded(Glide.with(context).load(url), radius).into(imageView);
    }

    public static void setimg(Context context, int res, ImageView imageView, int radius) {
        rounded(Glide.with(context).load(res), radius).into(imageView);
    }

    public static void setimg(Context context, Bitmap bitmap, ImageView imageView, int radius) {
        rounded(Glide.with(context).load(bitmap), radius).into(imageView);
    }

    /**
     * As setimg with a radius; cache false loads the image anew each time instead of from the
     * cache.
     */
    public static void setimg(Context context, String url, ImageView imageView, int radius, boolean cache) {
        RequestBuilder<?> builder = rounded(Glide.with(context).load(url), radius);
        if (!cache) {
            builder = builder.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));
        }
        builder.into(imageView);
    }

    /**
     * The first frame of the video at url.
     */
    public static void set_mp4img(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    public static void set_mp4img(Context context, String url, ImageView imageView, int radius) {
        rounded(Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(0)), radius).into(imageView);
    }

    /**
     * Rounded top corners only, for the covers of grid cards.
     */
    public static void set_img_top_yuan(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(16, 16, 0, 0)).into(imageView);
    }

    /**
     * Rounded left corners only, for the pictures of list rows.
     */
    public static void set_img_left_yuan(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(16, 0, 0, 16)).into(imageView);
    }

    /**
     * A round head picture.
     */
    public static void set_img_head(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new CircleCrop()).into(imageView);
    }

    private static <T> RequestBuilder<T> rounded(RequestBuilder<T> builder, int radius) {
        if (radius > 0) {
            return builder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        return builder.transform(new CenterCrop());
    }

    public static Bitmap getBitmap(Context context, int res) {
        return BitmapFactory.decodeResource(context.getResources(), res);
    }

    /**
     * What the view shows now, drawn into a bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap takeScreenshot(Activity activity) {
        return captureView(activity.getWindow().getDecorView());
    }

    /**
     * The bitmap as PNG bytes; recycle frees the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
