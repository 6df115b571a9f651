// Stand-in for the ImagePicker library: the shared ImagePicker settings. Setters accept values
// and ignore them; the stand-in ImageGridActivity always returns one uncropped image. Only the
// members the app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /**
     * The result code ImageGridActivity returns with picked images.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    /**
     * The result extra holding the picked images, an ArrayList of ImageItem.
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    /**
     * The limit is dropped, while ImagePicker keeps it to cap how many images the grid lets the
     * user select.
     */
    public void setSelectLimit(int selectLimit) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
