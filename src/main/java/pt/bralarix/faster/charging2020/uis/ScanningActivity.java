/*
 * Progress screen that counts from 0 to 100 percent while ChargingManager.start runs on a separate
 * thread. A CountDownTimer is restarted from its own onFinish, so each finish is one step. Steps
 * randomly skip the increment, and the bgScan, bgClean and bgConfig icons take turns animating at
 * fixed percentages. After 100 the views animate out and DoneActivity replaces this screen.
 */
package pt.bralarix.faster.charging2020.uis;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Random;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.functions.ChargingManager;

public class ScanningActivity extends BaseActivity implements Runnable {

    @BindView(R.id.imgRadar)
    ImageView imgRadar;
    @BindView(R.id.bg_scan)
    ImageView bgScan;
    @BindView(R.id.bg_clean)
    ImageView bgClean;
    @BindView(R.id.bg_config)
    ImageView bgConfig;
    @BindView(R.id.txtRadarProgress)
    TextView tvRadar;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.viewTrong)
    View viewTrong;
    /**
     * Current percentage; it starts at 0 and is only changed in the timer's onFinish.
     */
    private int lv = 0;

    /**
     * Percentages at which the animated icon switches: bgScan from 1, bgClean at 40, and bgConfig
     * at 85.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 40;
    public static final int LEVEL_3 = 85;
    Animation aniView;
    private CountDownTimer counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // run() calls ChargingManager.start on this new thread, off the UI thread, in parallel
        // with the progress animation.
        new Thread(this).start();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.radar_rotation_anim);
        imgRadar.startAnimation(anim);
        aniView = AnimationUtils.loadAnimation(this, R.anim.rotation_center);
        initCounter();
        scanProgress();
    }

    private void initCounter() {
        // The total time is 30 ms and the tick interval is 100 ms, so onTick does no work and each
        // cycle is one onFinish about 30 ms after start.
        counter = new CountDownTimer(30, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // A skipped step restarts the timer without changing lv; isPause is true about one
                // time in three.
                if (isPause()) {
                    counter.start();
                } else {
                    lv++;
                    // lv first exceeds 100 at 101, after 101 counted steps, and the text is pinned
                    // to 100%.
                    if (lv > 100) {
                        Animation anim_scale_out = AnimationUtils.loadAnimation(ScanningActivity.this, R.anim.anim_72111_scale_out);
                        Animation anim_fade_out = AnimationUtils.loadAnimation(ScanningActivity.this, R.anim.anim_72111_fade_out);
                        clearAnimation(bgConfig);
                        tvRadar.setText("100%");
                        imgRadar.startAnimation(anim_scale_out);
                        tvRadar.startAnimation(anim_fade_out);
                        // One fade-out instance drives three views, and its listener hands off to
                        // DoneActivity once it ends.
                        linearLayout3.startAnimation(anim_fade_out);
                        viewTrong.startAnimation(anim_fade_out);
                        anim_fade_out.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // finish() removes this screen from the back stack; the
                                // NO_ANIMATION flag and the zero transition suppress the switch
                                // animation.
                                finish();
                                Intent intent = new Intent(ScanningActivity.this, DoneActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivityForResult(intent, 0);
                                overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        tvRadar.setText(lv + "%");
                        // lv <= 1 only holds at lv 1, the first counted step; the exact matches at
                        // 40 and 85 fire once each because lv rises by one per counted step.
                        if (lv <= LEVEL_1) {
                            setAnimation(bgScan);
                        } else if (lv == LEVEL_2) {
                            clearAnimation(bgScan);
                            setAnimation(bgClean);
                        } else if (lv == LEVEL_3) {
                            clearAnimation(bgClean);
                            setAnimation(bgConfig);
                        }
                        // Restarting here keeps the loop going; no other code schedules the next
                        // step.
                        counter.start();
                    }

                }
            }
        };
    }


    private void startAnim(ImageView img) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scan_rotation_anim);
        img.startAnimation(anim);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_scanning;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void run() {
        ChargingManager chargingManager = new ChargingManager(this);
        chargingManager.start();
    }


    public void scanProgress() {
        counter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the step loop again after onPause cancelled it; the cancel keeps the start made
        // in onCreate from running a second loop, and past 100 the hand-off is already under way.
        if (lv <= 100) {
            counter.cancel();
            scanProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the step loop while the screen is paused; onResume starts it again.
        counter.cancel();
    }

    // Randomly holds the progress back for one tick
    private boolean isPause() {

        // nextInt(3) gives 0, 1 or 2, and only 1 pauses.
        Random r = new Random();
        int value = r.nextInt(3);
        return value == 1;
    }

    /**
     * Stops the icon's animation and sets the ic_activity_scan1 background.
     */
    public void clearAnimation(ImageView img) {
        img.clearAnimation();
        img.setBackgroundResource(R.drawable.ic_activity_scan1);
    }

    /**
     * Only the first argument is used: it is made visible, given the ic_activity_scan background
     * and started on the scan rotation.
     */
    public void setAnimation(ImageView... bg) {
        bg[0].setVisibility(View.VISIBLE);
        bg[0].setBackgroundResource(R.drawable.ic_activity_scan);
        startAnim(bg[0]);
    }
}
