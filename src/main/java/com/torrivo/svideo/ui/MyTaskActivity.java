/*
 * Lists the user's tasks from HttpNetUtil.getMsTaskList, sorted by state so that state 0 comes
 * first, with a footer row and an empty-state text. initView sets up the list and shows a loading
 * dialog before it requests; the success and error callbacks both hide that dialog. The success
 * path parses with Gson, sorts and redraws. It then chooses between the list and the empty text,
 * and shows the to-finish button only when some task has state 0. That button posts a
 * WhichTopEvent and opens MainActivity.
 */
package com.torrivo.svideo.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torrivo.svideo.MainActivity;
import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.TaskAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.TaskListBean;
import com.torrivo.svideo.event.WhichTopEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.google.gson.Gson;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * des  我的任务界面
 */
public class MyTaskActivity extends BaseActivity implements View.OnClickListener {


    private WrapRecyclerView recyclerView;
    private TaskAdapter taskAdapter;
    /**
     * Backing list shared with taskAdapter; results are appended and sorted in place, so the
     * adapter sees them without a new list.
     */
    private List<TaskListBean.DataBean> list = new ArrayList<>();
    TaskListBean taskListBean;
    /**
     * Field counter that is only ever incremented; each response adds the number of state-0 tasks
     * found in the list.
     */
    private int unFinishTask = 0;//任务未完成个数
    /**
     * Read only in onStart, where the value 1 makes the share-success toast appear each time the
     * activity becomes visible.
     */
    private int isClicked = 0;

    private TextView text_empty;
    private Button bt_to_finish;
    private View footView;


    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.my_task));
        recyclerView = findViewById(R.id.recyc_tasklist);
        bt_to_finish = findViewById(R.id.bt_tofinish);
        text_empty = findViewById(R.id.text_empty);

        // Passing the parent gives the footer proper layout params, and false keeps it from being
        // attached there; addFooterView attaches it below.
        footView = getLayoutInflater().inflate(R.layout.layout_no_page_bottom, (ViewGroup) recyclerView.getParent(), false);

        bt_to_finish.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 关闭条目变化动画，防止刷新时闪烁
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addFooterView(footView);


        // The loading dialog is hidden in getData's success or error callback.
        showDialog();
        // The result comes through the main-thread scheduler, which posts it, so the callback runs
        // after initView has created taskAdapter below.
        getData();

        taskAdapter = new TaskAdapter(list, this);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        recyclerView.setAdapter(taskAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("lifeTimeTest", "onResumeTest");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("lifeTimeTest", "onStartTest");
        if (isClicked == 1) {
            showToast(getString(R.string.share_sucess));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("lifeTimeTest", "onPauseTest");
    }


    private void getData() {
        HttpNetUtil.getMsTaskList().doOnSubscribe(() -> {

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Hidden first, so the dialog also closes when the code is 10021 or parsing
                    // throws.
                    hideDialog();
                    Log.d("mytasklist", s);

                    try {
                        taskListBean = new Gson().fromJson(s, TaskListBean.class);

                        if (taskListBean.getCode() == 0) {
                            // getData runs once, from initView, so the list is empty before this
                            // append.
                            list.addAll(taskListBean.getData());

                            // 按任务状态升序排列，未完成的在前
                            Collections.sort(list, new Comparator<TaskListBean.DataBean>() {
                                @Override
                                public int compare(TaskListBean.DataBean dataBean, TaskListBean.DataBean dataBean2) {
                                    // Orders by state ascending: states 1, 0, 2 become 0, 1, 2.
                                    // Collections.sort is stable, so tasks with equal state keep
                                    // the server's order.
                                    if (dataBean.getState() > dataBean2.getState()) {
                                        return 1;
                                    } else if (dataBean.getState() == dataBean2.getState()) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                }
                            });




                            taskAdapter.notifyDataSetChanged();


                        } else if (taskListBean.getCode() == 10021) {
                            showToast(getString(R.string.your_login_info_out));
                            PreferenceUtil.setBooleanValue(this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }
                        // Reached for code 0 and for any code other than 10021; with another code
                        // the list stays empty, and the empty text replaces the list and the
                        // button.
                        if (list.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            bt_to_finish.setVisibility(View.GONE);
                            text_empty.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            text_empty.setVisibility(View.GONE);

                            // Example: states 0, 0, 1 give unFinishTask 2, so the button is shown;
                            // if every state is 1 the count stays 0 and the button is hidden.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getState() == 0) {
                                    unFinishTask++;
                                }
                            }
                            if (unFinishTask != 0) {
                                bt_to_finish.setVisibility(View.VISIBLE);
                            } else {
                                bt_to_finish.setVisibility(View.GONE);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // On a failed request the dialog is closed and the empty text takes the list's
                    // place.
                    throwable.printStackTrace();
                    hideDialog();
                    recyclerView.setVisibility(View.GONE);
                    text_empty.setVisibility(View.VISIBLE);
                });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_task;
    }

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tofinish:


                // A plain EventBus post is not sticky, so only subscribers registered at this
                // moment get it, before MainActivity is started.
                EventBus.getDefault().post(new WhichTopEvent(true));
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
