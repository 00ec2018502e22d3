/*
 * Prompt shown when a charger is plugged in, asking whether to optimize. Yes opens MainActivity
 * with the optimize extra in a fresh task and closes the prompt; No just closes it.
 */
package pt.bralarix.faster.charging2020.uis;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.OnClick;

import pt.bralarix.faster.charging2020.R;

public class DialogAsk extends BaseActivity {

    //TODO: QUYẾT ĐỊNH CÓ TỐI ƯU KHI MỞ APP ko?

    @Override
    public void onAttachedToWindow() {
        // Lets the prompt appear over and dismiss the keyguard, wake the display, and keep it on
        // while visible.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_ask;
    }

    @OnClick(R.id.btn_no)
    public void clickNo() {
        finish();
    }

    @OnClick(R.id.btn_yes)
    public void clickYes() {
        Intent it = new Intent(this, MainActivity.class);
        it.putExtra(Variable.IS_OPTIMIZE, true);
        // CLEAR_TASK with NEW_TASK discards the task MainActivity would join before it starts.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }
}
