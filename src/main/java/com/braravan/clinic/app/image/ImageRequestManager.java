/*
 * Subclass of Glide's request manager whose builder factories return ImageRequestBuilder.
 * as(Class) constructs the custom builder directly, while asBitmap, asDrawable and load forward to
 * named methods that call the superclass and cast its result. Options passed to setRequestOptions
 * are converted to ImageRequestOptions before they are stored.
 */
package com.braravan.clinic.app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 重写父类方法，返回我们自定义的ImageRequestBuilder类型
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return asBitmapRequest();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return asDrawableRequest();
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return asResourceType(resourceClass);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object object) {
        return loadDrawable(object);
    }

    /**
     * 非ImageRequestOptions类型的配置先转换为ImageRequestOptions
     */
    @Override
    protected void setRequestOptions(RequestOptions o) {
        if (!(o instanceof ImageRequestOptions)) {
            // apply copies every setting of o onto the new instance, so the conversion loses
            // nothing.
            o = new ImageRequestOptions().apply(o);
        }
        super.setRequestOptions(o);
    }

    public ImageRequestBuilder<Bitmap> asBitmapRequest() {
        // The cast holds when the superclass builds this builder through as(Class), which this
        // class overrides to create ImageRequestBuilder.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawableRequest() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> asResourceType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass);
    }

    public ImageRequestBuilder<Drawable> loadDrawable(Object arg) {
        return (ImageRequestBuilder<Drawable>) super.load(arg);
    }

    /**
     * 加载任意来源(文件、资源id、Uri…)为Drawable
     */
    public ImageRequestBuilder<Drawable> loadModel(Object model) {
        // Makes a drawable request builder and loads the model in one call; a file, a resource id
        // or a Uri all go through loadModel.
        return asDrawableRequest().loadModel(model);
    }

    /**
     * 加载图片地址为Drawable
     */
    public ImageRequestBuilder<Drawable> loadString(String string) {
        return asDrawableRequest().loadString(string);
    }
}
