/*
 * Robolectric tests of the scan screen and the done screen. The scan is driven by main-thread
 * time. After two seconds its text reads between 1% and 99%. Twenty seconds later it reads 100%,
 * shows the config panel, starts DoneActivity and finishes. The tests also check the device state
 * the scan saves and changes under the stored options, that leaving and reopening the screen does
 * not stop it, and that the done screen saves and turns off wifi.
 */
package pt.bralarix.faster.charging2020.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pt.bralarix.faster.charging2020.Host;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

@RunWith(RobolectricTestRunner.class)
public class ScanAndDoneTest {
    private SharePData share;

    @Before
    public void setUp() throws Exception {
        share = Host.freshSettings();
    }

    @Test
    public void scanSavesTheDeviceAppliesTheOptionsAndEndsOnTheDoneScreen() throws Exception {
        Host.device(true, true, 120, false);
        // Bluetooth-off is on and minimum-brightness is off, so the scan should turn bluetooth off
        // and leave brightness at 120.
        share.setData(Host.app().getString(R.string.bluetooth_off), true);
        share.setData(Host.app().getString(R.string.brightness_min), false);
        ScanningActivity scan = Robolectric.buildActivity(ScanningActivity.class).setup().get();

        Host.idle(2);
        String progress = ((TextView) scan.findViewById(R.id.txtRadarProgress)).getText().toString();
        // The pattern matches 1% to 99% only, so the scan is neither at its start nor finished.
        assertTrue(progress, progress.matches("[1-9][0-9]?%"));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.bg_scan).getVisibility());
        Host.idle(20);
        assertEquals("100%", ((TextView) scan.findViewById(R.id.txtRadarProgress)).getText().toString());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.bg_config).getVisibility());
        assertEquals(DoneActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());

        // This waits in real time, not main-looper time. It sleeps up to 50 times for 100 ms,
        // about five seconds, and stops as soon as bluetooth reads off.
        for (int wait = 0; wait < 50 && Host.device().contains("bluetooth true"); wait++) Thread.sleep(100);
        // Wifi stays on, bluetooth is off by the option, brightness stays at 120 and rotation ends
        // up locked.
        assertEquals("wifi true, bluetooth false, brightness 120, rotation locked true", Host.device());
        // The saved values are those from before the scan: bluetooth true, rotation false and
        // brightness 120.
        assertTrue(share.getValue(SharePData.BLUETOOTH_STATE));
        assertFalse(share.getValue(SharePData.ROTATION_STATE));
        assertEquals(120, share.getIntValue(SharePData.BRIGHTNESS_STATE));
    }

    @Test
    public void scanGoesOnAfterTheScreenIsLeftAndShownAgain() {
        ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).setup();
        Host.idle(1);
        // The screen is left mid-scan and shown again. The scan must still reach DoneActivity
        // within the next twenty seconds.
        controller.pause().stop();
        Host.idle(1);
        controller.restart().start().resume();
        Host.idle(20);
        assertEquals(DoneActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneSavesWifiAndTurnsItOff() {
        Host.device(true, true, 120, false);
        ActivityController<DoneActivity> controller = Robolectric.buildActivity(DoneActivity.class).setup();
        DoneActivity done = controller.get();
        // On the done screen too, the native express ad view is INVISIBLE.
        assertEquals(View.INVISIBLE, done.findViewById(R.id.adViewNE).getVisibility());

        // The done button and the frame are checked only after three seconds of main-thread time.
        Host.idle(3);
        assertEquals(View.VISIBLE, done.findViewById(R.id.btnDone).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.frameLayout).getVisibility());
        Host.tap(done.findViewById(R.id.btnDone));
        assertTrue(done.isFinishing());
        // After the tap and the pause, WIFI_STATE holds the wifi-on state from before, and wifi
        // itself is off.
        controller.pause();
        assertTrue(share.getValue(SharePData.WIFI_STATE));
        assertTrue(Host.device().startsWith("wifi false"));
    }
}
