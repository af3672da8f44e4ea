package com.obraren.muthoot.cropper;

import android.util.Pair;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The current settings of a CropImageView, copied field by field by the crop screens.
 */
public class CropImageViewOptions {

    public CropImageView.ScaleType scaleType;

    public CropImageView.CropShape cropShape;

    public CropImageView.Guidelines guidelines;

    /**
     * The ratio passed to CropImageView, first value then second, such as (4, 3).
     */
    public Pair<Integer, Integer> aspectRatio;

    /**
     * When true, the crop window keeps aspectRatio while the user resizes it.
     */
    public boolean fixAspectRatio;

    public boolean showCropOverlay;

    public boolean showProgressBar;

    public boolean autoZoomEnabled;

    public int maxZoomLevel;

    public boolean flipHorizontally;

    public boolean flipVertically;
}
