package com.braravan.clinic.app.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

        /**
         * Clickable text span bound to the activity. Both the click and the link styling run
         * natively.
         */
        class SplashViewActivity$14 extends ClickableSpan {
        final SplashViewActivity splashViewActivity;

        SplashViewActivity$14(SplashViewActivity splashViewActivity) {
            this.splashViewActivity = splashViewActivity;
            
        }

        @Override
        public native void onClick(View view);

        @Override
        public native void updateDrawState(TextPaint ds);
    }
