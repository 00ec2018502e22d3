/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package pt.bralarix.faster.charging2020;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pt.bralarix.faster.charging2020.permission.C2D_MESSAGE";
    }
}
