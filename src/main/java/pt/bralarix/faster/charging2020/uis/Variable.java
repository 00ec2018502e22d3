/*
 * Shared string constants; IS_OPTIMIZE names the intent extra that MainActivity checks.
 */
package pt.bralarix.faster.charging2020.uis;

public class Variable {
    public static final String ACTION_CLOSE = "COM.PACKAGE.ACTION_CLOSE";
    public static final String IS_OPTIMIZE = "IS_OPTIMIZE";
}
