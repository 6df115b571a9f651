/*
 * Shows one user's videos in a three-column grid: either the videos they published (type 1) or the
 * videos they liked (type 2), as chosen by the arguments that newFragment stores. onCreateView
 * reads those arguments, requests the first page, builds the adapter chain and attaches a scroll
 * listener that requests the next page at the bottom. HttpNetUtil responses arrive on the main
 * thread, are parsed with Gson and appended to the list the adapter shares. EventBus events for
 * publishing, liking, following and deleting edit that same list in place and refresh the adapter.
 * The fragment also posts total-count events back out, and both pending requests and the EventBus
 * registration end in onDestroyView.
 */
package com.torrivo.svideo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.WorksLikeAdapter;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.DeleteVideoEvent;
import com.torrivo.svideo.event.LikeUnLikeVideoEvent;
import com.torrivo.svideo.event.LikesNumsEvent;
import com.torrivo.svideo.event.UserLikesNumsEvent;
import com.torrivo.svideo.event.UserWorksNumsEvent;
import com.torrivo.svideo.event.VideoLikeUnLikeEvent;
import com.torrivo.svideo.event.WorksNumsEvent;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.VideoPlayActivity;
import com.torrivo.svideo.util.GridSpaceItemDecoration;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.aliyun.svideo.editor.event.PublishEvent;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.donkingliang.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Must be created through newFragment with type 1 or 2. When it is nested, its parent fragment
 * must implement CallBackValue.
 */
public class WorksLikeFragment extends Fragment {
    /**
     * Grid for whichever list the type selects; it is hidden and replaced by text_empty when that
     * list is empty.
     */
    private RecyclerView recyc_works_like;
    private WorksLikeAdapter worksLikeAdapter;
    /**
     * Backing list for works mode, held by reference by worksLikeAdapter. Pages are appended in
     * load order and publish placeholders are inserted at index 0.
     */
    private List<WorksListBean.DataBean.ListBean> list_works = new ArrayList<>();
    /**
     * Backing list for likes mode: loaded pages are appended, new likes of the logged-in user are
     * prepended and unlikes are removed.
     */
    private List<WorksListBean.DataBean.ListBean> list_my_like = new ArrayList<>();
    /**
     * 1 for published works, 2 for liked videos. Set once from the arguments; every event handler
     * branches on it.
     */
    private int type;
    /**
     * Last response parsed by either loader, replaced on every success callback.
     */
    private WorksListBean worksListBean;
    /**
     * Page size sent with every request in both modes.
     */
    private int limit = 10;
    /**
     * Works page to request, starting at 1. The scroll listener advances it and getVideoWorksList
     * resets it on a network error.
     */
    private int page = 1;
    /**
     * Likes page counter, kept separate from page so that the two modes never share paging state.
     */
    private int pageLike = 1;
    /**
     * Set to false after the first works response with code 0.
     */
    private boolean isFirstload = true;
    /**
     * Parent fragment cast in onAttach; it is null when the fragment has no parent fragment.
     */
    CallBackValue callBackValue;
    /**
     * Footer inflated once and added to the wrapping adapter after all list items.
     */
    private View footViews;
    /**
     * Shown in place of the grid when a list has no items; its text says which list is empty.
     */
    private TextView text_empty;
    /**
     * Wraps worksLikeAdapter to add the footer; this wrapper, not worksLikeAdapter, is set on the
     * RecyclerView.
     */
    private HeaderViewAdapter headerViewAdapter;
    /**
     * Whose lists are shown. It is compared with the logged-in id stored in PreferenceUtil under
     * "userId" to choose between own-user and other-user behaviour.
     */
    private String userId;
    /** Emits when the view is destroyed; every request's callback ends there with it. */
    private final PublishSubject<Void> viewDestroyed = PublishSubject.create();


