/*
 * Builds the signed-in user's profile screen: a collapsing header with avatar, nickname, signature
 * and like, follow and fan counters, above a two-tab pager of the user's works and liked videos.
 * initView binds the views, sets up the toolbar fade and status-bar spacers, builds the pager and
 * requests account info for the invite code. onResume refetches the profile by the stored "userId"
 * on every resume, fills the header and sets isNetConnect, which the click handler and the follow
 * event check before reading the parsed profile. Between fetches, EventBus handlers update the tab
 * titles and header in place. Counters of 1000 or more are shortened with a k or m suffix.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.UserInfoFromUserIdBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.ChangeHeadEvent;
import com.torrivo.svideo.event.LikeUnLikeVideoEvent;
import com.torrivo.svideo.event.LikesNumsEvent;
import com.torrivo.svideo.event.UpdateSignEvent;
import com.torrivo.svideo.event.UpdateUserNameEvent;
import com.torrivo.svideo.event.VideoLikeUnLikeEvent;
import com.torrivo.svideo.event.WorksNumsEvent;
import com.torrivo.svideo.ui.ChangeHeadActivity;
import com.torrivo.svideo.ui.EdittextPersonalInfoActivity;
import com.torrivo.svideo.ui.FocusFansActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.UserVipActivity;
import com.torrivo.svideo.util.CircleImageView;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.MyScrollView;
import com.aliyun.svideo.editor.event.PublishEvent;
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

import rx.android.schedulers.AndroidSchedulers;

/**
 * Both interface callbacks, onScroll and SendMessageValue, only write to the log.
 */
public class MyFragment extends BaseFragment implements MyScrollView.OnScrollListener, WorksLikeFragment.CallBackValue {

