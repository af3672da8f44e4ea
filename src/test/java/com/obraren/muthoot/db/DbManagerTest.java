/*
 * Checks that one attachment row written through DbManager's singleton can be read back column by
 * column. The singleton must be created with a context before getInstance and opened before use.
 * The plain Application config keeps the app's own Application class out of the test.
 */
package com.obraren.muthoot.db;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    @Test
    public void pendingAttachmentIsStoredAndReadBack() {
        DbManager.createInstance(RuntimeEnvironment.getApplication());
        DbManager db = DbManager.getInstance();
        db.open();
        db.add_tbl_Attachment("tbl_Attachment", "4711", "/sdcard/Muthoot_Multi_Images/POI_4711.jpg", "Applicant");

        Cursor cursor = db.getAllValues("tbl_Attachment");
        assertTrue(cursor.moveToFirst());
        // Exactly one row is expected, so any row already present would fail this test.
        assertEquals(1, cursor.getCount());
        assertEquals("4711", cursor.getString(cursor.getColumnIndex("RandomNo")));
        assertEquals("/sdcard/Muthoot_Multi_Images/POI_4711.jpg", cursor.getString(cursor.getColumnIndex("imagePath")));
        assertEquals("Applicant", cursor.getString(cursor.getColumnIndex("AppType")));
        cursor.close();
        db.close();
    }
}
