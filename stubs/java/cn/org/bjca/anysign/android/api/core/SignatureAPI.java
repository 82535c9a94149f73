/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

/**
 * Collects signatures for a document and builds the sign request. Methods returning int answer 0
 * on success, -1 for a missing argument and -2 for an unknown signature index or a finalized API.
 */
public class SignatureAPI {
    public static final int SUCCESS = 0;
    public static final int ERROR_ARGUMENT = -1;
    public static final int ERROR_STATE = -2;

    private final Context context;
    private String channel;
    private OriginalContent content;
    private final Map<Integer, SignatureObj> signatureObjs = new TreeMap<Integer, SignatureObj>();
    private final Map<Integer, Bitmap> signatures = new TreeMap<Integer, Bitmap>();
    private final Map<Integer, Long> signTimes = new TreeMap<Integer, Long>();
    private OnSignatureResultListener listener;
    private AlertDialog dialog;
    private boolean finalized;

    public SignatureAPI(Context context) {
        this.context = context;
    }

    public int setChannel(String channel) {
        if (channel == null || channel.length() == 0) {
            return ERROR_ARGUMENT;
        }
        this.channel = channel;
        return SUCCESS;
    }

    public int setOrigialContent(OriginalContent content) {
        if (content == null || content.content == null) {
            return ERROR_ARGUMENT;
        }
        this.content = content;
        return SUCCESS;
    }

    public int addSignatureObj(SignatureObj obj) {
        if (obj == null || obj.Signer == null || obj.SignRule == null) {
            return ERROR_ARGUMENT;
        }
        signatureObjs.put(obj.index, obj);
        return SUCCESS;
    }

    public void setOnSignatureResultListener(OnSignatureResultListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain dialog with a pad to sign on (the object's dialog size in pixels). OK with a
     * drawn signature keeps it and reports onSignResult; Cancel reports onCancel; closing the dialog
     * reports onDismiss.
     */
    public int showSignatureDialog(final int index) {
        final SignatureObj obj = signatureObjs.get(index);
        if (finalized || obj == null) {
            return ERROR_STATE;
        }
        final SignaturePad pad = new SignaturePad(context);
        int width = obj.single_dialog_width > 0 ? obj.single_dialog_width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = obj.single_dialog_height > 0 ? obj.single_dialog_height : 400;
        pad.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        pad.setMinimumHeight(height);
        dialog = new AlertDialog.Builder(context)
                .setTitle(obj.Signer.name)
                .setView(pad)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (pad.isEmpty()) {
                            if (listener != null) {
                                listener.onCancel(index, SignatureType.SIGN_TYPE_SIGN);
                            }
                            return;
                        }
                        signatures.put(index, pad.toBitmap(obj.single_width, obj.single_height));
                        signTimes.put(index, System.currentTimeMillis());
                        if (listener != null) {
                            listener.onSignResult(new SignResult(index, signatures.get(index)));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel(index, SignatureType.SIGN_TYPE_SIGN);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (listener != null) {
                            listener.onDismiss(index, SignatureType.SIGN_TYPE_SIGN);
                        }
                    }
                })
                .create();
        dialog.show();
        return SUCCESS;
    }

    /**
     * The sign request as JSON: channel, certificate algorithm, the content (Base64), and for each
     * signature object its signer, rule, time tag, sizes and the signed image (Base64 PNG, absent
     * while not signed). Null when no content was set or a required signature is missing.
     */
    public Object genSignRequest() {
        if (content == null) {
            return null;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("channel", channel);
            request.put("certEncAlg", AnySignBuild.Default_Cert_EncAlg);
            JSONObject doc = new JSONObject();
            doc.put("contentType", content.contentType);
            doc.put("businessId", content.businessId);
            doc.put("templateSerial", content.templateSerial);
            doc.put("content", Base64.encodeToString(content.content, Base64.NO_WRAP));
            request.put("originalContent", doc);
            JSONArray list = new JSONArray();
            for (SignatureObj obj : signatureObjs.values()) {
                Bitmap image = signatures.get(obj.index);
                if (image == null && obj.nessesary) {
                    return null;
                }
                JSONObject sig = new JSONObject();
                sig.put("index", obj.index);
                JSONObject signer = new JSONObject();
                signer.put("name", obj.Signer.name);
                signer.put("id", obj.Signer.id);
                signer.put("cardType", obj.Signer.cardType == null ? null : obj.Signer.cardType.name());
                sig.put("signer", signer);
                JSONObject rule = new JSONObject();
                rule.put("type", obj.SignRule.type.name());
                SignRule.KWRule kw = obj.SignRule.getKWRule();
                if (kw != null) {
                    rule.put("keyword", kw.keyword);
                    rule.put("alignMethod", kw.alignMethod == null ? null : kw.alignMethod.name());
                    rule.put("offset", kw.offset);
                    rule.put("pageNo", kw.pageNo);
                    rule.put("kwIndex", kw.kwIndex);
                }
                sig.put("rule", rule);
                sig.put("width", obj.single_width);
                sig.put("height", obj.single_height);
                if (obj.TimeTag != null) {
                    JSONObject tag = new JSONObject();
                    tag.put("position", obj.TimeTag.position == null ? null : obj.TimeTag.position.name());
                    tag.put("format", obj.TimeTag.format);
                    Long time = signTimes.get(obj.index);
                    if (time != null) {
                        tag.put("time", new SimpleDateFormat(obj.TimeTag.format, Locale.getDefault()).format(new Date(time)));
                    }
                    sig.put("timeTag", tag);
                }
                if (image != null) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    image.compress(Bitmap.CompressFormat.PNG, 100, png);
                    sig.put("image", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
                }
                list.put(sig);
            }
            request.put("signatures", list);
            return request.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Forgets the content, signature objects and signatures.
     */
    public void resetAPI() {
        content = null;
        signatureObjs.clear();
        signatures.clear();
        signTimes.clear();
    }

    /**
     * Closes the dialog; the API accepts no more dialogs afterwards.
     */
    public void finalizeAPI() {
        finalized = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        listener = null;
    }

    /**
     * The pad of the signature dialog: records the strokes drawn on it.
     */
    private static final class SignaturePad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean empty = true;

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            setBackgroundColor(Color.WHITE);
        }

        boolean isEmpty() {
            return empty;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        /**
         * The strokes on a transparent bitmap, scaled to width x height (the pad size when 0).
         */
        Bitmap toBitmap(int width, int height) {
            int w = Math.max(1, getWidth());
            int h = Math.max(1, getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPath(path, paint);
            if (width > 0 && height > 0 && (width != w || height != h)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        }
    }
}
