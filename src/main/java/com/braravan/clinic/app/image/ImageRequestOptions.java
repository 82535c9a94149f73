package com.braravan.clinic.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only narrows the return type, so chained calls keep ImageRequestOptions.
 */
public final class ImageRequestOptions extends RequestOptions {

    @Override
    public ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }

    @Override
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public ImageRequestOptions f() {
        return (ImageRequestOptions) super.f();
    }

    @Override
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <T> ImageRequestOptions set(Option<T> option, T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions apply(RequestOptions other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public <Y> ImageRequestOptions a(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (ImageRequestOptions) super.a(resourceClass, transformation);
    }

    @Override
    public ImageRequestOptions a(boolean isTransformationAllowed) {
        return (ImageRequestOptions) super.a(isTransformationAllowed);
    }

    @Override
    public ImageRequestOptions b(int value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public ImageRequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions b(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions c(int errorId) {
        return (ImageRequestOptions) super.c(errorId);
    }

    @Override
    public Object clone() {
        return a();
    }

    @Override
    public ImageRequestOptions a(int placeholderId) {
        return (ImageRequestOptions) super.a(placeholderId);
    }

    @Override
    public ImageRequestOptions a(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

}
