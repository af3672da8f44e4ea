package com.obraren.muthoot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obraren.muthoot.R;

/**
 * Layout-to-binding lookup, the job the data-binding compiler's generated mapper does for
 * DataBindingUtil. Returns null for a layout that has no binding class.
 */
public final class Bindings {

    private Bindings() {
    }

    /**
     * Each known layout id maps to its own binding class. Any other id, including 0, falls through
     * to null, so callers must check the result.
     */
    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.capture_crop_images_activity) {
            return CaptureCropImagesActivityBinding.bind(root);
        }
        if (layoutId == R.layout.fragment_home) {
            return FragmentHomeBinding.bind(root);
        }
        return null;
    }
}
