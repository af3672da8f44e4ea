/*
 * Moves one KYC photo by hand through CaptureCropImageActivity and ShowCropImageActivity. The
 * camera result is fed in, the crop menu item starts the preview, the preview is built from that
 * intent, and its result is handed back to the capture screen. The saved path comes back unchanged
 * through both result intents, and the file name carries the image type and random_no from the
 * first intent. Robolectric does not start the requested activities itself, so each handoff is
 * done with getNextStartedActivityForResult and receiveResult.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A KYC photo through the MVVM screens: captured, cropped (CaptureCropImageActivity), previewed and saved (ShowCropImageActivity). */
@RunWith(RobolectricTestRunner.class)
public class CaptureCropImageActivityTest {

    @Test
    public void photoIsCapturedCroppedAndSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // Prepared before the activity is built because setup already requests the camera, which
        // the test reads back right after.
        StandIn.installCamera(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // image_type and random_no become the saved file's name prefix, POI_ then random_no then
        // ^_, as the later assertion checks.
        CaptureCropImageActivity capture = Robolectric.buildActivity(CaptureCropImageActivity.class, new Intent(context, CaptureCropImageActivity.class)
                .putExtra("random_no", "1004_06_12_2025_10_00_00").putExtra("image_type", "POI").putExtra("SELECT_DOC_TYPE", "PAN Card")).setup().get();
        StandIn.answerCamera(capture, shadowOf(capture).getNextStartedActivityForResult().intent);

        shadowOf(capture).clickMenuItem(R.id.main_action_crop);
        // Idling lets the crop finish and request the preview before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(ShowCropImageActivity.class.getName(), preview.getComponent().getClassName());
        ShowCropImageActivity show = Robolectric.buildActivity(ShowCropImageActivity.class, preview).setup().get();

        shadowOf(show).clickMenuItem(R.id.save_crop_image);
        AlertDialog save = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save this image?", shadowOf(save).getMessage().toString());
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        String saved = shadowOf(show).getResultIntent().getStringExtra("KYC_DOC_IMAGE_PATH");
        // The file must exist and have content, not just carry the right name.
        assertTrue(saved, saved.contains("/Muthoot_Multi_Images/POI_1004_06_12_2025_10_00_00^_") && new File(saved).length() > 0);

        // Passing the preview's result back makes the capture screen finish with the same path for
        // its own caller.
        shadowOf(capture).receiveResult(preview, Activity.RESULT_OK, shadowOf(show).getResultIntent());
        assertTrue(capture.isFinishing());
        assertEquals(saved, shadowOf(capture).getResultIntent().getStringExtra("KYC_DOC_IMAGE_PATH"));
    }
}
