/*
 * Makes a set of CustomLinearLayout items behave like a radio group: selecting any one selects it
 * and unselects every other, and an initial state with several selections is reduced to the first
 * item.
 */
package pt.bralarix.faster.charging2020.setting;

import customview.ChangeStatus;
import customview.CustomLinearLayout;

public class SettingPresenter implements ISettingPresenter {
    @Override
    public void initRadioButton(final CustomLinearLayout... rdbArray) {

        for (final CustomLinearLayout rdbChecked : rdbArray) {

            // The callback ignores isSelected, so even a deselect report leaves this item
            // selected.
            rdbChecked.setChangeStatus(new ChangeStatus() {
                @Override
                public void selected(boolean isSelected) {
                    // Neu check chi check vao 1 checked box.
                    for (CustomLinearLayout rdbUnCheck : rdbArray) {
                        // Reference comparison picks out the item whose listener fired.
                        if (rdbUnCheck != rdbChecked) {
                            rdbUnCheck.setUnSelected();
                        } else {
                            rdbUnCheck.setSelected();
                        }
                    }
                }
            });
        }
        // Dem co bao nhieu checked.
        int countSelected = 0;
        for (CustomLinearLayout rdbChecked : rdbArray) {
            if (rdbChecked.isSelected()) {
                countSelected++;
            }
        }
        // Neu tren 1 checked se setChecked cho cai dau tien.
        if (countSelected > 1) {
            boolean isCheck = true;
            for (CustomLinearLayout rdbChecked : rdbArray) {
                if (isCheck) {
                    rdbChecked.setSelected();
                    isCheck = false;
                } else {
                    rdbChecked.setUnSelected();
                }
            }
        }
    }
}
