/*
 * Parcelable carrier for the requested permission names, passed to PermissionActivity as an intent
 * extra. The three key constants name that extra and the two boolean flags sent alongside it.
 */
package com.ixrovo.support.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 权限选项
 */
class PermissionOptions implements Parcelable {
    public static final String INTENT_KEY = "options";
    public static final String INTENT_SHOW_RATIONAL = "show_rational";
    public static final String INTENT_SHOW_SUGGEST = "show_suggest";

    private String[] permissions;

    public PermissionOptions() {
    }

    protected PermissionOptions(Parcel in) {
        // Reads the array written by writeToParcel; with only one field, the read and write order
        // cannot drift.
        permissions = in.createStringArray();
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static final Creator<PermissionOptions> CREATOR = new Creator<PermissionOptions>() {
        @Override
        public PermissionOptions createFromParcel(Parcel in) {
            return new PermissionOptions(in);
        }

        @Override
        public PermissionOptions[] newArray(int size) {
            return new PermissionOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "PermissionOptions{" +
                "permissions=" + Arrays.toString(permissions) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(permissions);
    }
}
