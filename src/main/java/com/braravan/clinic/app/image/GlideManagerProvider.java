/*
 * Returns Glide's request manager for a context or a view, cast to ImageRequestManager; the cast
 * holds only when Glide produced that subclass.
 */
package com.braravan.clinic.app.image;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideManagerProvider {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
