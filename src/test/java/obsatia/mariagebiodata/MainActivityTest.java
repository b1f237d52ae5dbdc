/*
 * Builds MainActivity and checks, through the application's shadow, that creating it starts
 * GCMRegistrationIntentService and that clicking show_biodata starts ListBiodataActivity. The
 * service intent is only recorded here, never run.
 */
package obsatia.mariagebiodata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startRegistersForPushAndButtonOpensTheList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(GCMRegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.show_biodata).performClick();
        assertEquals(ListBiodataActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
