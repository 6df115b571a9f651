/*
 * Hosts the app's main screen: a bottom tab bar of radio buttons that switches among three
 * fragments kept in one container, plus buttons that open the market screen and start video
 * recording. Setup in initView creates the fragments and buttons first, then wires listeners and
 * starts a user-info request whose success triggers a version check, which may hand server update
 * data to AppUpdateManager. The selected tab index, the isFirst tap counter and the last parsed
 * VersionBean are shared between listeners and network callbacks, all delivered on the main
 * thread.
 */
package com.torrivo.svideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.bean.VersionBean;
import com.torrivo.svideo.event.BackMainEvent;
import com.torrivo.svideo.event.RefreshEvent;
import com.torrivo.svideo.ui.MarketActivity;
import com.torrivo.svideo.ui.fragment.CenterFragment;
import com.torrivo.svideo.ui.fragment.MyFragment;
import com.torrivo.svideo.ui.fragment.ShouyeFragment;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.google.gson.Gson;
import com.hailong.appupdate.AppUpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity itself is the click listener only for the publish button; the other buttons use
 * their own anonymous listeners.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup radioGroups;
    private RadioButton radioButton1, radioButton2, radioButton4;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    private ShouyeFragment shouyeFragment;
    private CenterFragment centerFragment;
    private MyFragment myFragment;
    /**
     * Position i in this array is the fragment shown when the i-th child of the radio group is
     * checked.
     */
    private Fragment[] mFragments;
    private LinearLayout bt_to_publish, lin_market;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means the next
     * press always shows the hint.
     */
    private long exitTime = 0;
    private VersionBean versionBean;
    /**
     * Set from the server's isForcedUpdate value in checkVersion and read when the update dialog
     * is built; values other than "1" or "2" keep the previous setting.
     */
    private boolean isForceUpdates = false;
    private View view_virtual;
    private Dialog invite_dialog;
    /**
     * Static, so the last update text stays shared across instances; replaced with a one-element
     * array each time showVersion runs.
     */
    private static String[] arrayContent = {""};
    private UserInfomationBean userInfomationBean;
    /**
     * Index into mFragments of the fragment currently shown; starts at 0 because initFragment adds
     * the home fragment directly.
     */
    private int mIndex;
    /**
     * Counts consecutive taps on the home tab; other tabs reset it to 0, so a refresh is posted
     * only from the second tap on home in a row.
     */
    private int isFirst = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; must run before any sticky BackMainEvent can be
        // delivered to this instance.
        EventBus.getDefault().register(this);
        // Must come before init() and the radio button listeners below, because it assigns
        // radioGroups and the three buttons they use.
        initFragment();
        view_virtual = findViewById(R.id.virtual_height);
        bt_to_publish = findViewById(R.id.bt_to_publish);
        lin_market = findViewById(R.id.bt_market);
        bt_to_publish.setOnClickListener(this);
        // The cast requires the spacer's parent to be a LinearLayout; its height becomes the
        // navigation bar height, or 0 if measuring fails.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_virtual.getLayoutParams();
        linearParams.height = getVirtualBarHeight(this);
        view_virtual.setLayoutParams(linearParams);
        init();
        getUserInfo();
        lin_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,MarketActivity.class));
            }
        });
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: start 1, tap home gives 2 and refreshes; tap another tab gives 0, then
                // home gives 1 with no refresh, and home again gives 2 and refreshes.
                isFirst += 1;
                if (isFirst > 1) {
                    //推荐界面跟新数据
                    EventBus.getDefault().post(new RefreshEvent(true));
                }
            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = 0;

            }
        });
        radioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = 0;

            }
        });
    }

    private void getUserInfo() {
        // On a code-0 reply, saves the invite code under "inviteCodes" and then checks for an
        // update with version type "2" and the installed version name, whatever the agreement flag
        // is; network errors are only printed.
        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    userInfomationBean = new Gson().fromJson(result, UserInfomationBean.class);
                    if (userInfomationBean.getCode() == 0) {
                        PreferenceUtil.setStringValue(this, "inviteCodes", userInfomationBean.getData().getUserInfo().getInviteCode());
                        if (userInfomationBean.getData().getUser().getAgreement() == 1) {
                            checkVersion("2", getVersion(this));
                        } else {
                            checkVersion("2", getVersion(this));
                        }
                    }

                }, (e) -> {
                    e.printStackTrace();
                });

    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getArgument() {
        // Relies on invite_dialog having been created by showPersonalInfomationDialog, since a
        // code-0 reply dismisses it. The version check then runs on a new thread after a
        // two-second pause.
        HttpNetUtil.isAgreeArgument(1)
                .doOnSubscribe(() -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            invite_dialog.dismiss();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(2000);
                                        checkVersion("2", getVersion(MainActivity.this));
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, (e) -> {
                    e.printStackTrace();
                });
    }


    /**
     * The dialog cannot be dismissed by touching outside it: "not agree" closes the activity, and
     * "agree" reports consent through getArgument.
     */
    private void showPersonalInfomationDialog() {
        View personalView = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_dialog_personal_message, null);
        Button btNotArgee = personalView.findViewById(R.id.not_argee);
        Button btArgee = personalView.findViewById(R.id.argee);
        invite_dialog = new Dialog(MainActivity.this, R.style.dialogTheme);
        invite_dialog.setContentView(personalView);
        invite_dialog.setCanceledOnTouchOutside(false);
        invite_dialog.show();
        setDialogWindowAttr(invite_dialog, MainActivity.this);
        btNotArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArgument();
            }
        });


    }

    /**
     * 设置Dialog宽度填充比例
     *
     * @param dialog
     * @param context
     */
    public void setDialogWindowAttr(Dialog dialog, Context context) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//表示在水平垂直方向都居中
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // Integer arithmetic: a 1080-pixel-wide display gives a dialog 810 pixels wide; the height
        // follows the content.
        lp.width = width * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setTest() {
        // Posts a fixed page request (page 3, ten items), stores the reply in versionBean and
        // shows the raw response in a toast.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", "SYTYBOT");
            jsonObject.put("page", 3);
            jsonObject.put("pageSize", 10);
            jsonObject.put("type", "08");
            jsonObject.put("tagId", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.test(jsonObject)
                .doOnSubscribe(() -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    try {
                        versionBean = new Gson().fromJson(result, VersionBean.class);
                        Toast.makeText(MainActivity.this, "" + result, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (e) -> {
                    e.printStackTrace();
                });
    }

    /**
     * 检查版本更新
     */
    final void checkVersion(String versionType, String versionNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionType", versionType);
            jsonObject.put("versionNum", versionNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply's version number is saved under "requestV" whenever the code is 0, before the
        // comparison. The comparison is exact string equality with the installed versionName, so
        // "1.2.0" against "1.2.1" shows the update dialog, and any difference at all, even an
        // older server version, does too. Parse errors and missing fields are caught and printed.
        HttpNetUtil.checkversion(jsonObject)
                .doOnSubscribe(() -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    try {
                        versionBean = new Gson().fromJson(result, VersionBean.class);
                        if (versionBean.getCode() == 0) {
                            PreferenceUtil.setStringValue(MainActivity.this, "requestV", versionBean.getData().getVersionNum());
                            String forceUpDates = versionBean.getData().getIsForcedUpdate();
                            if ("1".equals(forceUpDates)) {
                                isForceUpdates = false;
                            } else if ("2".equals(forceUpDates)) {
                                isForceUpdates = true;
                            }
                            if (getVersion(this).equals(versionBean.getData().getVersionNum())) {
                                showToast(getString(R.string.current_is_newest));
                            } else {
                                showVersion();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (e) -> {
                    e.printStackTrace();
                });
    }

    private void showVersion() {
        // Passes the download URL, new version name, force flag and a single-entry content array,
        // all from the VersionBean saved by checkVersion, to the update builder.
        AppUpdateManager.Builder builder = new AppUpdateManager.Builder(MainActivity.this);
        arrayContent = new String[]{versionBean.getData().getVersionContent()};
        builder.apkUrl(versionBean.getData().getVersionUrl())
                .newVerName(versionBean.getData().getVersionNum())
                .updateForce(isForceUpdates)
                .updateContent(arrayContent)
                .build();
    }

    /**
     * 获取虚拟按键的高度
     *
     * @param context
     * @return
     */
    public static int getVirtualBarHeight(Context context) {

        // Stays 0 when the reflective call fails, so callers then get a zero-height bar.
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")

            Class c = Class.forName("android.view.Display");

            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);

            // Full physical height minus the height reported for the app, e.g. 2340 - 2214 = 126
            // pixels of navigation bar.
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }


    /**
     * 获取版本号
     *
     * @return
     */
    public static String getVersion(Context context) {
        try {
            // Returns versionName from the package manager; if the package cannot be found it
            // falls back to the check_version string resource.
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.check_version);
        }
    }

    private void initFragment() {
        radioGroups = findViewById(R.id.radioGroup);
        radioButton1 = findViewById(R.id.bt_shouye);
        radioButton2 = findViewById(R.id.bt_my);
        radioButton4 = findViewById(R.id.bt_center);
        shouyeFragment = new ShouyeFragment();
        myFragment = new MyFragment();
        centerFragment = new CenterFragment();
        mFragments = new Fragment[]{shouyeFragment, myFragment, centerFragment};
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        // The home fragment is added directly because setIndexSelected(0) returns at once while
        // mIndex is still 0.
        ft.add(R.id.frame_content, shouyeFragment).commit();
        setIndexSelected(0);
    }

    // 切换显示的Fragment
    private void setIndexSelected(int index) {
        // Selecting the tab already shown does nothing, so no transaction is committed.
        if (mIndex == index) {
            return;
        } else {
            fragmentManager = getSupportFragmentManager();
            // 开启一个Fragment事务
            ft = fragmentManager.beginTransaction();
            ft.hide(mFragments[mIndex]); // 隐藏当前Fragment
            // Each fragment is added to the container on first selection only; after that it is
            // only shown or hidden, so its state is kept between switches.
            if (!mFragments[index].isAdded()) {
                ft.add(R.id.frame_content, mFragments[index]).show(mFragments[index]);
            } else {
                ft.show(mFragments[index]);
            }
            ft.commit();
            // 再次赋值
            mIndex = index;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brings the activity back to the home tab; checking the first button fires the group
        // listener, which finds mIndex already 0 and stops.
        setIndexSelected(0);
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
        radioButton4.setChecked(false);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void init() {
        radioGroups.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a fragment by its position in the group, so every
                // child must be a RadioButton and their order must match mFragments.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        setIndexSelected(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms close the app: a press at t sets exitTime to t, and
            // one at t+1500 finishes the activity and exits the process.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast(getString(R.string.double_click_exit));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        /**
         * 开始录制
         */

        AlivcSvideoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder().build());
    }

    /**
     * Marked sticky, so an event posted before registration is also delivered; the empty body
     * means delivery has no effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(BackMainEvent event) {
    }
}
