/*
 * Shows the app's version name under a toolbar title. initView finds the version label, gets the
 * text from getVersion and puts it in the label. getVersion looks up this package's versionName
 * through PackageManager, and uses the check_version string resource if the lookup throws
 * NameNotFoundException. Swipe-back is turned off.
 */
package com.torrivo.svideo.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.base.BaseActivity;

/**
 * 关于mile
 */

public class AboutMileActivity extends BaseActivity {

    private String version;

    private TextView text_version;

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.about_mile_video));
        text_version = findViewById(R.id.version_name);
        version = getVersion(this);
        text_version.setText(version);
    }

    public static String getVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.check_version);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_about_mile;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }
}
