/*
 * Drives the forgotten-password flow from the login screen: ForgetPwdActivity checks the SMS code
 * with the server and opens FinishPwdActivity, which sets the new password. The tests read the
 * server's stored user to confirm that the change took effect, or that nothing changed after a
 * wrong code or an empty password.
 */
package com.torrivo.svideo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.ForgetPwdActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.fragment.FinishPwdActivity;

import org.junit.Test;

public class ForgetPwdTest extends AccountScreens {

    private static ForgetPwdActivity openForgetPwd() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.text_forget_pwd);
        return startNext(login, ForgetPwdActivity.class);
    }

    @Test
    public void aVerifiedCodeLetsTheUserSetANewPasswordThatLogsIn() throws Exception {
        ForgetPwdActivity forget = openForgetPwd();
        String code = requestSmsCode(forget, DEWI);
        type(forget, R.id.edit_vcode, code);
        click(forget, R.id.next_step);
        FinishPwdActivity finish = start(FinishPwdActivity.class, awaitStarted(forget, FinishPwdActivity.class));

        type(finish, R.id.edit_pwd, "newpass9");
        click(finish, R.id.finish_pwd);
        waitFor(finish::isFinishing);
        assertTrue(toasted("修改密码成功"));
        assertTrue(forget.isFinishing());
        assertEquals("newpass9", server.userByMobile(DEWI).getPassword());
        // Logging in with the new password, and resolving the token to user id 3, shows that the
        // server accepts it.
        assertEquals("3", server.tokenUser(login(DEWI, "newpass9")));
    }

    @Test
    public void aWrongCodeOrAnEmptyPasswordChangesNothing() throws Exception {
        ForgetPwdActivity forget = openForgetPwd();
        String code = requestSmsCode(forget, NEW_USER);
        // Picks a code that is sure to differ from the real one.
        type(forget, R.id.edit_vcode, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.next_step);
        waitForToast("wrong SMS code");
        settle();
        // The wrong code started no screen.
        assertNull(nextStarted(forget));

        type(forget, R.id.edit_vcode, code);
        click(forget, R.id.next_step);
        FinishPwdActivity finish = start(FinishPwdActivity.class, awaitStarted(forget, FinishPwdActivity.class));
        click(finish, R.id.finish_pwd);
        assertTrue(toasted(finish.getString(R.string.please_input_pwd)));
        settle();
        // NEW_USER still has the shared seed password.
        assertEquals(PASSWORD, server.userByMobile(NEW_USER).getPassword());
        assertTrue(!finish.isFinishing() && !forget.isFinishing());
    }
}
