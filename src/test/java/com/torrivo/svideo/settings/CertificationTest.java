/*
 * Drives the certification screen under Robolectric against the test server, and checks both the
 * ticks the screen shows and the user records the server ends up holding. Each device step is
 * simulated by building the screen that the certification activity launched, then delivering that
 * screen's result back. runForResult does this in one call; the liveness tests do it by hand
 * because LivenessResult has to be seeded first. The face step needs the ID step done first. Tests
 * get there either by running the camera flow or by calling setIdAuth over HTTP with the login
 * token, then starting a fresh screen so it loads that state. Uploaded files are fetched back from
 * the server so the test can check that something was actually stored.
 */
package com.torrivo.svideo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.BindBankCardActivity;
import com.torrivo.svideo.ui.CetificationActivity;
import com.torrivo.svideo.view.LoadingDialog;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import ai.advance.liveness.lib.LivenessResult;
import ai.advance.liveness.sdk.activity.LivenessActivity;
import backend.User;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Real-name certification (ID card, liveness, bank card). */
public class CertificationTest extends AppTestBase {

    /** Runs the screen the activity started for a result and hands its result back. */
    private static void runForResult(Activity from, Class<? extends Activity> type) {
        // The class check fails fast if the click launched some other screen.
        Intent request = nextStarted(from);
        assertEquals(type.getName(), request.getComponent().getClassName());
        // setup runs the launched screen through its lifecycle with the same intent, so the result
        // it sets while being created is what the next line reads.
        Activity screen = Robolectric.buildActivity(type, request).setup().get();
        // receiveResult matches this intent against the earlier start to recover its request code,
        // so the same intent object must be passed back.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The bytes the server serves for an uploaded src (host/path). */
    private static int storedSize(String src) throws Exception {
        String url = "http://" + src.replace("api.example", "127.0.0.1:" + server.port());
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-200 status gives -1, so a caller's > 0 check fails both when nothing is
            // served and when the body is empty.
            return r.code() == 200 ? r.body().bytes().length : -1;
        }
    }

