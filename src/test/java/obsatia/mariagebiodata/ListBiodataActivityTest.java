/*
 * Fills the database through DatabaseHelperTest.save, then builds ListBiodataActivity and inspects
 * its list. It expects one row per saved entry, showing the name, and a photo only where an image
 * string was saved. An empty table is expected to bring up an alert titled with R.string.alert and
 * the message "Nothing found".
 */
package obsatia.mariagebiodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListBiodataActivityTest {
    /** A 1x1 PNG. */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @Test
    public void savedEntriesShowAsRowsWithNameAndPhoto() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Only Asha gets an image string; Ravi's null is expected to leave his row's image GONE.
        DatabaseHelperTest.save(db, "Asha", PHOTO);
        DatabaseHelperTest.save(db, "Ravi", null);

        ListView list = Robolectric.buildActivity(ListBiodataActivity.class).setup().get().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView inflates each row fresh, so neither row is a recycled copy of
        // the other.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Asha", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // A drawable is present only when the Base64 string decoded into a bitmap.
        assertNotNull(((ImageView) first.findViewById(R.id.image)).getDrawable());
        assertEquals("Ravi", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void emptyTableShowsNothingFound() {
        // Nothing is saved in this test, and each test starts with its own fresh database, so the
        // table is empty.
        Robolectric.buildActivity(ListBiodataActivity.class).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert), shadowOf(alert).getTitle().toString());
        assertEquals("Nothing found", shadowOf(alert).getMessage().toString());
    }
}
