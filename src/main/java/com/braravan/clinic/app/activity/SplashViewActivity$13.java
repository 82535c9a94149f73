package com.braravan.clinic.app.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

    /**
     * Clickable text span bound to the activity. Both the click and the link styling run natively.
     */
    class SplashViewActivity$13 extends ClickableSpan {
        final SplashViewActivity splashViewActivity;

        SplashViewActivity$13(SplashViewActivity splashViewActivity) {
            this.splashViewActivity = splashViewActivity;
            
        }

        @Override
        public native void onClick(View view);

        @Override
        public native void updateDrawState(TextPaint ds);
    }