    /**
     * view_height is looked up by R.id.top_height and top_height by R.id.view_top. initView sets
     * both to the status bar height, so swapping them would not change the result.
     */
    private View view_height, top_height;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView text_title, text_user_name, text_level;
    private LinearLayout lin_vipCenter, lin_myTask, lin_mibi;
    private ImageView img_set, img_head_icons;
    private RelativeLayout rel_money, rel_verice, rel_callcustome, rel_invite, rel_num, rel_huoyudu;
    private UserInfomationBean userInfomationBean;
    /**
     * Tab titles: index 0 is the works count and index 1 the likes count. The event handlers
     * replace these two entries with set() and then call tabWorksLike.notifyDataSetChanged() to
     * redraw the titles.
     */
    private ArrayList<String> list_works_like = new ArrayList<>();
    /**
     * The page order must match list_works_like: the type 1 page sits under title 0 and the type 2
     * page under title 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tab_works_like)
    SlidingTabLayout tabWorksLike;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_info;
    }

    @BindView(R.id.viewpager_video_like)
    ViewPager viewpagerVideoLike;
    @BindView(R.id.lin_edit_info)
    LinearLayout linEditInfo;
    private String imgUrl;
    @BindView(R.id.img_user_head)
    ImageView imgUserHead;
    @BindView(R.id.img_user_circle_head)
    CircleImageView imgUserCircleHead;
    /**
     * Stays null until the first profile response builds it. The avatar-change handler reuses
     * whatever value it holds at that moment.
     */
    RequestOptions requestOptions;
    @BindView(R.id.text_nick_name)
    TextView textNickName;
    @BindView(R.id.text_sign_name)
    TextView textSignName;
    /**
     * Starts at 0, so the first tab title reads as a count of 0 until a WorksNumsEvent or
     * PublishEvent arrives.
     */
    private int worksNums;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.img_vip_info)
    ImageView imgVipInfo;
    /**
     * Raw like count behind tab title 1. It starts at 0, is replaced by LikesNumsEvent and is
     * moved by one with each like or unlike event.
     */
    private int likesNums;
    @BindView(R.id.img_vip_infos)
    ImageView imgVipInfos;
    private UserInfoFromUserIdBean userInfoFromUserIdBean;
    @BindView(R.id.text_like_nums)
    TextView textLikeNums;
    @BindView(R.id.text_focus_nums)
    TextView textFocusNums;
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.lin_get_fans)
    LinearLayout linGetFans;
    @BindView(R.id.lin_get_focus)
    LinearLayout linGetFocus;
    @BindView(R.id.lin_getLikes)
    LinearLayout linGetLikes;
    /**
     * Arrives from the profile as a String and is parsed with Integer.parseInt to pick the k/m
     * branch. A non-numeric value throws inside the response handler's try block.
     */
    private String likes;
    /**
     * Scratch value shared by every handler that shortens a count. It is overwritten each time and
     * only read right after it is set.
     */
    String formattedNumber;
    private int focus;
    private int fans;
    private int isAuth = 0;

    @Override
    protected void initView() {
        // Must run before any @BindView field is used, such as viewpagerVideoLike and tabWorksLike
        // further down.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroy. Every @Subscribe handler below runs on the main
        // thread from here on.
        EventBus.getDefault().register(this);
        // Keeps at most one fraction digit, so 12345 / 1000 = 12.345 formats as "12.3" and an
        // exact 2000 / 1000 formats as "2".
        numberFormat.setMaximumFractionDigits(1);
        view_height = rootView.findViewById(R.id.top_height);
        top_height = rootView.findViewById(R.id.view_top);
        appBarLayout = rootView.findViewById(R.id.appbarlayout);
        toolbar = rootView.findViewById(R.id.toolbar);
        text_title = rootView.findViewById(R.id.tv_titles);
        // Removes the toolbar's default start and end insets so the collapsed title can use the
        // full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Both helpers read appBarLayout, toolbar and text_title, so they must run after the
        // findViewById calls above.
        setAppbarLayoutPercent();
        coordinatorLayoutBackTop();
        // worksNums and likesNums are still 0 here, so the tabs start as the localized label
        // followed by " 0".
        list_works_like.add(getString(R.string.video_works) + " " + worksNums);
        list_works_like.add(getString(R.string.video_like) + " " + likesNums);
        // Both pages are created with the same stored userId and differ only in the type argument.
        fragments.add(WorksLikeFragment.newFragment(1, PreferenceUtil.getStringValue(getActivity(), "userId")));
        fragments.add(WorksLikeFragment.newFragment(2, PreferenceUtil.getStringValue(getActivity(), "userId")));
        Log.d("userIdtest", PreferenceUtil.getStringValue(getActivity(), "userId"));
        // Runs asynchronously and only fills the invite code. The header counters come from
        // getUserInfoUserId in onResume.
        getUserInfo();
        viewpagerVideoLike.setAdapter(new MyAdapter(getChildFragmentManager(), list_works_like, fragments));
        tabWorksLike.setViewPager(viewpagerVideoLike);
        // The casts need both spacer views to sit directly inside LinearLayouts in
        // fragment_my_info, or a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_height.getLayoutParams();
        params.height = getStatusBarHeight();
        view_height.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) top_height.getLayoutParams();
        params2.height = getStatusBarHeight();
        top_height.setLayoutParams(params2);

        rootView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }
        });
    }

    /**
     * f runs from 0 when expanded to 1 when fully collapsed. Above 0.8 the alpha 1 - (1 - f) * 5
     * fades the title in: f = 0.8 gives 0, 0.9 gives 0.5, and 1.0 gives 1. If the scroll range is
     * 0, the offset 0 divided by 0 gives NaN, the comparison is false, and the toolbar stays
     * hidden.
     */
    private void setAppbarLayoutPercent(){
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // fraction of the collapsing range already scrolled
            float f = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();

            if (f > 0.8) {
                Log.d("changestate", "1111111");
                text_title.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                text_title.setAlpha(1 - (1f - f) * 5);
            } else {
                Log.d("changestate", "2222222");
                text_title.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the app bar to fully expanded when its behavior is an AppBarLayout.Behavior that
     * holds a non-zero offset. A null or different behavior fails the instanceof check and nothing
     * happens.
     */
    private void coordinatorLayoutBackTop() {

        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior appBarBehavior = appBarParams.getBehavior();
        if (appBarBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarBehavior;
            if (behavior.getTopAndBottomOffset() != 0) {
                behavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * A field initializer runs when the fragment is constructed, so this is ready before initView
     * uses it, even though it is declared further down.
     */
    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeHeadEvent changeHeadEvent) {
        Glide.with(getActivity()).load("https://" + changeHeadEvent.getPicHead()).into(imgUserHead);
        Glide.with(getActivity()).load("https://" + changeHeadEvent.getPicHead()).apply(requestOptions).into(imgUserCircleHead);
    }

    /**
     * Under 1000 the raw count is shown. For 12345 the division gives 12.345, shown as "12.3k".
     * For 2500000 the division by 1000000 gives 2.5, shown as "2.5m".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorksNumsEvent worksNumsEvent) {
        worksNums = worksNumsEvent.getWorksNums();
        if (worksNums < 1000) {
            list_works_like.set(0, getString(R.string.video_works) + " " + worksNums + "");
        } else if (worksNums < 1000000) {
            formattedNumber = numberFormat.format((double) worksNums / 1000);
            list_works_like.set(0, getString(R.string.video_works) + " " + formattedNumber + "k");
        } else {
            formattedNumber = numberFormat.format((double) worksNums / 1000000);
            list_works_like.set(0, getString(R.string.video_works) + " " + formattedNumber + "m");
        }
        tabWorksLike.notifyDataSetChanged();
    }


    /**
     * Adds one for each published video and writes the count without k/m shortening, whatever its
     * size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent publish) {
        if (publish.isPublish()) {
            worksNums = worksNums + 1;
            list_works_like.set(0, getString(R.string.video_works) + " " + worksNums);
            tabWorksLike.notifyDataSetChanged();
        }

    }

    /**
     * Uses the same thresholds as the works handler but writes title 1, so 1500 likes shows
     * "1.5k".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikesNumsEvent likesNumsEvent) {
        likesNums = likesNumsEvent.getLikeNums();
        if (likesNums < 1000) {
            list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
        } else if (likesNums < 1000000) {
            formattedNumber = numberFormat.format((double) likesNums / 1000);
            Log.d("hhhhhh", formattedNumber);
            list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "k");
        } else {
            formattedNumber = numberFormat.format((double) likesNums / 1000000);
            list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "m");
        }
        tabWorksLike.notifyDataSetChanged();
    }


    /**
     * Moves likesNums by one in either direction and then reformats it with the same three ranges
     * as LikesNumsEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLikeUnLikeEvent videoLikeUnLikeEvent) {
        if (videoLikeUnLikeEvent.isLike()) {
            likesNums = likesNums + 1;
            if (likesNums < 1000) {
                list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
            } else if (likesNums < 1000000) {
                formattedNumber = numberFormat.format((double) likesNums / 1000);
                Log.d("hhhhhh", formattedNumber);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "k");
            } else {
                formattedNumber = numberFormat.format((double) likesNums / 1000000);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "m");
            }
            tabWorksLike.notifyDataSetChanged();
        } else {
            likesNums = likesNums - 1;

            if (likesNums < 1000) {
                list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
            } else if (likesNums < 1000000) {
                formattedNumber = numberFormat.format((double) likesNums / 1000);
                Log.d("hhhhhh", formattedNumber);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "k");
            } else {
                formattedNumber = numberFormat.format((double) likesNums / 1000000);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "m");
            }

            tabWorksLike.notifyDataSetChanged();
        }
    }

    /**
     * Handled exactly like VideoLikeUnLikeEvent: the count goes up or down by one and title 1 is
     * reformatted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeUnLikeVideoEvent likeUnLikeVideoEvent) {
        if (likeUnLikeVideoEvent.isLike()) {
            likesNums = likesNums + 1;
            if (likesNums < 1000) {
                list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
            } else if (likesNums < 1000000) {
                formattedNumber = numberFormat.format((double) likesNums / 1000);
                Log.d("hhhhhh", formattedNumber);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "k");
            } else {
                formattedNumber = numberFormat.format((double) likesNums / 1000000);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "m");
            }
            tabWorksLike.notifyDataSetChanged();
        } else {
            likesNums = likesNums - 1;
            if (likesNums < 1000) {
                list_works_like.set(1, getString(R.string.video_like) + " " + likesNums);
            } else if (likesNums < 1000000) {
                formattedNumber = numberFormat.format((double) likesNums / 1000);
                Log.d("hhhhhh", formattedNumber);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "k");
            } else {
                formattedNumber = numberFormat.format((double) likesNums / 1000000);
                list_works_like.set(1, getString(R.string.video_like) + " " + formattedNumber + "m");
            }
            tabWorksLike.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent addCancelFocusEvent) {
        // Without a parsed profile there is no count to adjust; the next resume refetches it.
        if (!isNetConnect) {
            return;
        }
        if (addCancelFocusEvent.isFocus()) {
            // This adjusts the follow count stored in the last parsed profile and shows the raw
            // value without k/m formatting.
            userInfoFromUserIdBean.getData().getUserDTO().setFollows(userInfoFromUserIdBean.getData().getUserDTO().getFollows() + 1);
            textFocusNums.setText(String.valueOf(userInfoFromUserIdBean.getData().getUserDTO().getFollows()));
        } else {
            userInfoFromUserIdBean.getData().getUserDTO().setFollows(userInfoFromUserIdBean.getData().getUserDTO().getFollows() - 1);
            textFocusNums.setText(String.valueOf(userInfoFromUserIdBean.getData().getUserDTO().getFollows()));
        }
    }

    /**
     * Only the label changes; the stored profile is not touched, and the next resume reloads the
     * signature from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateSignEvent updateSignEvent) {
        textSignName.setText(updateSignEvent.getSignName());
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfoUserId(PreferenceUtil.getStringValue(getActivity(), "userId"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserNameEvent updateUserNameEvent) {
        // Only the nickname label is updated. The collapsed toolbar title keeps its old text until
        // the next profile fetch.
        textNickName.setText(updateUserNameEvent.getUserName());
    }

    /**
     * Parses the account response with Gson and, on code 0, shows the invite code in textNumber.
     * Any other code is ignored, and stream errors are only printed.
     */
    private void getUserInfo() {
        HttpNetUtil.getUserInfos()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("userinfotest", response);
                    userInfomationBean = new Gson().fromJson(response, UserInfomationBean.class);
                    if (userInfomationBean.getCode() == 0) {
                        textNumber.setText(userInfomationBean.getData().getUserInfo().getInviteCode());
                    }
                }, throwable -> {

                    throwable.printStackTrace();
                });
    }

    private boolean isNetConnect = false;

    /**
     * Fetches the profile for userId and, on code 0, fills the title, nickname, signature, avatar
     * and the three counters. Code 10021 sends the user back to login; any other code shows the
     * server's message.
     */
    private void getUserInfoUserId(String userId) {
        HttpNetUtil.getUserInfoFromUserId(userId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("uservideoinfotest", response);
                    try {
                        Gson gson = new Gson();
                        // Rebuilt on every response with a GlideRoundTransform of 92, and used for
                        // the circular avatar below and by the avatar-change handler.
                        requestOptions = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 92));
                        userInfoFromUserIdBean = gson.fromJson(response, UserInfoFromUserIdBean.class);
                        // The bean now holds this response; it has a profile only if code 0 below.
                        isNetConnect = false;
                        if (userInfoFromUserIdBean.getCode() == 0) {
                            text_title.setText(userInfoFromUserIdBean.getData().getUserDTO().getNickName());
                            textNickName.setText(userInfoFromUserIdBean.getData().getUserDTO().getNickName());
                            // A null signature leaves whatever text the label already had.
                            if (userInfoFromUserIdBean.getData().getUserDTO().getSignature() != null) {
                                textSignName.setText(userInfoFromUserIdBean.getData().getUserDTO().getSignature());
                            }
                            // With no head url, imgUrl becomes "" and both images fall back to
                            // bundled drawables.
                            if (userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl() == null) {
                                imgUrl = "";
                                Glide.with(getActivity()).load(R.mipmap.app_icon).apply(requestOptions).into(imgUserCircleHead);
                                Glide.with(getActivity()).load(R.mipmap.icon_bg_my).into(imgUserHead);
                            } else {
                                // Stores the address with its scheme so a tap on the avatar can
                                // pass it to ChangeHeadActivity as "picurl".
                                imgUrl = "https://" + userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl();
                                Glide.with(getActivity()).load("https://" + userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl()).apply(requestOptions).into(imgUserCircleHead);
                                Glide.with(getActivity()).load("https://" + userInfoFromUserIdBean.getData().getUserDTO().getHeadUrl()).into(imgUserHead);
                            }
                            likes = userInfoFromUserIdBean.getData().getUserDTO().getLikes();
                            focus = userInfoFromUserIdBean.getData().getUserDTO().getFollows();
                            fans = userInfoFromUserIdBean.getData().getUserDTO().getFans();
                            // This is set only after a successful response (code 0). The counter
                            // clicks and the follow event check it before reading
                            // userInfoFromUserIdBean, so it must stay inside this branch.
                            isNetConnect = true;
                            String formattedCount;
                            // Unlike numberFormat, "#.0" always shows one fraction digit, so 2000
                            // becomes "2.0k" and 1500 becomes "1.5k".
                            DecimalFormat decimalFormat = new DecimalFormat("#.0");
                            // A non-numeric likes string throws here. The catch below then prints
                            // it, and the focus and fan labels keep their old text.
                            if (Integer.parseInt(likes) < 1000) {
                                textLikeNums.setText(String.valueOf(likes));
                            } else if (Integer.parseInt(likes) < 1000000) {
                                formattedCount = decimalFormat.format(Double.valueOf(likes) / 1000);
                                textLikeNums.setText(formattedCount + "k");
                            } else {
                                formattedCount = decimalFormat.format(Double.valueOf(likes) / 1000000);
                                textLikeNums.setText(formattedCount + "m");
                            }

                            if (focus < 1000) {
                                textFocusNums.setText(String.valueOf(focus));
                            } else if (focus < 1000000) {
                                formattedCount = decimalFormat.format(Double.valueOf(focus) / 1000);
                                textFocusNums.setText(formattedCount + "k");
                            } else {
                                formattedCount = decimalFormat.format(Double.valueOf(focus) / 1000000);
                                textFocusNums.setText(formattedCount + "m");
                            }

                            if (fans < 1000) {
                                fansNumber.setText(String.valueOf(fans));
                            } else if (fans < 1000000) {
                                formattedCount = decimalFormat.format(Double.valueOf(fans) / 1000);
                                fansNumber.setText(formattedCount + "k");
                            } else {
                                formattedCount = decimalFormat.format(Double.valueOf(fans) / 1000000);
                                fansNumber.setText(formattedCount + "m");
                            }

                        } else {
                            // Code 10021 toasts, clears the "isLogin" flag, closes every activity
                            // held by ActivityCollector and then opens LoginActivity.
                            if (userInfoFromUserIdBean.getCode() == 10021) {
                                Toast.makeText(getActivity(), getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                                PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                ActivityCollector.finishAll();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                // Any other non-zero code shows the server's msg field as is.
                                Toast.makeText(getActivity(), userInfoFromUserIdBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }

                    } catch (Exception e) {
                        // Parse failures, missing nested data and parseInt errors all end here and
                        // are only printed. Views updated before the throw keep their new values.
                        e.printStackTrace();
                    }

                }, throwable -> {
                    // Transport errors are only printed. isNetConnect keeps its value from the
                    // previous response.
                    throwable.printStackTrace();
                });
    }

    /**
     * Reads the platform "status_bar_height" dimension. If the identifier is not found, the method
     * returns 0 and the spacers collapse.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @OnClick({R.id.lin_edit_info, R.id.img_user_circle_head, R.id.lin_get_fans, R.id.lin_get_focus, R.id.lin_getLikes, R.id.img_vip_info, R.id.img_vip_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_edit_info:
                startActivity(new Intent(getActivity(), EdittextPersonalInfoActivity.class));
                break;
            case R.id.img_user_circle_head:
                // imgUrl is null before the first code-0 profile response, and "" when the profile
                // has no head url.
                startActivity(new Intent(getActivity(), ChangeHeadActivity.class).putExtra("picurl", imgUrl));
                break;

            case R.id.img_vip_info:
            case R.id.img_vip_infos:
                startActivity(new Intent(getActivity(), UserVipActivity.class));
                break;

            case R.id.lin_get_fans:
                // The fans and follows rows open the same screen: "focusvalue" is 1 for fans and 0
                // for follows, and both pass the stored follow and fan counts.
                if (isNetConnect) {
                    startActivity(new Intent(getActivity(), FocusFansActivity.class).putExtra("focusvalue", 1).
                            putExtra("userId", PreferenceUtil.getStringValue(getActivity(), "userId")).putExtra("focusNums", userInfoFromUserIdBean.getData().getUserDTO().getFollows())
                            .putExtra("fansNums", userInfoFromUserIdBean.getData().getUserDTO().getFans()));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lin_get_focus:
                if (isNetConnect) {
                    startActivity(new Intent(getActivity(), FocusFansActivity.class).putExtra("focusvalue", 0).
                            putExtra("userId", PreferenceUtil.getStringValue(getActivity(), "userId")).putExtra("focusNums", userInfoFromUserIdBean.getData().getUserDTO().getFollows())
                            .putExtra("fansNums", userInfoFromUserIdBean.getData().getUserDTO().getFans()));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lin_getLikes:
                if (isNetConnect) {
                    // Shows the raw likes string from the profile followed by a localized suffix,
                    // not the shortened counter text.
                    showToast(userInfoFromUserIdBean.getData().getUserDTO().getLikes() + getString(R.string.getzan_num));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScroll(int scrollY) {
        Log.d("scrollYTest", scrollY + "");
    }

    @Override
    public void SendMessageValue(int value) {
        Log.d("strtests", value + "");
    }
}
