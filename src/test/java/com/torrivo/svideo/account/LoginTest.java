/*
 * Exercises LoginActivity against the server: password and SMS-code logins that store the session
 * and open MainActivity, a password typed as key events, and input checks that keep the user on
 * the screen. Each test opens the screen with the agreement box ticked and waits for the toast it
 * shows on opening, so that toast is not mistaken for a later one.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountScreens {

    /** The login screen as the splash opens it, with the agreement box ticked. */
    private static LoginActivity openLogin() {
        LoginActivity login = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.check_bt)).setChecked(true);
        // Waiting here clears the screen's opening toast before the test checks its own toasts.
        waitForToast("telah versi terbaru");
        return login;
    }

    private static void submitAndWaitForMain(LoginActivity login) {
        click(login, R.id.bt_login_regist);
        // Passes only if the screen asks for MainActivity, and the screen must then be finishing
        // itself.
        awaitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggingInWithThePasswordStoresTheSessionAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, MOBILE);
        type(login, R.id.edit_vcode, PASSWORD);
        submitAndWaitForMain(login);

        assertTrue(PreferenceUtil.getBooleanValue(login, "isLogin"));
        // The stored token resolves to user 1 on the server, the account of MOBILE.
        assertEquals("1", server.tokenUser(PreferenceUtil.getStringValue(login, "tokenLogin")));
        assertEquals("1", PreferenceUtil.getStringValue(login, "userId"));
        assertEquals("Budi", PreferenceUtil.getStringValue(login, "userNickName"));
        // userCreator, userLevel and inviteLevel are written by the screen itself, beyond what
        // AppTestBase.login stores.
        assertEquals("budi.santoso", PreferenceUtil.getStringValue(login, "userCreator"));
        assertEquals(3, PreferenceUtil.getIntValue(login, "userLevel"));
        assertEquals("2", PreferenceUtil.getStringValue(login, "inviteLevel"));
    }

    @Test
    public void theSmsCodeInThePasswordFieldLogsInToo() {
        LoginActivity login = openLogin();
        String code = requestSmsCode(login, SARI);
        type(login, R.id.edit_vcode, code);
        submitAndWaitForMain(login);
        // SARI's token resolves to user id 2.
        assertEquals("2", server.tokenUser(PreferenceUtil.getStringValue(login, "tokenLogin")));
    }

    @Test
    public void aPasswordWithLettersTypedOnTheKeyboardLogsIn() throws Exception {
        String mobile = "081366667777";
        // Registered fresh through the server's routes, so a mobile outside the seed data gets a
        // password with letters and digits.
        register(mobile, "tulip77", "");
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, mobile);
        EditText password = login.findViewById(R.id.edit_vcode);
        password.requestFocus();
        // Typed as virtual-keyboard key events instead of setText, so the field's key handling
        // sees each character.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("tulip77".toCharArray())) {
            password.dispatchKeyEvent(key);
        }
        submitAndWaitForMain(login);
        assertEquals(server.userByMobile(mobile).getId(), server.tokenUser(PreferenceUtil.getStringValue(login, "tokenLogin")));
    }

    @Test
    public void badInputShowsTheScreensHintsAndAWrongPasswordTheServersMessage() {
        LoginActivity login = openLogin();
        // Asking for a code with no mobile only shows a toast.
        click(login, R.id.text_v_code);
        assertTrue(toasted(login.getString(R.string.please_input_phone)));
        click(login, R.id.bt_login_regist);
        // An empty mobile on submit is flagged through the field's hint color, asserted here as
        // this exact value.
        assertEquals(0xFFFF1010, ((EditText) login.findViewById(R.id.edit_phone)).getCurrentHintTextColor());

        type(login, R.id.edit_phone, "0812");
        click(login, R.id.text_v_code);
        assertEquals(login.getString(R.string.wrong_nums), toast());
        // Counting toasts proves that the submit shows a new toast, since the same text from the
        // code button is already the latest one.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.bt_login_regist);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(login.getString(R.string.wrong_nums), toast());
        settle();
        // The short mobile never reached the SMS route, so the server recorded no code for it.
        assertNull(server.lastSmsCode("0812"));

        type(login, R.id.edit_phone, MOBILE);
        click(login, R.id.bt_login_regist);
        assertEquals(0xFFFF1010, ((EditText) login.findViewById(R.id.edit_vcode)).getCurrentHintTextColor());

        type(login, R.id.edit_vcode, "wrong");
        ((CheckBox) login.findViewById(R.id.check_bt)).setChecked(false);
        click(login, R.id.bt_login_regist);
        assertTrue(toasted("请先阅读并同意用户协议和隐私政策"));

        ((CheckBox) login.findViewById(R.id.check_bt)).setChecked(true);
        click(login, R.id.bt_login_regist);
        // With the box ticked the request goes out, and the server's own message comes back as the
        // toast.
        waitForToast("wrong password");
        assertNull(nextStarted(login));
        // No session is stored after a failed login.
        assertFalse(PreferenceUtil.getBooleanValue(login, "isLogin"));
    }
}
