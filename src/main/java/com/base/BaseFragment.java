/*
 * Binds a data-binding fragment's layout in two steps. onCreateView inflates and binds the view;
 * onViewCreated, which Android calls next, sets the view model into the binding and then calls
 * updateUI.
 */
package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obraren.muthoot.databinding.Bindings;

/**
 * Base of the data-binding fragments: inflates getLayoutId(), binds the view model to
 * getBindingVariable() and calls updateUI once the view exists (after onAttach).
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends ViewModelB> extends Fragment {

    private T mViewDataBinding;

    public abstract int getBindingVariable();

    public abstract int getLayoutId();

    public abstract V getViewModel();

    protected abstract void updateUI(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // When the bind gives null, onViewCreated skips the variable but still calls updateUI.
        mViewDataBinding = (T) Bindings.bind(root, getLayoutId());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewDataBinding != null) {
            mViewDataBinding.setVariable(getBindingVariable(), getViewModel());
            // Flushing now means the views already show the view model's values when updateUI
            // runs.
            mViewDataBinding.executePendingBindings();
        }
        updateUI(savedInstanceState);
    }
}
