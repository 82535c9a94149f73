package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.popwindow.MobileCaseVoiceXunFeiWindow;

/**
 * Recognition results are ignored here, so no text reaches the content field.
 */
class MobileCaseSpeechActivity$8$1 implements MobileCaseVoiceXunFeiWindow.ResultListener {
    final MobileCaseSpeechActivity$8 this$1;

    MobileCaseSpeechActivity$8$1(final MobileCaseSpeechActivity$8 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onResult2(final String s, final int n) {
    }
}
