/*
 * Shows one paged list of users, either the accounts a user follows (type 0) or that user's fans
 * (type 1), with a follow button and a profile link on each row. newFragment stores type and
 * userId as arguments, and initView reads them and builds the list with a footer. initView starts
 * the first page load at once if the fragment is already visible; otherwise setUserVisibleHint
 * starts it on first show. Each page request parses a FocusFansBean, appends rows, and switches
 * the footer between a spinner and a no-more text by comparing the row count to the server total.
 * Follow and unfollow calls change the tapped row's relationship string and post an
 * AddCancelFocusListEvent, and a sticky AddCancelFocusEvent changes the row whose profile was last
 * opened.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.FocusFansAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.FocusFansBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.AddCancelFocusListEvent;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.PersonalInfoActivity;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.DYLoadingView;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.google.gson.Gson;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Both lists exist in every instance, but only the one that type selects is filled and given to
 * the adapter; the other stays empty.
 */
public class FocusFansFragment extends BaseFragment {

    @BindView(R.id.recyc_focus_fans)
    WrapRecyclerView recyc_focus_fans;
    @BindView(R.id.swipsh_focus)
    SwipeRefreshLayout swipsh_focus;

    private List<FocusFansBean.DataBean.ListBean> list_focus_user = new ArrayList<>();
    private List<FocusFansBean.DataBean.ListBean> list_fans_user = new ArrayList<>();

    /**
     * Page size for both lists. Pages are 1-based, so pageFocus and pageFans start at 1, and a
     * refresh resets them to 1.
     */
    private int limit = 12;
    private int pageFocus = 1;
    private int pageFans = 1;

    private int type;//0代表关注的人，1代表粉丝
    /**
     * Holds only the most recent parsed response; both list loaders overwrite it.
     */
    private FocusFansBean focusFansBean;

