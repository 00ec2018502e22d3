/*
 * Counts a number shown in a TextView from one value to another over the given duration, rewriting
 * the text with a fixed suffix on every animation frame.
 */
package pt.bralarix.faster.charging2020.models;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TextViewAnimation extends Animation {
    private TextView txt;
    private float from;
    private float to;
    private String exString;
    /**
     * When true, each frame shows the value truncated to a whole number instead of up to two
     * decimals.
     */
    boolean noDecimal = false;

    public TextViewAnimation(TextView txt, float from, float to, String s, long duration) {
        this.txt = txt;
        this.from = from;
        this.to = to;
        this.exString = s;
        this.setDuration(duration);
    }

    public TextViewAnimation(TextView txt, float from, float to, String s, long duration, boolean isInt) {
        this(txt, from, to, s, duration);
        noDecimal = isInt;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend of the two ends by the interpolated progress: from 10, to 50, at 0.25 gives
        // 20.
        float value = from + (to - from) * interpolatedTime;
        if (noDecimal)
            txt.setText(((int) value) + exString);
        else {
            // US symbols force a dot as separator, and the #.## pattern keeps at most two decimals
            // and drops trailing zeros, so 20.50 shows as 20.5.
            DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            txt.setText(format.format(value) + exString);
        }

    }
}
