/*
 * Drives the set-pay-password and forgotten-pay-password screens, judging each attempt by the
 * toast shown and by what the test server then holds for the user. The set and submit helpers fill
 * the two fields and press the button on the same open activity, so one activity sees several
 * attempts in a row. Rejected input must leave the server record untouched, and a failed request
 * must leave the screen open.
 */
package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.FogetPayPwdActivity;
import com.torrivo.svideo.ui.SetPayPwdActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;

import backend.User;

public class PayPasswordTest extends StoTestBase {

    private static void set(SetPayPwdActivity a, String pwd, String confirm) {
        type(a, R.id.edit_pwd, pwd);
        type(a, R.id.edit_pwd_confim, confirm);
        click(a.findViewById(R.id.bt_set_pwd));
    }

    @Test
    public void setAPayPasswordAfterTheChecks() throws Exception {
        login(DEWI, PASSWORD);
        User dewi = server.userByMobile(DEWI);
        SetPayPwdActivity a = start(SetPayPwdActivity.class);
        set(a, "", "123456");
        // An empty password is reported even though the confirmation also differs, so emptiness is
        // checked before the match.
        assertEquals("密码不能为空", toast());
        set(a, "123456", "123457");
        assertEquals("两次密码不一致", toast());
        set(a, "12345", "12345");
        assertEquals("请输入6位数支付密码", toast());
        // Lets pending work finish before checking that none of the three rejected attempts
        // reached the server.
        settle();
        assertNull(dewi.getTradePassword());

        set(a, "135790", "135790");
        waitFor(a::isFinishing);
        assertEquals("设置支付密码成功", toast());
        assertEquals("135790", dewi.getTradePassword());
        // the device keeps only that a pay password is set, not the password
        assertTrue(PreferenceUtil.getBooleanValue(a, "payPwd"));
        assertFalse(a.getSharedPreferences(PreferenceUtil.PREFS_NAME, 0).getAll().containsValue("135790"));
    }

    @Test
    public void aPayPasswordThatCannotBeSentSaysSo() throws Exception {
        login(DEWI, PASSWORD);
        SetPayPwdActivity a = start(SetPayPwdActivity.class);
        withServerUnreachable(() -> {
            set(a, "246802", "246802");
            waitFor(() -> "网络异常".equals(toast()));
        });
        assertFalse(a.isFinishing());
    }

    private static void submit(FogetPayPwdActivity a, String code, String pwd) {
        type(a, R.id.edit_vcode, code);
        type(a, R.id.edit_pay_pwd_new, pwd);
        a.findViewById(R.id.bt_change_paypwd).performClick();
    }

    /**
     * Posts an empty JSON body with the password in the query string and returns the reply's code
     * field: 0 for the current pay password and 300 for any other, as the last two assertions use
     * it.
     */
    private static int checkPayPassword(String token, String pwd) throws Exception {
        return new JSONObject(post("api/user/stoAccount/checkSalePassword?password=" + pwd, "{}", token)).getInt("code");
    }

    @Test
    public void aForgottenPayPasswordIsResetBySmsCode() throws Exception {
        String token = login(AGUS, PASSWORD);
        FogetPayPwdActivity a = start(FogetPayPwdActivity.class);
        submit(a, "", "");
        assertEquals("请输入验证码和新密码", toast());

        a.findViewById(R.id.text_v_code).performClick();
        // Pressing the code text asks the server for an SMS; the test reads the code the server
        // recorded for AGUS instead of a real message.
        waitFor(() -> server.lastSmsCode(AGUS) != null);
        String code = server.lastSmsCode(AGUS);
        waitFor(() -> !a.findViewById(R.id.text_v_code).isEnabled());

        submit(a, code, "12345");
        assertEquals("请输入6位数支付密码", toast());
        // Picks a code certain to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        submit(a, code.equals("000000") ? "111111" : "000000", "246810");
        waitFor(() -> "wrong SMS code".equals(toast()));
        assertFalse(a.isFinishing());

        submit(a, code, "246810");
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("246810", server.userByMobile(AGUS).getTradePassword());
        assertEquals(0, checkPayPassword(token, "246810"));
        assertEquals(300, checkPayPassword(token, "135790"));
    }
}
