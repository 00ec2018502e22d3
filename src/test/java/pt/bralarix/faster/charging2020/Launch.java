package pt.bralarix.faster.charging2020;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.bralarix.faster.charging2020.uis.MainActivity;

/**
 * Starts the app as Android would: a device plugged in by USB has posted its battery state, and
 * the launcher opens MainActivity. Prints what the main screen shows. Run by
 * mvn -q test -Dtest=Launch (the plain test run does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Host.battery(57, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Host.idle(3);

        System.out.println("battery arc: " + ((ArcProgress) main.findViewById(R.id.arc_progress)).getProgress() + " %");
        System.out.println("health: " + text(main.findViewById(R.id.txtStatus)));
        System.out.println("voltage: " + text(main.findViewById(R.id.txtVoltage)));
        System.out.println("temperature: " + text(main.findViewById(R.id.txtTemperature)));
        View button = main.findViewById(R.id.btnStart);
        System.out.println("button: " + text(button) + (button.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)"));
        System.out.println("plug-in warning: " + (main.findViewById(R.id.loWarning).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    private static CharSequence text(View view) {
        return ((TextView) view).getText();
    }
}
