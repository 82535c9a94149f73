/*
 * Abstract source of the two permission dialogs, implemented by DefaultPermissionDialogFactory.
 */
package com.ixrovo.support.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class PermissionDialogFactory {
    public abstract Dialog createSettingsDialog(Context context,String packageName, String[] permiss, DialogInterface.OnClickListener listener);

    public abstract Dialog createRationaleDialog(Context context, String[] permission, DialogInterface.OnClickListener listener);
}
