// Stand-in for the customised CountryPicker the app calls (com.mukesh.countrypicker, not on Maven
// Central): a dialog listing the countries (names in the chosen language) with their dialling
// codes from libphonenumber; a pick goes to the listener. No flag art (flag id 0).
package com.mukesh.countrypicker.fragments;

import android.app.AlertDialog;
import android.content.Context;

import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class CountryPicker {

    private final Context context;
    private Locale locale = Locale.getDefault();
    private CountryPickerListener listener;
    private AlertDialog dialog;

    /** countryId: the country shown as chosen, unused by the stand-in. */
    public CountryPicker(Context context, Long countryId) {
        this.context = context;
    }

    public void setLanguage(String language) {
        if (language != null) {
            locale = new Locale(language);
        }
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    public void show() {
        final PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        final List<String[]> countries = new ArrayList<>();
        for (String region : Locale.getISOCountries()) {
            int dialCode = util.getCountryCodeForRegion(region);
            if (dialCode != 0) {
                countries.add(new String[]{new Locale("", region).getDisplayCountry(locale), region, "+" + dialCode});
            }
        }
        final CharSequence[] labels = new CharSequence[countries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = countries.get(i)[0] + " (" + countries.get(i)[2] + ")";
        }
        dialog = new AlertDialog.Builder(context).setItems(labels, (d, which) -> {
            if (listener != null) {
                String[] c = countries.get(which);
                listener.onSelectCountry(c[0], c[1], c[2], 0);
            }
        }).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
