package com.braravan.clinic.app.model.response;

/**
 * 诊所端向群推送消息之后的回调reponse
 *
 */
public class PostReplyResponse extends BaseResponse
{
}