    @BindView(R.id.empty_texts)
    TextView text_empty;
    private FocusFansAdapter focusFansAdapter;
    private String userId;
    @BindView(R.id.dy3)
    DYLoadingView dyLoadingViews;
    private View footView;
    private TextView text_nomore;
    private DYLoadingView dy_loading;
    /**
     * Index of the row whose avatar was tapped last. onEventMainThread applies follow changes to
     * this row. It starts at 0.
     */
    private int clickPosition = 0;
    /**
     * Stays true until the first page has been requested, so the lazy load in setUserVisibleHint
     * runs at most once. initView sets it before it checks visibility.
     */
    private boolean isFirstLoad = false;

    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_focus_fans;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches recyc_focus_fans or the loading views.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy. Because onEventMainThread is sticky, an
        // AddCancelFocusEvent posted earlier is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        isFirstLoad = true;
        type = getArguments().getInt("type");
        userId = getArguments().getString("userId");
        // Inflated against the list's parent only to get layout params, not attached. It is added
        // below the rows as a footer that holds the load-more spinner and the no-more text.
        footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recyc_focus_fans.getParent(), false);
        text_nomore = footView.findViewById(R.id.no_more_data);
        dy_loading = footView.findViewById(R.id.dy_more);
        // The full-screen loader runs until the first response arrives; both list loaders stop it
        // and hide it.
        dyLoadingViews.setVisibility(View.VISIBLE);
        dyLoadingViews.start();
        LinearLayoutManager linearLayoutManager;
        if (type == 0) {
            // Loads now only if the fragment is already visible; otherwise setUserVisibleHint
            // makes the first request when the user first sees this tab.
            if (getUserVisibleHint()) {
                getFocusUserList(limit, pageFocus, userId);
                isFirstLoad = false;
            }
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyc_focus_fans.setLayoutManager(linearLayoutManager);
            recyc_focus_fans.addFooterView(footView);
            // The adapter holds this same list object, so new rows appear by appending to
            // list_focus_user and then notifying.
            focusFansAdapter = new FocusFansAdapter(list_focus_user, getActivity());
        } else if (type == 1) {
            if (getUserVisibleHint()) {
                getFansList(limit, pageFans, userId);
                isFirstLoad = false;
            }
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyc_focus_fans.setLayoutManager(linearLayoutManager);
            recyc_focus_fans.addFooterView(footView);
            focusFansAdapter = new FocusFansAdapter(list_fans_user, getActivity());
        }

        //Item间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerViewSpacesItemDecoration(48);
        recyc_focus_fans.addItemDecoration(itemDecoration);
        recyc_focus_fans.setAdapter(focusFansAdapter);
        // Each click reports a row position in whichever list type selects, and the handler reads
        // that row's relationship string to choose the request.
        focusFansAdapter.setOnFocusClick(new FocusFansAdapter.OnItemFocusClick() {
            @Override
            public void setOnFocusClick(int position) {
                // FOLLOW or TWOFOLLOW means the relation already includes following, so the tap
                // unfollows; NOONE or FANS means it does not, so the tap follows. Any other string
                // does nothing.
                if (type == 0) {//关注
                    if ("FOLLOW".equals(list_focus_user.get(position).getRelationShip())
                            || "TWOFOLLOW".equals(list_focus_user.get(position).getRelationShip())) { //已经是有关系的了
                        cancelFocus(position, list_focus_user.get(position).getId());
                    } else if ("NOONE".equals(list_focus_user.get(position).getRelationShip())
                            || "FANS".equals(list_focus_user.get(position).getRelationShip())) {//还没有关系
                        addUser(position, list_focus_user.get(position).getId());

                    }
                } else if (type == 1) {//粉丝
                    // Same mapping as the followed list: FANS and NOONE lead to a follow request,
                    // TWOFOLLOW and FOLLOW to an unfollow request.
                    if ("FANS".equals(list_fans_user.get(position).getRelationShip())) {//视频作者为当前用户的粉丝
                        addUser(position, list_fans_user.get(position).getId());

                    } else if ("TWOFOLLOW".equals(list_fans_user.get(position).getRelationShip())) {//既是视频作者的粉丝，又是视频作者的关注
                        cancelFocus(position, list_fans_user.get(position).getId());

                    } else if ("NOONE".equals(list_fans_user.get(position).getRelationShip())) {//和视频作者是陌生人
                        addUser(position, list_fans_user.get(position).getId());

                    } else if ("FOLLOW".equals(list_fans_user.get(position).getRelationShip())) {//视频作者为当前用户的关注
                        cancelFocus(position, list_fans_user.get(position).getId());

                    }

                }
            }

            @Override
            public void setOnHeadClick(int position) {
                if (type == 0) {//关注
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                            .putExtra("userToUserId", list_focus_user.get(position).getId()));
                    // Remembered so that onEventMainThread can apply a sticky AddCancelFocusEvent
                    // to this row.
                    clickPosition = position;
                } else if (type == 1) {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                            .putExtra("userToUserId", list_fans_user.get(position).getId()));
                    clickPosition = position;
                }
            }
        });

        //swip刷新
        swipsh_focus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list first, so the first-page
                // response redraws everything instead of appending after old rows.
                swipsh_focus.setRefreshing(true);
                if (type == 0) {
                    pageFocus = 1;
                    list_focus_user.clear();
                    focusFansAdapter.notifyDataSetChanged();
                    getFocusUserList(limit, pageFocus, userId);
                } else if (type == 1) {
                    pageFans = 1;
                    list_fans_user.clear();
                    focusFansAdapter.notifyDataSetChanged();
                    Log.d("requestType", limit + "," + pageFocus + "," + userId);
                    getFansList(limit, pageFans, userId);

                }

            }
        });

        recyc_focus_fans.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // Skipped during a pull refresh, so a load-more page cannot land between the
                // emptied list and page 1. The page counter moves forward before the request, and
                // a failed request moves it back.
                if (!swipsh_focus.isRefreshing()) {
                    if (type == 0) {
                        pageFocus++;
                        getFocusUserList(limit, pageFocus, userId);
                    } else if (type == 1) {
                        pageFans++;
                        getFansList(limit, pageFans, userId);
                    }
                }
            }
        });

    }

    /**
     * Sends a follow request for the user at position in the active list; the userId parameter is
     * that user and hides the field of the same name. On code 0 it posts AddCancelFocusListEvent
     * with true and moves the row's relationship: NOONE becomes FOLLOW and FANS becomes TWOFOLLOW.
     * Other values stay as they are.
     */
    private void addUser(int position, String userId) {
        // Results are handled on the main thread, and takeUntil(viewDestroyed) ends delivery once
        // viewDestroyed emits, so responses that arrive after that are dropped.
        HttpNetUtil.addUserFocus(userId)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("logintest", s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                if (type == 0) {
                                    EventBus.getDefault().post(new AddCancelFocusListEvent(list_focus_user.get(position).getId(), true));
                                    if ("NOONE".equals(list_focus_user.get(position).getRelationShip())) {
                                        list_focus_user.get(position).setRelationShip("FOLLOW");
                                        focusFansAdapter.notifyItemChanged(position);
                                    } else if ("FANS".equals(list_focus_user.get(position).getRelationShip())) {
                                        list_focus_user.get(position).setRelationShip("TWOFOLLOW");
                                        focusFansAdapter.notifyItemChanged(position);
                                    }
                                } else if (type == 1) {
                                    EventBus.getDefault().post(new AddCancelFocusListEvent(list_fans_user.get(position).getId(), true));

                                    if ("NOONE".equals(list_fans_user.get(position).getRelationShip())) {
                                        list_fans_user.get(position).setRelationShip("FOLLOW");
                                        focusFansAdapter.notifyItemChanged(position);
                                    } else if ("FANS".equals(list_fans_user.get(position).getRelationShip())) {
                                        list_fans_user.get(position).setRelationShip("TWOFOLLOW");
                                        focusFansAdapter.notifyItemChanged(position);
                                    }
                                }
                            } else {
                                // Code 10021 clears the stored isLogin flag, finishes all
                                // activities through ActivityCollector and opens LoginActivity;
                                // the return skips the msg toast. Any other non-zero code only
                                // shows the server's msg.
                                if (code == 10021) {
                                    showToast(getString(R.string.your_login_info_out));
                                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                    ActivityCollector.finishAll();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return;
                                }
                                showToast(msg);
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a missing code or msg field ends here with a stack
                            // trace and no toast.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or stream error only shows a toast. The row stays unchanged,
                        // so the button can be tapped again.
                        showToast(getString(R.string.net_exception));
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Applies a follow change to the row at clickPosition with the same moves as addUser and
     * cancelFocus: a focus event turns NOONE into FOLLOW and FANS into TWOFOLLOW, an unfocus event
     * turns FOLLOW into NOONE and TWOFOLLOW into FANS. The event carries no user id, so the result
     * depends on clickPosition still pointing at the row that was opened. MAIN mode runs this on
     * the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        if (type == 0) {
            if (event.isFocus()) {
                if ("NOONE".equals(list_focus_user.get(clickPosition).getRelationShip())) {
                    list_focus_user.get(clickPosition).setRelationShip("FOLLOW");
                    focusFansAdapter.notifyDataSetChanged();
                } else if ("FANS".equals(list_focus_user.get(clickPosition).getRelationShip())) {
                    list_focus_user.get(clickPosition).setRelationShip("TWOFOLLOW");
                    focusFansAdapter.notifyDataSetChanged();
                }
            } else {
                if ("FOLLOW".equals(list_focus_user.get(clickPosition).getRelationShip())) {
                    list_focus_user.get(clickPosition).setRelationShip("NOONE");
                    focusFansAdapter.notifyDataSetChanged();
                } else if ("TWOFOLLOW".equals(list_focus_user.get(clickPosition).getRelationShip())) {
                    list_focus_user.get(clickPosition).setRelationShip("FANS");
                    focusFansAdapter.notifyDataSetChanged();
                }
            }
        } else if (type == 1) {
            if (event.isFocus()) {
                if ("NOONE".equals(list_fans_user.get(clickPosition).getRelationShip())) {
                    list_fans_user.get(clickPosition).setRelationShip("FOLLOW");
                    focusFansAdapter.notifyDataSetChanged();

                } else if ("FANS".equals(list_fans_user.get(clickPosition).getRelationShip())) {
                    list_fans_user.get(clickPosition).setRelationShip("TWOFOLLOW");
                    focusFansAdapter.notifyDataSetChanged();
                }
            } else {
                if ("FOLLOW".equals(list_fans_user.get(clickPosition).getRelationShip())) {
                    list_fans_user.get(clickPosition).setRelationShip("NOONE");
                    focusFansAdapter.notifyDataSetChanged();
                } else if ("TWOFOLLOW".equals(list_fans_user.get(clickPosition).getRelationShip())) {
                    list_fans_user.get(clickPosition).setRelationShip("FANS");
                    focusFansAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Unfollow counterpart of addUser. On code 0 it posts AddCancelFocusListEvent with false and
     * moves FOLLOW to NOONE and TWOFOLLOW to FANS. Unlike addUser, it reads no msg and shows
     * nothing for a non-zero code, 10021 included.
     */
    private void cancelFocus(int position, String userId) {
        HttpNetUtil.cancelFocus(userId)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Log.d("logintest", s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                if (type == 0) {
                                    EventBus.getDefault().post(new AddCancelFocusListEvent(list_focus_user.get(position).getId(), false));

                                    if ("FOLLOW".equals(list_focus_user.get(position).getRelationShip())) {
                                        list_focus_user.get(position).setRelationShip("NOONE");
                                        focusFansAdapter.notifyItemChanged(position);
                                    } else if ("TWOFOLLOW".equals(list_focus_user.get(position).getRelationShip())) {
                                        list_focus_user.get(position).setRelationShip("FANS");
                                        focusFansAdapter.notifyItemChanged(position);
                                    }
                                } else if (type == 1) {
                                    EventBus.getDefault().post(new AddCancelFocusListEvent(list_fans_user.get(position).getId(), false));

                                    if ("FOLLOW".equals(list_fans_user.get(position).getRelationShip())) {
                                        list_fans_user.get(position).setRelationShip("NOONE");
                                        focusFansAdapter.notifyItemChanged(position);
                                    } else if ("TWOFOLLOW".equals(list_fans_user.get(position).getRelationShip())) {
                                        list_fans_user.get(position).setRelationShip("FANS");
                                        focusFansAdapter.notifyItemChanged(position);
                                    }
                                }
                                Log.d("listtostring", list_focus_user.toString());

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast(getString(R.string.net_exception));
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; after this, no focus events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests one page of fans and appends it to `list_fans_user`. The first page, and a list
     * emptied by refresh, are redrawn in full. Later pages notify only the rows they insert.
     */
    private void getFansList(int limit, int page, String userId) {
        HttpNetUtil.getFansList(limit, page, userId)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Any response ends a pull refresh, whether it succeeded or not.
                        if (swipsh_focus.isRefreshing()) {
                            swipsh_focus.setRefreshing(false);
                        }
                        Log.d("focusFansList", s);
                        try {
                            // The first response of any kind hides the full-screen loader, and
                            // nothing shows it again, not even a refresh.
                            dyLoadingViews.stop();
                            dyLoadingViews.setVisibility(View.GONE);
                            focusFansBean = new Gson().fromJson(s, FocusFansBean.class);
                            if (focusFansBean.getCode() == 0) {
                                // A total of 0 hides the list and shows the empty text without
                                // touching the stored rows.
                                if(focusFansBean.getData().getTotal()==0){
                                    recyc_focus_fans.setVisibility(View.GONE);
                                    text_empty.setVisibility(View.VISIBLE);//目前为空
                                }else {
                                    list_fans_user.addAll(focusFansBean.getData().getList());
                                    if(pageFans==1){
                                        focusFansAdapter.notifyDataSetChanged();
                                    }else {
                                        // The rows just appended, inserted after those already
                                        // shown: with 24 shown and 5 arriving, start 24 and count 5.
                                        focusFansAdapter.notifyItemRangeInserted(list_fans_user.size() - focusFansBean.getData().getList().size(), focusFansBean.getData().getList().size());
                                    }
                                    // Change animations are turned off so that notifyItemChanged
                                    // after a follow tap redraws the row without a cross-fade. The
                                    // cast relies on the list's item animator being a
                                    // SimpleItemAnimator, as the default one is.
                                    SimpleItemAnimator animator = (SimpleItemAnimator) recyc_focus_fans.getItemAnimator();
                                    animator.setSupportsChangeAnimations(false);
                                    recyc_focus_fans.setVisibility(View.VISIBLE);
                                    text_empty.setVisibility(View.GONE);
                                    // The end of the data is found by exact count. With total 30
                                    // and limit 12, pages bring the list to 12, 24 and then 30,
                                    // and only the last one stops the footer spinner and shows the
                                    // no-more text.
                                    if (list_fans_user.size() == focusFansBean.getData().getTotal()) {
                                        dy_loading.stop();
                                        dy_loading.setVisibility(View.GONE);
                                        text_nomore.setVisibility(View.VISIBLE);
                                    } else {
                                        dy_loading.start();
                                        dy_loading.setVisibility(View.VISIBLE);
                                        text_nomore.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Same 10021 handling as addUser: clear isLogin, close every
                                // activity, open the login screen.
                                if (focusFansBean.getCode() == 10021) {
                                    showToast(getString(R.string.your_login_info_out));
                                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                    ActivityCollector.finishAll();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return;
                                }
                                showToast(focusFansBean.getMsg());
                            }

                        } catch (Exception e) {
                            // A parse failure leaves the list unchanged, and unlike a network
                            // error it does not roll back the page counter.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The page failed, so the next scroll asks for it again.
                        pageFans = page - 1;
                        showToast(getString(R.string.net_exception));
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Loads one page of followed users into list_focus_user by the same flow as getFansList. Any
     * response ends a refresh and hides the full-screen loader, and a total of 0 shows the empty
     * text. Otherwise the page is appended and the footer switches between spinner and no-more
     * text.
     */
    private void getFocusUserList(int limit, int page, String userId) {
        HttpNetUtil.getFocusUserList(limit, page, userId)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (swipsh_focus.isRefreshing()) {
                            swipsh_focus.setRefreshing(false);
                        }
                        Log.d("focusFansList", s);
                        try {
                            dyLoadingViews.stop();
                            dyLoadingViews.setVisibility(View.GONE);

                            focusFansBean = new Gson().fromJson(s, FocusFansBean.class);
                            if (focusFansBean.getCode() == 0) {
                                if(focusFansBean.getData().getTotal()==0){
                                    recyc_focus_fans.setVisibility(View.GONE);
                                    text_empty.setVisibility(View.VISIBLE);//目前为空
                                }else {
                                    list_focus_user.addAll(focusFansBean.getData().getList());
                                    // Page 1 redraws all rows. A later page notifies only the
                                    // appended range: with 12 rows shown and 12 arriving, the
                                    // range starts at 12 and holds 12.
                                    if(pageFocus==1){
                                        focusFansAdapter.notifyDataSetChanged();
                                    }else {
                                        focusFansAdapter.notifyItemRangeInserted(list_focus_user.size() - focusFansBean.getData().getList().size(), focusFansBean.getData().getList().size());
                                    }
                                    recyc_focus_fans.setVisibility(View.VISIBLE);
                                    text_empty.setVisibility(View.GONE);
                                    Log.d("sizetest", list_focus_user.size() + ":" + focusFansBean.getData().getTotal());
                                    // Only the page that brings the row count up to the server
                                    // total shows the no-more text. Any earlier page keeps the
                                    // spinner running for the next scroll.
                                    if (list_focus_user.size() == focusFansBean.getData().getTotal()) {
                                        dy_loading.stop();
                                        dy_loading.setVisibility(View.GONE);
                                        text_nomore.setVisibility(View.VISIBLE);
                                    } else {
                                        dy_loading.start();
                                        dy_loading.setVisibility(View.VISIBLE);
                                        text_nomore.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (focusFansBean.getCode() == 10021) {
                                    showToast(getString(R.string.your_login_info_out));
                                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                    ActivityCollector.finishAll();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    return;
                                }
                                showToast(focusFansBean.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Rolls the counter back to the page before the one that failed. If page 3
                        // fails, pageFocus becomes 2, and the next onBottom asks for page 3 again.
                        pageFocus = page - 1;
                        showToast(getString(R.string.net_exception));
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Makes the first page request the first time the tab becomes visible after initView, for the
     * case where initView could not because the fragment was hidden. Calls before initView do
     * nothing because isFirstLoad is still false, and clearing it afterwards stops later
     * visibility changes from reloading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUser", isVisibleToUser + "");
        if (isVisibleToUser && isFirstLoad) {
            if (type == 0) {
                getFocusUserList(limit, pageFocus, userId);
                isFirstLoad = false;
            } else
                getFansList(limit, pageFans, userId);
            isFirstLoad = false;
        }
    }

    /**
     * initView reads type and userId from getArguments(), so instances should be created through
     * this method.
     */
    public static FocusFansFragment newFragment(int type, String userId) {

        FocusFansFragment fragment = new FocusFansFragment();

        Bundle args = new Bundle();

        args.putInt("type", type);
        args.putString("userId", userId);

        fragment.setArguments(args);

        return fragment;

    }

}
