package com.obraren.muthoot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_home, shaped like the one the data-binding compiler would generate.
 * The layout has no views with ids and no binding expressions; the view model set through
 * setVariable is only kept.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private Object mViewModel;

    protected FragmentHomeBinding(View root) {
        // There are zero local field ids, so nothing is observed and onFieldChange always returns
        // false.
        super((Object) null, root, 0);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View root) {
        return new FragmentHomeBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id overwrites the same field and reports success.
        mViewModel = variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
