/*
 * Static helpers that load images through Glide, mostly via GlideManagerProvider and its
 * ImageRequestBuilder. Each helper builds a request from a context or view, applies placeholder,
 * error and fallback options, an optional transition and an optional bitmap transform, then loads
 * into an ImageView or a target. The view-based helpers skip null views and views whose context is
 * a destroyed BraraVanBaseActivity. The lazily built defaultOptions is shared by every default
 * load. A small file cache stores downloads as the MD5 of the URL under StorageUtils.imageDir:
 * loadCachedImage shows the file if it exists, and otherwise calls cacheImage to download and save
 * it. Several methods just forward to others.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.image.GlideManagerProvider;
import com.braravan.clinic.app.image.ImageRequestBuilder;
import com.braravan.clinic.app.image.ImageTransition;

import java.io.File;

/**
* 图片加载 基于Glide 封装
*/
public class ImageLoader {

    /**
     * One instance is built on first use and then shared by every caller of getDefaultOptions, so
     * changing the returned object changes all default loads.
     */
    private static RequestOptions defaultOptions;

    public static RequestOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = createRequestOptions(R.color.image_bg_color, R.color.image_bg_color, R.color.image_bg_color);
        }
        return defaultOptions;
    }

    /**
     * In Glide, the placeholder shows while loading, the error drawable after a failed load, and
     * the fallback when the model is null. Most callers here pass the same resource for all three.
     */
    public static RequestOptions createRequestOptions(int loadingDrawable, int errorDrawable, int fallbackDrawable) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingDrawable).error(errorDrawable).fallback(fallbackDrawable);
        return options;
    }

    /**
     * Takes a context, not a view, so no destroyed-activity check is made. The result goes to the
     * caller's target with the default options.
     */
    public static void loadBitmap(Context context, String uri, SimpleTarget<Bitmap> target) {
        GlideManagerProvider.with(context).asBitmap().loadString(uri).applyRequestOptions(getDefaultOptions()).into(target);
    }

    /**
     * round is in dp and is converted to pixels with StringUtils2.dpToPx and the application
     * context before it is given to RoundedCorners.
     */
    public static void loadBitmapRounded(Context context, String uri, SimpleTarget<Bitmap> target, int round) {
        GlideManagerProvider.with(context)
                .asBitmap()
                .loadString(uri)
                .applyRequestOptions(getDefaultOptions())
                .setBitmapTransform(new RoundedCorners(StringUtils2.dpToPx(WanjiaApplication.getAppContext(), round)))
                .into(target);
    }

    /**
     * 本地加载 File
     */
    public static void loadFile(File file, ImageView view) {
        // A null view is ignored. A destroyed BraraVanBaseActivity context is skipped, because
        // Glide rejects loads for destroyed activities. Other contexts are not checked.
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            // No request options are applied, so a file load shows no placeholder, error or
            // fallback image.
            GlideManagerProvider.with(view).loadModel(file).into(view);
        }
    }

    public static void loadResourceId(Integer resId, ImageView view) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            // Uses the enter_alpha animation resource as its transition, not Glide's crossfade.
            GlideManagerProvider.with(view)
                    .loadModel(resId).applyRequestOptions(getDefaultOptions())
                    .setTransition(new DrawableTransitionOptions().transition(R.anim.enter_alpha))//淡入动画
                    .into(view);
        }
    }

    /**
     * 默认 加载图片 ，设置淡入淡出动画
     */
    public static void loadImage(String url, ImageView view) {
        loadImageWithOptions(url, view, getDefaultOptions());
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholderId) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            // The one placeholderId covers loading, error and null-URL states.
            RequestOptions options = createRequestOptions(placeholderId, placeholderId, placeholderId);
            GlideManagerProvider.with(view)
                    .loadString(url)
                    .applyRequestOptions(options)
                    .setTransition(new DrawableTransitionOptions().transition(R.anim.enter_alpha))
                    .into(view);
        }
    }


    /**
     * Loads as a bitmap with a crossfade. The transform is added only when roundedCorner is above
     * zero.
     */
    public static void loadRoundedImage(String url, ImageView view, int placeholderId, int roundedCorner) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            RequestOptions options = createRequestOptions(placeholderId, placeholderId, placeholderId);
            ImageRequestBuilder<Bitmap> builder = GlideManagerProvider.with(view)
                    .asBitmap()
                    .loadString(url)
                    .applyRequestOptions(options)
                    .setTransition(BitmapTransitionOptions.withCrossFade());
            if (roundedCorner > 0) {
                // CenterCrop runs first, so the corners are rounded on the cropped bitmap that
                // fills the view. Example: roundedCorner 0, as loadImageDefault passes, adds
                // neither the crop nor the rounding.
                builder = builder.setBitmapTransform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(StringUtils2.dpToPx(WanjiaApplication.getAppContext(), roundedCorner)))); //圆角图片
            }

            builder.into(view);
        }
    }

    /**
     * The listener gets the bitmap request's success and failure events. No transition is set.
     */
    public static void loadImageWithListener(String url, ImageView view, int placeholderId, RequestListener<Bitmap> listener) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            RequestOptions options = createRequestOptions(placeholderId, placeholderId, placeholderId);
            GlideManagerProvider.with(view)
                    .asBitmap()
                    .loadString(url)
                    .applyRequestOptions(options)
                    .setListener(listener)
                    .into(view);
        }
    }

    /**
     * Both branches build the same request with a crossfade. The flag only picks the transform:
     * true gives ImageTransition, false gives CenterCrop.
     */
    public static void loadImageWithCenterCrop(String url, ImageView view, int placeholderId, boolean transition) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            ImageRequestBuilder<Bitmap> builder = null;
            BitmapTransformation bitmapTransform;
            if (transition) {
                builder = GlideManagerProvider.with(view).asBitmap()
                        .loadString(url).setTransition(BitmapTransitionOptions.withCrossFade());
                bitmapTransform = new ImageTransition();
            } else {
                builder = GlideManagerProvider.with(view).asBitmap()
                        .loadString(url).setTransition(BitmapTransitionOptions.withCrossFade());
                bitmapTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
            }

            // Placeholder and error are set on the builder instead of through RequestOptions, so
            // no fallback image is set.
            builder.setBitmapTransform(bitmapTransform).setPlaceholderRes(placeholderId).setErrorRes(placeholderId).into(view);

        }
    }

    /**
     * The caller's options are applied as given. loadImage(String, ImageView) passes the shared
     * default options here.
     */
    public static void loadImageWithOptions(String url, ImageView view, RequestOptions options) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }
            GlideManagerProvider.with(view)
                    .loadString(url).applyRequestOptions(options)
                    .setTransition(DrawableTransitionOptions.withCrossFade())//AlphaAnimation淡入淡出动画
                    .into(view);
        }
    }

    public static void loadResourceIdCrossFade(Integer resId, ImageView view) {
        if (view != null) {
            if (view.getContext() instanceof BraraVanBaseActivity && ((BraraVanBaseActivity) view.getContext()).isDestroyed()) {
                return;
            }

            // Same as loadResourceId except that it uses Glide's crossfade instead of the
            // enter_alpha animation.
            GlideManagerProvider.with(view).loadModel(resId).applyRequestOptions(getDefaultOptions()).setTransition(DrawableTransitionOptions.withCrossFade())//AlphaAnimation淡入淡出动画
                    .into(view);
        }
    }

    /**
     * 缓存图片
     */
    public static void cacheImage(String url, ImageView view) {
        // The file name is the MD5 of the URL, which is also the name loadCachedImage looks for.
        // The view argument is not read. Loading with the application context keeps the download
        // from depending on any screen.
        final String path = StorageUtils.imageDir + Md5Utils.md5(url);
        GlideManagerProvider.with(WanjiaApplication.getAppContext()).asBitmap().loadString(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap is written to path with orientation 0 once Glide has delivered it.
                ImageUtils.saveBitmapWithOrientation(resource, 0, path);
            }
        });
    }

    public static void loadImageDefault(String url, ImageView img, int id) {
        loadRoundedImage(url, img, id, 0);
    }

    /**
     * 加载缓存的图片
     */
    public static void loadCachedImage(String photo, ImageView ivHead) {
        // A null or empty photo returns at once and leaves the view as it was.
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        String path = StorageUtils.imageDir + Md5Utils.md5(photo);
        File file = new File(path);
        if (!file.exists()) {
            // On this call the view is not set. A later call finds the saved file and shows it.
            cacheImage(photo, ivHead);
        } else {
            // Decodes the whole file on the calling thread. If it cannot be decoded, decodeFile
            // gives null and the view is cleared.
            ivHead.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /**
     * Passing false picks CenterCrop. The crossfade set in loadImageWithCenterCrop still applies.
     */
    public static void loadImageNoFade(String url, ImageView view, int id) {
        loadImageWithCenterCrop(url, view, id, false);
    }

    /**
     * Same as {@link #loadImageWithPlaceholder(String, ImageView, int)}.
     */
    public static void loadImage(String url, ImageView view, int placeholderId) {
        loadImageWithPlaceholder(url, view, placeholderId);
    }

    public static void displayImage(String url, ImageView view, int placeholderId) {
        // Forwards unchanged to loadImageWithPlaceholder, the same as loadImage(String, ImageView,
        // int).
        loadImageWithPlaceholder(url, view, placeholderId);
    }

    /**
     * 头像：same as {@link #loadImageNoFade(String, ImageView, int)}.
     */
    public static void loadAvatar(String url, ImageView view, int placeholderId) {
        loadImageNoFade(url, view, placeholderId);
    }

    /**
     * Downloads the image into Glide's cache without showing it, so a later load is instant.
     * The listener may be null.
     */
    public static void preload(String url, RequestListener<Drawable> listener) {
        // Calls Glide directly rather than through GlideManagerProvider, with the application
        // context, so no view or activity state is checked.
        Glide.with(WanjiaApplication.getAppContext()).load(url).listener(listener).preload();
    }
}
