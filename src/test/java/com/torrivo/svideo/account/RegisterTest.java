/*
 * Walks registration from the login screen through phone and SMS code, password, agreement box,
 * invite-code popup and final confirm dialog, then checks the new user on the test server and in
 * the stored preferences. fillIn, submit, enterInviteCode and confirmAndWaitForMain must run in
 * that order, because each step waits for the popup or dialog opened by the one before it and
 * reads it through Robolectric's latest-shown shadows. The other tests stop the chain early on a
 * taken number, a wrong SMS code, an unchecked agreement, a bad phone number or an empty password,
 * or open the two agreement pages.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.RegistActivity;
import com.torrivo.svideo.ui.WebActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.User;

public class RegisterTest extends AccountScreens {

    /** Login → "register", then phone, SMS code (from the server), password and the agreement box. */
    private static RegistActivity fillIn(LoginActivity login, String mobile, String password) {
        click(login, R.id.text_regist);
        RegistActivity regist = startNext(login, RegistActivity.class);
        String code = requestSmsCode(regist, mobile);
        type(regist, R.id.edit_vcode, code);
        type(regist, R.id.edit_pwd, password);
        ((CheckBox) regist.findViewById(R.id.check_bt)).setChecked(true);
        return regist;
    }

    /** Submits and waits for the invite code popup (E2 and E3 passed). */
    private static View submit(RegistActivity regist) {
        click(regist, R.id.registe);
        // The popup may open only after the request returns, so this polls until one exists and is
        // showing rather than reading it right after the click.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** Enters the invite code in the popup and waits for the confirm dialog (E4 passed). */
    private static Dialog enterInviteCode(View pop, String inviteCode) {
        ((EditText) pop.findViewById(R.id.edit_invite_code)).setText(inviteCode);
        pop.findViewById(R.id.bt_regist_sure).performClick();
        // Same polling for the confirm dialog, which appears only after the invite code has been
        // accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void confirmAndWaitForMain(Dialog confirm, RegistActivity regist) {
        // awaitStarted blocks until the registration screen has launched MainActivity, so the
        // assertions that follow see the finished state.
        confirm.findViewById(R.id.text_sure_regist).performClick();
        awaitStarted(regist, MainActivity.class);
    }

    @Test
    public void registeringWithoutInviteCodeLogsInAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        RegistActivity regist = fillIn(login, "081377778888", "secret1");
        // An empty invite code is still accepted; the confirm dialog then shows the none_invitor
        // string where a code would be.
        Dialog confirm = enterInviteCode(submit(regist), "");
        assertEquals(regist.getString(R.string.none_invitor), text(confirm, R.id.dialog_invite_code));

        confirmAndWaitForMain(confirm, regist);
        assertTrue(toasted("注册成功"));
        assertTrue(regist.isFinishing());
        // Registration finishes the login screen that opened it as well as itself.
        assertTrue(login.isFinishing());
        User user = server.userByMobile("081377778888");
        assertEquals("secret1", user.getPassword());
        // Without an invite code the user has no inviter, and the stored tokenLogin must map to
        // the new user's id on the server, proving the app holds a live session.
        assertNull(user.getInviterId());
        assertTrue(PreferenceUtil.getBooleanValue(regist, "isLogin"));
        assertEquals(user.getId(), PreferenceUtil.getStringValue(regist, "userId"));
        assertEquals("081377778888", PreferenceUtil.getStringValue(regist, "userNickName"));
        assertEquals(user.getId(), server.tokenUser(PreferenceUtil.getStringValue(regist, "tokenLogin")));
    }

    @Test
    public void aWrongInviteCodeIsRefusedAndAnExistingOneLinksTheInviter() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        RegistActivity regist = fillIn(login, "081399990000", "secret2");
        View pop = submit(regist);
        ((EditText) pop.findViewById(R.id.edit_invite_code)).setText("NOSUCH");
        pop.findViewById(R.id.bt_regist_sure).performClick();
        // An unknown code only shows a toast: the popup stays open and no confirm dialog exists,
        // so the same popup is reused for the retry below.
        waitForToast("invite code does not exist");
        assertTrue(latestPopup().isShowing());
        assertNull(ShadowDialog.getLatestDialog());

        // BUDI01 is the default account's invite code, which the last assertion confirms by
        // comparing the new user's inviter id with the account at MOBILE.
        Dialog confirm = enterInviteCode(pop, "BUDI01");
        assertEquals("BUDI01", text(confirm, R.id.dialog_invite_code));
        confirmAndWaitForMain(confirm, regist);
        assertEquals(server.userByMobile(MOBILE).getId(), server.userByMobile("081399990000").getInviterId());
    }

    @Test
    public void aTakenNumberOrAWrongCodeStopsTheChain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // MOBILE is already registered, so the server refuses it and the stored password must stay
        // PASSWORD.
        RegistActivity regist = fillIn(login, MOBILE, "other");
        click(regist, R.id.registe);
        waitForToast("该账号已经注册过");
        assertEquals(PASSWORD, server.userByMobile(MOBILE).getPassword());

        String code = requestSmsCode(regist, "081366665555");
        // Types any six-digit code other than the one issued: 000000, or 111111 if 000000 happens
        // to be the real code.
        type(regist, R.id.edit_vcode, code.equals("000000") ? "111111" : "000000");
        click(regist, R.id.registe);
        waitForToast("wrong SMS code");
        // settle lets pending work finish before checking that no invite popup opened and no user
        // was created.
        settle();
        assertNull(latestPopup());
        assertNull(server.userByMobile("081366665555"));
    }

    @Test
    public void theScreenChecksTheAgreementAndTheFieldsBeforeSending() throws Exception {
        // Started directly and never requesting a code, so 123456 is never sent unless the
        // screen's own checks let it through.
        RegistActivity regist = start(RegistActivity.class);
        type(regist, R.id.edit_phone, "081344445555");
        type(regist, R.id.edit_vcode, "123456");
        type(regist, R.id.edit_pwd, "pw");
        // With the agreement box unchecked the screen stops before checking any field.
        click(regist, R.id.registe);
        assertTrue(toasted("请先阅读并同意用户协议和隐私政策"));

        ((CheckBox) regist.findViewById(R.id.check_bt)).setChecked(true);
        // A five-digit number shows text_wrong_nums instead of sending the request.
        type(regist, R.id.edit_phone, "12345");
        click(regist, R.id.registe);
        assertEquals(View.VISIBLE, regist.findViewById(R.id.text_wrong_nums).getVisibility());

        type(regist, R.id.edit_phone, "081344445555");
        type(regist, R.id.edit_pwd, "");
        click(regist, R.id.registe);
        // An empty password is flagged by recolouring the password field's hint, compared here
        // with 0xFFFF1010 exactly.
        assertEquals(0xFFFF1010, ((EditText) regist.findViewById(R.id.edit_pwd)).getCurrentHintTextColor());
        settle();
        // No wrong-code toast after settling proves none of the three attempts reached the server.
        assertFalse(toasted("wrong SMS code"));
        assertNull(latestPopup());
    }

    @Test
    public void theAgreementAndPrivacyTextsOpenTheirPages() throws Exception {
        RegistActivity regist = start(RegistActivity.class);
        click(regist, R.id.text_xieyi);
        Intent agreement = started(regist, WebActivity.class);
        // The agreement page gets type 1 and the privacy page type 2; the URLs are matched only on
        // their percent-encoded file-name suffix.
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertTrue(agreement.getStringExtra("weburl").endsWith("/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"));
        click(regist, R.id.text_yinsi);
        Intent privacy = started(regist, WebActivity.class);
        assertEquals(2, privacy.getIntExtra("type", 0));
        assertTrue(privacy.getStringExtra("weburl").endsWith("/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html"));
    }
}
