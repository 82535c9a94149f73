/*
 * Wraps two AnySign objects: a SignatureAPI that shows a handwriting dialog and builds a signature
 * request, and a SignPluginAPI that takes photos and records audio. createWithSignature sets up
 * only the signature side, while create and the public constructor set up only the plugin side. So
 * showSignature and buildSignRequest need an instance from createWithSignature, and the recording
 * and photo methods need one from create or the constructor. Signature results go to
 * signResultListener, and saved media goes to callback. A MediaPlayer plays the file at
 * voiceFilePath, and release frees all three and deletes that file.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.org.bjca.anysign.android.api.Interface.OnRecordStatusListener;
import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.core.bean.signature.TimeTag;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;
import cn.org.bjca.anysign.android.api.plugin.AudioObj;
import cn.org.bjca.anysign.android.api.plugin.PhotoObj;
import cn.org.bjca.anysign.android.api.plugin.SignPluginAPI;
import cn.org.bjca.anysign.android.api.plugin.bean.MediaType;
import cn.org.bjca.anysign.android.api.plugin.bean.TipsConfig;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the AnySign signature and plugin APIs for signing, taking photos and recording audio.
 */
public class SignManager {
    /**
     * saveVoice writes this path, playVoice reads it, and deleteVoiceFile and release remove it.
     */
    public static final String voiceFilePath = StorageUtils.attachmentDir + "sign_voice.3gp";

    private SignatureAPI signatureApi;
    private SignPluginAPI pluginApi;

    private SignResultListener signResultListener;
    private RecordCallback callback;

    private PhotoObj photoObj;
    private AudioObj audioObj;

    private MediaPlayer mediaPlayer;

    /**
     * The last requested media code, 51 for audio or 50 for a photo, set before each plugin call
     * so onPermissionDenied can report which request failed; it is 0 before any request.
     */
    private int recordType;

    /**
     * Used by the two factories, each of which then initialises one side only.
     */
    private SignManager() {
    }

    /**
     * A recorder: the plugin API is set up and every saved photo or recording goes to callback.
     */
    public SignManager(Context context, RecordCallback callback) {
        this.callback = callback;
        initPlugin(context);
    }

    public static SignManager createWithSignature(Context context, String xmlContent, String
            keyword, String userName, String idCard) {
        SignManager signManager = new SignManager();
        signManager.initSignature(context, xmlContent, keyword, userName, idCard);

        return signManager;
    }

    public static SignManager create(Context context) {
        SignManager signManager = new SignManager();
        signManager.initPlugin(context);

        return signManager;
    }

