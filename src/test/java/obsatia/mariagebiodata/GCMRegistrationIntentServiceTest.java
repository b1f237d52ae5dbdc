/*
 * Builds MainActivity, which starts the registration service, then runs the started services with
 * AppStart.runStartedServices. It checks StubWebservice.devices and the toast MainActivity shows.
 * With a device id, GCMRegistrationIntentService.token is expected to be recorded under that id
 * and success shown. Without phone-state permission, an error is expected and nothing is recorded.
 */
package obsatia.mariagebiodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCMRegistrationIntentServiceTest {
    private ShadowTelephonyManager phone;

    @Before
    public void setUp() throws Exception {
        // start returns at once when the server is already up, so one server and its devices map
        // serve every test in the run. Each test uses its own device id so that entries from
        // another test cannot match.
        StubWebservice.start();
        phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
    }

    @Test
    public void deviceIdAndTokenReachTheWebservice() throws Exception {
        phone.setDeviceId("356938035643809");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.runStartedServices();

        assertEquals(GCMRegistrationIntentService.token, StubWebservice.devices.get("356938035643809"));
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPhoneStateReportsAnErrorAndSendsNothing() throws Exception {
        phone.setDeviceId("490154203237518");
        // Denying READ_PHONE_STATE makes Robolectric's TelephonyManager throw a SecurityException
        // when the device id is read.
        phone.setReadPhoneStatePermission(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.runStartedServices();

        assertEquals("Registration error", ShadowToast.getTextOfLatestToast());
        assertFalse(StubWebservice.devices.containsKey("490154203237518"));
    }
}
