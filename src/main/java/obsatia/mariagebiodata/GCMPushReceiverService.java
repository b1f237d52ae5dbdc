package obsatia.mariagebiodata;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//GCM push notification receiver service, extends GcmListenerService
public class GCMPushReceiverService extends GcmListenerService {
    String result;
    String id;
    JSONObject jArray;      //jsonObject
    DatabaseHelper myDB;    //database object
    String title;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet()
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The text arrives under "message". It may itself be a JSON object whose own "message"
        // field holds the text to show.
        String message = data.getString("message");
        System.out.println(data+"\n"+" message "+message);
        // A new helper is created for every received message.
        myDB = new DatabaseHelper(this);
        // A JSON payload is shown but not stored, because the return skips the insert below. If
        // the JSON has no "message" field, the catch falls through with message still holding the
        // raw JSON string.
        if(message != null && isJSONValid(message)) {
            try {
                JSONObject json = new JSONObject(message);

                // Getting data JSON into variable
                message = json.getString("message");
                sendNotification(message);
                return;
            } catch (JSONException e1) {

                e1.printStackTrace();
            }
        }
        if (message ==null)
            message = data.getString("body");
        // Only a non-null text is saved to NOTIFICATION_TABLE.
        if(message != null ) {
            if (myDB.insertNotification(message)==false)
                System.out.println("not incerted");
            else
                System.out.println("incerted");
        }
        myDB.close();
        try {
            sendNotification(message);
        }
        catch(Exception e){
            System.err.println(e);
        }
    }

    //send the notification
    private void sendNotification(String message) {
        // Create intent to open NotificationActivity on notification click
        Intent intent = new Intent(this, NotificationActivity.class);
        //set FLAG_ACTIVITY_NEW_TASK for launching a new activity from a service/broadcastreceiver
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Single Notification for all message
        int requestCode = 0;

        // Create PendingIntent using intent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // Get bitmap to use as large icon
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),R.mipmap.ic_launcher);

        // Get Uri for default notification sound
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Create notification builder object with all properties
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.anandivivah)
                .setContentText("My GCM message :X:X")
                .setContentText(message)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setSound(sound)
                .setContentIntent(pendingIntent);

        // Set notification title
        mBuilder.setContentTitle(getText(R.string.app_name).toString());

        // Get notification manager
        NotificationManager notificationManager =  (NotificationManager)  getSystemService(Context.NOTIFICATION_SERVICE);

        // Build and issue the notification
        notificationManager.notify( 0 , mBuilder.build());
    }
    //checj json valid or not....
    public boolean isJSONValid(String test) {
        // Accepts either a JSON object or a JSON array. An array passes this check but then fails
        // the JSONObject parse in onMessageReceived and lands in its catch.
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // e.g. in case JSONArray is valid as well...
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
