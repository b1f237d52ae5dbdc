/*
 * Runs on an IntentService worker thread to get a GCM registration token for the app's sender ID
 * and then announces the result with a local broadcast. On success the token is kept in a static
 * field, and an AsyncTask reads the device ID and sends it together with the token to a web
 * service. The broadcast goes out right away, before that web call finishes, so success means only
 * that a token was obtained. Any exception while getting the token turns the broadcast into
 * REGISTRATION_ERROR.
 */
package obsatia.mariagebiodata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//GCMRegistration class extend by IntentService class
public class GCMRegistrationIntentService extends IntentService {
    /**
     * Action names for the local broadcast; a receiver must filter on these exact strings.
     */
    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";
    /**
     * Static, so the latest token stays readable from the AsyncTask and from other classes for as
     * long as the process lives.
     */
    public static String token = null;
    ArrayList<HashMap<String, String>> arraylist;
    JSONObject jsonresponse, jsonobject;

    String imei;
    String id1="";
    SessionManager session;
    HashMap<String, String> user = new HashMap<String, String>();
    static String str;




    public GCMRegistrationIntentService() {
        // Passes an empty name for the IntentService worker thread.
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        registerGCM();
    }

    private void registerGCM() {
        Intent registrationComplete = null;


        try {
            InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
            // A blocking network call, which is allowed here only because onHandleIntent runs off
            // the main thread.
            token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            Log.w("GCMRegIntentService", "token:" + token);

            registrationComplete = new Intent(REGISTRATION_SUCCESS);
            registrationComplete.putExtra("token", token);

            // Any exception from here to the execute call also goes to the catch block, so the
            // broadcast becomes an error even though a token was obtained.
            session = new SessionManager(this);
            user = session.getUserDetails();
            id1 = user.get("Password");
            System.out.println(user.get("Password") + "Client id= " + id1);
            new DownloadJSON3().execute();

        } catch (Exception e) {
            Log.w("GCMRegIntentService", "Registration error");
            registrationComplete = new Intent(REGISTRATION_ERROR);
        }

        // Send Broadcast to Registration class
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
    //class to send token to webservice
    private class DownloadJSON3 extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("in preexe1");
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // onPreExecute runs on the thread that calls execute and before doInBackground, so
            // imei is set before the URL is built.
            imei = tm.getDeviceId();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Create an array

            arraylist = new ArrayList<HashMap<String, String>>();
            System.out.println("for json");
            // Sends the device identifier and the current token as query parameters. The response
            // is kept in jsonresponse and not read further.
            String url = "https://biodata-service.example/biodata/webservices/insertIMEI?IMEI=" + imei + "&device_id=" + token;
            System.out.println("URL1   " + url);
            // Runs on the AsyncTask background thread; onPostExecute ignores the result.
            jsonresponse = JSONfunctions1.getJSONfromURL(url);
            return null;


        }

        @Override
        protected void onPostExecute(Void args) {

        }
    }
}
