/*
 * Delivers messages to GCMPushReceiverService the way the push client does, as a service start
 * with "from" and the data as extras. It then reads the notification posted under id 0. The first
 * test expects plain messages to be stored, shown with the app name as title, and opened into
 * NotificationActivity listing them oldest first. The second expects JSON text to be shown by its
 * inner "message" value without being stored, and the "body" key to be used when "message" is
 * absent.
 */
package obsatia.mariagebiodata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMPushReceiverServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Delivers a message as the push client does: a start of the service with the message's data as extras. */
    private Notification deliver(String key, String text) {
        Intent message = new Intent(context, GCMPushReceiverService.class).putExtra("from", "biodata-sender").putExtra(key, text);
        Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 1);
        // Id 0 is read after every delivery, so the asserts expect each message's notification to
        // sit under that id, the newest one included.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
    }

    private int stored() {
        // A new helper is opened for each count, so the number reflects what is in the database at
        // that moment.
        return new DatabaseHelper(context).getAllNotification().getCount();
    }

    @Test
    public void messagesAreStoredNotifiedAndListed() {
        deliver("message", "First news");
        Notification notification = deliver("message", "Second news");
        // Both messages are expected to be stored, although only the second one's notification is
        // checked.
        assertEquals(2, stored());
        assertEquals("Second news", shadowOf(notification).getContentText().toString());
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());

        // getSavedIntent gives the intent wrapped in the PendingIntent, which is then used to
        // start NotificationActivity as a tap would.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First news", list.getAdapter().getItem(0));
        assertEquals("Second news", list.getAdapter().getItem(1));
    }

    @Test
    public void jsonIsShownWithItsInnerTextUnstoredAndBodyIsTheFallback() {
        Notification json = deliver("message", "{\"message\":\"Inner news\"}");
        assertEquals("Inner news", shadowOf(json).getContentText().toString());
        // No row is expected for the JSON message, so the body message after it is expected to be
        // the first one stored.
        assertEquals(0, stored());

        Notification body = deliver("body", "Body news");
        assertEquals("Body news", shadowOf(body).getContentText().toString());
        assertEquals(1, stored());
    }
}
