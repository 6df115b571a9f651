// Stand-in for the ImagePicker library: ImageItem, one picked image (only its file path).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only path is kept; ImagePicker's ImageItem also carries name, size, width, height and mime type.
 */
public class ImageItem implements Serializable {

    /**
     * Absolute path of the image file.
     */
    public String path;
}
