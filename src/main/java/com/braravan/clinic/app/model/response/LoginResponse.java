package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.UserLoginBaseInfoBean;

/**
 * Payload is a single UserLoginBaseInfoBean.
 */
public class LoginResponse extends BaseResponse<UserLoginBaseInfoBean> {
}
