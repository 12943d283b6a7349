/*
 * Receives the language picked in the selection dialog and the dialog's enTranslateSet slot.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

public interface LanguageCountrySelectDialogListener {

    /**
     * @param country 地区
     */
    void onLanguageCountrySelect(int enTranslateSet,LanguageBean country);

}
