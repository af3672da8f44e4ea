package com.obraren.muthoot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.controller.ApiConstant;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.cropper.CropMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps on the allocated-case screens and the application form's tabs, for the tests of those screens. */
final class FormScreens {
    /** The activity the steps type into (Robolectric gives the app's watchers its focused view from here). */
    private static Activity host;

    private FormScreens() {
    }

    /**
     * A new start of the app by the signed-in user, with a camera. Frames run only when the steps let time pass
     * (the busy form would otherwise draw without end).
     */
    static void start(Context context) {
        StandIn.signIn(context);
        StandIn.installCamera(context);
        ShadowChoreographer.setPaused(true);
        // the last vehicle and dealer chosen, which the app keeps for as long as it runs
        ApiConstant.manufactureTypeTemp = null;
        ApiConstant.modelTypeTemp = null;
        ApiConstant.dealerTypeTemp = null;
    }

    /**
     * Drawer "sales", the named customer's case (its screen shows the customer; its phone icon calls them), its first
     * scheme and Next: the application form it opens, loaded.
     */
    static ApplicationFormTabsActivity openCase(String customer, String address) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.drawer(main, R.id.sales);
        waitFor(() -> main.findViewById(R.id.rvLeadRejectedCases) != null
                && ((RecyclerView) main.findViewById(R.id.rvLeadRejectedCases)).getAdapter() != null);
        RecyclerView cases = main.findViewById(R.id.rvLeadRejectedCases);
        StandIn.layOut(cases);
        findText(cases, customer).performClick();
        waitFor(() -> main.findViewById(R.id.spinnerScheme) != null && ((Spinner) main.findViewById(R.id.spinnerScheme)).getCount() > 1);
        Spinner scheme = main.findViewById(R.id.spinnerScheme);
        View detail = main.findViewById(android.R.id.content);
        assertEquals(customer + " / " + address, text(detail, R.id.case_detail_name) + " / " + text(detail, R.id.case_detail_add));
        click(detail, R.id.imgViewCallPhone);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:" + text(detail, R.id.case_detail_phone), call.getAction() + " " + call.getData());
        scheme.setSelection(1, false);
        frames();
        main.findViewById(R.id.btnDetailsNext).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplicationFormTabsActivity.class.getName(), next.getComponent().getClassName());
        return openForm(next);
    }

    static ApplicationFormTabsActivity openForm(Intent intent) {
        ApplicationFormTabsActivity form = Robolectric.buildActivity(ApplicationFormTabsActivity.class, intent).setup().get();
        ViewPager pager = form.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return form;
    }

    /** Agent (photo; the dealer when the product asks for one), person, address and office tabs, each with its Next. */
    static void fillFirstFourTabs(ApplicationFormTabsActivity form, String dealer) {
        View agent = tab(form, 0);
        photograph(agent, R.id.imgProfile);
        waitFor(() -> ((ImageView) agent.findViewById(R.id.imgProfile)).getDrawable() != null);
        if (dealer != null) pick(agent, R.id.spinnerDealer, dealer);
        next(agent, R.id.btnNext1, "Agent Details completed !fill next form");

        View person = tab(form, 1);
        type(person, R.id.edtMotherMidName, "LATHA");
        type(person, R.id.edtPersonEmail, "CUSTOMER@EXAMPLE.COM");
        type(person, R.id.edtNoOfDependents, "1");
        type(person, R.id.edtAnualIncome, "360000");
        pick(person, R.id.spinnerPersonRelationShip, "Self");
        pick(person, R.id.spinnerMaritalStatus, "Married");
        pick(person, R.id.spinnerCustomerCat, "OBC");
        pick(person, R.id.spinnerMailingAddress, "Office Address");
        next(person, R.id.btnNext2, "Person Information completed !fill next form");

        View address = tab(form, 2); // the current address is the lead's, locked
        type(address, R.id.edtCurrenAddrtLandMark, "LIGHTHOUSE");
        pick(address, R.id.spinnerCurrentAddrAccommodationType, "Owned by Self/Spouse");
        pick(address, R.id.spinnerCurrentResidenceType, "Independent House");
        pick(address, R.id.spinnerCurrentAddrMonths, "2");
        pick(address, R.id.spinnerCurrentAddrYear, "3");
        pick(address, R.id.spinnerCurrentAddrCityMonths, "4");
        pick(address, R.id.spinnerCurrentAddrCityYear, "5");
        click(address, R.id.chkSameAsCurrentAddr);
        next(address, R.id.btnNext2, "Address Details completed !fill next form");

        View office = tab(form, 3);
        pick(office, R.id.spinnerOfficeAddrOccupationType, "Salaried");
        pick(office, R.id.spinnerNatureOfBusiness, "Services");
        pick(office, R.id.spinnerIndustry, "Education");
        type(office, R.id.edtOfficeName, "ST TERESAS SCHOOL");
        type(office, R.id.edtOfficeDesignation, "TEACHER");
        type(office, R.id.edtOfficeAddress, "PARK AVENUE");
        type(office, R.id.edtOfficeAddress2, "ERNAKULAM");
        type(office, R.id.edtOfficeLandMark, "PARK");
        type(office, R.id.edtOfficePinCode, "682001");
        waitFor(() -> text(office, R.id.edtOfficeAddrState).equalsIgnoreCase("Kerala"));
        type(office, R.id.edtOfficeContactNo, "9833333333");
        pick(office, R.id.spinnerOfficeMonthCurrent, "1");
        pick(office, R.id.spinnerOfficeYearCurrent, "2");
        pick(office, R.id.spinnerOfficeTotalExpMonth, "1");
        pick(office, R.id.spinnerOfficeTotalExpYear, "6");
        next(office, R.id.btnNext3, "Office Detail form completed !fill next form");
    }

    /** The loan tab's vehicle and prices: asset cost = on-road price (ex-showroom + tax + insurance) + registration. */
    static void prices(View loan, String maker, String model, String exShowroom, String margin, String tenure) {
        pick(loan, R.id.spinnerManufacture, maker);
        pick(loan, R.id.spinnerModel, model);
        type(loan, R.id.edtExShowRoomPrice, exShowroom);
        type(loan, R.id.edtRoadTaxAmount, "5000");
        type(loan, R.id.edtInsuranceAmount, "4000");
        type(loan, R.id.edtAccessoriesCost, "0");
        type(loan, R.id.edtExtendedWarrantyCharges, "0");
        type(loan, R.id.edtRegistrationCharges, "1000");
        type(loan, R.id.edtOtherCharges, "0");
        type(loan, R.id.edtMarginMoneyOnAssets, margin);
        type(loan, R.id.edtTenureMonths, tenure);
        type(loan, R.id.edtROIPerAnnum, "12");
        type(loan, R.id.edtAdvanceEMI, "0");
        type(loan, R.id.edtStampDocOtherCharges, "1380");
    }

    /** The rest of the loan tab's fields, then the fee and the EMI from the server (taps on their fields). */
    static void loanTerms(View loan, String yearOfManufacture) {
        type(loan, R.id.edtYearofManufacture, yearOfManufacture);
        type(loan, R.id.edtBrokenPeriodInterest, "0");
        type(loan, R.id.edtNumberOfPDC, "0");
        type(loan, R.id.edtNumberOfNACH, "1");
        date(loan, R.id.edtFirstEmiDate, 1, 10);
        feeAndEmi(loan);
    }

    static void feeAndEmi(View loan) {
        click(loan, R.id.edtProcessingFee);
        waitFor(() -> !text(loan, R.id.edtTotalProcessingFee).equals("0"));
        click(loan, R.id.edtEmiAmount);
        waitFor(() -> !text(loan, R.id.edtEmiAmount).equals("0"));
    }

    /** Both references, the nominee, the RO's and the applicant's signatures, then the final submit, confirmed and stored. */
    static void referencesAndSubmit(ApplicationFormTabsActivity form) {
        View ref = tab(form, 5);
        type(ref, R.id.edtRef1Name, "RAVI");
        type(ref, R.id.edtRef1AddressLine1, "1 MG ROAD");
        type(ref, R.id.edtRef1AddressLine2, "KOCHI");
        type(ref, R.id.edtRef1PinCode, "682001");
        waitFor(() -> text(ref, R.id.edtRef1State).equalsIgnoreCase("Kerala"));
        type(ref, R.id.edtRef1Telphone, "9811111111");
        type(ref, R.id.edtRef2Name, "SUMA");
        type(ref, R.id.edtRef2AddressLine1, "2 ROUND SOUTH");
        type(ref, R.id.edtRef2AddressLine2, "THRISSUR");
        type(ref, R.id.edtRef2PinCode, "680001");
        waitFor(() -> text(ref, R.id.edtRef2State).equalsIgnoreCase("Kerala"));
        type(ref, R.id.edtRef2Telphone, "9822222222");
        type(ref, R.id.edtNomineeName, "ARJUN");
        type(ref, R.id.edtNomineeDOB, "1/2/1990");
        pick(ref, R.id.spinnerPartyRelationShip1, "Brother");
        pick(ref, R.id.spinnerPartyRelationShip2, "Sister");
        pick(ref, R.id.spinnerRelationShipBorrower, "Son");
        photograph(ref, R.id.btnROSignature);
        photograph(ref, R.id.btnSignatureApplicant);
        click(ref, R.id.btnFinalSubmit);
        confirm();
        waitFor(() -> "Application Form inserted successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows tab i and gives its view once it is built. */
    static View tab(ApplicationFormTabsActivity form, int i) {
        host = form;
        ViewPager pager = form.findViewById(R.id.viewpager);
        pager.setCurrentItem(i, false);
        frames();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    /** The camera: a tap on the button, a photo where the app asked for it, the result back; the app then crops it. */
    static void photograph(View root, int button) {
        click(root, button);
        ShadowActivity.IntentForResult shot = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external_files/", ""));
        photo.getParentFile().mkdirs();
        try {
            Files.write(photo.toPath(), StandIn.jpeg(64, 48));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(host).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(CropMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A date field's picker: the given day of the month that many months ahead. */
    static void date(View root, int field, int monthsAhead, int day) {
        click(root, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.MONTH, monthsAhead);
        picker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void type(View root, int id, String value) {
        EditText e = root.findViewById(id);
        e.requestFocus();
        shadowOf(host).setCurrentFocus(e); // what the app's watchers ask the activity for
        e.setText(value);
        idle();
    }

    /** Picks the entry shown as the item (for the server's entries: their Value). */
    static void pick(View root, int id, String item) {
        Spinner s = root.findViewById(id);
        waitFor(() -> s.getAdapter() != null && indexOf(s, item) >= 0);
        s.setSelection(indexOf(s, item), false);
        frames(); // the app hears of the choice on the next layout
    }

    private static int indexOf(Spinner s, String item) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            String shown = s.getAdapter().getItem(i).toString();
            if (shown.equals(item) || shown.contains("Value=" + item + ",") || shown.contains("Value=" + item + ")")) return i;
        }
        return -1;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** A tab's Next, and the toast that says the tab is complete. */
    static void next(View root, int id, String done) {
        click(root, id);
        assertEquals(done, ShadowToast.getTextOfLatestToast());
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return v instanceof RecyclerView ? ((ViewGroup) v).getChildAt(i) : found;
        }
        return null;
    }

    /** Lets the app run, frames included, until the condition holds (the server answering, a list shown). */
    static void waitFor(BooleanSupplier condition) {
        StandIn.await(() -> {
            frames();
            return condition.getAsBoolean();
        });
    }

    /** Runs what is due, and a frame: a pending layout holds back the app's messages (dialog buttons, answers). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A few frames, for what only happens on layout. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
