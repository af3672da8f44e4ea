/*
 * Tests closing an allotted case from the drawer's case lists. pickCase starts MainActivity, picks
 * the drawer item and taps the case's row; opened then builds the capture screen from the intent
 * that tap started. The capture screen shows only the cards the case needs. Camera intents are
 * answered through StandIn.answerCamera, and the Aadhaar card goes through the crop and mask
 * screens, whose results are fed back by hand. Submit needs remarks and the required images, then
 * asks for confirmation; Yes posts SetAllottedCase, or SetAllottedCaseFCU for FCU cases, clears
 * the stored case, finishes and opens MainActivity.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.masked.CropAadhaarActivity;
import com.obraren.muthoot.activity.masked.ShowMaskedImageActivity;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Closing a case with its documents: the cards the case asks for, the photos, the Aadhaar masking and SetAllottedCase. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class SalesCaptureImageByRONewActivityTest {
    /**
     * Set in setUp before every test; it is the application context the preferences are read from
     * and written to.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StandIn.signIn(context);
        // fos1002's cases of the seed, which the other tests' lists (fos1001) don't show
        SharedPreferencesUtil.savePreferences(context, "fosID", "1002");
        // Runs before any capture screen starts, so its camera intents can be answered.
        StandIn.installCamera(context);
    }

    @Test
    public void closesSalesDocRejectedCaseWithItsDocuments() {
        SalesCaptureImageByRONewActivity capture = opened(pickCase(R.id.sales_reject, "LD4101"));
        // The rejected case asks for the employment-proof and Aadhaar POA cards but not income
        // proof.
        assertEquals(View.VISIBLE, capture.findViewById(R.id.cardEmpProofDoc).getVisibility());
        assertEquals(View.VISIBLE, capture.findViewById(R.id.cardApplicantAadhaarPOA).getVisibility());
        assertEquals(View.GONE, capture.findViewById(R.id.cardIncomeProofDoc).getVisibility());

        capture.findViewById(R.id.imgEmpProofDoc).performClick();
        // One answered capture moves the card's label count to (1).
        StandIn.answerCamera(capture, next(capture, MediaStore.ACTION_IMAGE_CAPTURE));
        assertEquals("Upload Bank Statement (1)", ((TextView) capture.findViewById(R.id.txtEmpProofDoc)).getText().toString());

        capture.findViewById(R.id.imgApplicantAadhaarPOA).performClick();
        maskAadhaar(capture);
        assertEquals("Applicant Aadhaar POA (1)", ((TextView) capture.findViewById(R.id.txtApplicantAaahaarPOA)).getText().toString());

        File folder = new File(Environment.getExternalStorageDirectory(), "Muthoot_Multi_Images");
        // Both saved files carry the case's random number, built from fosID 1002 and the time, so
        // exactly these two match.
        String[] saved = folder.list((dir, name) -> name.contains("1002_06_12_2025_10_00_00"));
        assertEquals(2, saved.length);

        ((EditText) capture.findViewById(R.id.edtRemarks)).setText("Documents collected");
        capture.findViewById(R.id.btnSubmit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation starts with the count of every uploaded image, here 1 + 1 = 2.
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("Total Uploaded Images Count : 2"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandIn.await(() -> "Data submitted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        String sent = StandIn.server().received("SetAllottedCase");
        // CaseID is sent without the LD prefix of the lead number, for example 4101 for LD4101;
        // the typed remarks travel in the same body.
        assertTrue(sent, sent.contains("\"CaseID\":\"4101\"") && sent.contains("\"LeadNo\":\"LD4101\"") && sent.contains("Documents collected"));
        // The concatenation is empty only if both CaseID and LeadNo were cleared.
        assertEquals("", SharedPreferencesUtil.getPreferences(context, "CaseID", "") + SharedPreferencesUtil.getPreferences(context, "LeadNo", ""));
        assertTrue(capture.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fcuCaseIsClosedThroughSetAllottedCaseFcu() {
        SalesCaptureImageByRONewActivity capture = opened(pickCase(R.id.fcuReject, "LD4102"));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.cardFcu).getVisibility());
        capture.findViewById(R.id.imgFcu).performClick();
        StandIn.answerCamera(capture, next(capture, MediaStore.ACTION_IMAGE_CAPTURE));
        // named case, document type, then the random number the screen makes (fosID and time) when the list gives none
        String[] saved = new File(Environment.getExternalStorageDirectory(), "Muthoot_Multi_Images").list();
        // The whole folder is listed, so any other file fails the check as well; the names are
        // joined into the failure message.
        assertTrue(String.join(",", saved), saved.length == 1 && saved[0].startsWith("4102_FC_1002_"));
        ((EditText) capture.findViewById(R.id.edtRemarks)).setText("Address proof taken again");
        capture.findViewById(R.id.btnSubmit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandIn.await(() -> "Data submitted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // An FCU case goes to its own endpoint instead of SetAllottedCase.
        assertTrue(StandIn.server().received("SetAllottedCaseFCU").contains("\"CaseID\":\"4102\""));
    }

    @Test
    public void usedCarCaseAfterTheFormNeedsItsRc() {
        // LD5007 is listed under fos1001, so this test switches back from setUp's 1002.
        SharedPreferencesUtil.savePreferences(context, "fosID", "1001");
        // The returned MainActivity is not used; tapping the row leaves the case in the
        // preferences that the screen below reads.
        pickCase(R.id.sales, "LD5007");
        // as the application form's final submit opens it: no extras, the case in the preferences
        SalesCaptureImageByRONewActivity capture = Robolectric.buildActivity(SalesCaptureImageByRONewActivity.class,
                new Intent(context, SalesCaptureImageByRONewActivity.class)).setup().get();
        assertEquals(View.VISIBLE, capture.findViewById(R.id.cardRc).getVisibility());
        ((EditText) capture.findViewById(R.id.edtRemarks)).setText("Documents collected");
        // Remarks are already filled, so the refusal comes from the missing RC images and not from
        // the remarks check.
        capture.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please capture all required original RC documents", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void remarksAreRequired() {
        // No case is picked and no remarks are typed, so the remarks check is the first one that
        // fails.
        SalesCaptureImageByRONewActivity capture = Robolectric.buildActivity(SalesCaptureImageByRONewActivity.class,
                new Intent(context, SalesCaptureImageByRONewActivity.class)).setup().get();
        capture.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter remarks.", ShadowToast.getTextOfLatestToast());
        // The refusal stops before the confirmation dialog is built.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** From the app's start screen: the drawer's list, a tap on the case's row. */
    static MainActivity pickCase(int navItem, String leadNo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.drawer(main, navItem);
        // Waits until the drawer's fragment has put the list in place and given it an adapter;
        // before that, findViewById may return null.
        StandIn.await(() -> main.findViewById(R.id.rvLeadRejectedCases) != null
                && ((RecyclerView) main.findViewById(R.id.rvLeadRejectedCases)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.rvLeadRejectedCases);
        // Lays the list out so its rows exist as child views to be searched.
        StandIn.layOut(list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // If several rows carry the number, the last one wins.
            if (leadNo.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtLeadNo)).getText().toString())) row = list.getChildAt(i);
        }
        assertTrue(leadNo + " not listed", row != null);
        row.performClick();
        // The condition holds at once; the call just gives the click's queued work a turn to run.
        StandIn.await(() -> true);
        return main;
    }

    /** The capture screen the list opens for the tapped case. */
    static SalesCaptureImageByRONewActivity opened(MainActivity main) {
        // peek leaves the intent in place, so the get on the next line takes the same one.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SalesCaptureImageByRONewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The next intent the activity started for a result with this action or class, skipping others. */
    static Intent next(Activity activity, String target) {
        Intent intent;
        do {
            // Each pass consumes one intent, so intents that don't match are dropped. If none
            // matches, the method fails with an exception once the queue runs out.
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!target.equals(intent.getAction()) && (intent.getComponent() == null || !target.equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** The Aadhaar card's path: CropAadhaarActivity takes and crops the photo, ShowMaskedImageActivity masks and saves it. */
    static void maskAadhaar(Activity capture) {
        Intent cropIntent = next(capture, CropAadhaarActivity.class.getName());
        CropAadhaarActivity crop = Robolectric.buildActivity(CropAadhaarActivity.class, cropIntent).setup().get();
        StandIn.answerCamera(crop, next(crop, MediaStore.ACTION_IMAGE_CAPTURE));
        // Cropping makes the crop screen start the mask screen for a result, which the next line
        // waits for.
        shadowOf(crop).clickMenuItem(R.id.main_action_crop);
        StandIn.await(() -> shadowOf(crop).peekNextStartedActivityForResult() != null);
        Intent maskIntent = next(crop, ShowMaskedImageActivity.class.getName());
        ShowMaskedImageActivity mask = Robolectric.buildActivity(ShowMaskedImageActivity.class, maskIntent).setup().get();
        shadowOf(mask).clickMenuItem(R.id.save_crop_image);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Results are handed back innermost first: mask to crop, then crop to capture. Crop's own
        // result only exists once it has received the mask's.
        shadowOf(crop).receiveResult(maskIntent, shadowOf(mask).getResultCode(), shadowOf(mask).getResultIntent());
        shadowOf(capture).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        StandIn.await(() -> true);
    }
}
