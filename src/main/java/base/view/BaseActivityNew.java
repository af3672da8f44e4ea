package base.view;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the app's activities. It does not override onCreate: subclasses set their own window
 * features and content view after super.onCreate.
 */
public abstract class BaseActivityNew extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * Shows one progress dialog with the given message; a second call while it is up only changes
     * the message.
     */
    public void showProgressBar(String message, boolean cancelable) {
        // No dialog is shown once finishing, because a dialog shown over a closing activity cannot
        // attach its window.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        // Showing only when hidden keeps to one dialog; a repeat call just updates the message and
        // the cancel flag.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing.
     */
    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
        // The dialog is dropped even when it was not showing, so the next show builds a new one.
        mProgressDialog = null;
    }
}
