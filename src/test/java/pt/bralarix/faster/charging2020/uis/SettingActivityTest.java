/*
 * Robolectric tests of SettingActivity's settings screen, run against a fresh SharePData that
 * setUp takes from Host.freshSettings() before each test. The first test checks that auto-optimize
 * is the row selected on start and that exactly two setting rows are hidden. It then checks that
 * tapping a visible row writes to storage under its label and that picking a behaviour row
 * deselects the other two and moves the stored flag from auto-optimize to show-dialog. The second
 * test seeds storage so that do-not-run is the only behaviour left and checks that it stays
 * selected when tapped.
 */
package pt.bralarix.faster.charging2020.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import customview.CustomLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.bralarix.faster.charging2020.Host;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Read after taps to see what the activity stored.
     */
    private SharePData share;

    @Before
    public void setUp() throws Exception {
        share = Host.freshSettings();
    }

    /**
     * Settings are keyed by their display strings, so the tests look keys up by resource id
     * through Host.app().
     */
    private static String label(int id) {
        return Host.app().getString(id);
    }

    @Test
    public void rowsToggleAreStoredUnderTheirLabelsAndPlugInBehavioursActAsOneGroup() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        Host.idle(3);
        CustomLinearLayout auto = setting.findViewById(R.id.rdb_auto_optimize);
        CustomLinearLayout dialog = setting.findViewById(R.id.rdb_show_dialog);
        CustomLinearLayout nothing = setting.findViewById(R.id.rdb_do_not_run_app);
        assertTrue(auto.isSelected());
        assertFalse(dialog.isSelected() || nothing.isSelected());

        // Every child of the auto row's parent is cast to CustomLinearLayout, so a child of
        // another type there would fail the test with ClassCastException.
        ViewGroup rows = (ViewGroup) auto.getParent();
        List<String> shown = new ArrayList<>();
        CustomLinearLayout clearRam = null;
        int hidden = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            CustomLinearLayout row = (CustomLinearLayout) rows.getChildAt(i);
            // GONE rows are only counted, not collected, so the brightness_min and rotation_off
            // labels must be missing from shown.
            if (row.getVisibility() == View.GONE) {
                hidden++;
                continue;
            }
            String text = row.getTextView().getText().toString();
            shown.add(text);
            if (text.equals(label(R.string.clear_ram))) clearRam = row;
        }
        assertEquals(2, hidden);
        assertFalse(shown.contains(label(R.string.brightness_min)) || shown.contains(label(R.string.rotation_off)));
        // If no visible row has the clear_ram label, clearRam is still null when it reaches
        // Host.tap.
        Host.tap(clearRam);
        // After one tap clear_ram reads false while wifi_off still reads true, so the tap changed
        // only its own key.
        assertFalse(share.getValue(label(R.string.clear_ram)));
        assertTrue(share.getValue(label(R.string.wifi_off)));

        Host.tap(dialog);
        assertTrue(dialog.isSelected());
        assertFalse(auto.isSelected() || nothing.isSelected());
        assertTrue(share.getValue(label(R.string.show_dialog_when_plug_charger)));
        assertFalse(share.getValue(label(R.string.auto_run_app_and_optimize)));
    }

    @Test
    public void aSingleStoredBehaviourStaysAndTappingItKeepsIt() {
        // Only do_not_run_app is not set false here, so the activity is expected to select that
        // row on start.
        share.setData(label(R.string.auto_run_app_and_optimize), false);
        share.setData(label(R.string.show_dialog_when_plug_charger), false);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        CustomLinearLayout nothing = setting.findViewById(R.id.rdb_do_not_run_app);
        assertTrue(nothing.isSelected());
        assertFalse(((CustomLinearLayout) setting.findViewById(R.id.rdb_auto_optimize)).isSelected());

        // Tapping the row that is already selected must not deselect it or store false for it.
        Host.tap(nothing);
        assertTrue(nothing.isSelected());
        assertTrue(share.getValue(label(R.string.do_not_run_app_when_plug_charger)));
    }
}
