/*
 * Wraps the private SharedPreferences file MY_DATA behind a lazily created shared instance. Writes
 * use apply, so the in-memory values update at once and the disk write happens in the background.
 * Row toggles are stored as booleans keyed by their label text, and device snapshots use the
 * *_STATE keys declared below.
 */
package pt.bralarix.faster.charging2020.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePData {
    private final static String MY_DATA = "MY_DATA";

    private SharedPreferences sharedPreferences;
    private Context context;
    private static SharePData instance;

    /**
     * The public constructor allows extra instances, but every instance reads and writes the same
     * MY_DATA file.
     */
    public SharePData(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(MY_DATA, Context.MODE_PRIVATE);
    }
    /**
     * Keeps the context from the first call for the life of the process; contexts passed in later
     * calls are ignored.
     */
    public static SharePData getInstance(Context context) {
        if (instance == null) {
            instance = new SharePData(context);
        }
        return instance;
    }

    public boolean hasKey(String key){
        return sharedPreferences.contains(key);
    }
    public void setData(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public int getIntValue(String key) {
        // Returns 50 for a key that was never written.
        return sharedPreferences.getInt(key, 50);
    }

    public void setData(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getValue(String key) {
        // A key that was never written reads as true, so unset toggles count as on.
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * Keys for the device snapshot that the charging managers save and restore.
     */
    public static final String WIFI_STATE = "wifi_state";
    public static final String BLUETOOTH_STATE = "bluetooth_state";
    public static final String AIRPLANE_STATE = "airplane_state";
    public static final String MOBILE_DATA_STATE = "mobile_data_state";
    public static final String BRIGHTNESS_STATE = "brightness_state";
    public static final String ROTATION_STATE = "rotation_state";
    public static final String CHARGING_STATE = "charging_state";
    public static final String MY_APP_FOCUSED = "my_app_focused";



}
