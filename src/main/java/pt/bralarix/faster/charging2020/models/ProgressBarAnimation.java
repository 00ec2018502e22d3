/*
 * Drives an ArcProgress from one value to another over the run of an Animation. On each frame it
 * interpolates linearly between the two values and writes the result, truncated to an int, to the
 * arc.
 */
package pt.bralarix.faster.charging2020.models;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * Moves an ArcProgress's progress from one value to another as the animation runs.
 */
public class ProgressBarAnimation extends Animation {
    private ArcProgress progressBar;
    private float from;
    private float to;

    public ProgressBarAnimation(ArcProgress progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear interpolation. For from 0, to 57 and interpolatedTime 0.5, the value is 28.5 and
        // is shown as 28. At time 1 the value is exactly to.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
