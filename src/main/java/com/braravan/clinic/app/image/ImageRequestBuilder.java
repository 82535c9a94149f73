/*
 * Extends Glide's request builder so that every chained call returns ImageRequestBuilder instead
 * of the base type. Each overridden Glide method forwards to a public named method, which calls
 * the superclass and casts the result; this relies on the superclass returning this same builder.
 * The placeholder, error and transform setters write into the builder's options, converting them
 * to ImageRequestOptions first when needed.
 */
package com.braravan.clinic.app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private; ImageRequestManager.asResourceType creates instances, passing the manager's
     * Glide and the manager itself.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return setTransition(transitionOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return setListener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(RequestOptions options) {
        return applyRequestOptions(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Both load overloads end in the superclass load, so the model is recorded on this builder
        // and the builder is returned.
        return loadModel(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return loadString(string);
    }

    public ImageRequestBuilder<TranscodeType> setPlaceholderRes(int resId) {
        // Reuses the mutable options when they already are ImageRequestOptions. Otherwise it
        // copies the current options into a fresh ImageRequestOptions through apply, so no earlier
        // setting is lost. It then sets the placeholder and stores the result back into
        // requestOptions.
        requestOptions = (getMutableOptions() instanceof ImageRequestOptions ? (ImageRequestOptions) getMutableOptions() : new ImageRequestOptions().apply(requestOptions)).placeholder(resId);
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setBitmapTransform(Transformation<Bitmap> stringTransformationTransformation) {
        // Same conversion as setPlaceholderRes, then applies the given bitmap transformation.
        requestOptions = (getMutableOptions() instanceof ImageRequestOptions ? (ImageRequestOptions) getMutableOptions() : new ImageRequestOptions().apply(requestOptions)).transform(stringTransformationTransformation);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return cloneBuilder();
    }

    public ImageRequestBuilder<TranscodeType> setErrorRes(int resId) {
        // Same conversion as setPlaceholderRes, then sets the error drawable resource.
        requestOptions = (getMutableOptions() instanceof ImageRequestOptions ? (ImageRequestOptions) getMutableOptions() : new ImageRequestOptions().apply(requestOptions)).error(resId);
        return this;
    }

    // ///////////////////// PUBLIC API /////////////////////////////

    public ImageRequestBuilder<TranscodeType> setTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Transition options decide the animation used when the loaded resource is shown.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> applyRequestOptions(RequestOptions requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    public ImageRequestBuilder<TranscodeType> loadString(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        // Object cloning keeps the runtime class, so the copy is an ImageRequestBuilder and the
        // cast holds.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
