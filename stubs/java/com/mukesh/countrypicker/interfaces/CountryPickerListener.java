// Stand-in for the CountryPicker library's listener (com.mukesh.countrypicker, not on Maven Central).
package com.mukesh.countrypicker.interfaces;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
