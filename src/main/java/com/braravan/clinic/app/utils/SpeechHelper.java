/*
 * Drives one shared speech recognizer for dictation and collects its text. startListening resets
 * the result buffer, creates the recognizer on first use with fixed cloud, JSON and Mandarin
 * parameters, and starts it with the caller's listener. That listener must pass each
 * RecognizerResult to appendResult, which concatenates the recognized words, and getResult then
 * returns the text. All state is static, so every session shares one recognizer and one buffer;
 * release destroys both, and the next startListening builds them again.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechHelper {
    private static SpeechRecognizer recognizer;
    private static StringBuffer resultBuffer;

    public static void initUtility(Context context) {
        // Must run before a recognizer is created; the argument string carries the app id.
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
    }

    public static void startListening(Context context, RecognizerListener listener, boolean
            showRecordWindow) {
        // A fresh buffer for each session drops the previous session's text.
        resultBuffer = new StringBuffer();
        createRecognizer(context);
        if (recognizer != null) {
            // asr_ptt is set on every call to 1 or 0, overriding the 1 applied in applyParams.
            if (showRecordWindow) {
                recognizer.setParameter("asr_ptt", "1");
            } else {
                recognizer.setParameter("asr_ptt", "0");
            }
            recognizer.startListening(listener);
        }
    }

    public static void stopListening() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public static void appendResult(RecognizerResult result) {
        if (result == null) {
            return;
        }
        String resultStr = result.getResultString();
        LogUtils.logInfo(resultStr);
        try {
            // Expects JSON such as {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}; the loop
            // appends the first candidate's w from each ws entry, giving 你好. A parse error stops
            // at the failing entry, and the words already appended are kept.
            JSONTokener tokener = new JSONTokener(resultStr);
            JSONObject json = new JSONObject(tokener);

            JSONArray array = json.getJSONArray("ws");
            for (int i = 0; i < array.length(); i++) {
                JSONArray cw = array.getJSONObject(i).getJSONArray("cw");
                JSONObject word = cw.getJSONObject(0);
                resultBuffer.append(word.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only once a recognizer exists. en_us clears the accent; any other non-empty
     * value is used as the accent with language zh_cn.
     */
    public static void setLanguage(String language) {
        if (recognizer != null) {
            if (TextUtils.isEmpty(language)) {
                return;
            }
            if ("en_us".equals(language)) {
                recognizer.setParameter("language", "en_us");
                recognizer.setParameter("accent", null);
            } else {
                recognizer.setParameter("language", "zh_cn");
                recognizer.setParameter("accent", language);
            }
        }
    }

    public static String getResult() {
        if (resultBuffer != null) {
            return resultBuffer.toString();
        } else {
            return null;
        }
    }

    public static void createRecognizer(Context context) {
        // Parameters are applied only on this first creation, so changes made later by setLanguage
        // or startListening carry over to later sessions until release.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
                @Override
                public void onInit(int code) {
                    // Any nonzero init code is logged and shown as a toast, but the recognizer is
                    // still kept.
                    if (code != 0) {
                        LogUtils.logDebug("init Failed", "" + code);
                        ToastUtils.show("语音初始化失败");
                    }
                }
            });
            applyParams();
        }
    }

    public static void release() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
            resultBuffer = null;
        }
    }

    private static void applyParams() {
        if (recognizer == null) {
            return;
        }
        // 清空参数
        recognizer.setParameter("params", null);
        //设置会话类型
        recognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");
        // zh_cn with accent mandarin is the default, which setLanguage can change later.
        recognizer.setParameter("language", "zh_cn");
        //设置语言区域
        recognizer.setParameter("accent", "mandarin");
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "60000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "60000");
        //开启标点符号设置
        recognizer.setParameter("asr_ptt", "1");
        //设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter("audio_format", "wav");
        // Every session saves its audio to the same iat.wav path in the attachments folder.
        recognizer.setParameter("asr_audio_path", StorageUtils.attachmentDir + "iat" +
                ".wav");
    }

}
