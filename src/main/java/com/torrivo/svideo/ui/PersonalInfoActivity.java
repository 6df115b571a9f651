/*
 * Shows a user's profile page: a collapsing header with names, avatars and counts, a follow
 * button, and two tabs of WorksLikeFragment pages for the same user. initView binds the views,
 * registers with EventBus, builds the two tab titles and fragments, and starts one profile
 * request. The main-thread response to that request fills the header and decides the follow
 * button. The button's look and action depend on stateFocus. That field is set first from the
 * relationship in the response, then changed by follow and unfollow requests and by
 * AddCancelFocusEvent, which this activity both posts and receives. UserWorksNumsEvent and
 * UserLikesNumsEvent rewrite the tab titles, and the EventBus registration made in initView is
 * undone in onDestroy.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.UserInfoFromUserIdBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.UserLikesNumsEvent;
import com.torrivo.svideo.event.UserWorksNumsEvent;
import com.torrivo.svideo.ui.fragment.WorksLikeFragment;
import com.torrivo.svideo.util.CircleImageView;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.img_backs)
    ImageView img_backs;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_user_circle_head)
    CircleImageView imgUserCircleHead;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.text_nick_name)
    TextView textUserName;
    @BindView(R.id.text_sign_name)
    TextView textSignName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.lin_getLikes)
    LinearLayout linGetLikes;
    @BindView(R.id.lin_get_focus)
    LinearLayout linGetFocus;
    @BindView(R.id.lin_get_fans)
    LinearLayout linGetFans;
    @BindView(R.id.tab_works_like)
    SlidingTabLayout tabWorksLike;
    @BindView(R.id.img_user_head)
    ImageView imgUserHead;
    @BindView(R.id.viewpager_video_like)
    ViewPager viewpagerVideoLike;
    @BindView(R.id.tv_titles)
    TextView text_title;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_like_nums)
    TextView textLikeNums;
    @BindView(R.id.text_focus_nums)
    TextView textFocusNums;
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.lin_focus_or_not)
    LinearLayout lin_focus_or_not;
    @BindView(R.id.focus_state)
    TextView textFocusState;
    @BindView(R.id.top_height)
    View top_height;


    /**
     * Id of the profile shown, read from the "userToUserId" intent extra; it is passed to both
     * fragments, the profile request, the follow calls and the count screens.
     */
    private String userId;

    /**
     * Set from every parsed response, including ones with a non-zero code, so callers check
     * getData() too (see profileLoaded).
     */
    private UserInfoFromUserIdBean userInfoFromUserIdBean;
    /**
     * Kept as a string and run through Integer.parseInt; a non-numeric value throws inside the
     * response handler's try, so the follows and fans counts are then left unset.
     */
    private String likes;
    private int focus, fans, worksNums, likesNums;
    /**
     * Tab titles; index 0 is the works title and index 1 the likes title, in the same order as
     * fragments. The count handlers overwrite these entries in place by index.
     */
    private ArrayList<String> list_works_like = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Follow-button state: 0 for NOONE, 1 for FOLLOW, 2 for FANS, 3 for TWOFOLLOW. A click follows
     * in states 0 and 2 and unfollows in states 1 and 3.
     */
    private int stateFocus = 0;
    private UserInfomationBean userInfomationBean;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_info;
    }

    /**
     * Used only for the tab titles; initView caps it at one fraction digit, so 1500 / 1000 shows
     * as "1.5" and 2000 / 1000 as "2".
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);

    @Override
    public void initView() {
        // Views must be bound before anything below touches them. Registering here lets the count
        // and follow events reach this activity until onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        numberFormat.setMaximumFractionDigits(1);
        // Both counts are still 0 here, so the tabs start as "<works> 0" and "<like> 0" until a
        // count event replaces them.
        list_works_like.add(getString(R.string.video_works) + " " + worksNums);
        list_works_like.add(getString(R.string.video_like) + " " + likesNums);
        // getExtras() is called without a check, so the starting Intent must carry extras.
        userId = getIntent().getExtras().getString("userToUserId");
        toolbar = findViewById(R.id.toolbar);
        text_title = findViewById(R.id.tv_titles);
        // Removes the toolbar's default start and end insets so its content starts at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // The offset listener is installed first, then the bar is reset to the top, so the reset
        // is handled like any other offset.
        setAppbarLayoutPercent();
        coordinatorLayoutBackTop();

        fragments.add(WorksLikeFragment.newFragment(1, userId));
        fragments.add(WorksLikeFragment.newFragment(2, userId));

        // The cast needs top_height's parent to be a LinearLayout. Giving the spacer the status
        // bar's height pushes the header content below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_height.getLayoutParams();
        params.height = getStatusBarHeight();
        top_height.setLayoutParams(params);

        // Runs asynchronously; the header keeps its layout defaults until the response arrives.
        getUserInfoUserId(userId);

        // The adapter is set before setViewPager so the tab layout can read titles and page count
        // from the pager.
        viewpagerVideoLike.setAdapter(new MyAdapter(getSupportFragmentManager(), list_works_like, fragments));
        tabWorksLike.setViewPager(viewpagerVideoLike);
        // img_back finishes the activity here; img_backs does the same through onViewClicked.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Scratch value shared by both count handlers; it is only read right after it is set.
     */
    String numberText;

    /**
     * Formats the works count for tab 0. Counts under 1000 show as-is, counts under a million as
     * thousands with "k", and larger ones as millions with "m". For example, 2500 becomes "2.5k"
     * and 1,234,567 becomes "1.2m".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserWorksNumsEvent event) {
        worksNums = event.getWorksNums();
        if (worksNums < 1000) {
            list_works_like.set(0, getString(R.string.video_works) + " " + worksNums);
        } else {
            if (worksNums < 1000000) {
                numberText = numberFormat.format(Double.valueOf(worksNums) / 1000);
                list_works_like.set(0, getString(R.string.video_works) + " " + numberText + "k");
            } else {
                numberText = numberFormat.format(Double.valueOf(worksNums) / 1000000);
                list_works_like.set(0, getString(R.string.video_works) + " " + numberText + "m");
            }
        }
        // Rebuilds the tabs so the changed title shows.
        tabWorksLike.notifyDataSetChanged();
    }

    /**
     * Same scaling as the works handler, written to index 1; 45,000 likes become "45k".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikesNumsEvent event) {
        likesNums = event.getLikeNums();
        if (likesNums < 1000) {
            list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
        } else {
            if (likesNums < 1000000) {
                numberText = numberFormat.format(Double.valueOf(likesNums) / 1000);
                Log.d("hhhhhh", numberText);
                list_works_like.set(1, getString(R.string.video_like) + " " + numberText + "k");

            } else {
                numberText = numberFormat.format(Double.valueOf(likesNums) / 1000000);
                list_works_like.set(1, getString(R.string.video_like) + " " + numberText + "m");
            }
        }
        tabWorksLike.notifyDataSetChanged();
    }

    /**
     * 根据滚动的百分比，显示或隐藏工具栏和标题
     */
    private void setAppbarLayoutPercent() {
        appBarLayout.addOnOffsetChangedListener(((appBarLayout, verticalOffset) -> {
            // Fraction of the bar scrolled away. With a scroll range of 400 and an offset of -360,
            // percent is 0.9.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            if (percent > 0.8) {
                //滚动超过80%时显示工具栏，标题逐渐显现
                Log.d("changestate", "1111111");
                text_title.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                // Fades the title in over the last fifth of the scroll: percent 0.8 gives alpha 0,
                // 0.9 gives 0.5 and 1.0 gives 1.
                text_title.setAlpha(1 - (1 - percent) * 5);
            } else {
                Log.d("changestate", "2222222");
                text_title.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 将AppBarLayout滚动回顶部
     */
    private void coordinatorLayoutBackTop() {
        // The cast requires the AppBarLayout to be a direct child of a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // 判断是否为AppBarLayout的Behavior
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behaviors = (AppBarLayout.Behavior) behavior;
            // 如果位置不在最顶上，滚动到最顶上
            if (behaviors.getTopAndBottomOffset() != 0) {
                behaviors.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the profile for userId and handles the string response on the main thread. Gson
     * parses it into userInfoFromUserIdBean; code 0 fills the header, counts and follow button,
     * and other codes go to the else branch.
     */
    private void getUserInfoUserId(String userId) {
        HttpNetUtil.getUserInfoFromUserId(userId)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
            Log.d("uservideoinfotest", str);
            try {
                Gson gson = new Gson();
                // These rounded-corner options are applied only to the small circular head. The
                // large header image is loaded without them.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this, 92));
                userInfoFromUserIdBean = gson.fromJson(str, UserInfoFromUserIdBean.class);
                if (userInfoFromUserIdBean.getCode() == 0) {
                    textUserName.setText(userInfoFromUserIdBean.getData().getUserDTO().getNickName());
                    textNumber.setText(userInfoFromUserIdBean.getData().getUserInfoDTO().getInviteCode());
                    text_title.setText(userInfoFromUserIdBean.getData().getUserDTO().getNickName());
                    // With a null signature, the view keeps whatever text the layout gives it.
                    if (userInfoFromUserIdBean.getData().getUserDTO().getSignature() != null) {
                        textSignName.setText(userInfoFromUserIdBean.getData().getUserDTO().getSignature());
                    }
                    if (userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl() != null && !"null".equals(userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl())) {
                        Glide.with(this).load("https://" + userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl()).apply(options).into(imgUserCircleHead);
                        Glide.with(this).load("https://" + userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl()).into(imgUserHead);
                    } else {
                        Glide.with(this).load(R.mipmap.app_icon).apply(options).into(imgUserCircleHead);
                        Glide.with(this).load(R.mipmap.icon_user_bg).into(imgUserHead);

                    }
                    // Viewing one's own profile is detected by comparing the stored "userId"
                    // preference. The button then opens the editor, and stateFocus stays 0, which
                    // the click handler never reads on this path.
                    if (PreferenceUtil.getStringValue(this, "userId").equals(userId)) {
                        textFocusState.setText(getString(R.string.edit_personal));
                        imgPlus.setVisibility(View.GONE);
                        lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
                    } else {
                        // Maps the relationship string to stateFocus and the button look. Any
                        // other value leaves stateFocus at 0 and the button as laid out.
                        if ("FOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                            stateFocus = 1;
                            imgPlus.setVisibility(View.GONE);
                            textFocusState.setText(getString(R.string.text_cancel_focus));
                            lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
                        } else if ("FANS".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                            stateFocus = 2;
                            imgPlus.setVisibility(View.VISIBLE);
                            textFocusState.setText(getString(R.string.back_focus));
                            lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
                        } else if ("TWOFOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                            stateFocus = 3;
                            imgPlus.setVisibility(View.VISIBLE);
                            imgPlus.setImageResource(R.mipmap.focus_together);
                            textFocusState.setText(getString(R.string.text_focus_together));
                            lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
                        } else if ("NOONE".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                            stateFocus = 0;
                            imgPlus.setVisibility(View.VISIBLE);
                            textFocusState.setText(getString(R.string.text_focus));
                            lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
                        }
                    }
                    likes = userInfoFromUserIdBean.getData().getUserDTO().getLikes();
                    focus = userInfoFromUserIdBean.getData().getUserDTO().getFollows();
                    fans = userInfoFromUserIdBean.getData().getUserDTO().getFans();
                    // Unlike numberFormat, "#.0" always prints one decimal and no leading zero. So
                    // 1500 likes show as "1.5k", 2000 follows as "2.0k", and 3,000,000 fans as
                    // "3.0m".
                    DecimalFormat df = new DecimalFormat("#.0");
                    if (Integer.parseInt(likes) < 1000) {
                        textLikeNums.setText(likes);
                    } else if (Integer.parseInt(likes) < 1000000) {
                        String numberLikes = df.format(Double.valueOf(likes) / 1000);
                        textLikeNums.setText(numberLikes + "k");
                    } else {
                        String numberLikes = df.format(Double.valueOf(likes) / 1000000);
                        textLikeNums.setText(numberLikes + "m");
                    }
                    if (focus < 1000) {
                        textFocusNums.setText(String.valueOf(focus));
                    } else if (focus < 1000000) {
                        String numberFocus = df.format(Double.valueOf(focus) / 1000);
                        textFocusNums.setText(numberFocus + "k");
                    } else {
                        String numberFocus = df.format(Double.valueOf(focus) / 1000000);
                        textFocusNums.setText(numberFocus + "m");
                    }
                    if (fans < 1000) {
                        fansNumber.setText(String.valueOf(fans));
                    } else if (fans < 1000000) {
                        String fansNums = df.format(Double.valueOf(fans) / 1000);
                        fansNumber.setText(fansNums + "k");
                    } else {
                        String fansNums = df.format(Double.valueOf(fans) / 1000000);
                        fansNumber.setText(fansNums + "m");
                    }
                } else {
                    // Code 10021 clears the "isLogin" flag, finishes every activity tracked by
                    // ActivityCollector and opens LoginActivity; any other code shows the server's
                    // msg.
                    if (userInfoFromUserIdBean.getCode() == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(this, "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        showToast(userInfoFromUserIdBean.getMsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * ButterKnife routes clicks on these six views here.
     */
    @OnClick({R.id.img_plus, R.id.lin_get_focus, R.id.lin_get_fans, R.id.lin_getLikes, R.id.lin_focus_or_not, R.id.img_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_backs:
                finish();
                break;
            case R.id.lin_focus_or_not: {
                // The same own-profile test as in the response handler comes first, so on one's
                // own page the button always opens the editor whatever stateFocus holds.
                if (PreferenceUtil.getStringValue(this, "userId").equals(userId)) {
                    startActivity(new Intent(this, EdittextPersonalInfoActivity.class));
                } else {
                    // Only states 0 to 3 are ever assigned; for any other value the click would do
                    // nothing.
                    switch (stateFocus) {
                        case 0:
                        case 2:
                            addUser(userId);
                            break;
                        case 1:
                        case 3:
                            cancelFocus(userId);
                            break;
                    }
                }
            }
                break;
            case R.id.lin_get_focus:
                // focusvalue 0 opens the follows list and 1 opens the fans list. This case and the
                // two below read the loaded profile, so they do nothing until a successful
                // response has arrived.
                if (!profileLoaded()) {
                    break;
                }
                startActivity(new Intent(this, FocusFansActivity.class)
                        .putExtra("focusvalue", 0).putExtra("userId", userId).putExtra("focusNums", userInfoFromUserIdBean
                                .getData().getUserDTO().getFollows()).putExtra("fansNums", userInfoFromUserIdBean
                                .getData().getUserDTO().getFans()));
                break;
            case R.id.lin_get_fans:
                if (!profileLoaded()) {
                    break;
                }
                startActivity(new Intent(this, FocusFansActivity.class)
                        .putExtra("focusvalue", 1).putExtra("userId", userId).putExtra("focusNums", userInfoFromUserIdBean
                                .getData().getUserDTO().getFollows()).putExtra("fansNums", userInfoFromUserIdBean.getData().getUserDTO().getFans()));
                break;
            case R.id.lin_getLikes:
                if (!profileLoaded()) {
                    break;
                }
                // Shows the raw likes string from the response followed by a string resource, not
                // the scaled value shown in the header.
                Toast.makeText(this, userInfoFromUserIdBean.getData().getUserDTO().getLikes() + getString(R.string.getzan_num), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /** Whether a successful profile response has arrived, which the count rows read. */
    private boolean profileLoaded() {
        return userInfoFromUserIdBean != null && userInfoFromUserIdBean.getData() != null;
    }

    /**
     * Sends a follow request for userId. On code 0 it announces the change with
     * AddCancelFocusEvent(true, userId) and updates the button; on code 10021 it logs out as in
     * getUserInfoUserId; otherwise it shows msg.
     */
    private void addUser(String userId) {
        HttpNetUtil.addUserFocus(userId)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
            Log.d("logintest", str);
            try {
                JSONObject object = new JSONObject(str);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 0) {

                    Log.d("statefocus", stateFocus + "");
                    // Posting comes first. EventBus calls MAIN subscribers directly when posting
                    // from the main thread, so this activity's own AddCancelFocusEvent handler has
                    // already set stateFocus from the loaded relationship before the checks below
                    // read it.
                    EventBus.getDefault().post(new AddCancelFocusEvent(true, userId));
                    // From state 0, following leads to state 1 with the unfollow look. From state
                    // 2, following leads to state 3 with the mutual icon.
                    if (stateFocus == 0) {
                        imgPlus.setVisibility(View.GONE);
                        textFocusState.setText(getString(R.string.text_cancel_focus));
                        lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
                        stateFocus = 1;
                    } else if (stateFocus == 2) {
                        imgPlus.setVisibility(View.VISIBLE);
                        imgPlus.setImageResource(R.mipmap.focus_together);
                        textFocusState.setText(getString(R.string.text_focus_together));
                        lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
                        stateFocus = 3;
                    }

                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(this, "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Mirror of addUser for an unfollow request. On code 0 it posts AddCancelFocusEvent(false,
     * userId) before its own state checks, so this activity's handler runs first here too.
     */
    private void cancelFocus(String userId) {

        HttpNetUtil.cancelFocus(userId)
                .doOnSubscribe(() -> {
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(str -> {
            Log.d("logintest", str);
            try {
                JSONObject object = new JSONObject(str);
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 0) {
                    EventBus.getDefault().post(new AddCancelFocusEvent(false, userId));
                    // From state 1, unfollowing returns to state 0. From state 3, it returns to
                    // state 2 and puts back the add_user_plus icon.
                    if (stateFocus == 1) {
                        imgPlus.setVisibility(View.VISIBLE);
                        textFocusState.setText(getString(R.string.text_focus));
                        lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
                        stateFocus = 0;
                    } else if (stateFocus == 3) {
                        imgPlus.setVisibility(View.VISIBLE);
                        imgPlus.setImageResource(R.mipmap.add_user_plus);
                        textFocusState.setText(getString(R.string.back_focus));
                        lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
                        stateFocus = 2;
                    }
                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(this, "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Recomputes the button from the relationship loaded at start plus the direction of the event,
     * not from the current stateFocus. Only events for the user shown here count; a follow change
     * for anyone else leaves the button alone. It needs a loaded profile, because
     * userInfoFromUserIdBean is null until the first successful response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        // userId is set in initView before any event can be handled here, so the equals call has a
        // receiver.
        if (!userId.equals(event.getUserId())) {
            return;
        }
        // For a follow, FOLLOW and NOONE both lead to state 1 (unfollow look), and FANS and
        // TWOFOLLOW both lead to state 3 (mutual look).
        if (event.isFocus()) {
            if ("FOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip()))
            {
                stateFocus = 1;
                imgPlus.setVisibility(View.GONE);
                textFocusState.setText(getString(R.string.text_cancel_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
            } else if ("FANS".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                stateFocus = 3;
                imgPlus.setVisibility(View.VISIBLE);
                imgPlus.setImageResource(R.mipmap.focus_together);
                textFocusState.setText(getString(R.string.text_focus_together));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
            } else if ("TWOFOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                stateFocus = 3;
                imgPlus.setVisibility(View.VISIBLE);
                imgPlus.setImageResource(R.mipmap.focus_together);
                textFocusState.setText(getString(R.string.text_focus_together));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
            } else if ("NOONE".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                stateFocus = 1;
                imgPlus.setVisibility(View.GONE);
                textFocusState.setText(getString(R.string.text_cancel_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_focus);
            }
        }else {
            // For an unfollow, FOLLOW and NOONE both lead to state 0, and TWOFOLLOW, like FANS
            // below, leads to state 2 with the add_user_plus icon restored.
            if ("FOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip()))
            {
                stateFocus = 0;
                imgPlus.setVisibility(View.VISIBLE);
                textFocusState.setText(getString(R.string.text_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
            } else if ("FANS".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                // They still follow this user, so the button offers to follow back (state 2).
                stateFocus = 2;
                imgPlus.setVisibility(View.VISIBLE);
                imgPlus.setImageResource(R.mipmap.add_user_plus);
                textFocusState.setText(getString(R.string.back_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
            } else if ("TWOFOLLOW".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                stateFocus = 2;
                imgPlus.setVisibility(View.VISIBLE);
                imgPlus.setImageResource(R.mipmap.add_user_plus);
                textFocusState.setText(getString(R.string.back_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
            } else if ("NOONE".equals(userInfoFromUserIdBean.getData().getUserDTO().getRelationShip())) {
                stateFocus = 0;
                imgPlus.setVisibility(View.VISIBLE);
                textFocusState.setText(getString(R.string.text_focus));
                lin_focus_or_not.setBackgroundResource(R.drawable.shape_bt_to_focus);
            }
        }
    }

}
