/*
 * Glide request options whose fluent setters return ImageRequestOptions, so a chain on it keeps
 * the subclass type. Every override calls the same RequestOptions method and casts the result.
 * This relies on the superclass returning this object or a clone of it.
 */
package com.braravan.clinic.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {

    @Override
    public ImageRequestOptions clone() {
        // Object-level cloning keeps the runtime class, so the copy is an ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        // The optional form applies the crop only to resource types that support it, while
        // centerCrop below makes the crop required.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide expects a multiplier between 0 and 1 and scales the target size by it; for
        // example, 0.5 on a 200 px view decodes at 100 px.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions override(int overrideWidth, int overrideHeight) {
        // Forces decoding at this width and height in pixels instead of the target view's size.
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
        // Copies the values set on other onto this object and returns it typed as this class.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public <Y> ImageRequestOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // true makes the load skip the memory cache; the disk cache is not affected.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestOptions fallback(int value) {
        // Resource shown when the model being loaded is null.
        return (ImageRequestOptions) super.fallback(value);
    }

    @Override
    public ImageRequestOptions signature(Key signature) {
        // The signature becomes part of the cache key, so a new signature misses entries cached
        // under the old one.
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions error(int errorId) {
        return (ImageRequestOptions) super.error(errorId);
    }

    @Override
    public ImageRequestOptions placeholder(int placeholderId) {
        return (ImageRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

}
