/*
 * Gives every screen a shared start-up path and shared helpers. onCreate first drops a launcher
 * start that would put a second copy on top of an existing task. It then pads the content above a
 * detected navigation bar, makes the status bar transparent, inflates the subclass layout,
 * registers with ActivityCollector, binds the shared toolbar views and sizes the status-bar
 * spacer, and only then calls initView. onResume keeps the screen in portrait unless landscape was
 * requested, and showDialog and hideDialog share the dialog field. The static helpers read the
 * system dimensions that onCreate uses for its padding and spacer.
 */
package com.torrivo.svideo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrivo.svideo.R;
import com.torrivo.svideo.interfaces.INetEvent;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.LoadingDialog;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {
    protected View view_height;
    protected TextView text_normal;
    protected TextView text_title;
    protected ImageView img_right;
    protected TextView text_right_title;
    protected ImageView img_back;
    private String phoneModel;
    protected LoadingDialog dialog;
    /**
     * Static, so one value is shared by every instance of every subclass rather than held per
     * screen.
     */
    public static INetEvent mINetEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap while this app's task already exists can start a new copy on top of it.
        // When the activity isn't the task root and the intent has the LAUNCHER category and the
        // MAIN action, it finishes at once so the existing screens show instead. The return skips
        // the rest of onCreate, so initLayout, initView and ActivityCollector registration never
        // run for that copy.
        if (!this.isTaskRoot()) {
            final Intent mainIntent = getIntent();
            final String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        //前提：当前页面有底部导航栏的时候
        if (hasNavigationBarShow(this)) {
            // The bottom padding equals the navigation bar height so content stays above the bar;
            // if the reflective lookup fails, getSystemComponentDimen's -1 is passed through as
            // the padding.
            getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, getNavigationBarHeight(this));
        }
        // With a transparent status bar the layout reaches the top of the screen, which is why
        // status_height is later sized to the status bar height.
        StatusBarUtil.setTransparent(this);
        // Must come before the findViewById calls below, which search this layout.
        setContentView(initLayout());
        ActivityCollector.addActivity(this);
        phoneModel = Build.MANUFACTURER;
        // The text views are null-checked in the setters, but img_back and view_height are used
        // directly below, so every layout from initLayout must contain back_icon and status_height
        // or onCreate throws a NullPointerException.
        img_back = findViewById(R.id.back_icon);
        img_right = findViewById(R.id.img_toolbar_right);
        text_title = findViewById(R.id.text_title);
        text_right_title = findViewById(R.id.text_right_title);
        text_normal = findViewById(R.id.text_title_normal);
        view_height = findViewById(R.id.status_height);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the parent of status_height to be a LinearLayout; any other parent
        // makes this a ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_height.getLayoutParams();
        // getStatusBarHeight returns 0 when the system dimen isn't found, which collapses the
        // spacer to nothing.
        params.height = getStatusBarHeight();
        view_height.setLayoutParams(params);
        // Runs last so subclasses find the shared views already bound and the spacer already
        // sized.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value survives; a request such as
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE is reset to portrait on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //不是进入全屏状态将其设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns the layout resource id that onCreate inflates before it looks up any view.
     */
    public abstract int initLayout();

    public abstract void initView();

    /**
     * Clearing the activity's own title leaves the text only in the layout's TextView; if the
     * layout has no text_title, the call just clears the title.
     */
    public void setToolbarTitle(String title) {
        this.setTitle("");
        if (null != text_title) {
            text_title.setText(title);
        }
    }

    public void setToolbarRightTitle(String right) {
        this.setTitle("");
        if (null != text_right_title) {
            text_right_title.setText(right);
        }
    }

    public abstract boolean isSwpeBack();

    public void setToolbarTitleNormal(String title) {
        this.setTitle("");
        if (null != text_normal) {
            text_normal.setText(title);
        }
    }

    public void showRightFragment() {

    }

    /**
     * img_back is bound in onCreate, so calling this before onCreate has bound it throws a
     * NullPointerException.
     */
    public void setLeftIcon(int icon) {
        img_back.setImageResource(icon);
    }

    public void showFragment() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate; an activity that finished early in onCreate was
        // never added.
        ActivityCollector.removeActivity(this);
    }

    /**
     * getIdentifier returns 0 when no framework dimen has that name, and the check keeps 0 from
     * reaching getDimensionPixelSize, so the result is 0 rather than an exception.
     */
    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Creates and shows the dialog unless one is already up. hideDialog closes it and drops the
     * reference, so the next call shows a new one.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(BaseActivity.this, "loading...");
            dialog.show();
        }
    }

    /**
     * Closing and then nulling the field is what lets the next showDialog build a new dialog; with
     * no dialog up the call does nothing.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }

    /**
     * Unlike the instance method, this does not check the id. When the dimen isn't found,
     * getDimensionPixelSize receives 0 and throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Compares the full physical display size with the size available to the app, and counts any
     * shortfall in width or height as a navigation bar, so a bar on the side in landscape is
     * caught by the width check. Example: a real height of 2340 and a usable height of 2208 differ
     * by 132, which is above 0, so the result is true.
     */
    public static boolean hasNavigationBarShow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //4.2以下，没有导航栏，不需要进行底部布局高度的设置
            return false;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        //这个方法获取真实屏幕的尺寸
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics was added in API 17, the level checked above.
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        //这个方法获取肯定是当前App的可用高度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        //有导航栏的时候，当前App可用高度也不能填充整个屏幕，则一定有导航栏
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 获取底部导航栏高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns -1 when the reflective lookup in getSystemComponentDimen fails.
        return getSystemComponentDimen(context, "navigation_bar_height");
    }

    /**
     * 获取系统dimen布局下指定的尺寸数值
     *
     * @param context
     * @param dimenName
     * @return
     */
    public static int getSystemComponentDimen(Context context, String dimenName) {
        // -1 is what any failure below returns.
        int value = -1;
        try {
            // Finds the framework's internal dimen class by reflection; the field read below is
            // static, so the instance from newInstance only serves as the argument to field.get.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();

            Field field = c.getField(dimenName);
            // The field holds a resource id, which the current resources turn into a pixel size.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            value = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return value;
    }

    public void showToast(final String msg) {
        // Inflates text_toast with no parent, so the layout params of its root are not applied;
        // the layout must contain text_message.
        View root = LayoutInflater.from(this).inflate(R.layout.text_toast, null);
        TextView text_message = root.findViewById(R.id.text_message);
        text_message.setText(msg);
        Toast toast = new Toast(this);
        toast.setView(root);
        // Centred, with the second argument as the horizontal offset in pixels and a vertical
        // offset of 0.
        toast.setGravity(Gravity.CENTER, 17, 0);
        toast.show();
    }

    /**
     * 显示自定义图片的toast
     * @param msg
     */
    public void showPicToast(final String msg,int image){
        // Needs text_pic_toast to contain img_toast and text_toast; image goes to
        // setImageResource, so it must be a drawable resource id.
        View root = LayoutInflater.from(this).inflate(R.layout.text_pic_toast, null);
        ImageView img_toast = root.findViewById(R.id.img_toast);
        TextView text_toast = root.findViewById(R.id.text_toast);
        text_toast.setText(msg);
        img_toast.setImageResource(image);
        Toast toast = new Toast(this);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 17, 0);
        toast.show();
    }
}
