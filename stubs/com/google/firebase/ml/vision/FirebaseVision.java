// Replaces com.google.firebase.ml.vision.FirebaseVision (firebase-ml-vision, which no registry serves).
// A plain stand-in written from the app's callers (ShowCropImageActivity.kt, ShowCropImageActivity2.kt):
// no on-device text recogniser can be had here, so the recogniser it hands out finds no text; it only
// lets the code run.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
