package com.braravan.clinic.app.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

    /**
     * Clickable text span bound to the activity. The click and the link styling run natively.
     */
    class SplashViewActivity$15 extends ClickableSpan {
        final SplashViewActivity activity;

        SplashViewActivity$15(SplashViewActivity activity) {
            this.activity = activity;
            
        }

        @Override
        public native void onClick(View view);

        @Override
        public native void updateDrawState(TextPaint ds);
    }
