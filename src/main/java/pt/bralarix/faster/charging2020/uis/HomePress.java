/*
 * Single-method callback; implementers receive one boolean through isHomePress.
 */
package pt.bralarix.faster.charging2020.uis;

public interface HomePress {

    void isHomePress(boolean isHome);

}
