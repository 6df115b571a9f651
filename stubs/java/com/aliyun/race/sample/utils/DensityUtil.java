/*
 * Plain stand-in for the Aliyun demo's DensityUtil (com.aliyun.race.sample.utils): dp to px with
 * the display density.
 */
package com.aliyun.race.sample.utils;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
