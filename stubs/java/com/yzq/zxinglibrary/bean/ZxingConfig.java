// Stand-in for the zxing scanner library: ZxingConfig, the scanner options passed as an Intent
// extra. Setters only store values. Only the members the app calls.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
