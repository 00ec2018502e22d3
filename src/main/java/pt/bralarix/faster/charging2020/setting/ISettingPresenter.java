/*
 * Contract for turning several custom layouts into one single-choice group.
 */
package pt.bralarix.faster.charging2020.setting;

import customview.CustomLinearLayout;

public interface ISettingPresenter {
    void initRadioButton(final CustomLinearLayout... rdbArray);
}
