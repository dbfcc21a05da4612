// Stand-in for the unserved CountryCodePicker (ccp) library (written from the app's calls).
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the selected country and its phone code, and a click opens a list of the built-in
 * countries to pick another. India (+91) is selected at first. Setting the default country does
 * not change the selection. There is no flag art: the flag is drawn as the country's
 * regional-indicator emoji, and the flag resource id is 0 (no drawable).
 */
public class CountryCodePicker extends AppCompatTextView {
    /** Name, name code, phone code. */
    private static final String[][] COUNTRIES = {
            {"India", "IN", "91"},
            {"Andorra", "AD", "376"},
            {"Australia", "AU", "61"},
            {"Bangladesh", "BD", "880"},
            {"Canada", "CA", "1"},
            {"Kuwait", "KW", "965"},
            {"Malaysia", "MY", "60"},
            {"Nepal", "NP", "977"},
            {"Oman", "OM", "968"},
            {"Qatar", "QA", "974"},
            {"Saudi Arabia", "SA", "966"},
            {"Singapore", "SG", "65"},
            {"Sri Lanka", "LK", "94"},
            {"United Arab Emirates", "AE", "971"},
            {"United Kingdom", "GB", "44"},
            {"United States", "US", "1"},
    };

    private String[] defaultCountry = COUNTRIES[0];
    private String[] selected;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        select(defaultCountry);
        setOnClickListener(v -> {
            String[] labels = new String[COUNTRIES.length];
            for (int i = 0; i < COUNTRIES.length; i++) {
                labels[i] = label(COUNTRIES[i]);
            }
            new AlertDialog.Builder(getContext())
                    .setItems(labels, (dialog, which) -> select(COUNTRIES[which]))
                    .show();
        });
    }

    /** Sets the default country by its name code (e.g. "IN"); an unknown code is ignored. */
    public void setDefaultCountryUsingNameCode(String nameCode) {
        for (String[] country : COUNTRIES) {
            if (country[1].equalsIgnoreCase(nameCode)) {
                defaultCountry = country;
            }
        }
    }

    /** The selected country's phone code without "+", e.g. "91". */
    public String getSelectedCountryCode() {
        return selected[2];
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected[2];
    }

    public int getSelectedCountryFlagResourceId() {
        return 0;
    }

    private void select(String[] country) {
        selected = country;
        setText(label(country));
    }

    private static String label(String[] country) {
        // Regional indicator letters make the flag emoji of a two-letter name code.
        StringBuilder flag = new StringBuilder();
        for (char c : country[1].toCharArray()) {
            flag.appendCodePoint(0x1F1E6 + c - 'A');
        }
        return flag + " " + country[0] + " (" + country[1] + ") +" + country[2];
    }
}
