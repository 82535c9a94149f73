/*
 * Plain pair of a string key and its string value, both public and unchecked.
 */
package com.braravan.clinic.app.bean;

public class NameValuePair {
    public String key;
    public String value;
}
