// Replaces com.google.firebase.ml.vision.common.FirebaseVisionImage (firebase-ml-vision, which no
// registry serves). A plain stand-in written from the app's callers (ShowCropImageActivity.kt,
// ShowCropImageActivity2.kt): wraps the bitmap handed to the (text-less) recogniser stand-in.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }
}
