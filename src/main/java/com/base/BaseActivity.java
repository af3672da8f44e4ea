package com.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.obraren.muthoot.databinding.Bindings;

/**
 * Base of the data-binding activities: onCreate sets the layout of getLayoutId(), binds the view
 * model to getBindingVariable() and then calls updateUI, so subclasses find their views right
 * after super.onCreate.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends ViewModelB> extends AppCompatActivity {

    private T mViewDataBinding;

    public abstract int getBindingVariable();

    public abstract int getLayoutId();

    public abstract V getViewModel();

    protected abstract void updateUI(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The first child of android.R.id.content is the root of the layout just set. Binding it
        // avoids inflating the layout twice.
        ViewGroup content = findViewById(android.R.id.content);
        mViewDataBinding = (T) Bindings.bind(content.getChildAt(0), getLayoutId());
        // This is null when Bindings has no binding for the layout. Then no variable is set, but
        // updateUI still runs.
        if (mViewDataBinding != null) {
            mViewDataBinding.setVariable(getBindingVariable(), getViewModel());
            // Bindings are applied now, so the views hold the model's values before updateUI reads
            // them.
            mViewDataBinding.executePendingBindings();
        }
        updateUI(savedInstanceState);
    }

    /**
     * Makes the toolbar with this id the action bar; its navigation icon acts as Back.
     */
    protected void setUpToolBar(int toolBarId, boolean enableBackButton) {
        Toolbar toolBar = findViewById(toolBarId);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(enableBackButton);
            }
            // The listener is set even when the back button is off. Without the up icon there is
            // nothing to tap.
            toolBar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
}
