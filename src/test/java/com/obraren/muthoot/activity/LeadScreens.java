package com.obraren.muthoot.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.mvvm.koin.ui.crop.CaptureCropImageActivity2;
import com.obraren.muthoot.mvvm.koin.ui.crop.ShowCropImageActivity2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the new-lead screens for the tests: the drawer item, the form tabs and the camera (the host's part). */
public final class LeadScreens {

    private LeadScreens() {
    }

    /** Signed in as fos1001, with a camera app, the camera and storage permissions, as on a phone. */
    public static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.signIn(app);
        StandIn.installCamera(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** Drawer item "lead": picks the applicant-form type and product by position and continues to the form. */
    public static ApplicationFormOneTabsActivity open(int appType, int product) {
        return Robolectric.buildActivity(ApplicationFormOneTabsActivity.class, formIntent(appType, product)).setup().get();
    }

    /** The steps of open, up to the form's intent. */
    public static Intent formIntent(int appType, int product) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.drawer(main, R.id.lead);
        StandIn.await(() -> main.findViewById(R.id.spProductType) != null
                && ((Spinner) main.findViewById(R.id.spProductType)).getCount() > 1);
        select(main.findViewById(R.id.spAppType), appType);
        select(main.findViewById(R.id.spProductType), product);
        main.findViewById(R.id.btnContinueProcess).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertNotNull("no form opened", form);
        return form;
    }

    /** Shows tab i and waits for its gender, POI and POA lists from the server; returns the tab's view. */
    public static View tab(ApplicationFormOneTabsActivity form, int i) {
        ViewPager pager = form.findViewById(R.id.viewpager);
        pager.setCurrentItem(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View[] tab = new View[1];
        StandIn.await(() -> {
            tab[0] = ((ApplicationFormOneTabsActivity.ViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
            return tab[0] != null && ((Spinner) tab[0].findViewById(R.id.spGenderType)).getCount() > 1;
        });
        return tab[0];
    }

    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void type(View tab, int id, String text) {
        EditText field = tab.findViewById(id);
        field.requestFocus();
        // Robolectric's activity keeps its own "current focus" instead of asking the window, as Android does
        shadowOf((Activity) tab.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    /** Date of birth through the field's date picker (month 1-12); returns what the field then shows. */
    public static String dob(View tab, int year, int month, int day) {
        tab.findViewById(R.id.edtApplicantDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((EditText) tab.findViewById(R.id.edtApplicantDob)).getText().toString();
    }

    /** Types a PIN code and waits for its look-up: the district filled in, or the message that the PIN is unknown. */
    public static void pin(View tab, String pin) {
        type(tab, R.id.edtCurrentAddrPinCode, pin);
        String unknown = tab.getContext().getString(R.string.pin_not_match);
        StandIn.await(() -> ((EditText) tab.findViewById(R.id.edtApplicantDistrict)).length() > 0
                || unknown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills a tab with valid details: PAN as POI, Voter ID as POA, address by the PIN 682001. */
    public static void fill(View tab, String firstName, String mobile, String pan) {
        type(tab, R.id.edtApplicantFirstName, firstName);
        type(tab, R.id.edtApplicantLastName, "Kurian");
        select(tab.findViewById(R.id.spGenderType), 1);
        type(tab, R.id.edtApplicantLoanAmount, "85000");
        type(tab, R.id.edtApplicantMobileNumber, mobile);
        type(tab, R.id.edtApplicantFatherName, "Mathew Kurian");
        dob(tab, 1990, 1, 15);
        select(tab.findViewById(R.id.spApplicantPoiType), 1);
        type(tab, R.id.edtApplicantPOINumber, pan);
        select(tab.findViewById(R.id.spApplicantPoaType), 3);
        type(tab, R.id.edtApplicantPoaValue, "KL/01/123/456789");
        type(tab, R.id.edtApplicantAddress1, "12 Temple Road");
        type(tab, R.id.edtApplicantAddress2, "Near Market");
        type(tab, R.id.edtApplicantAddress3, "Fort Kochi");
        pin(tab, "682001");
    }

    /** Answers Yes (or OK) to the question on screen, which must be the one given. */
    public static void answer(String question) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()
                    && question.equals(String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage()))) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("not asked: " + question);
    }

    /**
     * A KYC button: CaptureCropImageActivity2 opens the camera, the "camera" writes a photo to the file the app
     * named, the user crops, ShowCropImageActivity2 shows it and the user saves with Yes; the results travel
     * back to the form. Returns the question asked on saving.
     */
    public static String captureDocument(Activity form, View button) {
        button.performClick();
        Intent toCapture = shadowOf(form).getNextStartedActivity();
        CaptureCropImageActivity2 capture = Robolectric.buildActivity(CaptureCropImageActivity2.class, toCapture).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        shoot(camera);
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(capture).clickMenuItem(R.id.main_action_crop);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent toShow = shadowOf(capture).getNextStartedActivity();
        ShowCropImageActivity2 show = Robolectric.buildActivity(ShowCropImageActivity2.class, toShow).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(show).clickMenuItem(R.id.save_crop_image);
        String asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        answer(asked);
        shadowOf(capture).receiveResult(toShow, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        shadowOf(form).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return asked;
    }

    /** The photograph button: the camera choice of its dialog, answered by the "camera". */
    public static void capturePhoto(Activity form, View button) {
        button.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.cameraBtn).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        shoot(camera);
        try {
            Thread.sleep(1000); // the user takes the photo: the app names its stamped copy by the second, apart from the camera's file
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the camera app does: writes a photo to the EXTRA_OUTPUT the app gave (a provider path under external storage). */
    private static void shoot(Intent camera) {
        assertNotNull("no camera opened", camera);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external_files", out.getPathSegments().get(0));
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external_files/".length()));
        try (OutputStream o = new FileOutputStream(file)) {
            o.write(StandIn.jpeg(640, 400));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
