/*
 * Starts app screens that no other screen opens, under Robolectric, and checks that each shows its
 * content or closes as expected. The first test covers four screens in turn; the cash summary is
 * fed through its intent extras. The second test sends a login reply through the messaging SDK's
 * own sender. It then starts the entry screen with the intent the SDK produced.
 */
package com.torrivo.svideo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.GetcashRebackActivity;
import com.torrivo.svideo.ui.GiftTestActivity;
import com.torrivo.svideo.ui.fragment.MyCameraActivity;
import com.torrivo.svideo.ui.fragment.PersonalZhengceActivity;
import com.torrivo.svideo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The declared screens that no other screen starts open with their layouts. */
public class UnstartedActivitiesTest extends AppTestBase {

    @Test
    public void eachOpensWithItsLayout() {
        GiftTestActivity gift = start(GiftTestActivity.class);
        // This only checks that one layout root was inflated into the content frame.
        assertEquals(1, ((ViewGroup) gift.findViewById(android.R.id.content)).getChildCount());

        PersonalZhengceActivity policy = start(PersonalZhengceActivity.class);
        // A text over 100 characters shows the policy was loaded into the view, not left empty.
        assertTrue(text(policy, R.id.personal_zhengce).length() > 100);

        Intent reback = new Intent(RuntimeEnvironment.getApplication(), GetcashRebackActivity.class)
                .putExtra("bankBackName", "BCA").putExtra("bankBackNums", "1234").putExtra("cashBackNums", "100")
                .putExtra("shouxufeiBack", "2.00").putExtra("daozhangjine", "98");
        GetcashRebackActivity summary = start(GetcashRebackActivity.class, reback);
        assertEquals("BCA", text(summary, R.id.text_bank_name));
        // The fee extra is shown with a leading minus, so 2.00 becomes -2.00.
        assertEquals("-2.00", text(summary, R.id.text_shouxufei));
        click(summary, R.id.bt_have_know);
        assertTrue(summary.isFinishing());

        // the ID-card camera stand-in: with no camera and no picture it returns cancelled
        MyCameraActivity camera = start(MyCameraActivity.class);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    /** The messaging app's reply to a login, sent as it sends it to the app's default entry screen. */
    @Test
    public void theMessagingEntryHandsAReplyOnAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp reply = new SendAuth.Resp();
        reply.code = "auth1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        reply.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The SDK's launch is picked up as the app's next started activity, and the token extra is
        // added to it before the entry screen is started.
        Intent callback = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());

        // The entry screen finishes as soon as it has handled the reply.
        assertTrue(start(WXEntryActivity.class, callback).isFinishing());
    }
}
