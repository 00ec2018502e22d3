/*
 * Robolectric tests of DeviceController that check its battery figures when the intent is null,
 * lacks extras or holds unusual ones, and check that it keeps the screen brightness within bounds.
 */
package pt.bralarix.faster.charging2020.functions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.bralarix.faster.charging2020.Host;

@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {
    private final DeviceController controller = new DeviceController(Host.app());

    @Test
    public void batteryFiguresFromIncompleteOrUnusualIntents() {
        Intent noScale = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45);
        assertEquals(0f, controller.getBatteryLevel(null), 0f);
        assertEquals(50f, controller.getBatteryLevel(noScale), 0f);
        // putExtra returns the same intent, so from here on noScale carries scale 50, and later
        // health 7 too. Level 45 over scale 50 gives 90.
        assertEquals(90f, controller.getBatteryLevel(noScale.putExtra(BatteryManager.EXTRA_SCALE, 50)), 0.001f);
        assertEquals("Unknow", controller.getBatteryHealthStatus(noScale));
        // Health 7 is BatteryManager.BATTERY_HEALTH_COLD.
        assertEquals("Cold", controller.getBatteryHealthStatus(noScale.putExtra(BatteryManager.EXTRA_HEALTH, 7)));
        assertEquals(0f, controller.getBatteryVoltageFloat(noScale), 0f);
    }

    @Test
    public void brightnessStaysWithinItsBounds() {
        // A brightness of 300 is capped at 255, and 3 is raised to the floor of 10, as read back
        // through getBrightness.
        controller.setBrightness(300);
        assertEquals(255, controller.getBrightness());
        controller.setBrightness(3);
        assertEquals(10, controller.getBrightness());
    }
}
