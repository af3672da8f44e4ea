package base.presenter;

import base.view.BaseListener;

/**
 * Holds the screen a presenter reports to. Subclasses cast getmView() to the concrete activity or
 * fragment they serve; it is null until attachView is called.
 */
public class BasePresenter {

    private BaseListener mView;

    /**
     * A later call replaces the earlier view. Until the first call, getmView() returns null.
     */
    public void attachView(BaseListener view) {
        this.mView = view;
    }

    public BaseListener getmView() {
        return mView;
    }
}
