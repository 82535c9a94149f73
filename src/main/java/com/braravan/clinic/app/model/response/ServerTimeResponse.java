package com.braravan.clinic.app.model.response;

/**
 * 服务器时间：result 是按请求的 pattern 格式化的当前时间。
 */
public class ServerTimeResponse extends BaseResponse<String> {
}
