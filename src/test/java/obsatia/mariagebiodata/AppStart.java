/*
 * Boots the app as a launcher would. It starts StubWebservice, gives the phone a device id and
 * builds whichever activity the package's launch intent names. It then plays the device's part by
 * running each service that activity started. Finally it prints the title, the text of each
 * visible TextView found by a depth-first walk of the view tree, the latest toast and what the
 * webservice recorded. GCMRegistrationIntentServiceTest reuses runStartedServices.
 */
package obsatia.mariagebiodata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a device would, with the stand-ins of stubs/ up, and prints
 * what the screen shows. A starter, not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubWebservice.start();
        Application app = RuntimeEnvironment.getApplication();
        // The device id is set before the activity is built, so it is already in place when the
        // started services run.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName on the launch component picks up the activity the manifest marks as
        // launcher; setup() takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        runStartedServices();
        System.out.println("== " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("webservice recorded (IMEI=device_id): " + StubWebservice.devices);
    }

    /** The device's part: runs each service that the app started, waits for its background work and idles the main looper. */
    static void runStartedServices() throws Exception {
        // A single background thread replaces the AsyncTask executor. Tasks the services post
        // therefore run one after another off the main thread, and the shutdown and
        // awaitTermination below can wait for them.
        ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent intent;
        // getNextStartedService removes each intent as it is read. The loop thus also picks up
        // services started by the services it runs, and it ends when none remain.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // An IntentService is driven through handleIntent on this thread; any other service
            // gets a single onStartCommand with start id 1.
            if (IntentService.class.isAssignableFrom(service))
                Robolectric.buildIntentService(service.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            else
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
        background.shutdown();
        // The wait is capped at 30 seconds, so a task still running after that may post its
        // results too late to be seen.
        background.awaitTermination(30, TimeUnit.SECONDS);
        // Idling the main looper runs what the background work posted back, such as broadcasts and
        // toasts, before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        // Only the view's own visibility is checked, so a visible TextView inside a GONE parent is
        // still printed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
