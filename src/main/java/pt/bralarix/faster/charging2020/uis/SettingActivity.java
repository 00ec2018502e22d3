/*
 * Settings screen that hands its three option layouts to SettingPresenter for setup. Unlike the
 * other screens here, getToolbar returns the toolbar bound from the layout.
 */
package pt.bralarix.faster.charging2020.uis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import customview.CustomLinearLayout;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.setting.ISettingPresenter;
import pt.bralarix.faster.charging2020.setting.SettingPresenter;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.rdb_show_dialog)
    CustomLinearLayout rdbShowDialog;
    @BindView(R.id.rdb_auto_optimize)
    CustomLinearLayout rdbAutoOptimize;
    @BindView(R.id.rdb_do_not_run_app)
    CustomLinearLayout rdbDoNotRunApp;
    @BindView(R.id.tb_setting)
    Toolbar toolbar;
    private ISettingPresenter settingPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initRadioButton, which calls it.
        settingPresenter = new SettingPresenter();
        initRadioButton();
    }

    private void initRadioButton() {
        settingPresenter.initRadioButton(rdbAutoOptimize, rdbShowDialog, rdbDoNotRunApp);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static CustomLinearLayout.ordinal when this screen is destroyed, so its value
        // does not carry over to the next time the screen opens.
        CustomLinearLayout.ordinal = 0;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
