/*
 * Asks whether to restore the device state; Yes restores it through ChargingManager only, unlike
 * the unplug path in the receiver that also uses ChargingManagerTam, then closes.
 */
package pt.bralarix.faster.charging2020.uis;

import android.support.v7.widget.Toolbar;

import butterknife.OnClick;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.functions.ChargingManager;

public class DialogAskToRestore extends BaseActivity {
    /**
     * Left empty, so no lock-screen or wake window flags are added, unlike DialogAsk.
     */
    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_ask_to_restore;
    }

    @OnClick(R.id.btn_no)
    public void clickNo() {
        finish();
    }

    @OnClick(R.id.btn_yes)
    public void clickYes() {
        ChargingManager chargingManager = new ChargingManager(DialogAskToRestore.this);
        chargingManager.restoreDeviceState();

        finish();
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }
}