    /**
     * Both modes build the same grid; only the backing list, the adapter mode, the loader and the
     * page counter differ. Any type other than 1 or 2 leaves both adapters null, so the footer and
     * adapter setup after the branch would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_works_like, null);
        // Paired with unregister in onDestroyView, so the handlers run only while the views they
        // touch exist.
        EventBus.getDefault().register(this);
        recyc_works_like = view.findViewById(R.id.recyc_works);
        text_empty = view.findViewById(R.id.empty_text);
        // Inflated here but attached only through headerViewAdapter.addFooterView further down.
        footViews = inflater.inflate(R.layout.layout_works_foot, null);
        // getArguments() is null unless newFragment or setArguments supplied a bundle. A missing
        // "type" reads as 0, which matches neither branch.
        type = getArguments().getInt("type");
        // Every event handler and loader calls userId.equals, so this argument must not be null.
        userId = getArguments().getString("userId");
        if (type == 1) {
            // The request starts before the adapter exists. observeOn the main-thread scheduler
            // posts the result to the main looper, so it is handled after onCreateView has set up
            // the list and adapter.
            getVideoWorksList(limit, page,userId);
            // The adapter keeps list_works itself, so later addAll, add and remove calls followed
            // by notifyDataSetChanged are enough to update the grid.
            worksLikeAdapter = new WorksLikeAdapter(list_works, getActivity(), 1);
            headerViewAdapter = new HeaderViewAdapter(worksLikeAdapter);
            HeaderViewGridLayoutManager gridLayoutManager = new HeaderViewGridLayoutManager(getActivity(), 3, headerViewAdapter);
            recyc_works_like.setLayoutManager(gridLayoutManager);
            recyc_works_like.addOnScrollListener(new OnRecyclerViewScrollListener() {
                @Override
                public void onBottom() {
                    // The page number goes up before the request is sent; a failed request sets it
                    // back, so the next scroll asks for the same page again. An empty page does
                    // not. The first scroll to the bottom asks for page 2.
                    page++;
                    getVideoWorksList(limit, page,userId);
                }
            });

        } else if (type == 2) {
            // First likes page uses pageLike, which starts at 1.
            getVideoWorksMyLike(limit, pageLike,userId);
            worksLikeAdapter = new WorksLikeAdapter(list_my_like, getActivity(), 2);
            headerViewAdapter = new HeaderViewAdapter(worksLikeAdapter);
            HeaderViewGridLayoutManager gridLayoutManager = new HeaderViewGridLayoutManager(getActivity(), 3, headerViewAdapter);
            recyc_works_like.setLayoutManager(gridLayoutManager);
            recyc_works_like.addOnScrollListener(new OnRecyclerViewScrollListener() {
                @Override
                public void onBottom() {
                    // Same advance-then-request paging as the works grid, on its own counter.
                    // getVideoWorksMyLike moves pageLike back by one when the request fails with a
                    // network error.
                    pageLike++;
                    getVideoWorksMyLike(limit, pageLike,userId);

                }
            });


        }
        // The first argument matches the three spans given to the layout manager.
        recyc_works_like.addItemDecoration(new GridSpaceItemDecoration(3, 2, 2));
        // The RecyclerView receives the wrapping adapter, so the footer is drawn after the list
        // items.
        headerViewAdapter.addFooterView(footViews);
        recyc_works_like.setAdapter(headerViewAdapter);
        // position indexes straight into the list for the current type. The size check ignores
        // clicks while nothing has loaded.
        worksLikeAdapter.setOnItemClick(new WorksLikeAdapter.OnItemClickLisener() {
            @Override
            public void setOnItemClicks(int position) {
                if (type == 1) {
                    if (list_works != null && list_works.size() > 0) {
                        // Only state 1 opens the player. Placeholders from the PublishEvent
                        // handler carry state 2, so tapping them shows the review toast instead.
                        if (list_works.get(position).getState() == 1) {
                            // The player receives the whole works list together with the tapped
                            // index.
                            startActivity(new Intent(getActivity(), VideoPlayActivity.class)
                                    .putExtra("videolist", (Serializable) list_works)
                                    .putExtra("positions", position)
                            );
                        } else {
                            showToast("视频正在审核中");
                        }

                    }
                } else if (type == 2) {
                    if (list_my_like != null && list_my_like.size() > 0) {
                        // Liked videos open without any state check.
                        startActivity(new Intent(getActivity(), VideoPlayActivity.class)
                                .putExtra("videolist", (Serializable) list_my_like)
                                .putExtra("positions", position));
                    }
                }

            }
        });

        return view;
    }

    /**
     * On a successful publish in works mode, prepends a placeholder built from the event's cover
     * image, zero plays, state 2 and the logged-in user's id. The empty-state check then runs in
     * works mode whether or not the event was a publish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent event) {
        if (event.isPublish()) {
            if (type == 1) {
                WorksListBean.DataBean.ListBean listBean = new WorksListBean.DataBean.ListBean();
                listBean.setCoverUrl(event.getImgUrl());
                listBean.setPlayNum(0);
                listBean.setState(2);
                listBean.setUserId(PreferenceUtil.getStringValue(getActivity(), "userId"));
                // Index 0 puts the new video first in the grid, ahead of loaded pages.
                list_works.add(0, listBean);
                worksLikeAdapter.notifyDataSetChanged();

            }
        }
        if (type == 1) {
            if (list_works.size() == 0) {
                recyc_works_like.setVisibility(View.GONE);
                text_empty.setVisibility(View.VISIBLE);
                text_empty.setText(getString(R.string.have_no_video_works));
            } else {
                recyc_works_like.setVisibility(View.VISIBLE);
                text_empty.setVisibility(View.GONE);
            }
        }


    }

    /**
     * getParentFragment() is null for a fragment added directly to an activity, and casting null
     * yields null. A parent that does not implement CallBackValue makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBackValue = (CallBackValue) getParentFragment();
    }

    /**
     * Implemented by the parent fragment, which onAttach stores in callBackValue.
     */
    public interface CallBackValue {
        public void SendMessageValue(int value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emitting here makes takeUntil drop any request still in flight, so its callbacks cannot
        // touch views or show toasts after the view is gone.
        viewDestroyed.onNext(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the toast from the text_toast layout rather than the default toast look, centred with
     * a fixed horizontal offset.
     */
    public void showToast(String message) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.text_toast, null);
        TextView textView = view.findViewById(R.id.text_message);
        textView.setText(message);
        Toast toast = new Toast(getActivity());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 17, 0);
        toast.show();
    }

