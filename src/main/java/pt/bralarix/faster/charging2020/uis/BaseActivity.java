package pt.bralarix.faster.charging2020.uis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import pt.bralarix.faster.charging2020.data.SharePData;

/**
 * Base of every screen: sets the layout from getLayoutRes, binds the views, uses a non-null
 * getToolbar as the action bar, closes on Variable.ACTION_CLOSE and records in
 * SharePData.MY_APP_FOCUSED whether a screen of the app is in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public abstract int getLayoutRes();

    public abstract Toolbar getToolbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        if (getToolbar() != null) {
            setSupportActionBar(getToolbar());
        }
        registerReceiver(closeReceiver, new IntentFilter(Variable.ACTION_CLOSE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharePData.getInstance(this).setData(SharePData.MY_APP_FOCUSED, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharePData.getInstance(this).setData(SharePData.MY_APP_FOCUSED, false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
