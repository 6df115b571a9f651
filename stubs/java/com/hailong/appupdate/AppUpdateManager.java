/*
 * Stand-in for the in-app update library (com.hailong.appupdate): build() shows a plain dialog with
 * the new version's name and update notes and an "Update" button that opens apkUrl (ACTION_VIEW).
 * A forced update cannot be dismissed. Only the members the app calls; no download or install.
 */
package com.hailong.appupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUpdateManager {
    private final Builder builder;

    private AppUpdateManager(Builder builder) {
        this.builder = builder;
    }

    private void show() {
        StringBuilder message = new StringBuilder();
        if (builder.updateContent != null) {
            for (String line : builder.updateContent) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
        }
        final AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.newVerName)
                .setMessage(message.toString())
                .setPositiveButton("Update", null)
                .setCancelable(!builder.updateForce)
                .create();
        dialog.setCanceledOnTouchOutside(!builder.updateForce);
        dialog.show();
        // Set after show() so that a forced update's dialog stays open after the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.apkUrl)));
            if (!builder.updateForce) {
                dialog.dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String apkUrl;
        private String newVerName;
        private boolean updateForce;
        private String[] updateContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder newVerName(String newVerName) {
            this.newVerName = newVerName;
            return this;
        }

        public Builder updateForce(boolean updateForce) {
            this.updateForce = updateForce;
            return this;
        }

        public Builder updateContent(String[] updateContent) {
            this.updateContent = updateContent;
            return this;
        }

        /** Shows the update dialog. */
        public AppUpdateManager build() {
            AppUpdateManager manager = new AppUpdateManager(this);
            manager.show();
            return manager;
        }
    }
}