    /** The ID step done before, as another client would do it. */
    private static void setIdAuth(String token) throws Exception {
        // Marks the ID step done with a PUT that has an empty body, authorised by the token
        // header, so a test can begin at the face step without driving the camera.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/enough-api/api/user/profile/idAuth?idCardPic=x")
                .header("token", token).put(RequestBody.create(MediaType.parse("text/plain"), "")).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    private static Bitmap picture() {
        // A blank 40x30 bitmap is enough, because the checks only look for a non-empty stored
        // file.
        return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    }

    /** Makes the camera stand-in hand back a picture saved under that name in the cache. */
    private static void cameraTakes(String name) throws Exception {
        // The file goes into the app's cache directory, where the app under test can open the path
        // it is handed.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraActivity.setImagePath(photo.getPath());
    }

    /**
     * Face verification is refused until the ID step is done: the click only shows a toast and
     * launches nothing. The camera flow then sets idAuth to 1 with a stored picture, while
     * livingAuth stays 0.
     */
    @Test
    public void idCardPhotoIsUploadedAndSetAndTheTickShows() throws Exception {
        login(SARI, PASSWORD);
        CetificationActivity cert = start(CetificationActivity.class);
        settle();
        // The ID tick is absent at the start, so a tick seen later comes from this run.
        assertFalse(Screens.showsTick(cert, R.id.img_idauth));
        click(cert, R.id.rel_head_test);
        assertEquals("Silakan verifikasi kartu ID Anda pertama", toast());
        assertNull(nextStarted(cert));

        cameraTakes("idcard.jpg");
        click(cert, R.id.rel_id_test);
        runForResult(cert, CameraActivity.class);

        // The upload completes asynchronously, so the test polls for the tick rather than
        // asserting it at once.
        waitFor(() -> Screens.showsTick(cert, R.id.img_idauth));
        User sari = server.userByMobile(SARI);
        assertEquals(1, sari.getIdAuth());
        assertTrue(storedSize(sari.getIdCardPic()) > 0);
        assertEquals(0, sari.getLivingAuth());
    }

    @Test
    public void livenessSuccessUploadsThePictureAndSetsIt() throws Exception {
        // login returns the token, and setIdAuth uses it to complete the ID step for the same
        // account.
        setIdAuth(login(DEWI, PASSWORD));
        CetificationActivity cert = start(CetificationActivity.class);
        waitFor(() -> Screens.showsTick(cert, R.id.img_idauth));

        click(cert, R.id.rel_head_test);
        Intent request = nextStarted(cert);
        assertEquals(LivenessActivity.class.getName(), request.getComponent().getClassName());
        // The liveness screen is only set up here. Its own result is not read; the outcome comes
        // from LivenessResult instead.
        Robolectric.buildActivity(LivenessActivity.class, request).setup();
        // The delivered result carries no data, so the picture reaches the certification screen
        // only through this seeded success, which must be set before receiveResult.
        LivenessResult.setSuccess("live-1", picture());
        shadowOf(cert).receiveResult(request, Activity.RESULT_OK, null);

        waitFor(() -> Screens.showsTick(cert, R.id.img_head_auth));
        assertEquals(cert.getString(R.string.upload_sucess), toast());
        User dewi = server.userByMobile(DEWI);
        assertEquals(1, dewi.getLivingAuth());
        assertTrue(storedSize(dewi.getLivePic()) > 0);
    }

    /**
     * For an account with both steps done, each click only shows a toast and launches nothing. For
     * another account, a camera that returns no picture and a failed liveness check both leave the
     * server flags at 0.
     */
    @Test
    public void doneStepsOnlySaySoAndFailedDeviceStepsSendNothing() throws Exception {
        login(MOBILE, PASSWORD);
        CetificationActivity done = start(CetificationActivity.class);
        // The face tick confirms this account already has both steps done before the clicks.
        waitFor(() -> Screens.showsTick(done, R.id.img_head_auth));
        click(done, R.id.rel_id_test);
        assertEquals(done.getString(R.string.you_have_id_auth), toast());
        click(done, R.id.rel_head_test);
        assertEquals(done.getString(R.string.you_have_face_auth), toast());
        assertNull(nextStarted(done));

        String token = login(AGUS, PASSWORD);
        CetificationActivity cert = start(CetificationActivity.class);
        settle();
        // the camera gives no picture
        click(cert, R.id.rel_id_test);
        runForResult(cert, CameraActivity.class);
        settle();
        // The test settles before checking, so a late upload would have had time to appear.
        assertEquals(0, server.userByMobile(AGUS).getIdAuth());

        setIdAuth(token);
        // A new screen instance is started so it loads the ID state that was set over HTTP.
        CetificationActivity again = start(CetificationActivity.class);
        waitFor(() -> Screens.showsTick(again, R.id.img_idauth));
        // the liveness check fails on the device
        click(again, R.id.rel_head_test);
        runForResult(again, LivenessActivity.class);
        assertEquals(LivenessActivity.ERROR_MSG_NO_CAMERA, toast());
        settle();
        assertEquals(0, server.userByMobile(AGUS).getLivingAuth());
    }

    /**
     * Hands the device step's result to the screen and, once the upload's answer waits on the main
     * thread, lets the check that it leads to meet a server that cannot be reached.
     */
    private static void failTheCheckAfterTheUpload(Activity cert, Intent request, int resultCode, Intent data)
            throws Exception {
        // Toasts are cleared so the wait below cannot match a toast left from earlier in the test.
        ShadowToast.reset();
        shadowOf(cert).receiveResult(request, resultCode, data);
        // The fixed pause gives the upload time to finish while the server is still reachable. If
        // it were shortened, the upload itself could fail instead of the check that follows it.
        Thread.sleep(1000);
        // Only the call made after the upload meets the unreachable server, and its failure shows
        // as the net_exception toast.
        withServerUnreachable(() -> waitFor(() -> cert.getString(R.string.net_exception).equals(toast())));
        // The loading dialog shown for the step must also be dismissed on this failure path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * When the check after a successful upload fails, the screen must hide the loading dialog,
     * show the network error and leave the flag at 0. This holds for both the ID step and the face
     * step.
     */
    @Test
    public void aFailedIdOrFaceCheckClosesTheLoadingDialogAndSaysSo() throws Exception {
        // A newly registered account starts with no steps done.
        String mobile = "081377770001";
        register(mobile, PASSWORD, "");
        String token = login(mobile, PASSWORD);
        CetificationActivity cert = start(CetificationActivity.class);
        settle();
        cameraTakes("idcard.jpg");
        click(cert, R.id.rel_id_test);
        Intent camera = nextStarted(cert);
        // The camera screen is built by hand instead of through runForResult, because its result
        // has to be delivered inside failTheCheckAfterTheUpload.
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        failTheCheckAfterTheUpload(cert, camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        assertEquals(0, server.userByMobile(mobile).getIdAuth());

        setIdAuth(token);
        CetificationActivity again = start(CetificationActivity.class);
        waitFor(() -> Screens.showsTick(again, R.id.img_idauth));
        click(again, R.id.rel_head_test);
        Intent liveness = nextStarted(again);
        Robolectric.buildActivity(LivenessActivity.class, liveness).setup();
        LivenessResult.setSuccess("live-2", picture());
        failTheCheckAfterTheUpload(again, liveness, Activity.RESULT_OK, null);
        assertEquals(0, server.userByMobile(mobile).getLivingAuth());
    }

    /**
     * Binding needs a chosen bank. With the name and number typed but no bank picked, the bind is
     * refused. After the second row is picked, the screen finishes and the server holds all four
     * bank fields.
     */
    @Test
    public void aBoundBankCardIsStoredAndTheCertificationScreenShowsItsTick() throws Exception {
        login(NEW_USER, PASSWORD);
        CetificationActivity cert = start(CetificationActivity.class);
        settle();
        click(cert, R.id.rel_bind_card);
        BindBankCardActivity bind = startNext(cert, BindBankCardActivity.class);
        RecyclerView banks = bind.findViewById(R.id.recyc_bank_list);
        // The test waits for the server's three banks to load before choosing one.
        waitFor(() -> banks.getAdapter().getItemCount() == 3);

        type(bind, R.id.edit_card_name, "Putri Lestari");
        type(bind, R.id.edit_bank_nums, "1234567890123");
        click(bind, R.id.bt_bind);
        // The bind is refused even though both text fields are filled, because no bank is selected
        // yet.
        assertEquals(bind.getString(R.string.no_empty_content), toast());

        click(bind, R.id.rel_selet_bank);
        assertEquals(View.VISIBLE, banks.getVisibility());
        View bni = row(banks, 1);
        assertEquals("BNI", text(bni, R.id.text_bank_select_name));
        click(bni);
        // The tick inside the tapped row marks it as the chosen bank.
        assertEquals(View.VISIBLE, row(banks, 1).findViewById(R.id.img_bank_select).getVisibility());
        // Selecting a bank sends nothing to the server by itself.
        assertEquals(0, server.userByMobile(NEW_USER).getBankAuth());
        click(bind, R.id.bt_bind);

        waitFor(bind::isFinishing);
        User u = server.userByMobile(NEW_USER);
        assertEquals(1, u.getBankAuth());
        assertEquals("BNI", u.getBankName());
        assertEquals("1234567890123", u.getBankNum());
        assertEquals("Putri Lestari", u.getBankHolder());
        // A fresh certification screen reads bank auth back from the server.
        CetificationActivity again = start(CetificationActivity.class);
        waitFor(() -> Screens.showsTick(again, R.id.img_bank_auth));
    }

    /** How many loading dialogs have been shown so far. */
    private static long loadingDialogsShown() {
        // The count covers every dialog shown since the shadows were last reset, so callers
        // compare differences, not absolute values.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).count();
    }

    /**
     * After the ID step has shown its dialog, the face step on the same screen instance must show
     * exactly one more.
     */
    @Test
    public void theLoadingDialogShowsForEachStepDoneOnOneScreen() throws Exception {
        register("081388889999", "654321", "");
        login("081388889999", "654321");
        CetificationActivity cert = start(CetificationActivity.class);
        settle();
        cameraTakes("idcard2.jpg");
        click(cert, R.id.rel_id_test);
        runForResult(cert, CameraActivity.class);
        waitFor(() -> Screens.showsTick(cert, R.id.img_idauth));
        // This baseline is taken after the ID step, so the next count includes only the face
        // step's dialogs.
        long shown = loadingDialogsShown();

        click(cert, R.id.rel_head_test);
        Intent request = nextStarted(cert);
        Robolectric.buildActivity(LivenessActivity.class, request).setup();
        LivenessResult.setSuccess("live-2", picture());
        shadowOf(cert).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> Screens.showsTick(cert, R.id.img_head_auth));
        // Exactly one more is required: no dialog for the face step fails this, and so do two.
        assertEquals(shown + 1, loadingDialogsShown());
    }
}