    private void initSignature(Context context, String xmlContent, String keyword, String userName,
                               String idCard) {
        // This is a static library default, so it affects every later signature setup in the
        // process, not only this instance.
        AnySignBuild.Default_Cert_EncAlg = "SM2";
        signatureApi = new SignatureAPI(context);
        int apiResult = signatureApi.setChannel("123456");
        LogUtils.logDebug("XSS", "apiResult -- setChannel：" + apiResult);
        // Only a result of 0 counts as success here; any other value is only logged and setup
        // continues.
        if (apiResult == 0) {
            LogUtils.logDebug("XSS", "apiResult -- setChannel：成功");
        } else {
            LogUtils.logDebug("XSS", "apiResult -- setChannel：失败");
        }

        // The raw resource is read into one array sized by available(); on IOException the array
        // is kept as it is and setup continues.
        InputStream in = context.getResources().openRawResource(R.raw.testxml);
        byte[] data = new byte[0];
        try {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The raw-resource bytes are passed together with the caller's XML content; the other
        // arguments are fixed values.
        OriginalContent originalContent = new OriginalContent(10, data, xmlContent,
                "1990AC7450E51A74");
        apiResult = signatureApi.setOrigialContent(originalContent);
        LogUtils.logDebug("XSS", "apiResult -- setOrigialContent：" + apiResult);

        // Placement is anchored to the caller's keyword and aligned to its right; the numeric
        // arguments go straight to KWRule.
        SignRule signRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        SignRule.KWRule kwRule = new SignRule.KWRule(keyword,
                SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 10, 1, 1);
        signRule.setKWRule(kwRule);
        // The signer is identified by name and ID-card number; the same signer and rule are passed
        // to the constructor and then assigned to the fields again.
        Signer signer = new Signer(idCard, userName, Signer.SignerCardType.TYPE_IDENTITY_CARD);
        SignatureObj signObj = new SignatureObj(1, signRule,
                signer);
        signObj.Signer = signer;
        signObj.SignRule = signRule;
        // Fixed sizes: a 250 by 250 signature image inside a dialog 600 wide and 500 high.
        signObj.single_height = 250;
        signObj.single_width = 250;
        signObj.single_dialog_height = 500;
        signObj.single_dialog_width = 600;
        signObj.nessesary = false;

        // A date stamp in yyyy-MM-dd form is drawn below the signature image.
        TimeTag timeTag = new TimeTag(TimeTag.Position.below_sign_img, "yyyy-MM-dd");
        signObj.TimeTag = timeTag;

        apiResult = signatureApi.addSignatureObj(signObj);
        LogUtils.logDebug("XSS", "apiResult -- addSignatureObj：" + apiResult);
        // Only onSignResult is forwarded, and cancel and dismiss are dropped. The listener field
        // is read when the callback fires, so a listener set later through setSignResultListener
        // still receives results.
        signatureApi.setOnSignatureResultListener(new OnSignatureResultListener() {
            @Override
            public void onCancel(int index, SignatureType signatureType) {
            }

            @Override
            public void onSignResult(SignResult signResult) {
                LogUtils.logDebug("tagtag", "signIndex: " + signResult.signIndex);
                if (signResultListener != null) {
                    signResultListener.onSignResult(signResult);
                }
            }

            @Override
            public void onDismiss(int i, SignatureType signatureType) {
            }
        });
    }

    /**
     * Needs the signature side; returns the string form of the library's request object.
     */
    public String buildSignRequest() {
        return signatureApi.genSignRequest().toString();
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void setSignResultListener(SignResultListener signResultListener) {
        this.signResultListener = signResultListener;
    }

    /**
     * Starts or stops audio recording.
     *
     * @param startRecord true to start recording, false to stop.
     */
    public void recordAudio(boolean startRecord) {
        // The AudioObj is built once and reused, with a maximum duration of 50 and no recording
        // UI.
        if (audioObj == null) {
            audioObj = new AudioObj();
            audioObj.setMaxDuration(50);
            audioObj.setShowAudioUI(false);
        }
        // Stopping leaves recordType unchanged, so a later permission denial still reports the
        // last start.
        if (startRecord) {
            LogUtils.logDebug("startAudioRecording");
            recordType = 51;
            pluginApi.startAudioRecording(audioObj);
        } else {
            LogUtils.logDebug("stopAudioRecording");
            pluginApi.stopAudioRecording();
        }
    }

    public void startRecord() {
        recordAudio(true);
    }

    public void stopRecord() {
        recordAudio(false);
    }

    public void saveVoice(byte[] data) {
        ImageUtils2.writeBytesToFile(data, voiceFilePath);
    }

    public void showSignature() {
        LogUtils.logDebug("XSS", "startSignature");
        // Index 1 matches the index given to the SignatureObj in initSignature.
        signatureApi.showSignatureDialog(1);
    }

    public void initPlugin(Context context) {
        // Calling initPlugin again finalizes the previous plugin API first, so only one status
        // listener stays attached.
        if (pluginApi != null) {
            pluginApi.finalizeAPI();
            pluginApi = null;
        }
        pluginApi = new SignPluginAPI(context);
        pluginApi.setOnRecordStatusListener(new OnRecordStatusListener() {

            @Override
            public void onStartRecording() {
                LogUtils.logDebug("onStartRecording");
            }

            @Override
            public void onStopRecording() {
                LogUtils.logDebug("onStopRecording");
            }

            @Override
            public void onDataSaved(MediaType mediaType, Object mediaData) {
                // Any media type other than audio, photos included, is reported as 50.
                if (callback != null) {
                    // 51 for voice, 50 for photo
                    int recordCode = mediaType == MediaType.MEDIA_TYPE_AUDIO ? 51 : 50;
                    callback.onDataSaved(recordCode, mediaData);
                }
            }

            @Override
            public void onPermissionDenied() {
                if (callback != null) {
                    callback.onPermissionDenied(recordType);
                }
            }
        });
    }

    /**
     * The PhotoObj is built once and reused: quality 100, cancelable, and a tip text of size 14
     * placed 30 from the top, loaded from app resources.
     */
    public void takePhoto() {
        if (photoObj == null) {
            photoObj = new PhotoObj();
            // Cancelable when remain photo.
            photoObj.cancelable = true;
            // Set photo quality
            photoObj.quality = 100;
            // Set tip info.
            TipsConfig tipsConfig = new TipsConfig();
            tipsConfig.msg = WanjiaApplication.getAppContext().getString(R.string
                    .protocol_take_photo_tip);
            tipsConfig.msgSize = 14;
            tipsConfig.top = 30;
            photoObj.tipsConfig = tipsConfig;
        }
        recordType = 50;
        pluginApi.takePicture(photoObj);
    }

    /**
     * Starts playback as soon as prepareAsync completes, using the mediaPlayer field that was
     * prepared.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer
            .OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Start playing!
            mediaPlayer.start();
        }
    };

    public void playVoice() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }

        // reset lets the same player load the file again on every call; a missing or unreadable
        // file only prints the exception, and nothing plays.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(voiceFilePath);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlaying() {
        // The isPlaying check makes this a no-op before playVoice or after playback ends.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void deleteVoiceFile() {
        File file = new File(voiceFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void release() {
        // Each API is finalized only if this instance created it. The player is stopped, ignoring
        // a state where stop is not allowed, then released and cleared. The voice file is deleted
        // last in every case.
        if (signatureApi != null) {
            signatureApi.resetAPI();
            signatureApi.finalizeAPI();
        }
        if (pluginApi != null) {
            pluginApi.finalizeAPI();
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                //ignore
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        deleteVoiceFile();
    }

    public interface SignResultListener {
        void onSignResult(SignResult signResult);
    }

    /**
     * Codes match SignManager: 51 for audio, 50 for a photo or any other media.
     */
    public interface RecordCallback {
        /**
         * 记录成功回调.
         * @param recordCode 记录类型
         * @param data 语音/拍照图片文件
         */
        void onDataSaved(int recordCode, Object data);

        /**
         * 权限缺失回调.
         * @param recordCode 记录类型
         */
        void onPermissionDenied(int recordCode);
    }

}
