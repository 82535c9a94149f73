/*
 * Result of signing a protocol: a code, a message and a result holding a uuid and the signed PDF.
 * A code equal to RESPONSE_SUCCESS_CODE marks success. Unlike the other responses, this one does
 * not extend BaseResponse. It also nests RequestSign, the request entity carrying signer identity,
 * images, the PDF to sign and seal-placement options with defaults.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

/**
 * 签署协议返回数据模型
 *
 */
public class SignProtocolResponse implements Serializable {

    /**
     * Compare code with this value using equals, since both are strings.
     */
    public static final String RESPONSE_SUCCESS_CODE = "0";

    public String code;

    public String message;

    public ResultPdfBean result;


    /**
     * Both the uuid and the resulting PDF are strings taken from the reply.
     */
    public static class ResultPdfBean implements Serializable{
        public String uuid;

        public String resultPdf;
    }

    /**
     * 签署协议请求实体
     */
    public static class RequestSign implements Serializable{

        // 身份证
        public String cardNo;

        // 签名人图片（手机拍摄按照视频比对的图片）
        public byte[] headImg;

        // 签名人图片url
        public String headImgUrl;

        // 签名人姓名
        public String name;

        // 手机号
        public String phoneNumber;

        // 印章
        public byte[] sealImg;

        // 印章
        public String sealImgUrl;

        // 用于指示签名的关键词
        public String keyWord;

        // 印章宽度
        public int sealWidth = 100;

        // 印章高度
        public int sealHeight = 100;

        // 关键词查找顺序（1 从上往下查找，2 从下往上查找，3 从左往右查找，4 从右往左查找）
        public String searchOrder = "1";

        // 签名印章的位置（1 关键词宽度的之前，2 关键词宽度的中间，3 关键词宽度的之后，4 关键词高度的上面，5 关键词高度的中间点，6 关键词高度的下边）
        public String moveType = "1";

        // 印章距离关键字左右之间的距离  moveType为1或者3时，用于设置印章与关键词边框之间的横向距离。moveType为4或者6时，用于设置印章距关键字上方或者下方的纵向距离。stype为2和5时，忽略该参数
        public int moveSize = 20;

        // moveType为3时，指定印章底部距离关键字底部的距离
        public int heightMoveSize = 0;

        // 上一次签名结果（pdf的字节码）
        public String signData;

        public String signKey;

        // 存储需要签名的pdf本地路径
        public String pdfUrl;

        // 存储需要签名的pdf输入流
        public byte[] signPdf;

        public String uuid;
    }
}
