/*
 * Home screen. onCreate wires the show_biodata button to open ListBiodataActivity and starts
 * GCMRegistrationIntentService straight away. The service reports its outcome as a local
 * broadcast, which the receiver turns into a toast. The receiver is registered in onResume and
 * unregistered in onPause, so only a result that arrives while the screen is in the foreground is
 * shown; one sent while it is paused is dropped.
 */
package obsatia.mariagebiodata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

//home screen: opens the biodata list and starts the push registration
public class MainActivity extends AppCompatActivity {

    //shows the outcome that GCMRegistrationIntentService broadcasts
    private BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than REGISTRATION_SUCCESS counts as an error, and the filter lets
            // only the success and error actions through.
            if (GCMRegistrationIntentService.REGISTRATION_SUCCESS.equals(intent.getAction()))
                Toast.makeText(context, "Registration successful", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context, "Registration error", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.show_biodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ListBiodataActivity.class));
            }
        });
        // This runs on every onCreate, including each time the activity is recreated, so
        // registration can be started more than once.
        startService(new Intent(this, GCMRegistrationIntentService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(GCMRegistrationIntentService.REGISTRATION_SUCCESS);
        filter.addAction(GCMRegistrationIntentService.REGISTRATION_ERROR);
        // Registering here pairs with the unregister in onPause, so the receiver is never left
        // registered after the screen is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
}
