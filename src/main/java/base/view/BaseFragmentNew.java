package base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Parent of the app's fragments: inflates the layout named by getLayoutResId(); subclasses do
 * their work in onViewCreated.
 */
public abstract class BaseFragmentNew extends Fragment {

    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * Shows one progress dialog over the host activity; a second call while it is up only changes
     * the message. Nothing is shown when the fragment is not attached.
     */
    public void showProgressDialog(String message, boolean cancelable) {
        // getActivity() is null before onAttach and after onDetach, so a late call from a network
        // callback does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // The dialog is bound to the activity it was created for. hideProgressDialog drops it,
            // so a later show binds to the current activity.
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call at any time, also when nothing is showing or after the fragment is detached.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
        }
        // The dialog is dropped even when not showing, so no stale dialog is reused after the host
        // changes.
        mProgressDialog = null;
    }
}
