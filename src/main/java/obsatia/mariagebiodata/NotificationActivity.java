/*
 * Reads every row of the notification table through DatabaseHelper.getAllNotification and copies
 * the NOTIFICATION_NAME column in cursor order. It then shows those strings as plain one-line
 * rows.
 */
package obsatia.mariagebiodata;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

//lists the text of every received push message
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ArrayList<String> messages = new ArrayList<String>();
        Cursor res = new DatabaseHelper(this).getAllNotification();
        while (res.moveToNext())
            messages.add(res.getString(res.getColumnIndex("NOTIFICATION_NAME")));
        // The cursor can be closed once all rows are copied, because the adapter holds only the
        // strings; an empty table gives an empty list.
        res.close();
        ListView listview = findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages));
    }
}