    /**
     * Stores the bundle that onCreateView reads: type 1 selects published works, type 2 liked
     * videos, and userId names the user whose lists are fetched.
     */
    public static WorksLikeFragment newFragment(int type,String userId) {
        WorksLikeFragment works = new WorksLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        works.setArguments(bundle);
        return works;
    }

    /**
     * If the shown user is the logged-in user, a like in likes mode copies the event's video into
     * a new bean and prepends it, and an unlike removes it. In works mode, and for any other user
     * in either mode, only the matching item's flag and count change. Example: an item with
     * zanCount 5 becomes 6 with checkZan 1 on a like, and 4 with checkZan 0 on an unlike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeUnLikeVideoEvent event) {
        // Compares the shown user with the logged-in id that PreferenceUtil holds under "userId".
        if (userId.equals(PreferenceUtil.getStringValue(getActivity(), "userId"))) {
            if (type == 1) {
                if (event.isLike()) {
                    for (int i = 0; i < list_works.size(); i++) {
                        // Items are matched by id; every match in the list is updated, not just
                        // the first.
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(1);
                            list_works.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(0);
                            list_works.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } else if (type == 2) {
                if (event.isLike()) {
                    // Field-by-field copy, so the liked list holds its own bean built from the
                    // event's video.
                    WorksListBean.DataBean.ListBean listBean = new WorksListBean.DataBean.ListBean();
                    listBean.setContent(event.getVdl().getContent());
                    listBean.setCommCount(event.getVdl().getCommCount());
                    listBean.setCoverUrl(event.getVdl().getCoverUrl());
                    listBean.setVideoUrl(event.getVdl().getVideoUrl());
                    listBean.setZanCount(event.getVdl().getZanCount());
                    listBean.setCommCount(event.getVdl().getCommCount());
                    listBean.setRelationShip(event.getVdl().getRelationShip());
                    listBean.setFaceUrl(event.getVdl().getFaceUrl());
                    listBean.setCheckZan(event.getVdl().getCheckZan());
                    listBean.setId(event.getVdl().getId());
                    listBean.setUserId(event.getVdl().getUserId());
                    listBean.setUsername(event.getVdl().getUsername());
                    listBean.setAdType(event.getVdl().getAdType());
                    listBean.setAdUrl(event.getVdl().getAdUrl());
                    // Prepended so that the newest like shows first, matching the order a reload
                    // would give at the top.
                    list_my_like.add(0, listBean);
                    worksLikeAdapter.notifyDataSetChanged();
                    if (list_my_like.size() == 0) {
                        recyc_works_like.setVisibility(View.GONE);
                        text_empty.setVisibility(View.VISIBLE);
                        text_empty.setText(getString(R.string.have_no_like_video));
                    } else {
                        recyc_works_like.setVisibility(View.VISIBLE);
                        text_empty.setVisibility(View.GONE);
                    }
                } else {
                    // Removes the unliked video, then shows the empty text if nothing is left.
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            list_my_like.remove(i);
                            worksLikeAdapter.notifyDataSetChanged();
                            if (list_my_like.size() == 0) {
                                recyc_works_like.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                                text_empty.setText(getString(R.string.have_no_like_video));
                            } else {
                                recyc_works_like.setVisibility(View.VISIBLE);
                                text_empty.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        } else {
            // For another user's lists, the viewer's like or unlike changes only the shown flag
            // and count, never which videos the list contains.
            if (type == 1) {
                if (event.isLike()) {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(1);
                            list_works.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(0);
                            list_works.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (type == 2) {
                // Membership of another user's liked list is left unchanged; only the matching
                // item's count moves by one.
                if (event.isLike()) {
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_my_like.get(i).getZanCount();
                            list_my_like.get(i).setCheckZan(1);
                            list_my_like.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_my_like.get(i).getZanCount();
                            list_my_like.get(i).setCheckZan(0);
                            list_my_like.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies the same rules as the LikeUnLikeVideoEvent handler to a second event type, so a
     * change to one set of rules should be made in both handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLikeUnLikeEvent event) {
        if (userId.equals(PreferenceUtil.getStringValue(getActivity(), "userId"))) {
            if (type == 1) {
                if (event.isLike()) {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(1);
                            list_works.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(0);
                            list_works.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } else if (type == 2) {
                if (event.isLike()) {
                    WorksListBean.DataBean.ListBean listBean = new WorksListBean.DataBean.ListBean();
                    listBean.setContent(event.getVdl().getContent());
                    listBean.setCommCount(event.getVdl().getCommCount());
                    listBean.setCoverUrl(event.getVdl().getCoverUrl());
                    listBean.setVideoUrl(event.getVdl().getVideoUrl());
                    listBean.setZanCount(event.getVdl().getZanCount());
                    listBean.setCommCount(event.getVdl().getCommCount());
                    listBean.setRelationShip(event.getVdl().getRelationShip());
                    listBean.setFaceUrl(event.getVdl().getFaceUrl());
                    listBean.setCheckZan(event.getVdl().getCheckZan());
                    listBean.setId(event.getVdl().getId());
                    listBean.setUserId(event.getVdl().getUserId());
                    listBean.setUsername(event.getVdl().getUsername());
                    listBean.setAdType(event.getVdl().getAdType());
                    listBean.setAdUrl(event.getVdl().getAdUrl());
                    list_my_like.add(0, listBean);
                    worksLikeAdapter.notifyDataSetChanged();
                    if (list_my_like.size() == 0) {
                        recyc_works_like.setVisibility(View.GONE);
                        text_empty.setVisibility(View.VISIBLE);
                        text_empty.setText(getString(R.string.have_no_like_video));
                    } else {
                        recyc_works_like.setVisibility(View.VISIBLE);
                        text_empty.setVisibility(View.GONE);
                    }
                } else {
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            list_my_like.remove(i);
                            worksLikeAdapter.notifyDataSetChanged();
                            if (list_my_like.size() == 0) {
                                recyc_works_like.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                                text_empty.setText(getString(R.string.have_no_like_video));
                            } else {
                                recyc_works_like.setVisibility(View.VISIBLE);
                                text_empty.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        }else {
            if (type == 1) {
                if (event.isLike()) {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(1);
                            list_works.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_works.size(); i++) {
                        if (list_works.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_works.get(i).getZanCount();
                            list_works.get(i).setCheckZan(0);
                            list_works.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (type == 2) {
                if (event.isLike()) {
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_my_like.get(i).getZanCount();
                            list_my_like.get(i).setCheckZan(1);
                            list_my_like.get(i).setZanCount(zancount + 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < list_my_like.size(); i++) {
                        if (list_my_like.get(i).getId() == event.getVdl().getId()) {
                            int zancount = list_my_like.get(i).getZanCount();
                            list_my_like.get(i).setCheckZan(0);
                            list_my_like.get(i).setZanCount(zancount - 1);
                            worksLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

    /**
     * Updates the relationship on every item whose author matches the event's user, since one
     * author can have several videos in the list. Following moves NOONE to FOLLOW and FANS to
     * TWOFOLLOW, and unfollowing reverses that. Any other value is left as it is, so a repeated
     * event changes nothing further; for example, a second follow finds FOLLOW and skips it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        if (event.isFocus()) {
            if (type == 1) {
                for (int i = 0; i < list_works.size(); i++) {
                    // event.getUserId() must be non-null. Items whose userId is null simply do not
                    // match.
                    if (event.getUserId().equals(list_works.get(i).getUserId())) {
                        if ("NOONE".equals(list_works.get(i).getRelationShip())) {
                            list_works.get(i).setRelationShip("FOLLOW");
                        } else if ("FANS".equals(list_works.get(i).getRelationShip())) {
                            list_works.get(i).setRelationShip("TWOFOLLOW");
                        }
                    }
                    worksLikeAdapter.notifyDataSetChanged();
                }
            } else if (type == 2) {
                for (int i = 0; i < list_my_like.size(); i++) {
                    if (event.getUserId().equals(list_my_like.get(i).getUserId())) {
                        if ("NOONE".equals(list_my_like.get(i).getRelationShip())) {
                            list_my_like.get(i).setRelationShip("FOLLOW");
                        } else if ("FANS".equals(list_my_like.get(i).getRelationShip())) {
                            list_my_like.get(i).setRelationShip("TWOFOLLOW");
                        }
                    }
                    worksLikeAdapter.notifyDataSetChanged();
                }
            }


        } else {
            if (type == 1) {
                for (int i = 0; i < list_works.size(); i++) {
                    if (event.getUserId().equals(list_works.get(i).getUserId())) {
                        if ("FOLLOW".equals(list_works.get(i).getRelationShip())) {
                            list_works.get(i).setRelationShip("NOONE");
                        } else if ("TWOFOLLOW".equals(list_works.get(i).getRelationShip())) {
                            list_works.get(i).setRelationShip("FANS");
                        }
                    }

                    worksLikeAdapter.notifyDataSetChanged();
                }
            } else if (type == 2) {
                for (int i = 0; i < list_my_like.size(); i++) {
                    if (event.getUserId().equals(list_my_like.get(i).getUserId())) {
                        if ("FOLLOW".equals(list_my_like.get(i).getRelationShip())) {
                            list_my_like.get(i).setRelationShip("NOONE");
                        } else if ("TWOFOLLOW".equals(list_my_like.get(i).getRelationShip())) {
                            list_my_like.get(i).setRelationShip("FANS");
                        }
                    }

                    worksLikeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Only the logged-in user's own works grid drops the deleted video. Likes mode and other
     * users' grids keep it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteVideoEvent event) {
        if (userId.equals(PreferenceUtil.getStringValue(getActivity(), "userId"))) {
            if (type == 1) {
                for (int i = 0; i < list_works.size(); i++) {
                    // The event carries the id as a string, so each item's id is turned into text
                    // before comparing; id 42 matches "42".
                    if (event.getVideoId().equals(list_works.get(i).getId() + "")) {
                        list_works.remove(i);
                        worksLikeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Loads one works page. The parameters hide the fields of the same name, so the callbacks see
     * the page this request asked for. Code 0 either shows the empty text or appends the page and
     * posts the total as WorksNumsEvent for the logged-in user or UserWorksNumsEvent for anyone
     * else; code 10021 leads to the login screen, and any other code shows the server's message.
     */
    private void getVideoWorksList(int limit, int page,String userId) {
        // takeUntil sits after observeOn, so once viewDestroyed emits, neither callback runs for a
        // response that arrives later.
        HttpNetUtil.getWorksList(limit, page,userId)
                .doOnSubscribe(() -> {
                    }
                )
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(result -> {
                    Log.d("videoworktests", result);
                    try {
                        // Overwrites the shared worksListBean field, which the likes loader also
                        // writes.
                        worksListBean = new Gson().fromJson(result, WorksListBean.class);
                        if (worksListBean.getCode() == 0) {
                            isFirstload = false;
                            // getTotal() counts items across all pages, so this branch depends
                            // only on the total and never on the size of the current page.
                            if (worksListBean.getData().getTotal() == 0) {
                                recyc_works_like.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                                text_empty.setText(getString(R.string.have_no_video_works));
                            } else {
                                // A null list makes addAll throw, which the catch below prints;
                                // the list and the grid then stay as they were.
                                list_works.addAll(worksListBean.getData().getList());
                                if (userId.equals(PreferenceUtil.getStringValue(getActivity(), "userId"))) {
                                      // The total is posted again after every page, not only the
                                      // first.
                                      EventBus.getDefault().post(new WorksNumsEvent(worksListBean.getData().getTotal()));
                                    } else {
                                      EventBus.getDefault().post(new UserWorksNumsEvent(worksListBean.getData().getTotal()));
                                    }
                                worksLikeAdapter.notifyDataSetChanged();
                                recyc_works_like.setVisibility(View.VISIBLE);
                                text_empty.setVisibility(View.GONE);
                            }

                        } else {
                            // Code 10021 shows the logged-out message, clears the "isLogin" flag,
                            // finishes every activity in ActivityCollector and starts
                            // LoginActivity. return skips the generic message toast.
                            if (worksListBean.getCode()==10021){
                                showToast(getString(R.string.your_login_info_out));
                                PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                ActivityCollector.finishAll();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            showToast(worksListBean.getMsg());
                        }
                    } catch (Exception e) {
                        // A parse or handling failure is only printed. Unlike a network error, it
                        // does not move the page counter back.
                        e.printStackTrace();
                    }
                }, error -> {
                    // this.page reaches the field hidden by the parameter. It is set from the page
                    // this request used rather than decremented, so a failed page 3 gives 2 even
                    // if the field has moved on since.
                    this.page = page - 1;
                    showToast(getString(R.string.net_exception));
                    error.printStackTrace();
                });

    }


    /**
     * Same flow as getVideoWorksList for the liked list. It posts LikesNumsEvent or
     * UserLikesNumsEvent with the total and uses the no-likes text for an empty result. It leaves
     * isFirstload untouched.
     */
    private void getVideoWorksMyLike(int limit, int page,String userId) {
        HttpNetUtil.getWorksMyLike(limit, page,userId)
                .doOnSubscribe(() -> {
                    }
                )
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(result -> {
                    Log.d("videomyLike", result);
                    try {
                        worksListBean = new Gson().fromJson(result, WorksListBean.class);
                        // Code 0 is success here as well; non-zero codes take the same 10021 and
                        // message-toast paths as the works loader.
                        if (worksListBean.getCode() == 0) {

                            if (worksListBean.getData().getTotal() == 0) {
                                recyc_works_like.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                                text_empty.setText(getString(R.string.have_no_like_video));
                            }else {
                                list_my_like.addAll(worksListBean.getData().getList());
                                if (userId.equals(PreferenceUtil.getStringValue(getActivity(), "userId"))) {
                                      EventBus.getDefault().post(new LikesNumsEvent(worksListBean.getData().getTotal()));
                                    } else {
                                      EventBus.getDefault().post(new UserLikesNumsEvent(worksListBean.getData().getTotal()));
                                    }
                                worksLikeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (worksListBean.getCode()==10021){
                                showToast(getString(R.string.your_login_info_out));
                                PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                ActivityCollector.finishAll();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            showToast(worksListBean.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // pageLike is not hidden by a parameter, so no this. is needed. A failed page
                    // 4 sets it to 3, and the next scroll asks for 4 again.
                    pageLike = page - 1;
                    showToast(getString(R.string.net_exception));
                    error.printStackTrace();
                });


    }


}
