/*
 * Reads and changes device settings, and reads battery data from intents that carry BatteryManager
 * extras. Each call fetches its system service or content resolver from the stored context;
 * nothing is cached between calls. Mobile data is read and set through reflection on
 * ConnectivityManager's hidden members. Errors there, and in the brightness and rotation writes,
 * are swallowed, so callers get no sign that a change failed.
 */
package pt.bralarix.faster.charging2020.functions;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceController {

    /**
     * Process name that clearRam leaves running.
     */
    private final String MY_PACKAGE = "pt.bralarix.faster.charging2020";

    private final Context context;

    public DeviceController(Context context) {
        this.context = context;
    }

    /**
     * Function to turn wifi on and off
     */
    public void turnWifi(boolean state) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The boolean result is ignored, so a refused change goes unnoticed.
        wifiManager.setWifiEnabled(state);
    }

    /**
     * Function to turn bluetooth on and off
     */
    public void turnBluetooth(boolean state) {
        boolean hasBluetooth = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        if (hasBluetooth) {
            // enable and disable return before the radio has finished switching.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (state) adapter.enable();
            else adapter.disable();
        }
    }

    /**
     * Function to turn Airplane mode on and off
     */
    public void turnAirplane(boolean state) {
        // Maps true to 1 and false to 0 for both the setting and the broadcast extra.
        int isEnabled = state ? 1 : 0;
        Settings.System.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, isEnabled);
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", isEnabled);
        context.sendBroadcast(intent);
    }

    /**
     * Function to turn Mobile Data on or off
     */
    public void turnMobileData(boolean state) {
        try {
            ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reads the private mService field from the manager, then calls
            // setMobileDataEnabled(boolean) on that object. If any step is missing or refused it
            // throws, the stack trace is printed, and nothing changes.
            Field iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);

            Object iConnectivityManager = iConnectivityManagerField.get(conman);
            Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);

            setMobileDataEnabledMethod.invoke(iConnectivityManager, state);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to control Brightness of screen
     */
    public void setBrightness(int prog) {

        // Clamps to the range 10 to 255, so 300 becomes 255 and 0 becomes 10. Any exception from
        // the write is dropped.
        if (prog > 255)
            prog = 255;
        try {
            if (prog < 10)
                prog = 10;
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, prog);
        } catch (Exception e) {
        }
    }

    /**
     * Lock screen rotation
     */
    public void lockRotation(boolean isLock) {
        int i;

        // ACCELEROMETER_ROTATION set to 1 means auto-rotate, so locking writes 0.
        if (isLock) i = 0;
        else i = 1;

        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    i);
        } catch (Exception e) {

        }
    }

    /**
     * Asks the system to kill the background processes of every running process except this app's
     * own process.
     */
    public void clearRam() {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (!processInfo.processName.equals(MY_PACKAGE)) {
                activityManager.killBackgroundProcesses(processInfo.processName);

            }
        }

    }

    /**
     * Function to check Wifi is ON or not
     */
    public boolean isWifiOn() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Function to check Bluetooth is ON or not
     */
    public boolean isBluetoothOn() {
        boolean hasBluetooth = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        if (!hasBluetooth) {
            return false;
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter.isEnabled();
        }
    }

    /**
     * Function to check Data Internet is ON or not
     */
    public boolean isMobileDataOn() {
        // Calls the hidden getMobileDataEnabled by reflection. A failure returns false, which
        // callers cannot tell apart from data being off.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> c = Class.forName(cm.getClass().getName());
            Method m = c.getDeclaredMethod("getMobileDataEnabled");
            m.setAccessible(true);
            return (Boolean) m.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Function to check Airplane is ON or not
     */
    public boolean isAirplaneOn() {
        // Reads 0 (off) when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    public int getBrightness() {
        // Returns 50 when the setting does not exist.
        int result = 50;
        try {
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return result;
    }

    /**
     * Check screen rotation is locked or not
     */
    public boolean isRotationLocked() {
        // If the setting is missing it counts as 1, meaning auto-rotate, so the result is not
        // locked.
        int result = 1;
        try {
            result = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
        }
        return result == 0;
    }

    /**
     * Returns a percentage: level 45 with scale 50 gives 90.0. A null intent gives 0, and a
     * missing extra gives 50.
     */
    public float getBatteryLevel(Intent batteryIntent) {
        if (batteryIntent == null) return 0f;
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // level or scale missing from the intent
        if (level == -1 || scale == -1) {
            return 50.0f;
        }
        return ((float) level / scale) * 100.0f;
    }

    public int getBatteryVoltage(Intent batteryIntent) {
        // Returns 0 when the extra is absent.
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
    }
    public float getBatteryVoltageFloat(Intent batteryIntent) {
        int volt = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // The integer division happens before scaling, so 4123 becomes 412 * 0.01 = 4.12 and the
        // last digit is lost.
        return volt / 10 * 0.01f;
    }
    /**
     * A missing extra reads as 0, which matches no case.
     */
    public String getBatteryHealthStatus(Intent batteryIntent){
        String health = "Unknow";
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // Other values keep "Unknow".
        switch (status){
            case BatteryManager.BATTERY_HEALTH_GOOD:health = "Good";break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:health = "Over Heat";break;
            case BatteryManager.BATTERY_HEALTH_DEAD:health = "Dead";break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:health = "Over voltage";break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:health = "Unspecified";break;
            case BatteryManager.BATTERY_HEALTH_COLD:health = "Cold";break;
        }
        return health;
    }

    /**
     * Returns 0.0 when the extra is absent.
     */
    public float getBatteryTemperature(Intent batteryIntent) {
        // Tenths of a degree: 287 gives 28.7.
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;

    }

}
