/*
 * Opens app screens by class, with optional extras, either plainly or for a result. Four core
 * methods build or choose the Intent: start, startForResult for an Activity, startForResult for a
 * Fragment, and the Context form of startForResult, which picks between start and the Activity
 * form. Every other public method forwards to one of these, passing null extras where it takes
 * none. A change in a core method therefore changes every name that maps onto it.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转工具。
 * <p>
 * All the names below do one of two things: {@link #start(Context, Class, Bundle)} opens a screen,
 * {@link #startForResult(Activity, Class, Bundle, int)} (or the Fragment form) opens it for a
 * result. The extras bundle may be null. A context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK, as Android requires.
 */
public class ActivityNavigator {

    /**
     * Same as calling start with null extras.
     */
    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle extras) {
        // An explicit Intent: the target is named by class, so no intent filter is involved.
        Intent intent = new Intent(context, cls);
        // putExtras copies the bundle's entries into the Intent; this step is skipped when extras
        // is null.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // An application or service context has no task to place the screen in, so without this
        // flag startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, null, requestCode);
    }

    /**
     * No NEW_TASK flag is added here. requestCode comes back in the caller's onActivityResult, so
     * the caller can tell which screen answered.
     */
    public static void startForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, Class<?> cls, int requestCode) {
        startForResult(fragment, cls, null, requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        // Uses the fragment's host Activity as the Intent's context, so the fragment must be
        // attached when this runs.
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Calling through the fragment, not its Activity, routes the result to the fragment. The
        // support library requires requestCode to fit in the lower 16 bits and throws otherwise.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * For callers that read no request code back: an Activity gets request code 0, any other
     * context starts the screen plainly.
     */
    public static void startForResult(Context context, Class<?> cls, Bundle extras) {
        // Example: from an Activity with extras this runs startForResult(activity, cls, extras,
        // 0); from an application context it runs start, and no result comes back.
        if (context instanceof Activity) {
            startForResult((Activity) context, cls, extras, 0);
        } else {
            start(context, cls, extras);
        }
    }

    // ---- other names for start ----

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    /**
     * Every name in this group only forwards to start and adds no flags, so all of them open the
     * screen exactly as start does.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void launch(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void launch(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void navigate(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void open(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void open(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void openActivity(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void openWithBundle(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void jumpTo(Context context, Class<?> cls) {
        start(context, cls);
    }

    /**
     * Adds no flags, so whether an existing instance of cls is reused depends only on that
     * screen's launch mode.
     */
    public static void backTo(Context context, Class<?> cls) {
        start(context, cls);
    }

    public static void startWithBundle(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void startWithExtras(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    /**
     * Adds no flags and does not finish the caller, which stays on the back stack unless it
     * finishes itself.
     */
    public static void startActivityNoBack(Context context, Class<?> cls) {
        start(context, cls);
    }

    // ---- other names for startForResult ----

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, requestCode);
    }

    /**
     * The names in this group forward to startForResult unchanged, so extras and requestCode reach
     * the same core methods.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, int requestCode) {
        startForResult(fragment, cls, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(fragment, cls, extras, requestCode);
    }

    /**
     * Goes to the Context form of startForResult, so from a non-Activity context no result is
     * delivered.
     */
    public static void startActivityForResult(Context context, Class<?> cls, Bundle extras) {
        startForResult(context, cls, extras);
    }

    public static void navigateForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, requestCode);
    }

    public static void navigateForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }

    public static void launchForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }
}
