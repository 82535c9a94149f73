/*
 * Holds a signed-protocol record delivered inside BaseResponse: signer identity, clinic details
 * and the signature images, voice and PDF locations. The ID card number and mobile number are
 * always stored Base64-encoded. The setters encode plain input, and the getters return either the
 * decoded or the encoded form, chosen by a flag. Base64Validator.isValidBase64 decides which form
 * a value is already in, both when storing and when reading.
 */
package com.braravan.clinic.app.model.response;

import android.text.TextUtils;
import android.util.Base64;

import com.braravan.clinic.app.utils.Base64Validator;

import java.io.Serializable;

public class ProtocolStatusResponse extends BaseResponse<ProtocolStatusResponse.ProtocolStatusResult> {

    public static class ProtocolStatusResult implements Serializable {

        public String id;

        // 协议编号
        public String agreementId;

        // 真实姓名
        public String realName;

        // 身份证
        private String cardId;

        // 手机号
        private String mobile;

        // 签约日期
        public String signDate;

        // 执业机构
        public String clinicName;


        // 机构地址
        public String clinicAddress;

        // 签名头像url
        public String faceIdentPic;

        // 电子签名照片
        public String elecSignPic;

        // 电子签名声音
        public String sceneVoice;

        public String scenePic;

        public String iconProcotolSignUrl;

        public String preElecSignUrl;

        // 显示到pdf末尾的签名
        public String sufElecSignUrl;

        // 本次用于签名的pdf
        public String sufElectSignLocalUrl;

        /**
         * Returns "" for a null or empty card number. With isDecode true, a stored value that
         * passes the Base64 check is decoded. With isDecode false, a value that fails the check is
         * encoded. Any other value comes back unchanged, so the caller gets the requested form
         * whatever form is stored.
         */
        public String getCardId(boolean isDecode) {
            if (TextUtils.isEmpty(this.cardId)) {
                return "";
            }
            String target = this.cardId;
            if (Base64Validator.isValidBase64(this.cardId)) {
                if (isDecode) {
                    // new String(byte[]) uses the platform default charset, matching the
                    // getBytes() call that encoded the value.
                    target = new String(Base64.decode(this.cardId, Base64.NO_WRAP));
                }
            } else {
                if (!isDecode) {
                    target = Base64.encodeToString(this.cardId.getBytes(), Base64.NO_WRAP);
                }
            }
            return target;
        }

        /**
         * Applies the same rules as getCardId to the mobile number, returning "" when it is null
         * or empty.
         */
        public String getMobile(boolean isDecode) {
            if (TextUtils.isEmpty(this.mobile)) {
                return "";
            }
            String target = this.mobile;
            if (Base64Validator.isValidBase64(this.mobile)) {
                if (isDecode) {
                    target = new String(Base64.decode(this.mobile, Base64.NO_WRAP));
                }
            } else {
                if (!isDecode) {
                    target = Base64.encodeToString(this.mobile.getBytes(), Base64.NO_WRAP);
                }
            }
            return target;
        }

        /**
         * Encodes the argument with NO_WRAP unless it already passes the Base64 check, in which
         * case it is stored as given, so the field ends up in encoded form either way.
         */
        public void setCardId(String cardId) {
            if (!Base64Validator.isValidBase64(cardId)) {
                this.cardId = Base64.encodeToString(cardId.getBytes(), Base64.NO_WRAP);
            } else {
                this.cardId = cardId;
            }
        }

        /**
         * Follows the same store-encoded rule as setCardId: mobile input that already passes the
         * Base64 check is kept unchanged.
         */
        public void setMobile(String mobile) {
            if (!Base64Validator.isValidBase64(mobile)) {
                this.mobile = Base64.encodeToString(mobile.getBytes(), Base64.NO_WRAP);
            } else {
                this.mobile = mobile;
            }
        }

    }
}
