/*
 * Robolectric tests of how the app reacts to the system's power-connected and power-disconnected
 * broadcasts. Each test starts from fresh settings, a battery at 50 percent on USB and a known
 * device state. It then writes options into SharePData under their label strings and sends the
 * broadcast through system. Last, it checks which screen was started, which screens finished and
 * what device state remains. Whether a screen of the app is in front is arranged through
 * MainActivity's lifecycle, since BaseActivity records it on resume and pause.
 */
package pt.bralarix.faster.charging2020.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pt.bralarix.faster.charging2020.Host;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;
import pt.bralarix.faster.charging2020.uis.DialogAsk;
import pt.bralarix.faster.charging2020.uis.MainActivity;
import pt.bralarix.faster.charging2020.uis.SettingActivity;
import pt.bralarix.faster.charging2020.uis.Variable;

@RunWith(RobolectricTestRunner.class)
public class BroadCastChargingTest {
    private SharePData share;

    @Before
    public void setUp() throws Exception {
        // The settings object is rebuilt for each test, so options and CHARGING_STATE from earlier
        // tests do not leak in.
        share = Host.freshSettings();
        Host.battery(50, true);
        // This is the baseline of wifi on, bluetooth on, brightness 120 and rotation unlocked that
        // the unplug test expects to see restored.
        Host.device(true, true, 120, false);
    }

    /**
     * Options are keyed by the text of their label resource, not by the resource id.
     */
    private void option(int label, boolean on) {
        share.setData(Host.app().getString(label), on);
    }

    /**
     * The system's broadcast, delivered to the receivers the manifest and the open screens hold.
     */
    private static Intent system(String action) {
        Host.app().sendBroadcast(new Intent(action));
        // One second of main-thread time lets the receivers run and record any activity they
        // start. The call returns null when none was started, and it removes the intent it
        // returns.
        Host.idle(1);
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /**
     * The app has been used and left, so none of its screens is in front.
     */
    private static ActivityController<MainActivity> usedAndLeft() {
        // setup runs create, start and resume, so MY_APP_FOCUSED becomes true. The following pause
        // sets it back to false.
        return Robolectric.buildActivity(MainActivity.class).setup().pause();
    }

    @Test
    public void plugInShowsThePromptWithTheShowDialogOption() {
        usedAndLeft();
        option(R.string.show_dialog_when_plug_charger, true);
        Intent prompt = system(Intent.ACTION_POWER_CONNECTED);
        assertEquals(DialogAsk.class.getName(), prompt.getComponent().getClassName());
        // A start from a receiver's context lies outside any activity task, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void plugInOptimizesByDefaultAndDoesNothingWithThatOptionOrWhileTheAppIsInFront() {
        ActivityController<MainActivity> main = usedAndLeft();
        Intent optimize = system(Intent.ACTION_POWER_CONNECTED);
        assertEquals(MainActivity.class.getName(), optimize.getComponent().getClassName());
        assertTrue(optimize.getBooleanExtra(Variable.IS_OPTIMIZE, false));

        option(R.string.show_dialog_when_plug_charger, true);
        // Resuming the same screen sets MY_APP_FOCUSED to true, so the broadcast starts nothing
        // even with the show-dialog option on.
        main.resume();
        assertNull(system(Intent.ACTION_POWER_CONNECTED));

        main.pause();
        // With the app left again and both show-dialog and do-not-run on, the broadcast still
        // starts nothing.
        option(R.string.do_not_run_app_when_plug_charger, true);
        assertNull(system(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void unplugClearsTheStateClosesEveryScreenAndRestoresTheDevice() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        share.setData(SharePData.CHARGING_STATE, true);
        // Two screens are now open, and the disconnect must finish both.
        Activity setting = Robolectric.setupActivity(SettingActivity.class);
        // The device is moved away from the setUp state, so the assertion below shows that it was
        // put back.
        Host.device(false, false, 10, true);

        system(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(share.getValue(SharePData.CHARGING_STATE));
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("wifi true, bluetooth true, brightness 120, rotation locked false", Host.device());
    }

    @Test
    public void unplugWithBothOptionsOffOnlyClearsTheState() {
        share.setData(SharePData.CHARGING_STATE, true);
        // Both options are written as false on purpose. The previous test shows that, left unset,
        // they close the screens and restore the device.
        option(R.string.auto_exit_app_when_unplug_charger, false);
        option(R.string.restore_state_when_unplug, false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.device(false, false, 10, true);

        system(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(share.getValue(SharePData.CHARGING_STATE));
        // The screen stays open and the changed device state is left as it was.
        assertFalse(main.isFinishing());
        assertEquals("wifi false, bluetooth false, brightness 10, rotation locked true", Host.device());
    }
}
