// Replaces com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer (firebase-ml-vision, which
// no registry serves). A plain stand-in written from the app's callers (ShowCropImageActivity.kt,
// ShowCropImageActivity2.kt): no on-device text recogniser can be had here, so processImage succeeds
// with a result holding no text. It only lets the code run.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        // Ignores the image, whereas Firebase ML would read its text.
        return Tasks.forResult(new FirebaseVisionText("", Collections.emptyList()));
    }
}
