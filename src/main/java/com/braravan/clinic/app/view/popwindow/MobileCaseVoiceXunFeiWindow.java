package com.braravan.clinic.app.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.SpeechHelper;
import com.braravan.clinic.app.utils.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Bottom popup that records speech through the iFlytek recognizer (SpeechHelper) while it shows.
 * The finish button ends the recording; the recognized text then goes to the ResultListener with
 * the voice type the window was shown for, and the window closes. Closing it any other way also
 * ends the recording.
 */
public class MobileCaseVoiceXunFeiWindow extends PopupWindow implements RecognizerListener {

    /**
     * Receives the whole recognized text of one recording and the voice type given to show().
     */
    public interface ResultListener {
        void onResult(String result, int voiceType);
    }

    private Context context;
    private ResultListener resultListener;
    private TextView tvVoiceTip;

    /**
     * 0 when shown through show(View), else the code passed to show(int, boolean).
     */
    private int voiceType;
    /**
     * iFlytek accent value; starts at the first entry of xf_accents_set.
     */
    private String accent;

    public MobileCaseVoiceXunFeiWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        accent = context.getResources().getStringArray(R.array.xf_accents_set)[0];
        SpeechHelper.initUtility(context.getApplicationContext());

        View view = LayoutInflater.from(context).inflate(R.layout.pop_mobile_case_voice, null);
        setContentView(view);
        tvVoiceTip = (TextView) view.findViewById(R.id.tv_voice_tip);
        view.findViewById(R.id.tv_voice_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last result arrives in onResult, which hands it over and closes the window.
                tvVoiceTip.setText(R.string.mobile_case_voice_recognizing);
                SpeechHelper.stopListening();
            }
        });

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SpeechHelper.stopListening();
            }
        });
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Records in the accent whose label the anchor shows (one of xf_accents), with punctuation.
     */
    public void show(View anchor) {
        if (anchor instanceof TextView) {
            String label = ((TextView) anchor).getText().toString();
            String[] accents = context.getResources().getStringArray(R.array.xf_accents);
            String[] accentSets = context.getResources().getStringArray(R.array.xf_accents_set);
            for (int i = 0; i < accents.length && i < accentSets.length; i++) {
                if (accents[i].equals(label)) {
                    accent = accentSets[i];
                    break;
                }
            }
        }
        voiceType = 0;
        startRecognition(true);
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Records for the field that voiceType names; punctuation decides whether the text gets
     * punctuation marks.
     */
    public void show(int voiceType, boolean punctuation) {
        this.voiceType = voiceType;
        startRecognition(punctuation);
        View root = ((Activity) context).getWindow().getDecorView();
        showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Cancels the recording and frees the recognizer; used when the screen goes away.
     */
    public void stopRecognition() {
        resultListener = null;
        if (isShowing()) {
            dismiss();
        }
        SpeechHelper.release();
    }

    private void startRecognition(boolean punctuation) {
        tvVoiceTip.setText(R.string.mobile_case_voice_listening);
        // The recognizer must exist before its language can be set for this recording.
        SpeechHelper.createRecognizer(context.getApplicationContext());
        SpeechHelper.setLanguage(accent);
        SpeechHelper.startListening(context.getApplicationContext(), this, punctuation);
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
        tvVoiceTip.setText(R.string.mobile_case_voice_listening);
    }

    @Override
    public void onEndOfSpeech() {
        tvVoiceTip.setText(R.string.mobile_case_voice_recognizing);
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        SpeechHelper.appendResult(result);
        if (isLast) {
            String text = SpeechHelper.getResult();
            if (resultListener != null) {
                resultListener.onResult(text, voiceType);
            }
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onError(SpeechError error) {
        ToastUtils.show(R.string.mobile_case_voice_error);
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
