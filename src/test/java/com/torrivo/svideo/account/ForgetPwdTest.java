package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.ForgetPwdActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.fragment.FinishPwdActivity;

import org.junit.Test;

public class ForgetPwdTest extends AccountScreens {

    private static final String RESET_MOBILE = "081311112222";

    private static ForgetPwdActivity openForgetPwd() throws Exception {
        return open(start(LoginActivity.class), R.id.text_forget_pwd, ForgetPwdActivity.class);
    }

    @Test
    public void aVerifiedCodeLetsTheUserSetANewPasswordThatLogsIn() throws Exception {
        ForgetPwdActivity forget = openForgetPwd();
        String code = requestSmsCode(forget, RESET_MOBILE);
        type(forget, R.id.edit_vcode, code);
        click(forget, R.id.next_step);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        FinishPwdActivity finish = start(FinishPwdActivity.class, nextStarted(forget));

        type(finish, R.id.edit_pwd, "newpass9");
        click(finish, R.id.finish_pwd);
        waitFor(finish::isFinishing);
        assertTrue(toasted("修改密码成功"));
        assertTrue(forget.isFinishing());
        assertEquals("newpass9", server.userByMobile(RESET_MOBILE).getPassword());
        assertEquals("3", server.tokenUser(login(RESET_MOBILE, "newpass9")));
    }

    @Test
    public void aWrongCodeOrAnEmptyPasswordChangesNothing() throws Exception {
        ForgetPwdActivity forget = openForgetPwd();
        String code = requestSmsCode(forget, "081322223333");
        type(forget, R.id.edit_vcode, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.next_step);
        waitForToast("wrong SMS code");
        settle();
        assertNull(nextStarted(forget));

        type(forget, R.id.edit_vcode, code);
        click(forget, R.id.next_step);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        FinishPwdActivity finish = start(FinishPwdActivity.class, nextStarted(forget));
        click(finish, R.id.finish_pwd);
        assertTrue(toasted(finish.getString(R.string.please_input_pwd)));
        settle();
        assertEquals(PASSWORD, server.userByMobile("081322223333").getPassword());
        assertTrue(!finish.isFinishing() && !forget.isFinishing());
    }
}
