/*
 * Exercises the older field-visit flow for field officer 1004, from the allotted cases on the
 * drawer's download item to a case's detail screen. From there a test answers survey questions,
 * deletes a case, photographs a locked house or marks the case untraceable. Each test reaches its
 * case through openCase, which takes the intents the screens start and builds every next screen
 * itself with Robolectric. Results are checked where they end up: alert messages, the question
 * table reopened, the delete request StandIn's server received, a photo file on external storage,
 * and VisitStatus in the local allotted-cases table.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.fragments.CaseLists;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy field visit (user fos1004, cases 5018 and 5019): allotted cases and their survey downloaded over SOAP,
 * the visit marked, the survey answered, cases deleted, the visit's photos taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class FieldSurveyTest {
    private Context context;
    private MainActivity main;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Signs in and stores fosID 1004, the officer that the downloads and the delete request
        // are made for; MainActivity is built here so every test's drawer actions run on it.
        StandIn.signIn(context);
        SharedPreferencesUtil.savePreferences(context, "fosID", "1004");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void surveyIsAnsweredAndSavedThenGoesToTheApplicationForm() {
        SalesCaseDetailActivity detail = openCase("Ravi Shankar");
        assertEquals("Ravi Shankar", text(detail, R.id.case_detail_name));
        detail.findViewById(R.id.btnDetailsNext).performClick();
        QuestionsDetailActivity questions = start(detail, QuestionsDetailActivity.class);
        TableLayout table = questions.findViewById(R.id.ques_detail_tbl);
        // Row 7, column 2 of the question table holds this case's applicant type.
        assertEquals("Applicant", cell(table, 7, 2));

        // Verify with the residence type unanswered is refused, and the alert names the missing
        // answer.
        questions.findViewById(R.id.btn_ques_detail_verified_ly1).performClick();
        assertEquals("Select Residence type", message());

        // Tapping row 8 makes its question the current one; Select opens it, and Change puts an
        // answer input as the first child of ques_detail_ly3.
        table.getChildAt(8).performClick();
        questions.findViewById(R.id.btn_ques_detail_select_ly1).performClick();
        questions.findViewById(R.id.btn_ques_detail_change_ly2).performClick();
        // This question's input is a Spinner, and the check after Update shows that entry 1 is
        // Rented.
        Spinner choice = (Spinner) ((LinearLayout) questions.findViewById(R.id.ques_detail_ly3)).getChildAt(0);
        choice.setSelection(1);
        update(questions);
        assertEquals("Rented", text(questions, R.id.ques_detail_ans_ly1));

        // Next moves to the following question, whose input is an EditText instead.
        questions.findViewById(R.id.btn_ques_detail_next_ly2).performClick();
        assertEquals("Years at residence", text(questions, R.id.ques_detail_ques_ly1));
        questions.findViewById(R.id.btn_ques_detail_change_ly2).performClick();
        ((EditText) ((LinearLayout) questions.findViewById(R.id.ques_detail_ly3)).getChildAt(0)).setText("6");
        update(questions);

        // Back starts a new question screen, and building it shows the answers were stored, not
        // only shown: rows 8 and 9 read Rented and 6.
        questions.findViewById(R.id.btn_ques_detail_back_ly2).performClick();
        questions = start(questions, QuestionsDetailActivity.class);
        table = questions.findViewById(R.id.ques_detail_tbl);
        assertEquals("Rented", cell(table, 8, 2));
        assertEquals("6", cell(table, 9, 2));

        Spinner formType = questions.findViewById(R.id.spinnerFormType);
        formType.setSelection(1);
        // setSelection alone does not reach the app; the layout pass delivers the selection before
        // Verify reads the form type.
        layout(formType);
        questions.findViewById(R.id.btn_ques_detail_verified_ly1).performClick();
        assertEquals(ApplicationFormTabsActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
        // Verify stores the case id it opens the form for.
        assertEquals("5018", SharedPreferencesUtil.getPreferences(context, "CaseID", ""));
    }

    @Test
    public void checkedCaseIsDeletedOnTheServerAndHere() {
        SalesCaseDetailActivity detail = openCase("Latha Nair");
        detail.findViewById(R.id.btnDetailDel).performClick();
        DeleteCasesActivity delete = start(detail, DeleteCasesActivity.class);
        TableLayout table = delete.findViewById(R.id.delete_table);
        // Three rows: one more than the two allotted cases.
        assertEquals(3, table.getChildCount());

        delete.findViewById(R.id.btn_delete).performClick();
        // Delete with nothing checked only shows an alert.
        assertEquals("Please select atleast one case", message());

        assertEquals("Latha Nair", cell(table, 2, 4));
        ((CheckBox) ((TableRow) table.getChildAt(2)).getChildAt(0)).setChecked(true);
        delete.findViewById(R.id.btn_delete).performClick();
        // The confirmation counts the checked cases.
        assertEquals("Do you want to Delete these 1 Cases", message());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs off the main thread; await keeps going until the result alert appears.
        StandIn.await(() -> "Case Deleted".equals(message()));
        String sent = StandIn.server().received("SetAllotted");
        // The SetAllotted body carries the case id and a deleted marker, each between # signs,
        // along with the officer id set in setUp.
        assertTrue(sent, sent.contains("#Deleted Case#") && sent.contains("#5019#") && sent.contains("\"sFosId\":\"1004\""));

        // A newly built delete screen reads the local table again and shows one row fewer, so the
        // case is gone here as well.
        table = Robolectric.buildActivity(DeleteCasesActivity.class).setup().get().findViewById(R.id.delete_table);
        assertEquals(2, table.getChildCount());
    }

    @Test
    public void lockedHouseVisitTakesItsPhoto() {
        // Only this test needs a camera app to answer the capture intent.
        StandIn.installCamera(context);
        SalesCaseDetailActivity detail = openCase("Ravi Shankar");
        detail.findViewById(R.id.rbLocked).performClick();
        detail.findViewById(R.id.btnDetailsNext).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        // A locked visit sends Next to the image screen, with visitstatus HouseLock, instead of to
        // the survey.
        assertEquals("HouseLock", started.getStringExtra("visitstatus"));
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, started).setup().get();
        // Next stays disabled until a photo exists.
        assertFalse(images.findViewById(R.id.btn_next).isEnabled());

        images.findViewById(R.id.btn_capture).performClick();
        Intent capture = shadowOf(images).getNextStartedActivityForResult().intent;
        // The camera is handed a content URI to write into.
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        StandIn.answerCamera(images, capture);
        // The photo file is named from the RandomNummber extra the detail screen passed, and a
        // non-empty file shows the capture was saved.
        File photo = new File(Environment.getExternalStorageDirectory(), "Muthoot_Images/IRR_" + started.getStringExtra("RandomNummber") + ".jpg");
        assertTrue(photo.getPath(), photo.length() > 0);
        assertTrue(images.findViewById(R.id.btn_next).isEnabled());

        images.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void untraceableVisitIsStampedOnTheAllottedCase() {
        // openCase is used here only to download the allotted cases into the local table; its
        // detail screen is not used.
        openCase("Ravi Shankar");
        StandIn.drawer(main, R.id.sales);
        CaseLists.pick(main, "LD5018");
        // A count above 1 means the schemes have loaded beyond the first entry.
        FormScreens.waitFor(() -> main.findViewById(R.id.spinnerScheme) != null && ((Spinner) main.findViewById(R.id.spinnerScheme)).getCount() > 1);
        main.findViewById(R.id.rbUnTraceable).performClick();
        ((Spinner) main.findViewById(R.id.spinnerScheme)).setSelection(1, false);
        // Frames let the scheme selection reach the app before Next is tapped.
        FormScreens.frames();
        main.findViewById(R.id.btnDetailsNext).performClick();

        DbManager db = DbManager.getInstance();
        db.open();
        // The visit status is read back from the local allotted-cases table for case 5018.
        Cursor visit = db.selectQuery("select VisitStatus from Tbl_Allotted_Cases where CaseID=5018");
        assertTrue(visit.moveToFirst());
        assertEquals("Untraced", visit.getString(0));
        // The cursor and the database are closed once the value has been read.
        visit.close();
        db.close();
    }

    /** Downloads the allotted cases (the "download" branch of MainActivity) and opens the applicant's case. */
    private SalesCaseDetailActivity openCase(String applicant) {
        StandIn.drawer(main, R.id.download);
        // A one-element array, so the lambda can keep the intent it finds.
        Intent[] started = new Intent[1];
        StandIn.await(() -> {
            // Each pass takes one started intent off the queue and drops it unless it is for
            // SalesCasesActivity; once one is found, no more are taken and the wait ends.
            Intent next = started[0] == null ? shadowOf(main).getNextStartedActivity() : null;
            if (next != null && next.getComponent().getClassName().equals(SalesCasesActivity.class.getName())) started[0] = next;
            return started[0] != null;
        });
        SalesCasesActivity cases = Robolectric.buildActivity(SalesCasesActivity.class, started[0]).setup().get();
        RecyclerView list = cases.findViewById(R.id.rvAllocatedCase);
        // The list creates its row views only on a layout pass.
        layout(list);
        // Every row whose name matches is clicked; if none matches, nothing is started and start
        // fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtApplicantName)).getText().toString().equals(applicant)) {
                list.getChildAt(i).performClick();
            }
        }
        return start(cases, SalesCaseDetailActivity.class);
    }

    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Takes the next started intent, checks its target and builds that screen up to resumed;
        // if nothing was started, the intent is null and the test fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps Update under the answer being changed. */
    private static void update(QuestionsDetailActivity questions) {
        // The third button in the first row under the answer input must read Update before it is
        // tapped.
        TableRow buttons = (TableRow) ((TableLayout) questions.findViewById(R.id.ques_detail_tbl_ly3)).getChildAt(0);
        assertEquals("Update", ((Button) buttons.getChildAt(2)).getText().toString());
        buttons.getChildAt(2).performClick();
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Gives null before any alert has been shown, so a check such as "Case
        // Deleted".equals(message()) is just false rather than an exception.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void layout(View view) {
        // Width fixed at 1080 and height up to 2000; the layout is then followed by an idle main
        // looper, so callbacks posted during layout run.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
