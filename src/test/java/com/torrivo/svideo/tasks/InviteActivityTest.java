/*
 * Tests the invite screen: its QR code decodes to the share link carrying the user's invite code,
 * and saving writes one non-empty PNG into the public Pictures directory. The second test shows
 * the order a first save needs: a storage request with code 1 and no file, then a save once the
 * grant is answered.
 */
package com.torrivo.svideo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.InviteActivity;

import org.junit.Test;

import java.io.File;

public class InviteActivityTest extends TasksTestBase {

    @Test
    public void theQrCodeCarriesTheInviteLinkAndSavingKeepsAScreenshot() throws Exception {
        loginDefault();
        InviteActivity invite = start(InviteActivity.class);
        ImageView qr = invite.findViewById(R.id.iv_qrcode);
        // The QR image is set after loading, so the test waits until it is a bitmap.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://share.app.example?inviteCode=BUDI01", link);

        // Granting beforehand makes a single click save at once.
        shadowOf(invite.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invite.findViewById(R.id.bt_savepic));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void aFirstSaveWaitsForTheStoragePermissionAndSavesOnceItIsGranted() throws Exception {
        loginDefault();
        InviteActivity invite = start(InviteActivity.class);
        click(invite.findViewById(R.id.bt_savepic));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The save asks for storage with request code 1, which the answer below reuses.
        assertEquals(1, shadowOf(invite).getLastRequestedPermission().requestCode);
        // The directory may not exist before any save, hence the exists check.
        assertEquals(0, pictures.exists() ? pictures.listFiles().length : 0);

        shadowOf(invite.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answers the request with the permissions it named, each granted.
        invite.onRequestPermissionsResult(1, shadowOf(invite).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}
