/*
 * Home screen with three swipeable tabs (study, video and focus pages) that opens on the middle
 * one. It also runs a five-minute countdown in rel_time: the task list and the share info from the
 * server decide whether the countdown is shown. When the countdown finishes, a task is reported
 * done if unfinished tasks remain and the share condition holds. The timer is paused whenever the
 * fragment is hidden, paused or stopped, and resumed only while it is shown. Events from EventBus
 * can switch tabs and set the share flag, and the fragment posts its own hidden state.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.MyAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.ShareNumsBean;
import com.torrivo.svideo.bean.TaskListBean;
import com.torrivo.svideo.event.IsHiddenEvent;
import com.torrivo.svideo.event.ShareOpenTaskEvent;
import com.torrivo.svideo.event.WhichTopEvent;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.SearchUserActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.CountDownTimerSupport;
import com.torrivo.svideo.view.OnCountDownTimerListener;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class ShouyeFragment extends BaseFragment {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private ArrayList<String> list_main_page = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CountDownTimerSupport mTimer;
    private ImageView img_gif, img_search_user;
    private TextView bt_time_down;
    private RelativeLayout rel_time;
    /**
     * 300000 ms is five minutes; with the 1000 ms interval it ticks once a second.
     */
    private final long TOTALTIME = 300000;
    private long countDownInterval = 1000L;
    private SimpleDateFormat mDateFormat;
    private String formatTime;
    private boolean isPlayHidden = false;
    /**
     * Counts tasks whose state is 0. getShareInfo adds to it and only getMyTask resets it to zero.
     */
    private int unFinishTask = 0;
    private ShareNumsBean shareNumsBean;
    private TaskListBean taskListBean;
    /**
     * True once the share count meets the rule or a ShareOpenTaskEvent reports an opened share;
     * onFinish needs it to complete a task.
     */
    private boolean isStartTask = false;
    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_main;
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        slidingTabLayout = rootView.findViewById(R.id.tab_main_page);
        viewPager = rootView.findViewById(R.id.viewp_main_video);
        img_gif = rootView.findViewById(R.id.gif_countdown);
        img_search_user = rootView.findViewById(R.id.search_user);
        bt_time_down = rootView.findViewById(R.id.text_time_down);
        rel_time = rootView.findViewById(R.id.rel_time_down);
        mDateFormat = new SimpleDateFormat("mm:ss");
        // With GMT+0 the millisecond count is formatted as a duration, so 299000 shows as "04:59".
        // A local zone with a half-hour offset would shift the minutes.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // The timer starts here, before either server response decides whether the countdown
        // should be visible.
        mTimer = new CountDownTimerSupport(TOTALTIME, countDownInterval);
        simulateProgress();
        Glide.with(getActivity()).load(R.mipmap.countdown_time_bg_gif).into(img_gif);
        list_main_page.add(getString(R.string.text_studay));
        list_main_page.add(getString(R.string.video));
        list_main_page.add(getString(R.string.text_focus));
        //添加到各自到viewpager里面；
        fragments.add(new StudyFragment());
        fragments.add(new RecommandFragment());
        fragments.add(new FocusFragment());
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager(), list_main_page, fragments));
        // Keeps all three pages' views: a page rebuilt after leaving it would load its page 1 again
        // onto the list it kept.
        viewPager.setOffscreenPageLimit(2);
        slidingTabLayout.setViewPager(viewPager);
        // Tab index 1 is the RecommandFragment page.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"));
        // getShareInfo reads taskListBean, which is filled by getMyTask's response; getMyTask also
        // calls getShareInfo again when that list is not empty.
        getShareInfo();
        getMyTask();
        img_search_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchUserActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareOpenTaskEvent event) {
        // This only ever sets the flag to true; getShareInfo can set it back to false.
        if (event.isOpened()){
            isStartTask = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WhichTopEvent event) {
        if (event.isSelect()) {
            slidingTabLayout.setCurrentTab(0);
        }
    }

    private void getMyTask() {
        // The count is reset before the refetch because getShareInfo adds to it rather than
        // replacing it.
        unFinishTask = 0;
        HttpNetUtil.getMsTaskList()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("mytasklist", s);
                    taskListBean = new Gson().fromJson(s, TaskListBean.class);
                    if (taskListBean.getCode() == 0) {
                        // An empty task list hides the countdown and skips the share check
                        // altogether.
                        if (taskListBean.getData().size() == 0) {
                            rel_time.setVisibility(View.GONE);
                        } else getShareInfo();
                    } else if (taskListBean.getCode() == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    private void simulateProgress() {
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("millisUntilFinished", "" + millisUntilFinished);
                formatTime = mDateFormat.format(millisUntilFinished);
                bt_time_down.setText(formatTime);
            }

            @Override
            public void onFinish() {
                // The countdown is hidden and the task reported only when tasks remain and sharing
                // is satisfied; in every other case the finish does nothing.
                if (unFinishTask != 0 && isStartTask) {
                    rel_time.setVisibility(View.GONE);
                    finishTask();
                    showToast("Mission completed");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mTimer.start();
    }

    public void getShareInfo() {
        HttpNetUtil.getShareInfo()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("shareinfotest", s);
                    shareNumsBean = new Gson().fromJson(s, ShareNumsBean.class);
                    if (shareNumsBean.getCode() == 0) {
                        // Sharing counts as satisfied when the number of recorded shares reaches
                        // the rule's shareNum. For example, a rule of 3 with 2 shares gives false,
                        // and a rule of 3 with 3 shares gives true.
                        if (shareNumsBean.getData().getRule().getShareNum() > shareNumsBean.getData().getShareInfo().size()){
                            isStartTask = false;
                        }else isStartTask = true;
                        for (int i = 0; i < taskListBean.getData().size(); i++) {
                            if (taskListBean.getData().get(i).getState() == 0) {
                                unFinishTask++;
                            }
                        }
                        // Either condition failing hides the countdown, which matches the two
                        // checks in onFinish.
                        if (unFinishTask == 0 || !isStartTask) {
                            rel_time.setVisibility(View.GONE);
                        } else {
                            rel_time.setVisibility(View.VISIBLE);
                            // reset followed by simulateProgress sets the listener again and
                            // restarts the full five minutes.
                            mTimer.reset();
                            simulateProgress();
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    @Override
    public void onHiddenChanged(boolean isPlayHidden) {
        super.onHiddenChanged(isPlayHidden);
        this.isPlayHidden = isPlayHidden;
        Log.d("hiddentests", isPlayHidden + "shouye");
        // Other subscribers learn about the hidden state through this IsHiddenEvent.
        EventBus.getDefault().post(new IsHiddenEvent(isPlayHidden));
        if (isPlayHidden) {
            mTimer.pause();
        } else {
            mTimer.resume();
            // When the fragment is shown again with the countdown hidden, the task and share state
            // are fetched again so the countdown can reappear.
            if (rel_time.getVisibility() == View.GONE) {
                getMyTask();
                getShareInfo();
            }
        }
    }

    private void finishTask() {
        // The response is only logged, and the countdown stays hidden whatever the result.
        HttpNetUtil.finishTask()
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("finishTask", s);
                }, e -> {
                    e.printStackTrace();
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        mTimer.pause();
        Log.d("LifeZhouqi", "ShouyeonPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LifeZhouqi", "ShouyeonResume");
        // Lifecycle resumes respect the hidden flag, so a hidden fragment's timer stays paused
        // through onStart and onResume.
        if (isPlayHidden) {
            mTimer.pause();
        } else mTimer.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isPlayHidden) {
            mTimer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTimer.pause();
        Log.d("LifeZhouqi", "Shouyeonstop");
    }
}
