/*
 * Reacts to charger plug and unplug broadcasts using boolean settings stored in SharePData. On
 * plug-in, unless that is turned off or the app already has focus, it either shows the DialogAsk
 * prompt or opens MainActivity asking it to optimize. On unplug it marks charging as stopped, may
 * broadcast a close request, and may restore device state through both charging managers.
 */
package pt.bralarix.faster.charging2020.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;
import pt.bralarix.faster.charging2020.functions.ChargingManager;
import pt.bralarix.faster.charging2020.functions.ChargingManagerTam;
import pt.bralarix.faster.charging2020.uis.DialogAsk;
import pt.bralarix.faster.charging2020.uis.MainActivity;
import pt.bralarix.faster.charging2020.uis.Variable;

public class BroadCastCharging extends BroadcastReceiver {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // getValueData reads this field, so it must be set before any setting lookup in this call.
        this.context = context;
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_POWER_CONNECTED)) {//Khi cắm sạc
            // Không hiển thị gì khi app đang mở
            if (!getValueData(R.string.do_not_run_app_when_plug_charger, false) && !SharePData.getInstance(context).getValue(SharePData.MY_APP_FOCUSED)) {
                // The dialog takes priority over auto-opening; with no stored keys at all, the
                // dialog defaults to false and auto-run to true, so MainActivity opens directly.
                if (getValueData(R.string.show_dialog_when_plug_charger, false)) {
                    Intent it = new Intent(context, DialogAsk.class);
                    // NEW_TASK is needed to start an activity from a receiver's context; together
                    // with CLEAR_TASK any existing task is wiped first.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(it);
                } else {
                    //TODO: AUTO MỞ APP
                    if (getValueData(R.string.auto_run_app_and_optimize, true)) {
                        context.startActivity(new Intent(context, MainActivity.class)
                                .putExtra(Variable.IS_OPTIMIZE, true)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }

        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)
                || action.equals(Intent.ACTION_BATTERY_CHANGED)) {//Khi rút sạc

            // Battery-changed intents take this same path as unplugging, so they also reset the
            // charging flag and may trigger the close and restore steps.
            SharePData.getInstance(context).setData(SharePData.CHARGING_STATE, false);

            //TODO: AUTO ĐÓNG APP (lúc rút sạc)
            if (getValueData(R.string.auto_exit_app_when_unplug_charger, true)) {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(Variable.ACTION_CLOSE);
                context.sendBroadcast(broadcastIntent);
            }

            //TODO: KHÔI PHỤC TRẠNG THÁI THIẾT BỊ
            if (getValueData(R.string.restore_state_when_unplug, true)) {
                ChargingManager chargingManager = new ChargingManager(context);
                chargingManager.restoreDeviceState();

                ChargingManagerTam chargingManagerTam = new ChargingManagerTam(context);
                chargingManagerTam.restoreDeviceState();
            }
        }
    }

    /**
     * Returns the boolean stored under the key named by the string resource, or defVal when that
     * key has never been stored.
     */
    private boolean getValueData(int id, boolean defVal) {
        String keyData = context.getString(id);
        boolean state = defVal;

        SharePData share = SharePData.getInstance(context);
        if (share.hasKey(keyData)) {
            state = share.getValue(keyData);
        }
        return state;
    }
}
