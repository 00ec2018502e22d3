/*
 * Main screen that shows battery level, health, voltage and temperature, and toggles a stored
 * charging state that leads into the scanning flow. onCreate takes the first readings from the
 * sticky ACTION_BATTERY_CHANGED intent and animates them in. After that, two receivers keep the
 * screen current: BatteryChangeReceiver updates the arc level, and pluggedReceiver switches
 * between the plug-in warning and the start button. The start button first goes through the
 * WRITE_SETTINGS check, and isAvailablePermission decides whether chargingStateChange runs. The
 * charging flag lives in SharePData under charging_state and drives the button label.
 */
package pt.bralarix.faster.charging2020.uis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import pt.content.helper.AdsHelper;
import pt.content.helper.RateHelper;
import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;
import pt.bralarix.faster.charging2020.functions.ChargingManager;
import pt.bralarix.faster.charging2020.functions.DeviceController;
import pt.bralarix.faster.charging2020.models.ProgressBarAnimation;
import pt.bralarix.faster.charging2020.models.TextViewAnimation;

public class MainActivity extends BaseActivity implements AdsHelper.AdLoadFailListener {
    /**
     * Length in milliseconds of every start-up animation: the arc fill and the voltage and
     * temperature counters all run from 0 to their value over 2000 ms.
     */
    private static final int DURATION = 2000;
    /**
     * Request code shared by the settings-screen route (onActivityResult) and the
     * runtime-permission route (onRequestPermissionsResult), so both callbacks test the same
     * value.
     */
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 1010;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.adViewNE)
    NativeExpressAdView adViewNE;
    @BindView(R.id.loWarning)
    ConstraintLayout loWarning;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtVoltage)
    TextView txtVoltage;
    @BindView(R.id.txtTemperature)
    TextView txtTemperature;
    @BindView(R.id.btnStart)
    Button btnStart;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that registerReceiver()
     * registered.
     */
    private BroadcastReceiver batteryReceiver;
    Intent batteryIntent;
    DeviceController controller;
    private SharePData share;

    /**
     * Whether WRITE_SETTINGS is held. It starts false, only checkPermission and the two result
     * callbacks change it, and btnOptimizeClicked reads it to decide whether to toggle.
     */
    private boolean isAvailablePermission;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the bound views and sets share, so it runs after super.onCreate and before
        // btnOptimizeClicked, which reads share through getChargingState.
        init();

        // When launched with the IS_OPTIMIZE extra, the screen runs the start-button flow at once,
        // as if the user had tapped the button.
        if (getIntent().hasExtra(Variable.IS_OPTIMIZE)) {
            btnOptimizeClicked();
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws for a receiver that was never registered.
        registerPluggedReceiver();

        // Ads are set up only when RateHelper does not report a premium user.
        if (!RateHelper.isPremium(this)) {
            MobileAds.initialize(this, getString(R.string.appID));
            loadAds();
        }

    }

    /**
     * Requests the native express ad first; the banner adView is requested only from the failure
     * callback, so it serves as the fallback.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewNE.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // INVISIBLE keeps the space the native ad takes in the layout, unlike GONE.
                adViewNE.setVisibility(View.INVISIBLE);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        adViewNE.loadAd(adRequest);
    }

    private void registerPluggedReceiver() {
        // Battery changes also reach pluggedReceiver; for those broadcasts neither branch there
        // matches, so only the button label is refreshed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(pluggedReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the permission here picks up a grant made in the system settings screen; this
        // call can only set the flag to true, never clear it.
        checkPermission(this);
        RateHelper.showOnAction(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RateHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RateHelper.onStop(this);
    }




    private void init() {
        // share must be set before getChargingState below, which reads it.
        share = SharePData.getInstance(this);
        boolean isPlugged = isPlugged(this);

        // The warning and the start button are mutually exclusive: when unplugged, the warning
        // shows and the button is hidden.
        loWarning.setVisibility(isPlugged ? View.GONE : View.VISIBLE);
        btnStart.setVisibility(isPlugged ? View.VISIBLE : View.GONE);
        boolean chargingState = getChargingState();
        btnStart.setText(chargingState ? "Stop" : "Start");

        // controller is created before the battery receiver is registered, because
        // BatteryChangeReceiver.onReceive uses it and the sticky broadcast is delivered right
        // after registration.
        controller = new DeviceController(this);
        // The returned intent is the last sticky ACTION_BATTERY_CHANGED broadcast and supplies all
        // the initial readings below.
        batteryIntent = registerReceiver();
        ChargingManager chargingManager = new ChargingManager(this);
        // While optimizing, the saved state is the one from before; saving now would replace it
        // with the optimized one and leave nothing to restore.
        if (!chargingState) {
            chargingManager.saveDeviceState(controller);
        }

        txtStatus.setText(controller.getBatteryHealthStatus(batteryIntent));
        setArcProgress(batteryIntent);
        float vol = controller.getBatteryVoltageFloat(batteryIntent);
        // Voltage is shown with decimals (isInt false); temperature is shown as an integer
        // followed by the degree-Celsius sign.
        setTextFor(txtVoltage, vol, " V", false);
        float temper = controller.getBatteryTemperature(batteryIntent);
        setTextFor(txtTemperature, temper, "\u2103", true);

    }

    /**
     * Animates the text from 0 up to value, with unit appended, over DURATION; isInt is passed to
     * TextViewAnimation to choose the number format.
     */
    private void setTextFor(TextView txt, float value, String unit, boolean isInt) {

        TextViewAnimation textViewAnimation = new TextViewAnimation(txt, 0f, value, unit, DURATION, isInt);
        txt.startAnimation(textViewAnimation);


    }

    private void setArcProgress(Intent batteryIntent) {
        float level = controller.getBatteryLevel(batteryIntent);
        // The final level is set first, then the animation replays from 0 to level; the cast
        // truncates, so for example 57.9 shows as 57.
        arcProgress.setProgress((int) level);
        ProgressBarAnimation anim = new ProgressBarAnimation(arcProgress, 0, level);
        anim.setDuration(DURATION);
        arcProgress.startAnimation(anim);
    }

    /**
     * Overloads the framework registerReceiver: it stores a new BatteryChangeReceiver for
     * onDestroy and returns the sticky battery intent, which is null if none has been broadcast
     * yet.
     */
    private Intent registerReceiver() {
        batteryReceiver = new BatteryChangeReceiver();
        IntentFilter inf = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        return registerReceiver(batteryReceiver, inf);
    }

    private void updateBatteryLevel(final int level) {
        // A level of -1 is skipped, leaving the arc as it was.
        if (level != -1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    arcProgress.setProgress(level);
                }
            });
        }
    }

    /**
     * Tests WRITE_SETTINGS the same way checkPermission does and, if it is missing, asks for it:
     * from Android M on through the system Manage Write Settings screen, below M through the
     * runtime permission dialog. Asking returns at once, so the flag is false for the current
     * tap and is updated later by the result callbacks or onResume.
     */
    public void desirePermissionCode(Activity context) {
        try {
            boolean permission;
            // From M on, WRITE_SETTINGS is granted per app in system settings and read with
            // Settings.System.canWrite rather than checkSelfPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permission = Settings.System.canWrite(context);
            } else {
                permission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
            }

            if (permission) {
                isAvailablePermission = true;
            } else {
                // A grant taken back in system settings must not leave the flag set.
                isAvailablePermission = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the settings page for this app directly instead of
                    // the full app list.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));

                    context.startActivityForResult(intent, CODE_WRITE_SETTINGS_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_SETTINGS}, CODE_WRITE_SETTINGS_PERMISSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same test as desirePermissionCode but without asking; it sets isAvailablePermission to true
     * when granted and leaves it unchanged otherwise.
     */
    public void checkPermission(Activity context) {
        try {
            boolean permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permission = Settings.System.canWrite(context);
            } else {
                permission = (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
            }

            if (permission) {
                isAvailablePermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passing a null receiver reads the sticky battery intent without registering anything. Only
     * AC and USB count as plugged; a missing intent gives 0 and a missing extra gives -1, and both
     * return false.
     */
    public boolean isPlugged(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

    /**
     * Flips the stored charging_state and acts on the new value. true shows Stop and opens
     * ScanningActivity; false shows Start, opens DialogAskToRestore and finishes this screen.
     */
    private void chargingStateChange() {
        boolean charging = !getChargingState();
        share.setData(SharePData.CHARGING_STATE, charging);

        if (charging) {
            btnStart.setText("Stop");
            Intent it = new Intent(this, ScanningActivity.class);
            startActivity(it);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        } else {
            btnStart.setText("Start");

            startActivity(new Intent(this, DialogAskToRestore.class));
            finish();
        }
    }

    @OnClick(R.id.btnStart)
    public void btnOptimizeClicked() {
        desirePermissionCode(this);
        if (isAvailablePermission) {
            chargingStateChange();
        }

    }


    @OnClick(R.id.bgSettings)
    public void bgSettingsClicked() {
        Intent it = new Intent(this, SettingActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    /**
     * Runs for all three actions registered in registerPluggedReceiver. The label refresh applies
     * to every broadcast; the visibility swap applies only to connect and disconnect.
     */
    private BroadcastReceiver pluggedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            btnStart.setText(getChargingState() ? "Stop" : "Start");
            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                loWarning.setVisibility(View.GONE);
                btnStart.setVisibility(View.VISIBLE);
            } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                loWarning.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate and are removed here so they do not outlive
        // the activity.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(pluggedReceiver);
        super.onDestroy();
    }


    /**
     * Keeps only the arc in step with later battery broadcasts; health, voltage and temperature
     * are set once in init.
     */
    private class BatteryChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // getBatteryLevel returns a float, which is truncated to an int before being
                // handed to updateBatteryLevel.
                int level = (int) controller.getBatteryLevel(intent);
                updateBatteryLevel(level);
            }
        }
    }


    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED always clears the flag; otherwise the flag is true only for this request
        // code, and only when canWrite now reports a grant.
        if (resultCode == RESULT_CANCELED) {
            isAvailablePermission = false;
        } else if (requestCode == CODE_WRITE_SETTINGS_PERMISSION && Settings.System.canWrite(this)) {
            isAvailablePermission = true;
        } else {
            isAvailablePermission = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since a single permission is requested with this code.
        if (requestCode == CODE_WRITE_SETTINGS_PERMISSION
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            isAvailablePermission = true;
        } else {
            isAvailablePermission = false;
        }
    }

    @Override
    public void onAdLoadFail() {
        AdsHelper.loadAdsWithoutGone(this, adView, "banner", null);

    }

    @Override
    public void onLoadAds(View adView) {

    }

    /**
     * Returns the stored charging_state, or false when the key has never been written, for example
     * on first launch.
     */
    private boolean getChargingState() {
        if (share.hasKey(SharePData.CHARGING_STATE)) {
            return share.getValue(SharePData.CHARGING_STATE);
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when RateHelper returns true; otherwise the back press is
        // consumed.
        boolean isRate = RateHelper.showOnBackpress(this);
        if (isRate) {
            super.onBackPressed();
        }

    }

}
