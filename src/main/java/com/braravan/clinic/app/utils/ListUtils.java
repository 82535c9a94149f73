package com.braravan.clinic.app.utils;

import java.util.Collection;

/**
 * 集合工具。
 */
public class ListUtils {

    /**
     * null counts as empty.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
