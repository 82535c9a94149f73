/*
 * STAND-IN for the old Sina Weibo SDK (3.x/4.x API, com.sina.weibo.sdk), which no registry serves
 * (the served 11.x has another API). Written from the calls the app makes; only those members
 * exist. There is no Weibo app here: it reports the app as not installed, and authorising or
 * sharing ends in onCancel.
 */
package com.sina.weibo.sdk.api.share;

/**
 * A request to the Weibo app; transaction ties the response to it.
 */
public abstract class BaseRequest {
    public String transaction;
}
