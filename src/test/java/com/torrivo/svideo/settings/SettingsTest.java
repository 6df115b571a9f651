/*
 * Exercises the settings screens and customer service, opening each from SetingActivity or
 * directly, and checks the UI together with what the test server stored. Privacy, feedback and
 * password changes are confirmed on the server itself. withServerUnreachable wraps the steps whose
 * request must fail. loginCode logs in over the API to show which password the server accepts
 * afterwards.
 */
package com.torrivo.svideo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.AboutMileActivity;
import com.torrivo.svideo.ui.CallCustomeActivity;
import com.torrivo.svideo.ui.CoupleBackActivity;
import com.torrivo.svideo.ui.PersonalSetActivity;
import com.torrivo.svideo.ui.SetingActivity;
import com.torrivo.svideo.ui.UpdatePwdActivity;
import com.torrivo.svideo.ui.UserArgumentActivity;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Customer service and settings. */
public class SettingsTest extends AppTestBase {

    private static SetingActivity settings() {
        return start(SetingActivity.class);
    }

    private static int loginCode(String mobile, String password) throws Exception {
        // Returns the code field of the login reply. The tests expect 0 when the password is
        // accepted and 1 when it is refused.
        return loginReply(mobile, password).getInt("code");
    }

    @Test
    public void aboutShowsTheInstalledVersionAndTheAgreementItsRawText() throws Exception {
        loginDefault();
        SetingActivity settings = settings();
        click(settings, R.id.about_video);
        AboutMileActivity about = startNext(settings, AboutMileActivity.class);
        assertEquals("1.2.0", text(about, R.id.version_name));

        click(settings, R.id.rel_argument);
        UserArgumentActivity agreement = startNext(settings, UserArgumentActivity.class);
        // The screen's text must equal the raw resource read as UTF-8, so it has to be shown
        // whole, without trimming or reformatting.
        try (InputStream in = agreement.getResources().openRawResource(R.raw.user_argument)) {
            String raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(raw.startsWith("SVideo User Agreement"));
            assertEquals(raw, text(agreement, R.id.text_argument));
        }
    }

    @Test
    public void thePrivacySwitchIsStoredOnTheServer() throws Exception {
        loginDefault();
        SetingActivity settings = settings();
        click(settings, R.id.rel_pesonal);
        PersonalSetActivity privacy = startNext(settings, PersonalSetActivity.class);
        Switch sw = privacy.findViewById(R.id.switch_personal);
        // For this account the switch starts on once the stored setting has loaded.
        waitFor(sw::isChecked);
        click(sw);
        // Turning the switch off stores 2, and turning it back on stores 1.
        waitFor(() -> server.userByMobile(MOBILE).getSetPrivacy() == 2);
        assertFalse(sw.isChecked());

        // A fresh screen shows the stored off state, so the value is read back from the server,
        // not kept on the device.
        PersonalSetActivity reopened = start(PersonalSetActivity.class);
        Switch sw2 = reopened.findViewById(R.id.switch_personal);
        settle();
        assertFalse(sw2.isChecked());
        click(sw2);
        waitFor(() -> server.userByMobile(MOBILE).getSetPrivacy() == 1);
    }

