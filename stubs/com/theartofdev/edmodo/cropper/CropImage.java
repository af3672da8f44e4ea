// Replaces com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper, which no registry
// serves). A small stand-in written from the app's callers (CaptureCropImageActivity.kt and
// CaptureCropImageActivity2.kt): the request codes, the image picker (gallery only) and reading
// its result, the storage-permission check, and reading a crop result from an activity result.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE = 2011;
    /** Extra holding the cropped Bitmap in a crop activity's result. */
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static class ActivityResult extends CropImageView.CropResult {
        ActivityResult(Bitmap bitmap, Exception error) {
            super(bitmap, error);
        }
    }

    /** The crop result carried by the intent, or null when there is no intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return new ActivityResult(bitmap, bitmap == null ? new IllegalStateException("No cropped image in the result") : null);
    }

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Null data gives null here, whereas the library returns its camera-capture Uri in that case.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /** True when storage permission is not granted and the image cannot be opened without it. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < 23 || uri == null
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null;
        } catch (Exception e) {
            return true;
        }
    }
}
