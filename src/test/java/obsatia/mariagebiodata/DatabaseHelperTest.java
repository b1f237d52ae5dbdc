/*
 * Checks DatabaseHelper against a fresh database in each test. The first test saves, updates,
 * reads and deletes entries by id. The second writes a version 2 biodata table by hand, with no
 * language column and no notification table, and expects the helper to still insert both kinds of
 * row.
 */
package obsatia.mariagebiodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** Saves an entry with a name, an image string and a language, every other field empty. */
    static boolean save(DatabaseHelper db, String name, String image) {
        // The image string goes in the 31st of insert1's 33 arguments and the language in the
        // last.
        return db.insert1(name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", image, "", "Marathi");
    }

    @Test
    public void recordsAreSavedEditedReadAndDeleted() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both saves must report success. In a fresh database these entries get ids 1 and 2, which
        // the update and delete below rely on.
        assertTrue(save(db, "Asha", null));
        assertTrue(save(db, "Ravi", null));

        // The last argument of update1 is expected to land in maritalstatus, and the language
        // saved by insert1 must survive the update, as the asserts check.
        db.update1("1", "Asha Patil", "F", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", null, "single");
        Cursor one = db.getData("1");
        assertTrue(one.moveToFirst());
        assertEquals("Asha Patil", one.getString(one.getColumnIndex("NAME")));
        assertEquals("single", one.getString(one.getColumnIndex("maritalstatus")));
        assertEquals("Marathi", one.getString(one.getColumnIndex("language")));

        // Deleting id 2 must report exactly one row, leaving only Asha's entry.
        assertEquals(1, (int) db.deleteData("2"));
        assertEquals(1, db.getAllData().getCount());
    }

    @Test
    public void versionTwoDatabaseIsUpgradedToTakeNewEntries() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is written under the helper's database name before any helper opens it, so the
        // helper finds this old layout already on disk.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        old.execSQL("create table BIODATA_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,GENDER TEXT,MOBILE INTEGER,email text,address text,"
                + "dob text,birthtime text, height text,blood text,gotra text,ras text,gan text,nadi text,nakshatra text,education text,profession text,joblocation text,salary text,"
                + "personality text, weight text,expectation text,others text,fathername text,mothername text,fatherOcupation text,motherOccupation text,no_of_bro text,"
                + "no_of_sis text,maternalParent text,imgstr text,birthplace text,maritalstatus text)");
        // With version 2 recorded, the save and insertNotification below pass only if opening the
        // helper brings the table and the notification store up to what they need.
        old.setVersion(2);
        old.close();

        DatabaseHelper db = new DatabaseHelper(context);
        assertTrue(save(db, "Asha", null));
        assertTrue(db.insertNotification("hello"));
    }
}
