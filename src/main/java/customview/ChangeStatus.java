/*
 * Callback that receives a row's new selected state after each click.
 */
package customview;

public interface ChangeStatus {
     void selected(boolean isSelected);
}
