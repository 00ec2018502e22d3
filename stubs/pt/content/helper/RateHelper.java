/*
 * Stand-in for the maker's rating and premium helper. There is no store here: the user is never
 * premium, no rating prompt is shown, and a back press is let through.
 */
package pt.content.helper;

import android.app.Activity;
import android.content.Context;

public class RateHelper {
    public static boolean isPremium(Context context) {
        return false;
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void showOnAction(Activity activity) {
    }

    public static void actionStart(Activity activity) {
    }

    public static boolean showOnBackpress(Activity activity) {
        return true;
    }
}
