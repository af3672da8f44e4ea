package com.obraren.muthoot.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One app-wide, non-cancelable progress dialog for network calls. Creating a new one closes the
 * previous one; dismiss is safe when none is showing.
 */
public class ProgressDialogLoader {

    private static ProgressDialog progressDialog;

    public static void progressdialog_creation(Activity activity, String message) {
        // Any earlier dialog is closed first, so at most one exists.
        progressdialog_dismiss();
        // For a null or finishing activity, no dialog is made and the field stays null, so the
        // next dismiss does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void progressdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
        // The field is always cleared, so the dialog and its activity are not kept alive by the
        // static field.
        progressDialog = null;
    }
}
