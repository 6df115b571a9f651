/*
 * Tests sending STO to another user: a phone lookup leads to a confirm screen, a missing pay
 * password detours to setting one, and a confirm dialog then a six-digit PIN dialog complete the
 * transfer, checked against both users' server balances. A lookup's reply is tied to the number it
 * was sent for, not to later edits. The receive QR code must encode the user's phone and be
 * savable once storage is granted, and a scanned code must lead to the same confirm screen.
 */
package com.torrivo.svideo.sto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.MiniEthActivity;
import com.torrivo.svideo.ui.PayReceiveCodeActivity;
import com.torrivo.svideo.ui.SetPayPwdActivity;
import com.torrivo.svideo.ui.StoSureActivity;
import com.torrivo.svideo.ui.StoTransferActivity;
import com.torrivo.svideo.view.VerificationCodeView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class StoTransferTest extends StoTestBase {

    /**
     * Types a phone number and presses next; each call is one lookup.
     */
    private static void next(StoTransferActivity t, String phone) {
        type(t, R.id.edit_phone, phone);
        click(t.findViewById(R.id.bt_next_step));
    }

    @Test
    public void transferToAPhoneNumberAfterSettingThePayPassword() throws Exception {
        loginDefault();
        StoTransferActivity transfer = start(StoTransferActivity.class);
        next(transfer, "12345");
        assertEquals("手机号不正确", toast());
        // A well-formed number with no account gets the server's answer and starts nothing.
        next(transfer, "081999999999");
        waitFor(() -> "用户不存在".equals(toast()));
        assertNull(nextStarted(transfer));

        next(transfer, SARI);
        Intent toSure = awaitStarted(transfer, StoSureActivity.class);
        // Built through a controller rather than start, so the test can later pause and resume it.
        ActivityController<StoSureActivity> c = Robolectric.buildActivity(StoSureActivity.class, toSure).setup();
        StoSureActivity sure = c.get();
        assertEquals("Sari", text(sure, R.id.text_nick_name));
        assertEquals(SARI, text(sure, R.id.text_user_phone));
        settle();

        click(sure.findViewById(R.id.bt_next_step));
        assertEquals("STO不能为空", toast());
        type(sure, R.id.edit_points, "30");
        click(sure.findViewById(R.id.bt_next_step));
        // With no pay password yet, next opens the set screen instead of the confirm dialog.
        Intent toSet = nextStarted(sure);
        assertEquals(SetPayPwdActivity.class.getName(), toSet.getComponent().getClassName());

        SetPayPwdActivity set = start(SetPayPwdActivity.class, toSet);
        type(set, R.id.edit_pwd, "654321");
        type(set, R.id.edit_pwd_confim, "654321");
        click(set.findViewById(R.id.bt_set_pwd));
        waitFor(set::isFinishing);
        // Cycling the screen through pause and resume after the password is set lets the next
        // click show the confirm dialog.
        c.pause().resume();
        settle();

        click(sure.findViewById(R.id.bt_next_step));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("向Sari转账", text(confirm, R.id.text_to_nickname));
        assertEquals("30", text(confirm, R.id.text_points));
        click(confirm.findViewById(R.id.bt_pay_sure));
        // Confirming closes this dialog and opens the PIN dialog read next.
        assertFalse(confirm.isShowing());

        Dialog pay = ShadowDialog.getLatestDialog();
        VerificationCodeView pin = pay.findViewById(R.id.icv);
        // A wrong PIN is rejected before any STO moves.
        typePin(pin, "111111");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals(100, server.userByMobile(MOBILE).getSto(), 1e-9);

        // the amount is read when the password passes: too much gives the server's message
        type(sure, R.id.edit_points, "500");
        // The same PIN dialog stays usable, since typePin clears it before each try.
        typePin(pin, "654321");
        waitFor(() -> "not enough STO".equals(toast()));
        // A rejected amount keeps the confirm screen open.
        assertFalse(sure.isFinishing());

        type(sure, R.id.edit_points, "30");
        typePin(pin, "654321");
        waitFor(sure::isFinishing);
        assertEquals("转账成功", toast());
        // A successful transfer closes the lookup screen as well as the confirm screen.
        assertTrue(transfer.isFinishing());
        // 100 − 30 = 70 for the sender, and the receiver gains the 30.
        assertEquals(70, server.userByMobile(MOBILE).getSto(), 1e-9);
        assertEquals(30, server.userByMobile(SARI).getSto(), 1e-9);
    }

    @Test
    public void theTransferGoesToThePhoneThatWasLookedUp() throws Exception {
        loginDefault();
        StoTransferActivity transfer = start(StoTransferActivity.class);
        type(transfer, R.id.edit_phone, SARI);
        // Runs pending main-thread work so the typed number is in place before next is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        transfer.findViewById(R.id.bt_next_step).performClick();
        // the user edits the number before the lookup's reply arrives
        type(transfer, R.id.edit_phone, DEWI);
        // Checked after the edit: the intent must carry the name and number of the lookup that was
        // sent, not DEWI.
        Intent toSure = awaitStarted(transfer, StoSureActivity.class);
        assertEquals("Sari", toSure.getStringExtra("nickname"));
        assertEquals(SARI, toSure.getStringExtra("mobile"));
    }

    @Test
    public void aReceiverWithoutAHeadShowsTheAppIcon() throws Exception {
        // Registers a receiver with an empty third argument; the test only needs the head image to
        // get some drawable.
        register("081377778888", PASSWORD, "");
        loginDefault();
        StoTransferActivity transfer = start(StoTransferActivity.class);
        next(transfer, "081377778888");
        StoSureActivity sure = start(StoSureActivity.class, awaitStarted(transfer, StoSureActivity.class));
        ImageView head = sure.findViewById(R.id.img_user_id);
        waitFor(() -> head.getDrawable() != null);
    }

    @Test
    public void receiveByQrAndPayByScanning() throws Exception {
        loginDefault();
        MiniEthActivity eth = start(MiniEthActivity.class);

        click(eth.findViewById(R.id.lin_pay));
        PayReceiveCodeActivity receive = start(PayReceiveCodeActivity.class, nextStarted(eth));
        // Reads the bitmap out of the image view and decodes it with ZXing; the receive code must
        // hold the user's own number.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.iv_qrcode_receive)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(MOBILE, decoded);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // the first save asks for storage and saves once the user has granted it
        click(receive.findViewById(R.id.save_pic_code));
        String[] asked = shadowOf(receive).getLastRequestedPermission().requestedPermissions;
        // Takes what the first save started; no picture exists until the permission answer comes
        // back.
        nextStarted(receive);
        assertTrue(pictures.listFiles() == null || pictures.listFiles().length == 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Replays the permission answer to the activity with the same request code and permissions
        // it asked for.
        receive.onRequestPermissionsResult(shadowOf(receive).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, pictures.listFiles().length);
        // The clock moves on before the second save, which must add a file rather than replace the
        // first.
        advance(10);
        click(receive.findViewById(R.id.save_pic_code));
        assertEquals(2, pictures.listFiles().length);

        // Camera access is granted ahead so the scan button starts the scanner straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(eth.findViewById(R.id.lin_scale));
        settle();
        Intent scan = nextStarted(eth);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Sets the text the scanner returns before it is built, then hands its result back to the
        // market screen as the answer to its request.
        CaptureActivity.setScannedText(SARI);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(eth).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Intent toSure = awaitStarted(eth, StoSureActivity.class);
        assertEquals(SARI, toSure.getStringExtra("mobile"));
        StoSureActivity sure = start(StoSureActivity.class, toSure);
        assertEquals("Sari", text(sure, R.id.text_nick_name));
    }
}
