/*
 * Applies the power-saving options the user switched on, and can later undo them. start first
 * saves wifi, bluetooth, mobile data, brightness and rotation lock into SharePData. It then acts
 * on each option whose row is stored as on (unset counts as on): it clears RAM, turns off
 * bluetooth and mobile data, locks rotation and sets brightness to 10. restoreDeviceState reads
 * that snapshot back and reapplies it. Without an earlier start, it turns every radio on, locks
 * rotation and sets brightness to 50.
 */
package pt.bralarix.faster.charging2020.functions;

import android.content.Context;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

public class ChargingManager {
    private Context context;

    public ChargingManager(Context context) {
        this.context = context;
    }

    public void start() {
        DeviceController controller = new DeviceController(context);
        // The snapshot must come before any change so that restore returns the device to its state
        // before start.
        saveDeviceState(controller);
        if (getValueData(R.string.clear_ram)){
            controller.clearRam();
        }


        if (getValueData(R.string.bluetooth_off)) {
            controller.turnBluetooth(false);
        }
        if (getValueData(R.string.mobi_data_off)) {
            controller.turnMobileData(false);
        }

        if (getValueData(R.string.rotation_off)) {
            controller.lockRotation(true);
        }
        if (getValueData(R.string.brightness_min)) {
            // 10 is the lowest value that setBrightness allows.
            controller.setBrightness(10);
        }
    }

    public void saveDeviceState(DeviceController manager) {
        SharePData share = SharePData.getInstance(context);
        // ChargingManagerTam writes this same key, so the snapshot holds whichever start ran last.
        share.setData(SharePData.WIFI_STATE, manager.isWifiOn());
        share.setData(SharePData.BLUETOOTH_STATE, manager.isBluetoothOn());
        share.setData(SharePData.MOBILE_DATA_STATE, manager.isMobileDataOn());
        share.setData(SharePData.BRIGHTNESS_STATE, manager.getBrightness());
        share.setData(SharePData.ROTATION_STATE, manager.isRotationLocked());
    }

    public void restoreDeviceState() {
        DeviceController controller = new DeviceController(context);
        SharePData share = SharePData.getInstance(context);
        controller.turnWifi(share.getValue(SharePData.WIFI_STATE));
        controller.turnBluetooth(share.getValue(SharePData.BLUETOOTH_STATE));
        controller.turnMobileData(share.getValue(SharePData.MOBILE_DATA_STATE));
        // ROTATION_STATE stores whether rotation is locked, which is the flag lockRotation takes,
        // so the value passes straight through.
        controller.lockRotation(share.getValue(SharePData.ROTATION_STATE));
        controller.setBrightness(share.getIntValue(SharePData.BRIGHTNESS_STATE));

    }

    /**
     * Turns a string resource into the label text that CustomLinearLayout uses as its preference
     * key, then reads that row's saved toggle.
     */
    private boolean getValueData(int key) {
        String keyData = context.getString(key);
        return SharePData.getInstance(context).getValue(keyData);
    }
}
