/*
 * Lets the user search other users by keyword and follow or unfollow them from the results.
 * Pressing the IME search key resets paging and calls searchUser, which fetches 12 results at a
 * time and adds them to the list shown by FocusFansAdapter. Pull-to-refresh reloads page 1, and
 * reaching the bottom asks for the next page. A follow-button tap goes to addUser or cancelFocus
 * according to the row's relationship string; both rewrite that string locally and post an
 * AddCancelFocusListEvent. A tap on a head opens PersonalInfoActivity and records clickPosition,
 * so a later sticky AddCancelFocusEvent updates that same row.
 */
package com.torrivo.svideo.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.FocusFansAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.FocusFansBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.AddCancelFocusListEvent;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.edit_scarch)
    EditText editScarch;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;
    @BindView(R.id.list_search)
    RecyclerView listSearch;
    @BindView(R.id.text_empty)
    TextView text_empty;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private FocusFansAdapter focusFansAdapter;
    /**
     * Index of the row whose head was last tapped. The sticky follow-event handler applies its
     * change to this row, and the value starts at 0.
     */
    private int clickPosition =0;

    /**
     * Rows handed to FocusFansAdapter when it is created. Code here always mutates this list in
     * place and then notifies the adapter, instead of giving the adapter a new list.
     */
    private List<FocusFansBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page for the next request. A new search or a refresh resets it to 1, onBottom
     * increments it, and a failed page request steps it back.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 12;
    /**
     * Keyword captured when the search key was pressed. Refresh and load-more reuse this value
     * instead of reading the text box, so later edits in the box have no effect until the next
     * search.
     */
    private String searchKeyword;
    /**
     * Holds the most recently parsed search response.
     */
    private FocusFansBean focusFansBean;

    @Override
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration must come before any sticky AddCancelFocusEvent can be delivered; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.text_search));

        //设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listSearch.setLayoutManager(layoutManager);

        focusFansAdapter = new FocusFansAdapter(list,this);
        focusFansAdapter.setHasStableIds(true);
        listSearch.addItemDecoration(new RecyclerViewSpacesItemDecoration(28));
        listSearch.setAdapter(focusFansAdapter);
        editScarch.addTextChangedListener(textWatcher);
        //搜索键监听
        editScarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Other actions, and an empty keyword,
                // return false so the default editor handling still runs and no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = editScarch.getText().toString();
                    if ("".equals(searchKeyword)){
                        return false;
                    }
                    // A new search always starts again at page 1. Clearing first removes the old
                    // rows at once; searchUser clears again anyway when page 1 arrives.
                    page = 1;
                    if (list.size()==0){
                        searchUser(limit,page,searchKeyword);
                    }else {
                        list.clear();
                        searchUser(limit,page,searchKeyword);
                    }

                    return true;
                }
                return false;
            }
        });

        //刷新加载
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shown here is what makes onBottom skip load-more until this reload
                // answers. Both the success and error paths of searchUser turn it off.
                swipeRefreshLayout.setRefreshing(true);
                page = 1;

                searchUser(limit,page,searchKeyword);
            }
        });
        //关注
        focusFansAdapter.setOnFocusClick(new FocusFansAdapter.OnItemFocusClick() {
            @Override
            public void setOnFocusClick(int position) {
                // The relationship string decides the action. FOLLOW and TWOFOLLOW mean this row
                // is already followed, so a tap unfollows. FANS and NOONE mean it is not, so a tap
                // follows. Any other value does nothing.
                if ("FOLLOW".equals(list.get(position).getRelationShip())){
                    //取消关注
                    cancelFocus(position,list.get(position).getId());

                }else if ("FANS".equals(list.get(position).getRelationShip())){
                    //互相关注
                    addUser(position,list.get(position).getId());
                }else if ("TWOFOLLOW".equals(list.get(position).getRelationShip())){
                    //取消互相关注

                    cancelFocus(position,list.get(position).getId());
                }else if ("NOONE".equals(list.get(position).getRelationShip())){
                    //加关注
                    addUser(position,list.get(position).getId());
                }
            }

            @Override
            public void setOnHeadClick(int position) {
                // The position is stored before the profile opens, so the follow event that comes
                // back later is applied to the right row.
                clickPosition = position;
                startActivity(new Intent(SearchUserActivity.this,PersonalInfoActivity.class)
                        .putExtra("userToUserId",list.get(position).getId()));
            }
        });
        //滑动监听
        listSearch.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                //滑动到达底部执行加载更多
                if (!swipeRefreshLayout.isRefreshing()) {
                    page++;
                    searchUser(limit,page,searchKeyword);
                }
            }
        });
    }

    /**
     * Sends an unfollow for userId. On code 0 the row at position moves down one step: TWOFOLLOW
     * becomes FANS and FOLLOW becomes NOONE. The position is only used once the reply has arrived.
     */
    private void cancelFocus(int position,String userId) {
        HttpNetUtil.cancelFocus(userId)
                .doOnSubscribe(()->{})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s ->{
                    Log.d("logintest",s);

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");

                        // A non-zero code leaves the row unchanged. So does a body that is not
                        // JSON with an int code; that exception is only printed.
                        if (code == 0){
                            // Broadcasts the user id with false, meaning unfollow, to any EventBus
                            // subscriber before the local row changes.
                            EventBus.getDefault().post(new AddCancelFocusListEvent(list.get(position).getId(),false));
                            if ("TWOFOLLOW".equals(list.get(position).getRelationShip())){
                                list.get(position).setRelationShip("FANS");
                            }else  if ("FOLLOW".equals(list.get(position).getRelationShip())){
                                list.get(position).setRelationShip("NOONE");
                            }
                            focusFansAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                },
                        throwable -> {
                            throwable.printStackTrace();
                        } );
    }

    /**
     * Mirror of cancelFocus for following. On code 0, FANS becomes TWOFOLLOW and NOONE becomes
     * FOLLOW, and the event carries true.
     */
    private void addUser(int position,String userId) {
        HttpNetUtil.addUserFocus(userId).doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            Log.d("logintest", s);

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                // This read throws if the reply has no msg, even when code is 0.
                                // The row then stays unchanged and the exception is only printed.
                                String msg = jsonObject.getString("msg");
                                if (code == 0) {
                                    EventBus.getDefault().post(new AddCancelFocusListEvent(list.get(position).getId(),true));
                                    if ("FANS".equals(list.get(position).getRelationShip())){
                                        list.get(position).setRelationShip("TWOFOLLOW");
                                    }else if ("NOONE".equals(list.get(position).getRelationShip())){
                                        list.get(position).setRelationShip("FOLLOW");
                                    }
                                    focusFansAdapter.notifyDataSetChanged();

                                }else if (code == 10021){
                                    showToast(getString(R.string.your_login_info_out));
                                    PreferenceUtil.setBooleanValue(SearchUserActivity.this,"isLogin",false);
                                    ActivityCollector.finishAll();
                                    startActivity(new Intent(SearchUserActivity.this,LoginActivity.class));
                                } else {
                                    showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        //抛出异常
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }
    //搜索用户
    private void searchUser(int limit,int page,String searchKeyword){
        // The parameters hide the fields of the same names, so each callback sees the page number
        // of its own request rather than the current field value.
        HttpNetUtil.getsearchList(limit,page,searchKeyword)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    // The spinner stops on any reply, before parsing, so a non-zero code or a
                    // parse failure still clears it.
                    if (swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Log.d("searchtest",s);
                    try {
                            focusFansBean = new Gson().fromJson(s,FocusFansBean.class);
                            if (focusFansBean.getCode() == 0){
                                // Only page 1 replaces the list; later pages add to it. For
                                // example, two full pages of 12 leave 24 rows.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(focusFansBean.getData().getList());
                                focusFansAdapter.notifyDataSetChanged();
                                // The empty text is shown instead of the list only when no rows
                                // are left after the merge.
                                if (list.size()==0){
                                    listSearch.setVisibility(View.GONE);
                                    text_empty.setVisibility(View.VISIBLE);
                                }else {
                                    text_empty.setVisibility(View.GONE);
                                    listSearch.setVisibility(View.VISIBLE);
                                }
                            }else  if (focusFansBean.getCode() == 10021){
                                showToast(getString(R.string.your_login_info_out));
                                PreferenceUtil.setBooleanValue(SearchUserActivity.this,"isLogin",false);
                                ActivityCollector.finishAll();
                                startActivity(new Intent(SearchUserActivity.this,LoginActivity.class));
                            } else {
                                showToast(focusFansBean.getMsg());
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // Here this.page is the field and page is this request's number. A failed page
                    // 3 sets the field to 2, and the next onBottom increments it back to 3.
                    swipeRefreshLayout.setRefreshing(false);
                    // The page failed, so the next scroll asks for it again.
                    this.page = page - 1;
                    throwable.printStackTrace();
                });


    }

    //对EditText的监听，记录并打印输入内容
    TextWatcher textWatcher = new TextWatcher() {

        // onTextChanged runs before afterTextChanged, so temp already holds the new text when it
        // is logged.
        private CharSequence temp;//当前文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            Log.d("editetxt",temp.toString());
        }
    };

    //接收关注取消关注事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        // 粘性事件可能在列表为空时到达
        if (clickPosition >= list.size()) {
            return;
        }
        // True moves the clicked row up (NOONE to FOLLOW, FANS to TWOFOLLOW) and false moves it
        // down. A row already in the target state is left alone, so a sticky event delivered again
        // does not change it twice.
        if (event.isFocus()){
            if ("NOONE".equals(list.get(clickPosition).getRelationShip())){
                list.get(clickPosition).setRelationShip("FOLLOW");
                focusFansAdapter.notifyDataSetChanged();
            }else  if ("FANS".equals(list.get(clickPosition).getRelationShip())){
                list.get(clickPosition).setRelationShip("TWOFOLLOW");
                focusFansAdapter.notifyDataSetChanged();
            }
        }else {
            if ("FOLLOW".equals( list.get(clickPosition).getRelationShip())){
                list.get(clickPosition).setRelationShip("NOONE");
                focusFansAdapter.notifyDataSetChanged();
            }else if ("TWOFOLLOW".equals(list.get(clickPosition).getRelationShip())){
                list.get(clickPosition).setRelationShip("FANS");
                focusFansAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //点击删除图标清空输入
    @OnClick(R.id.icon_delete)
    public void onViewClicked() {
        // Only the text is cleared. The shown results and searchKeyword stay until the next
        // search.
        editScarch.setText("");
    }

    /**
     * 点击空白区域隐藏键盘.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture decides once. super is always called, so
        // the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(this.getCurrentFocus(), ev)) {

                // editScarch only supplies the window token, which is the same for any view in
                // this activity.
                hideSoftInput(editScarch);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the input method reports itself inactive.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 是否需要隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. With focus on another view, or on none, the
        // touch leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The box is the view's window position plus its size; for example left 40 and width
            // 600 give right 640. The comparisons are strict, so a touch exactly on an edge counts
            // as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
