package obsatia.mariagebiodata;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

//fetches a webservice's JSON answer
public class JSONfunctions1 {

    //GET the url and parse the body as a JSONObject; null on any failure
    public static JSONObject getJSONfromURL(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(body.next());
        } catch (Exception e) {
            Log.e("JSONfunctions1", "Error fetching " + url, e);
            return null;
        }
    }
}