    @Test
    public void aPrivacyChangeThatDoesNotGetThroughTurnsTheSwitchBack() throws Exception {
        login(SARI, PASSWORD);
        PersonalSetActivity privacy = start(PersonalSetActivity.class);
        Switch sw = privacy.findViewById(R.id.switch_personal);
        waitFor(sw::isChecked);
        // Both the tap and the wait for the network-error toast happen while requests fail.
        withServerUnreachable(() -> {
            click(sw);
            waitFor(() -> privacy.getString(R.string.net_exception).equals(toast()));
        });
        // The switch is turned back on, and the stored value is still 1.
        assertTrue(sw.isChecked());
        assertEquals(1, server.userByMobile(SARI).getSetPrivacy());
        // Once the server is reachable again the same tap goes through, so the failed attempt left
        // nothing stuck.
        click(sw);
        waitFor(() -> server.userByMobile(SARI).getSetPrivacy() == 2);
        assertFalse(sw.isChecked());
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() throws Exception {
        loginDefault();
        SetingActivity settings = settings();
        click(settings, R.id.rel_suggest);
        CoupleBackActivity feedback = startNext(settings, CoupleBackActivity.class);
        int before = server.feedbackCount();

        // An empty text is refused before any request is made, and the feedback count below
        // confirms that.
        click(feedback, R.id.bt_feed_back);
        assertEquals(feedback.getString(R.string.no_empty_content), toast());
        settle();
        assertEquals(before, server.feedbackCount());

        type(feedback, R.id.edit_feed_back, "The gift sheet is slow to open");
        // The counter shows the typed length: 24 letters plus 6 spaces give 30.
        assertEquals("30", text(feedback, R.id.text_num));
        click(feedback, R.id.bt_feed_back);
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.submit_back_sucess), toast());
        assertEquals(before + 1, server.feedbackCount());
    }

    @Test
    public void aChangedLoginPasswordThenLogsIn() throws Exception {
        login(DEWI, PASSWORD);
        SetingActivity settings = settings();
        click(settings, R.id.rel_update_pwd);
        UpdatePwdActivity update = startNext(settings, UpdatePwdActivity.class);
        type(update, R.id.edit_old_pwd, PASSWORD);
        type(update, R.id.edit_new_pwd, "654321");
        type(update, R.id.edit_new_pwd_confirm, "654321");
        click(update, R.id.bt_update_pwd);
        waitFor(update::isFinishing);

        assertEquals("654321", server.userByMobile(DEWI).getPassword());
        assertEquals(0, loginCode(DEWI, "654321"));
        // Code 1 for the old password shows it no longer logs in.
        assertEquals(1, loginCode(DEWI, PASSWORD));
    }

    @Test
    public void aNewPasswordWithSpacesAmpersandOrHashIsStoredWhole() throws Exception {
        login(SARI, PASSWORD);
        UpdatePwdActivity update = start(UpdatePwdActivity.class);
        type(update, R.id.edit_old_pwd, PASSWORD);
        type(update, R.id.edit_new_pwd, "tea & cake#1");
        type(update, R.id.edit_new_pwd_confirm, "tea & cake#1");
        click(update, R.id.bt_update_pwd);
        waitFor(update::isFinishing);

        assertEquals(0, loginCode(SARI, "tea & cake#1"));
    }

    @Test
    public void aPasswordChangeWithAMismatchOrAWrongOldPasswordChangesNothing() throws Exception {
        login(AGUS, PASSWORD);
        UpdatePwdActivity update = start(UpdatePwdActivity.class);
        // With every field empty, the screen first asks for the password.
        click(update, R.id.bt_update_pwd);
        assertEquals(update.getString(R.string.please_input_pwd), toast());

        type(update, R.id.edit_old_pwd, PASSWORD);
        type(update, R.id.edit_new_pwd, "654321");
        type(update, R.id.edit_new_pwd_confirm, "654320");
        click(update, R.id.bt_update_pwd);
        // The mismatch is caught on the device, and its toast is a literal string rather than a
        // resource.
        assertEquals("两次密码不一致", toast());

        // Only the confirm field is retyped to match, so the wrong old password is the one
        // remaining fault. The server's refusal arrives as a toast and the screen stays open.
        type(update, R.id.edit_old_pwd, "000000");
        type(update, R.id.edit_new_pwd_confirm, "654321");
        click(update, R.id.bt_update_pwd);
        waitFor(() -> "wrong password".equals(toast()));
        assertFalse(update.isFinishing());
        assertEquals(PASSWORD, server.userByMobile(AGUS).getPassword());
    }

    @Test
    public void customerServiceListsTheNumbersAndATapCallsAfterThePermission() throws Exception {
        loginDefault();
        SetingActivity settings = settings();
        click(settings, R.id.rel_call);
        CallCustomeActivity service = startNext(settings, CallCustomeActivity.class);
        RecyclerView list = service.findViewById(R.id.recyc_custome_list);
        // The server lists two service numbers.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        android.view.View first = row(list, 0);
        assertEquals("Customer service (09:00-21:00)", text(first, R.id.call_type));
        assertEquals("081200001111", text(first, R.id.call_nums));
        assertEquals("081200002222", text(row(list, 1), R.id.call_nums));

        // the first tap only asks for the permission
        click(first);
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(service).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action, and
        // no call intent follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(service).getAction());
        assertNull(nextStarted(service));

        // After the permission is granted, tapping the row again dials its listed number directly
        // with ACTION_CALL.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 0));
        Intent call = nextStarted(service);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:081200001111", call.getDataString());
    }
}
