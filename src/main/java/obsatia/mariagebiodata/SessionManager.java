/*
 * Opens the private MariageBiodataPref preferences and returns a new map of all their entries.
 * Each value is turned into a string with String.valueOf, so a stored int 5 comes back as "5" and
 * a boolean as "true".
 */
package obsatia.mariagebiodata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

//the user details kept in the app's SharedPreferences
public class SessionManager {
    private static final String PREF_NAME = "MariageBiodataPref";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet())
            user.put(entry.getKey(), String.valueOf(entry.getValue()));
        return user;
    }
}
