/*
 * Adds two helpers for the STO tests: reading the stored login token, and typing a PIN into the
 * pay dialog's code view.
 */
package com.torrivo.svideo.sto;

import android.widget.EditText;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.view.VerificationCodeView;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the STO tests. */
abstract class StoTestBase extends AppTestBase {

    static String token() {
        return PreferenceUtil.getStringValue(RuntimeEnvironment.getApplication(), "tokenLogin");
    }

    /** Clears the six-box pay password view and types the digits one at a time, as a keyboard would. */
    static void typePin(VerificationCodeView pin, String digits) {
        EditText field = null;
        // Keeps the last EditText among the children; with none, field stays null and setText
        // throws.
        for (int i = 0; i < pin.getChildCount(); i++) {
            if (pin.getChildAt(i) instanceof EditText) {
                field = (EditText) pin.getChildAt(i);
            }
        }
        // Clearing first lets the same view take a second PIN.
        field.setText("");
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
