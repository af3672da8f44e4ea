/*
 * Drives the new-lead application form through its tabs under Robolectric, using the statically
 * imported LeadScreens helpers to open the form, fill each party's tab, capture its documents and
 * answer its dialogs. Each test fills every tab, presses that tab's submit button and answers the
 * dialog it raises, then waits until the form is finishing. The body that reached CreateLeadDetail
 * is then parsed with Gson and checked field by field. The first test also checks the KYC and
 * photo files left behind for upload.
 */
package com.obraren.muthoot.activity;

import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.obraren.muthoot.activity.LeadScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: a new lead from the drawer item "lead", with one applicant, and with co-applicant and guarantor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class NewLeadTest {

    @Before
    public void setUp() {
        // Runs before every test, so whatever phone() sets up is in place before any open(...)
        // call.
        phone();
    }

    @Test
    public void leadWithOneApplicantIsPostedAndTheFormCloses() {
        // The two arguments come back in the posted lead as Apptype and Productid, which is 1 and
        // 1 here, as checked below; type 1 yields only the Applicant tab.
        ApplicationFormOneTabsActivity form = open(1, 1);
        assertEquals("[Applicant]", tabs(form));
        View applicant = tab(form, 0);
        // The third argument is the PAN; it comes back as Poino, with Poitype PAN.
        fill(applicant, "Rahul", "9876543210", "ABCPK1234E");
        // POI, then POA, then the photograph; each leaves one file whose prefix is POI, POA or PG,
        // as the loop at the end expects.
        captureDocument(form, applicant.findViewById(R.id.btnApplicantPOI));
        captureDocument(form, applicant.findViewById(R.id.btnApplicantPOA));
        capturePhoto(form, applicant.findViewById(R.id.btnApplicantPhotograph));

        // On the only tab, submit raises the final submit_app dialog instead of
        // please_fill_next_form.
        applicant.findViewById(R.id.btnApplicantDataSubmit).performClick();
        answer(form.getString(R.string.submit_app));
        // The form finishes only after the post has been answered, so this wait must come before
        // any check of the toast or the posted body.
        StandIn.await(form::isFinishing);

        assertEquals("Application Form inserted successfully.", ShadowToast.getTextOfLatestToast());
        JsonObject lead = JsonParser.parseString(StandIn.server().received("CreateLeadDetail")).getAsJsonObject();
        // Three fields are joined so that one assert shows all of them when it fails; here that is
        // 1|1|1001.
        assertEquals("1|1|1001", lead.get("Apptype").getAsString() + "|" + lead.get("Productid").getAsString() + "|" + lead.get("Userid").getAsString());
        JsonArray people = lead.getAsJsonArray("Customerdata");
        assertEquals(1, people.size());
        JsonObject p = people.get(0).getAsJsonObject();
        // Poatype, District, State, State code and Pincode are not passed to fill by this test, so
        // these values pin whatever fill or the form supplies.
        assertEquals("Applicant|Rahul|9876543210|PAN|ABCPK1234E|Voter ID|ERNAKULAM|KERALA|KL|682001",
                String.join("|", s(p, "Applicanttype"), s(p, "Firstname"), s(p, "Mobileno"), s(p, "Poitype"), s(p, "Poino"),
                        s(p, "Poatype"), s(p, "District"), s(p, "Statename"), s(p, "Statecode"), s(p, "Pincode")));
        // the KYC images and the photograph wait in the folder the upload code sends from
        String random = lead.get("Randomno").getAsString();
        for (String type : new String[]{"POI", "POA", "PG"}) {
            // File names follow type_random^_…, so with Randomno 4711 a POI image would start
            // "POI_4711^_". If the folder were missing, listFiles would return null and
            // saved.length would throw.
            File[] saved = new File(Environment.getExternalStorageDirectory(), "Muthoot_Multi_Images")
                    .listFiles((dir, name) -> name.startsWith(type + "_" + random + "^_"));
            // Exactly one file per type is allowed, so a second capture of the same document also
            // fails here.
            assertEquals(type, 1, saved.length);
            assertTrue(type, saved[0].length() > 0);
        }
    }

    @Test
    public void leadWithCoApplicantAndGuarantorGoesTabByTab() {
        // Apptype 4 yields three tabs; the posted Apptype is checked at the end.
        ApplicationFormOneTabsActivity form = open(4, 2);
        assertEquals("[Applicant, Co-Applicant, Guarantor]", tabs(form));
        ViewPager pager = form.findViewById(R.id.viewpager);
        String[] firstNames = {"Joseph", "Mary", "Paul"};
        // Index 1 is read as mobiles[0] on the first pass, so the Co-Applicant at first reuses the
        // Applicant's number.
        String[] mobiles = {"9876543210", "8876543210", "7876543210"};
        // The Guarantor row reuses the Co-Applicant ids; each id is looked up inside its own tab's
        // view, so the tabs don't clash.
        int[][] buttons = {
                {R.id.btnApplicantPOI, R.id.btnApplicantPOA, R.id.btnApplicantPhotograph, R.id.btnApplicantDataSubmit},
                {R.id.btnCoApplicantPOI, R.id.btnCoApplicantPOA, R.id.btnCoApplicantPhotograph, R.id.btnCoApplicantDataSubmit},
                {R.id.btnCoApplicantPOI, R.id.btnCoApplicantPOA, R.id.btnCoApplicantPhotograph, R.id.btnCoApplicantDataSubmit}};
        for (int i = 0; i < 3; i++) {
            View party = tab(form, i);
            // For i = 1 this fills PAN ABCPK1231E with mobile 9876543210, which provokes the
            // refusal below.
            fill(party, firstNames[i], mobiles[i == 1 ? 0 : i], "ABCPK123" + i + "E");
            captureDocument(form, party.findViewById(buttons[i][0]));
            captureDocument(form, party.findViewById(buttons[i][1]));
            capturePhoto(form, party.findViewById(buttons[i][2]));
            if (i == 1) {
                // the applicant's mobile is refused, and the refused press adds no one to the lead
                party.findViewById(buttons[i][3]).performClick();
                answer(form.getString(R.string.both_mobile_no_can_not_same));
                // The Co-Applicant tab keeps the Applicant's mobile field id, so the corrected
                // number goes into edtApplicantMobileNumber.
                type(party, R.id.edtApplicantMobileNumber, mobiles[1]);
            }
            party.findViewById(buttons[i][3]).performClick();
            // Only the first two submits ask for the next form and move the pager to i + 1; the
            // third leads to the submit_app dialog answered after the loop.
            if (i < 2) {
                answer(form.getString(R.string.please_fill_next_form));
                assertEquals(i + 1, pager.getCurrentItem());
            }
        }
        answer(form.getString(R.string.submit_app));
        StandIn.await(form::isFinishing);

        JsonObject lead = JsonParser.parseString(StandIn.server().received("CreateLeadDetail")).getAsJsonObject();
        assertEquals("4", lead.get("Apptype").getAsString());
        JsonArray people = lead.getAsJsonArray("Customerdata");
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < people.size(); i++) {
            JsonObject p = people.get(i).getAsJsonObject();
            seen.append(s(p, "Applicanttype")).append(' ').append(s(p, "Firstname")).append(' ').append(s(p, "Mobileno"))
                    .append(' ').append(s(p, "Loanamount")).append(';');
        }
        // Order follows the tabs, and the exact string allows only three entries, so the refused
        // press added no one. A Loanamount of 85000 is never typed in this test.
        assertEquals("Applicant Joseph 9876543210 85000;Co-Applicant Mary 8876543210 85000;Guarantor Paul 7876543210 85000;", seen.toString());
    }

    private static String tabs(ApplicationFormOneTabsActivity form) {
        TabLayout tabs = form.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Builds the same "[A, B]" shape as List.toString, with titles read in tab order.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        return "[" + titles + "]";
    }

    private static String s(JsonObject o, String key) {
        // Gson's get returns null for a missing key, so an absent field fails with an exception
        // rather than an assert message.
        return o.get(key).getAsString();
    }
}
