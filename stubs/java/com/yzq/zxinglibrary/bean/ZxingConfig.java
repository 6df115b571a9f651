// Stand-in for the zxing scanner library: ZxingConfig, the scanner options passed as an Intent
// extra. Setters accept values and ignore them. Only the members the app calls.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /**
     * The value is dropped, unlike the library, which stores it.
     */
    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
