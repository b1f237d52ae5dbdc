/*
 * Shows every saved biodata as a list. On creation it reads all rows of the biodata table and
 * copies each row into a map of strings keyed by field. It then hands the list of maps to a
 * ListViewAdapter bound to the screen's ListView. When the table is empty it shows an alert and
 * leaves the list without an adapter.
 */
package obsatia.mariagebiodata;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListBiodataActivity extends AppCompatActivity {

    // Declare Variables
    ListViewAdapter adapter;
    ListView listview;
    ArrayList<HashMap<String, String>> arraylist;
    JSONArray jsonarray;
    JSONObject jsonobject;

    ProgressDialog mProgressDialog;

    static String ID = "id";                    //id represents id column name
    static String BN = "book_name";             //book name column
    static String E = "english";                //english column name
    static String M = "marathi";                //marathi column name
    static String IL = "imagelink";             //imagelink column name
    DatabaseHelper myDb;
    String str;
    SessionManager session;
    String  url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_biodata);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.title_activity_list_biodata);

        // The database is opened here and the cursor is read fully and closed within onCreate, so
        // no cursor outlives this method.
        myDb = new DatabaseHelper(this);
        Cursor res = myDb.getAllData();

        // An empty table ends onCreate early after closing the cursor; listview and adapter are
        // never assigned in that case.
        if(res.getCount() == 0) {
            // show message
            showMessage(getText(R.string.alert).toString(),"Nothing found");
            res.close();
            return;
        }
        else
        {
            // The text gathered in buffer is never shown; the map built below is what the list
            // uses.
            StringBuffer buffer = new StringBuffer();
            arraylist = new ArrayList<>();
            while (res.moveToNext())
            {
                // These reads use column positions, so they depend on the column order from
                // onCreate: 0 is ID, 1 is NAME and 2 is GENDER, whatever the labels say.
                buffer.append("Id :"+ res.getString(0)+"\n");
                buffer.append("Name :"+ res.getString(1)+"\n");
                buffer.append("Surname :"+ res.getString(2)+"\n");
                buffer.append("Marks :"+ res.getString(res.getColumnIndex("imgstr"))+"\n\n");
                HashMap<String, String> map = new HashMap<String, String>();
                // The map lookups go by column name through getColumnIndex, so they do not depend
                // on column order, but each name must match the schema exactly or the index is -1.
                map.put("ID", res.getString(res.getColumnIndex("ID")));
                map.put("name",res.getString(res.getColumnIndex("NAME")));
                // The same column is stored under more than one key, for example NAME under both
                // name and NAME and imgstr under both imgstr and IMG, so code that reads either
                // key gets the same value.
                map.put("NAME",res.getString(res.getColumnIndex("NAME")));
                map.put("GENDER",res.getString(res.getColumnIndex("GENDER")));
                map.put("mobileno", res.getString(res.getColumnIndex("MOBILE")));
                map.put("email", res.getString(res.getColumnIndex("email")));
                map.put("address", res.getString(res.getColumnIndex("address")));
                map.put("dob", res.getString(res.getColumnIndex("dob")));
                map.put("birthtime", res.getString(res.getColumnIndex("birthtime")));
                map.put("birthplace", res.getString(res.getColumnIndex("birthplace")));
                map.put("height", res.getString(res.getColumnIndex("height")));
                map.put("bloodgroup", res.getString(res.getColumnIndex("blood")));
                map.put("gotra", res.getString(res.getColumnIndex("gotra")));
                map.put("ras", res.getString(res.getColumnIndex("ras")));
                map.put("gan", res.getString(res.getColumnIndex("gan")));
                map.put("nadi", res.getString(res.getColumnIndex("nadi")));
                // The database column is nakshatra but the map key is nakshtra, matching the
                // spelling of the insert1 parameter.
                map.put("nakshtra", res.getString(res.getColumnIndex("nakshatra")));
                map.put("education", res.getString(res.getColumnIndex("education")));
                map.put("noukari",res.getString(res.getColumnIndex("profession")));
                map.put("joblocation", res.getString(res.getColumnIndex("joblocation")));

                map.put("salary", res.getString(res.getColumnIndex("salary")));
                map.put("personality", res.getString(res.getColumnIndex("personality")));
                map.put("weight", res.getString(res.getColumnIndex("weight")));
                map.put("expectation", res.getString(res.getColumnIndex("expectation")));
                map.put("others",res.getString(res.getColumnIndex("others")));
                map.put("fname", res.getString(res.getColumnIndex("fathername")));
                map.put("mname", res.getString(res.getColumnIndex("mothername")));
                map.put("foccupation", res.getString(res.getColumnIndex("fatherOcupation")));

                map.put("moccupation", res.getString(res.getColumnIndex("motherOccupation")));
                map.put("brothers", res.getString(res.getColumnIndex("no_of_bro")));
                map.put("sisters", res.getString(res.getColumnIndex("no_of_sis")));
                map.put("mama", res.getString(res.getColumnIndex("maternalParent")));
                map.put("marital_status", res.getString(res.getColumnIndex("maritalstatus")));
                map.put("imgstr", res.getString(res.getColumnIndex("imgstr")));


                map.put("IMG", res.getString(res.getColumnIndex("imgstr")));
                arraylist.add(map);
            }
            // Closed once all rows are copied into the maps, because the adapter works only from
            // arraylist.
            res.close();

            // Locate the listview
            listview = findViewById(R.id.listview);
            // Pass the results into ListViewAdapter.java
            adapter = new ListViewAdapter(this, arraylist);
            // Set the adapter to the ListView
            try {
                // showc image in list view..
                listview.setAdapter(adapter);

            } catch (Exception e) {
                // If setting the adapter throws, the error is printed and MainActivity is started;
                // this activity is not finished and stays on the back stack.
                System.err.println(e);
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
            }
        }




    }

    //generic alert message
    public void showMessage(String title,String Message)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can be dismissed with back or an outside tap; it has no buttons, and the
        // activity stays open with an empty list.
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.show();
    }

}
