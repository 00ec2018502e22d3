/*
 * Wifi-only counterpart of ChargingManager. start saves whether wifi is on under WIFI_STATE, then
 * turns wifi off if the wifi_off row is stored as on or was never saved. restoreDeviceState
 * reapplies the saved value, and turns wifi on if nothing was saved.
 */
package pt.bralarix.faster.charging2020.functions;

import android.content.Context;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

public class ChargingManagerTam {
    private Context context;

    public ChargingManagerTam(Context context) {
        this.context = context;
    }

    public void start() {
        DeviceController controller = new DeviceController(context);
        saveDeviceState(controller);
        if (getValueData(R.string.wifi_off)) {
            controller.turnWifi(false);
        }
    }

    public void saveDeviceState(DeviceController manager) {
        SharePData share = SharePData.getInstance(context);
        // ChargingManager writes the same key, so the two managers share this one wifi snapshot.
        share.setData(SharePData.WIFI_STATE, manager.isWifiOn());
    }

    public void restoreDeviceState() {
        DeviceController controller = new DeviceController(context);
        SharePData share = SharePData.getInstance(context);
        controller.turnWifi(share.getValue(SharePData.WIFI_STATE));
    }

    /**
     * Same lookup as in ChargingManager: the resource text is the row's key.
     */
    private boolean getValueData(int key) {
        String keyData = context.getString(key);
        return SharePData.getInstance(context).getValue(keyData);
    }
}
