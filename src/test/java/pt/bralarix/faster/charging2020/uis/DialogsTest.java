/*
 * Robolectric tests of the two prompts: DialogAsk, shown on plug-in, and DialogAskToRestore. Each
 * test starts with fresh settings, the battery at 50 percent on USB and WRITE_SETTINGS granted. It
 * taps a button through Host.tap and checks that the prompt finishes, and what it starts or
 * changes on the device.
 */
package pt.bralarix.faster.charging2020.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.bralarix.faster.charging2020.Host;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private SharePData share;

    @Before
    public void setUp() throws Exception {
        share = Host.freshSettings();
        Host.battery(50, true);
        // The grant is given up front, so that the MainActivity opened by the yes button starts
        // the scan instead of asking for the permission.
        Host.writeSettings(true);
    }

    @Test
    public void plugInPromptYesOpensTheMainScreenOptimizing() {
        DialogAsk ask = Robolectric.setupActivity(DialogAsk.class);
        Host.tap(ask.findViewById(R.id.btn_yes));
        // Robolectric records started activities without creating them. So the intent is replayed
        // into a new MainActivity to see what that screen does with it.
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertTrue(ask.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen opened from the prompt stores CHARGING_STATE as true and starts the scan
        // at once.
        assertTrue(share.getValue(SharePData.CHARGING_STATE));
        assertEquals(ScanningActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plugInPromptNoOnlyCloses() {
        DialogAsk ask = Robolectric.setupActivity(DialogAsk.class);
        Host.tap(ask.findViewById(R.id.btn_no));
        assertTrue(ask.isFinishing());
        assertNull(shadowOf(ask).getNextStartedActivity());
    }

    /**
     * The main screen saves the device state, optimizing changes it, the main screen is opened
     * again while optimizing, then the restore prompt opens.
     */
    private DialogAskToRestore restoreAfterOptimizing() {
        // The first main screen opens with this state, so it is what a restore should bring back.
        Host.device(true, true, 120, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.device(false, false, 10, true);
        share.setData(SharePData.CHARGING_STATE, true);
        // The second main screen, opened while CHARGING_STATE is true, must not save the changed
        // state over the first. The yes test depends on that.
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.setupActivity(DialogAskToRestore.class);
    }

    @Test
    public void restoreYesPutsBackTheStateSavedByTheMainScreen() {
        DialogAskToRestore restore = restoreAfterOptimizing();
        Host.tap(restore.findViewById(R.id.btn_yes));
        assertTrue(restore.isFinishing());
        // This is the state from before optimizing: wifi on, bluetooth on, brightness 120 and
        // rotation unlocked.
        assertEquals("wifi true, bluetooth true, brightness 120, rotation locked false", Host.device());
    }

    @Test
    public void restoreNoOnlyCloses() {
        DialogAskToRestore restore = restoreAfterOptimizing();
        Host.tap(restore.findViewById(R.id.btn_no));
        assertTrue(restore.isFinishing());
        // The changed state remains, so no restore happened.
        assertEquals("wifi false, bluetooth false, brightness 10, rotation locked true", Host.device());
    }
}
