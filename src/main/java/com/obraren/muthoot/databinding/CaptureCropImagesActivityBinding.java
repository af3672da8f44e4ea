package com.obraren.muthoot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.obraren.muthoot.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binding of layout capture_crop_images_activity, shaped like the one the data-binding compiler
 * would generate: one field per view with an id. The layout has no binding expressions, so there
 * is nothing to execute; the view model set through setVariable is only kept.
 */
public class CaptureCropImagesActivityBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CropImageView cropImageView;

    private Object mViewModel;

    protected CaptureCropImagesActivityBinding(View root, Toolbar toolbar, CropImageView cropImageView) {
        // There is no DataBindingComponent and there are zero observable local fields. That is why
        // onFieldChange never has anything to report.
        super((Object) null, root, 0);
        this.toolbar = toolbar;
        this.cropImageView = cropImageView;
    }

    @NonNull
    public static CaptureCropImagesActivityBinding bind(@NonNull View root) {
        // Both views are looked up once in the given root. The root has to be the inflated
        // capture_crop_images_activity layout for the two ids to resolve.
        return new CaptureCropImagesActivityBinding(root,
                (Toolbar) root.findViewById(R.id.toolbar),
                (CropImageView) root.findViewById(R.id.cropImageView));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and reported as handled, so the last value set wins
        // whatever its id.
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
