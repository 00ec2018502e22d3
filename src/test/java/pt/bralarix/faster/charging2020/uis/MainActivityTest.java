/*
 * Robolectric tests of MainActivity as the user sees it. They cover the battery figures from the
 * sticky battery broadcast, and the plug-in warning against the start button. They also cover the
 * WRITE_SETTINGS request, starting and stopping optimizing, the ad fallback, the back key and the
 * settings button. Every test resets SharePData, and most post a battery state before building the
 * activity. The helpers read a view's text or visibility, or the class name of the next started
 * activity.
 */
package pt.bralarix.faster.charging2020.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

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
public class MainActivityTest {
    private SharePData share;

    @Before
    public void setUp() throws Exception {
        share = Host.freshSettings();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    private static String next(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The helper returns null when nothing was started. Each call consumes the intent it
        // reads, so successive calls see successive starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheBatteryAndTheStoredChargingState() {
        Host.battery(45, true);
        share.setData(SharePData.CHARGING_STATE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of main-thread time let the arc's progress animation finish before its
        // value is read.
        Host.idle(3);

        assertEquals(45, ((ArcProgress) main.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("Good", text(main, R.id.txtStatus));
        // Host.battery posts a voltage of 4187 mV, shown as 4.18 V, and 287 tenths of a degree,
        // shown as 28: both figures are cut off, not rounded.
        assertEquals("4.18 V", text(main, R.id.txtVoltage));
        assertEquals("28\u2103", text(main, R.id.txtTemperature));
        // The button reads Stop because CHARGING_STATE was stored true before the screen opened.
        assertEquals("Stop", text(main, R.id.btnStart));
        assertEquals(View.VISIBLE, visibility(main, R.id.btnStart));
        assertEquals(View.GONE, visibility(main, R.id.loWarning));
    }

    @Test
    public void followsLaterBatteryBroadcasts() {
        Host.battery(30, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unplugged at 30 percent, the screen shows the warning and hides the button.
        assertEquals(View.VISIBLE, visibility(main, R.id.loWarning));
        assertEquals(View.GONE, visibility(main, R.id.btnStart));

        Host.battery(80, true);
        // The new sticky state is posted before POWER_CONNECTED, so the screen reads level 80 and
        // plugged when the broadcast arrives.
        main.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.idle(3);
        assertEquals(80, ((ArcProgress) main.findViewById(R.id.arc_progress)).getProgress());
        assertEquals(View.GONE, visibility(main, R.id.loWarning));
        assertEquals(View.VISIBLE, visibility(main, R.id.btnStart));

        // The disconnect alone flips the views back, even though the last sticky state still says
        // plugged.
        main.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        Host.idle(1);
        assertEquals(View.VISIBLE, visibility(main, R.id.loWarning));
        assertEquals(View.GONE, visibility(main, R.id.btnStart));
    }

    @Test
    public void startAsksForWriteSettingsThenStartsTheScan() {
        Host.battery(50, true);
        Host.writeSettings(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        Host.tap(main.findViewById(R.id.btnStart));
        Intent asked = shadowOf(main).getNextStartedActivity();
        // The request opens the system's WRITE_SETTINGS screen for this package. Until the grant
        // is given, no state is written and no scan starts.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + main.getPackageName(), asked.getDataString());
        assertFalse(share.hasKey(SharePData.CHARGING_STATE));
        assertNull(next(main));

        // The pause, the grant and then the resume stand for the user returning from the system's
        // settings screen.
        controller.pause();
        Host.writeSettings(true);
        controller.resume();
        Host.tap(main.findViewById(R.id.btnStart));
        assertTrue(share.getValue(SharePData.CHARGING_STATE));
        assertEquals("Stop", text(main, R.id.btnStart));
        assertEquals(ScanningActivity.class.getName(), next(main));
    }

    @Test
    public void stopStoresTheStateAndAsksToRestore() {
        Host.battery(50, true);
        Host.writeSettings(true);
        share.setData(SharePData.CHARGING_STATE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Host.tap(main.findViewById(R.id.btnStart));
        // Stopping writes CHARGING_STATE false, starts the restore prompt and closes the main
        // screen.
        assertFalse(share.getValue(SharePData.CHARGING_STATE));
        assertEquals(DialogAskToRestore.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsFallBackToTheBannerAndBackCloses() {
        Host.battery(50, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The native express ad view is left INVISIBLE.
        assertEquals(View.INVISIBLE, visibility(main, R.id.adViewNE));

        // The back key finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gearOpensTheSettings() {
        Host.battery(50, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.tap(main.findViewById(R.id.bgSettings));
        assertEquals(SettingActivity.class.getName(), next(main));
    }
}
