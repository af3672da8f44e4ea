package com.obraren.muthoot.mvvm.koin.ui.crop;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormOneTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.obraren.muthoot.activity.LeadScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job: capture of an Aadhaar card as proof of identity (CaptureCropImageActivity2, then ShowCropImageActivity2 with the
 * recogniser and the Verhoeff check). The recogniser stand-in reads no text, so no number passes the check: the app
 * says so, saves the image unmasked on Yes and hands back the number stored from an earlier reading (none here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class AadhaarCaptureTest {

    @Test
    public void aadhaarImageComesBackToTheTabAndWaitsForUpload() {
        phone();
        ApplicationFormOneTabsActivity form = open(1, 1);
        View applicant = tab(form, 0);
        // Item 2 of the proof-of-identity type list must stay the Aadhaar entry, because the
        // disabled number field checked below depends on it.
        select(applicant.findViewById(R.id.spApplicantPoiType), 2);
        EditText poiNumber = applicant.findViewById(R.id.edtApplicantPOINumber);
        // the number of an Aadhaar card comes from the capture, not from typing
        assertFalse(poiNumber.isEnabled());

        // asked holds the text of the prompt the capture ended on.
        String asked = captureDocument(form, applicant.findViewById(R.id.btnApplicantPOI));

        assertEquals(form.getString(R.string.aadhaar_no_not_correct), asked);
        // The button label counts the stored images, so one capture gives " (1)".
        assertEquals(form.getString(R.string.upload_poi) + " (1)", ((Button) applicant.findViewById(R.id.btnApplicantPOI)).getText().toString());
        // The number stays empty because nothing was read and there is no earlier reading.
        assertEquals("", poiNumber.getText().toString());
        File storage = Environment.getExternalStorageDirectory();
        String random = form.getFirstBODFormsData().getRandomno();
        // Exactly one saved file named with POI_, the form's random number and "^_" shows the
        // image was kept once.
        assertEquals(1, new File(storage, "Muthoot_Multi_Images").list((dir, name) -> name.startsWith("POI_" + random + "^_")).length);
        // no copy of the card is left behind in the capture folders
        assertEquals(0, new File(storage, "Muthoot_Multi_ImagesTemp").list().length);
    }
}
