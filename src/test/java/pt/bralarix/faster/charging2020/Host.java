package pt.bralarix.faster.charging2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import pt.bralarix.faster.charging2020.data.SharePData;

/**
 * The host's part in the tests: the battery state the system posts, the WRITE_SETTINGS grant,
 * and time passing on the main thread.
 */
public class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * SharePData keeps its first context in a static field, which outlives each test's
     * application: start every test with fresh settings.
     */
    public static SharePData freshSettings() throws Exception {
        Field instance = SharePData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SharePData.getInstance(app());
    }

    /**
     * Posts the sticky battery state of a device at the given level, plugged in by USB or not.
     */
    public static void battery(int level, boolean plugged) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_USB : 0)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4187)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 287)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
    }

    /**
     * The WRITE_SETTINGS grant, which the user gives or takes in the system's settings screen.
     */
    public static void writeSettings(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Taps a view, then lets the main thread run: ButterKnife ignores a tap until the one before
     * it has been handled there.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Sets the device state that the app saves, changes and restores.
     */
    public static void device(boolean wifi, boolean bluetooth, int brightness, boolean rotationLocked) {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        if (bluetooth) BluetoothAdapter.getDefaultAdapter().enable();
        else BluetoothAdapter.getDefaultAdapter().disable();
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        Settings.System.putInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, rotationLocked ? 0 : 1);
    }

    public static String device() {
        return "wifi " + ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()
                + ", bluetooth " + BluetoothAdapter.getDefaultAdapter().isEnabled()
                + ", brightness " + Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1)
                + ", rotation locked " + (Settings.System.getInt(app().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1) == 0);
    }
}
