/*
 * Drives the avatar, nickname and signature editors against the local test server and checks each
 * change in three places: the server's stored user, the app's preferences, and the screen's toast
 * and finishing state. Avatar tests go through pick, which taps an entry of the photo popup,
 * checks the picker intent and feeds a one-item result back. The file to upload comes from image,
 * which writes a real PNG. The failure tests wrap the pick or the wait in withServerUnreachable,
 * so the upload or the later head change fails and the server keeps its old face address.
 */
package com.torrivo.svideo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torrivo.svideo.AppTestBase;
import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.ui.ChangeHeadActivity;
import com.torrivo.svideo.ui.EdittextPersonalInfoActivity;
import com.torrivo.svideo.ui.UpdateSignActivity;
import com.torrivo.svideo.ui.UpdateUserNameActivity;
import com.torrivo.svideo.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Change the avatar, edit nickname and signature. */
public class EditProfileTest extends AppTestBase {

    /**
     * Reads the face address the server currently stores for the default user; tests poll it to
     * see when an upload and head change have landed, and compare it with the copy cached in
     * preferences.
     */
    private static String faceUrl() {
        return server.userByMobile(MOBILE).getFaceUrl();
    }

    /** Picks an entry of the photo popup, then hands the picker's result back as the host would. */
    private static void pick(Activity screen, int entry, String path) {
        // The popup must already be open, so callers tap the head view or the take-photos button
        // first; the entry is one of the popup's own views.
        latestPopup().getContentView().findViewById(entry).performClick();
        Intent picker = nextStarted(screen);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // Only the take-photo entry asks the picker to open the camera; the choose-from-photo
        // entry passes false, so this one check covers both entries' intents.
        assertEquals(entry == R.id.take_photo, picker.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the result to the screen as if the picker had finished, with a one-item list
        // whose path is the file to upload; no picker code runs.
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private static String image() throws Exception {
        File file = File.createTempFile("head", ".png");
        file.deleteOnExit();
        // A black 64 by 64 RGB image gives the upload a small but decodable PNG, and deleteOnExit
        // removes the temp file when the test JVM ends.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    @Test
    public void theRoundHeadOnTheMeTabChangesTheAvatar() throws Exception {
        MainActivity main = MeTabTest.openMeTab();
        click(main.findViewById(R.id.img_user_circle_head));
        Intent intent = nextStarted(main);
        // The stored face address carries no scheme, so the head view passes it on with https
        // prefixed.
        assertEquals("https://" + faceUrl(), intent.getStringExtra("picurl"));
        ChangeHeadActivity screen = start(ChangeHeadActivity.class, intent);
        screen.findViewById(R.id.img_take_photos).performClick();
        pick(screen, R.id.choose_from_photo, image());

        // The address points into the server's files area only once the upload has stored the
        // image and the head change has saved the new address.
        waitFor(() -> faceUrl().startsWith("api.example/enough-api/files/"));
        waitFor(() -> "修改头像成功".equals(toast()));
        // The screen caches the new address in preferences under faceUrl, and it must match the
        // server's copy exactly.
        assertEquals(faceUrl(), PreferenceUtil.getStringValue(screen, "faceUrl"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theEditScreenTakesAPhotoForTheAvatar() throws Exception {
        loginDefault();
        String before = faceUrl();
        EdittextPersonalInfoActivity screen = start(EdittextPersonalInfoActivity.class);
        waitFor(() -> "Budi".equals(text(screen, R.id.text_nick_name)));
        assertEquals("BUDI01", text(screen, R.id.text_fire_number));
        click(screen.findViewById(R.id.icon_user_head));
        String photo = image();
        pick(screen, R.id.take_photo, photo);

        waitFor(() -> !before.equals(faceUrl()));
        // The server names the stored file with an underscore and the picked file's name at its
        // end, so this suffix ties the new address to this photo.
        assertTrue(faceUrl().endsWith("_" + new File(photo).getName()));
        // Drops the leading host part of the stored address and fetches the remaining path from
        // the local test server's port, proving the upload wrote a non-empty file.
        Request get = new Request.Builder().url("http://127.0.0.1:" + server.port() + faceUrl().substring(11)).build();
        try (Response stored = new OkHttpClient().newCall(get).execute()) {
            assertTrue(stored.isSuccessful() && stored.body().bytes().length > 0);
        }
        waitFor(() -> "修改头像成功".equals(toast()));
        assertEquals(faceUrl(), PreferenceUtil.getStringValue(screen, "faceUrl"));
    }

    @Test
    public void anUploadThatCannotReachTheServerShowsTheFailure() throws Exception {
        loginDefault();
        String before = faceUrl();
        // An empty picurl opens the change-head screen with no current avatar to show.
        ChangeHeadActivity screen = start(ChangeHeadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeHeadActivity.class).putExtra("picurl", ""));
        screen.findViewById(R.id.img_take_photos).performClick();
        withServerUnreachable(() -> {
            pick(screen, R.id.choose_from_photo, image());
            waitFor(() -> "文件上传失败".equals(toast()));
        });
        assertEquals(before, faceUrl());
        // On failure the screen stays open so the user can try again.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aHeadChangeThatCannotReachTheServerAfterTheUploadShowsTheFailure() throws Exception {
        loginDefault();
        String before = faceUrl();
        EdittextPersonalInfoActivity screen = start(EdittextPersonalInfoActivity.class);
        waitFor(() -> "Budi".equals(text(screen, R.id.text_nick_name)));
        click(screen.findViewById(R.id.icon_user_head));
        pick(screen, R.id.choose_from_photo, image());
        // The upload already has its address; the head change that follows it does not get through.
        withServerUnreachable(() -> waitFor(() -> "文件上传失败".equals(toast())));
        assertEquals(before, faceUrl());

        // Clears the first half's toast so the next wait cannot be met by the toast already shown.
        ShadowToast.reset();
        ChangeHeadActivity change = start(ChangeHeadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeHeadActivity.class).putExtra("picurl", ""));
        change.findViewById(R.id.img_take_photos).performClick();
        pick(change, R.id.choose_from_photo, image());
        withServerUnreachable(() -> waitFor(() -> "文件上传失败".equals(toast())));
        assertEquals(before, faceUrl());
    }

    @Test
    public void nicknameAndSignatureAreSaved() throws Exception {
        login(DEWI, PASSWORD);
        EdittextPersonalInfoActivity edit = start(EdittextPersonalInfoActivity.class);
        waitFor(() -> "Dewi".equals(text(edit, R.id.text_nick_name)));

        click(edit.findViewById(R.id.rel_set_username));
        Intent intent = nextStarted(edit);
        assertEquals("Dewi", intent.getStringExtra("nickname"));
        UpdateUserNameActivity name = start(UpdateUserNameActivity.class, intent);
        type(name, R.id.edit_user_name, "Dewi Lestari");
        name.findViewById(R.id.text_right_title).performClick();
        // Waits for both the server's nickname and the editor closing, because the editor finishes
        // only after the save reply.
        waitFor(() -> "Dewi Lestari".equals(server.userByMobile(DEWI).getNickName()) && name.isFinishing());
        // The profile editor shows the new name without a reload, and the name is also cached
        // under userNickName.
        assertEquals("Dewi Lestari", text(edit, R.id.text_nick_name));
        assertEquals("Dewi Lestari", PreferenceUtil.getStringValue(name, "userNickName"));

        click(edit.findViewById(R.id.rel_set_signname));
        intent = nextStarted(edit);
        // The signature editor opens with the current signature as its starting text.
        assertEquals("Cooking every day", intent.getStringExtra("signName"));
        UpdateSignActivity sign = start(UpdateSignActivity.class, intent);
        type(sign, R.id.edit_sign, "Mountains and beaches");
        click(sign.findViewById(R.id.text_right_title));
        waitFor(() -> "Mountains and beaches".equals(server.userByMobile(DEWI).getSignature()) && sign.isFinishing());
        assertEquals("Mountains and beaches", text(edit, R.id.sign_name));
    }

    @Test
    public void emptyNicknameOrSignatureIsNotSent() throws Exception {
        loginDefault();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserNameActivity.class).putExtra("nickname", "Budi");
        UpdateUserNameActivity name = start(UpdateUserNameActivity.class, intent);
        type(name, R.id.edit_user_name, "");
        name.findViewById(R.id.text_right_title).performClick();
        // An empty name is refused at once with a prompt toast and no request, so this check needs
        // no wait.
        assertEquals("请输入昵称", toast());

        intent = new Intent(RuntimeEnvironment.getApplication(), UpdateSignActivity.class).putExtra("signName", "Love travel videos");
        UpdateSignActivity sign = start(UpdateSignActivity.class, intent);
        type(sign, R.id.edit_sign, "");
        click(sign.findViewById(R.id.text_right_title));
        assertEquals("请输入签名", toast());
        // Lets any request that was sent anyway reach the server before the stored values are
        // compared.
        settle();
        assertNotEquals("", server.userByMobile(MOBILE).getNickName());
        assertEquals("Love travel videos", server.userByMobile(MOBILE).getSignature());
        // Neither editor closes on empty input.
        assertFalse(name.isFinishing() || sign.isFinishing());
    }
}
