/*
 * Reads values out of an Intent's extras for screens started with data. The Intent-taking getters
 * hold the null check and the default. The Activity-taking ones first turn the activity into its
 * launch intent through intentOf, so a null activity behaves like a missing intent. Many methods
 * are plain aliases of another with the same result, grouped by value type. The one writer,
 * putExtra, stores lists in a form the Serializable readers can give back.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Intent extras 读取工具。
 * <p>
 * Every getter takes an Intent or an Activity (its getIntent()) and reads through one of the
 * Intent-based methods below. A missing intent or key gives null, or the default where one is
 * passed.
 */
public class IntentUtils {

    /**
     * The one place an Activity becomes an Intent; a null activity yields null, so every getter
     * falls through to its null or default branch.
     */
    private static Intent intentOf(Activity activity) {
        return activity == null ? null : activity.getIntent();
    }

    // ---- Serializable ----

    public static Serializable getSerializableExtra(Intent intent, String key) {
        // The object comes back typed only as Serializable; the caller casts it to the concrete
        // type, such as the ArrayList written by putExtra.
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    public static Serializable getSerializableExtra(Activity activity, String key) {
        return getSerializableExtra(intentOf(activity), key);
    }

    public static Serializable getSerializable(Intent intent, String key) {
        return getSerializableExtra(intent, key);
    }

    public static Serializable getSerializable(Activity activity, String key) {
        return getSerializableExtra(intentOf(activity), key);
    }

    public static Serializable getActivitySerializableExtra(Activity activity, String key) {
        return getSerializableExtra(intentOf(activity), key);
    }

    public static Serializable readObject(Activity activity, String key) {
        return getSerializableExtra(intentOf(activity), key);
    }

    public static Parcelable getParcelableExtra(Intent intent, String key) {
        return intent == null ? null : intent.getParcelableExtra(key);
    }

    /**
     * Any extra, typed by the caller's assignment or cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Activity activity, String key) {
        Intent intent = intentOf(activity);
        // Reads through the raw Bundle, so any stored type comes back. The cast to T is unchecked
        // here, so a wrong target type fails with ClassCastException where the caller assigns the
        // result. An intent without extras gives null.
        return intent == null || intent.getExtras() == null ? null : (T) intent.getExtras().get(key);
    }

    /**
     * A list is stored as an ArrayList so that it can travel as a Serializable.
     */
    public static void putExtra(Intent intent, String key, List<?> list) {
        // Unlike the getters, this needs a non-null intent. A null list is put as a null extra and
        // an ArrayList goes in as it is. Any other List, such as one from Arrays.asList, is first
        // copied into a new ArrayList.
        intent.putExtra(key, list == null || list instanceof ArrayList ? (Serializable) list : new ArrayList<>(list));
    }

    // ---- String ----

    public static String getStringExtra(Intent intent, String key) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    public static String getStringExtra(Activity activity, String key) {
        return getStringExtra(intentOf(activity), key);
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        // A missing key and a key stored with a null value both give defaultValue.
        String value = getStringExtra(intent, key);
        return value == null ? defaultValue : value;
    }

    public static String getStringExtra(Activity activity, String key, String defaultValue) {
        return getStringExtra(intentOf(activity), key, defaultValue);
    }

    public static String getString(Intent intent, String key) {
        return getStringExtra(intent, key);
    }

    public static String getString(Activity activity, String key) {
        return getStringExtra(intentOf(activity), key);
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        return getStringExtra(intent, key, defaultValue);
    }

    public static String getString(Activity activity, String key, String defaultValue) {
        return getStringExtra(intentOf(activity), key, defaultValue);
    }

    public static String getStringValue(Activity activity, String key) {
        return getStringExtra(intentOf(activity), key);
    }

    public static String readStringExtra(Intent intent, String key) {
        return getStringExtra(intent, key);
    }

    /**
     * Shares its name with the generic getExtra, but a call with an Intent and a String default
     * resolves here and returns a String.
     */
    public static String getExtra(Intent intent, String key, String defaultValue) {
        return getStringExtra(intent, key, defaultValue);
    }

    // ---- int ----

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
    }

    public static int getIntExtra(Activity activity, String key, int defaultValue) {
        return getIntExtra(intentOf(activity), key, defaultValue);
    }

    /**
     * 0 when missing.
     */
    public static int getIntExtra(Activity activity, String key) {
        // A stored 0 and a missing key cannot be told apart here; pass a distinct default to the
        // three-argument form when that matters.
        return getIntExtra(intentOf(activity), key, 0);
    }

    public static Integer getIntegerExtra(Activity activity, String key) {
        // The int is autoboxed, so the result is never null: a missing key gives 0.
        return getIntExtra(intentOf(activity), key, 0);
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return getIntExtra(intent, key, defaultValue);
    }

    public static int getInt(Activity activity, String key, int defaultValue) {
        return getIntExtra(intentOf(activity), key, defaultValue);
    }

    public static int getInt(Activity activity, String key) {
        return getIntExtra(intentOf(activity), key, 0);
    }

    public static int getIntValue(Intent intent, String key, int defaultValue) {
        return getIntExtra(intent, key, defaultValue);
    }

    /**
     * Chosen over the String form when the third argument is an int, e.g. getExtra(intent, "page",
     * 1) returns 1 when "page" is absent.
     */
    public static int getExtra(Intent intent, String key, int defaultValue) {
        return getIntExtra(intent, key, defaultValue);
    }

    // ---- boolean ----

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }

    public static boolean getBooleanExtra(Activity activity, String key, boolean defaultValue) {
        return getBooleanExtra(intentOf(activity), key, defaultValue);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return getBooleanExtra(intent, key, defaultValue);
    }

    public static boolean getBooleanValue(Activity activity, String key, boolean defaultValue) {
        return getBooleanExtra(intentOf(activity), key, defaultValue);
    }

    // ---- camera ----

    /**
     * See {@link ImageUtils#createCameraIntent(File)}.
     */
    public static Intent createCameraIntent(File outputFile) {
        // Only forwards to ImageUtils, which builds the camera intent from outputFile.
        return ImageUtils.createCameraIntent(outputFile);
    }
}
