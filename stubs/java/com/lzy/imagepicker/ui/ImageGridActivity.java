// Stand-in for the ImagePicker library: ImageGridActivity, a small working picker with no UI of
// its own. It asks the system for one image (ACTION_GET_CONTENT, or ACTION_IMAGE_CAPTURE when
// EXTRAS_TAKE_PICKERS is true), copies it into the cache dir and returns it as
// setResult(ImagePicker.RESULT_CODE_ITEMS, data) with an ArrayList<ImageItem> under
// ImagePicker.EXTRA_RESULT_ITEMS. A cancelled or failed pick finishes without a result.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ImageGridActivity extends Activity {
    /**
     * Boolean extra: true takes a photo with the camera instead of choosing an image.
     */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the system picker is open: its result still comes here.
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail in the "data"
            // extra, unlike ImagePicker, which has the camera write a full-size photo to a file.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null) {
            path = saveToCache(data);
        }
        if (path != null) {
            ImageItem item = new ImageItem();
            item.path = path;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    /**
     * Copies the picked content (a content Uri, or the camera's thumbnail bitmap when it returns
     * no Uri) to a new file in the cache dir; null when there is nothing to copy or it fails.
     */
    private String saveToCache(Intent data) {
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        Object extra = data.getExtras() != null ? data.getExtras().get("data") : null;
        try {
            if (uri != null) {
                InputStream in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                try (Source src = Okio.source(in); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(src);
                }
            } else if (extra instanceof Bitmap) {
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            } else {
                return null;
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
