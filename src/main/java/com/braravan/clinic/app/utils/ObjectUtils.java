/*
 * Provides a generic null check for any reference type.
 */
package com.braravan.clinic.app.utils;

/**
 * 对象工具
 */
public class ObjectUtils {


    public static final <V> boolean isNull(V v) {
        return v == null;
    }

}
