/*
 * Shows a full-screen feed of videos from followed users and layers the per-video actions on top
 * of it: like, follow, comments, gifts, gift ranking, a multiple-choice quiz, saving and deleting.
 * Feed items live in list_focus, which PlayAdapter shares, so every network result edits that list
 * in place and then notifies the adapter. Requests go through HttpNetUtil, switch to the main
 * thread and stop once viewDestroyed emits. EventBus keeps follow and like state in step with
 * other screens. Visibility hints, hidden events and lifecycle callbacks decide when playback
 * starts or pauses.
 */
package com.torrivo.svideo.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CommentListAdapter;
import com.torrivo.svideo.adapter.DatiAdapter;
import com.torrivo.svideo.adapter.GiftGridListAdapter;
import com.torrivo.svideo.adapter.GiftListAdapter;
import com.torrivo.svideo.adapter.PlayAdapter;
import com.torrivo.svideo.base.BaseFragment;
import com.torrivo.svideo.bean.CommentListBean;
import com.torrivo.svideo.bean.DatiBean;
import com.torrivo.svideo.bean.GiftListBean;
import com.torrivo.svideo.bean.GiftRankingBean;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.bean.MyDimondsAccount;
import com.torrivo.svideo.bean.TaskListBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.bean.VideoListBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.AddCancelFocusListEvent;
import com.torrivo.svideo.event.DeleteVideoEvent;
import com.torrivo.svideo.event.IsHiddenEvent;
import com.torrivo.svideo.event.LikeUnLikeVideoEvent;
import com.torrivo.svideo.event.RefreshEvent;
import com.torrivo.svideo.event.VideoLikeUnLikeEvent;
import com.torrivo.svideo.interfaces.OnItemVideoClick;
import com.torrivo.svideo.ui.DepositActivity;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.ui.PersonalInfoActivity;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RecyclerViewSpacesItemDecoration;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.SvgaUtils;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.DYLoadingView;
import com.torrivo.svideo.view.DeleteSavePopwindow;
import com.torrivo.svideo.view.NoDoubleClickListener;
import com.torrivo.svideo.view.OnRecyclerViewScrollListener;
import com.aliyun.race.sample.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Receives the save, delete and cancel taps of DeleteSavePopwindow through setOnItemClick. The
 * popup is created in initView with this fragment as its listener, and currentPosition tells which
 * video the tap concerns.
 */
public class FocusFragment extends BaseFragment implements DeleteSavePopwindow.OnItemClickListener {

    /**
     * Vertical paging video list. Its inner RecyclerView gets the bottom-reached listener that
     * drives feed paging.
     */
    private VideoPlayRecyclerView videoPlayRecyclerView;
    /**
     * Holds list_focus by reference, so a change to that list reaches the screen only after a
     * notify or one of the adapter's update calls. It also owns playback and is released in
     * onDestroyView.
     */
    private PlayAdapter playAdapter;
    /**
     * Last parsed feed response; both refreshData and getFocusList overwrite it.
     */
    private VideoListBean videoListBean;
    /**
     * Feed items in display order. The positions passed to the click callbacks index straight into
     * this list. refreshData replaces its contents and getFocusList appends to them.
     */
    private List<VideoListBean.DataBean.ListBean> list_focus = new ArrayList<>();
    private List<VideoListBean.DataBean.ListBean> list_shouye = new ArrayList<>();

    /**
     * Pull-to-refresh container. Both feed loaders stop its spinner as soon as any response
     * arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Loader shown when a RefreshEvent triggers a reload; refreshData stops and hides it.
     */
    private DYLoadingView dy_refresh;

    /**
     * Adapter over list_comment for the comment dialog; a new one is made each time the dialog
     * opens.
     */
    private CommentListAdapter commentListAdapter;
    /**
     * Latest comment page. Its total drives the header count, and addComments raises that total by
     * one after a post.
     */
    private CommentListBean commentListBean;
    /**
     * Comments of the video whose dialog is open. The list is cleared on every open and then
     * filled page by page.
     */
    private List<CommentListBean.DataBean.ListBean> list_comment = new ArrayList<>();
    private WrapRecyclerView recy_comment_list;
    private View footView;
    /**
     * dyLoadingView is the first-load spinner that getFocusList hides. dy_loading sits in the
     * comment footer and runs while more comments remain.
     */
    private DYLoadingView dyLoadingView,dy_loading;
    private TextView text_nomore,text_empty;
    /**
     * Page sizes for the feed request and the comment request.
     */
    private int limit = 10, limitComm = 10;
    /**
     * One-based page counters: pageFocus for the feed and pageC for the open comment dialog. Both
     * go back to 1 on a fresh load.
     */
    private int pageFocus = 1,pageC = 1;
    /**
     * Dialog references. Each show method assigns a new instance before use, and the close
     * handlers dismiss whatever the field holds at that moment.
     */
    private Dialog dialog_comment,dialog_gift_rankingList,dialog_right,dialog_wrong,dialog_dati;
    private Button bt_submit_comments;
    private EditText ed_comments_contents;
    /**
     * text_comments is the comment count header. text_emptys replaces the video list when the feed
     * is empty.
     */
    private TextView text_comments, text_emptys;

    @Override
    protected int getLayout() {
        // Reuses the home feed layout; initView looks up its views from rootView.
        return R.layout.fragment_shouye;
    }

    /**
     * Hides the soft keyboard for the window the given view belongs to; addComments calls it after
     * a successful post. Nothing happens when the input method manager reports it is not active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }
    }


    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan over every installed package that returns true on the first exact package-name
     * match. appPackageName must not be null, because equals is called on it.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn)) return true;
            }
        }
        return false;
    }


    /**
     * Used by pull-to-refresh and by RefreshEvent. It replaces the whole feed with the requested
     * page instead of appending to it. The sort arguments are not sent; the request always uses
     * empty sort strings.
     */
    private void refreshData(int limit, int page, String sort_type, String sort_by) {
        HttpNetUtil.focusPage(limit, page, "", "").doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            // Stops the pull spinner for any response, before parsing, so an unparsable body still
            // ends the gesture.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            Log.d("focuslists", s);
            try {
                dy_refresh.stop();
                dy_refresh.setVisibility(View.GONE);
                videoListBean = new Gson().fromJson(s, VideoListBean.class);
                if (videoListBean.getCode() == 0) {
                    // Clearing and refilling keeps the same list object that PlayAdapter holds.
                    // Assigning a new list would leave the adapter reading the old one.
                    list_focus.clear();
                    list_focus.addAll(videoListBean.getData().getList());
                    // Jumps back to the first item, because the content under every position has
                    // changed.
                    videoPlayRecyclerView.scrollToPosition(0);
                    playAdapter.notifyDataSetChanged();
                    // An empty feed swaps the video list for text_emptys. Otherwise the list is
                    // shown again, in case an earlier empty result hid it.
                    if (list_focus.size() == 0){
                        videoPlayRecyclerView.setVisibility(View.GONE);
                        text_emptys.setVisibility(View.VISIBLE);
                    }else{
                        videoPlayRecyclerView.setVisibility(View.VISIBLE);
                        text_emptys.setVisibility(View.GONE);
                    }
                    // Only a pull-to-refresh sets isRefresh, so only that path restarts playback
                    // at item 0, or resets the player when nothing came back. The flag is then
                    // cleared, so later loads leave playback alone.
                    if (isRefresh) {
                        if (list_focus.size() == 0) {
                            playAdapter.resets();
                        } else {
                            playAdapter.playVideo(0);
                        }
                        isRefresh = false;
                    }
                } else if (videoListBean.getCode() == 3000) {
                    videoPlayRecyclerView.setVisibility(View.GONE);
                    text_emptys.setVisibility(View.VISIBLE);
                    playAdapter.resets();
                    Log.d("teststate", "55555");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            // A failed refresh also clears isRefresh, so the flag never outlives the refresh that
            // set it.
            isRefresh = false;
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Loads the first page and each next page, and appends the result to list_focus. It is called
     * from initView or setUserVisibleHint for page 1, and from the bottom-of-list listener with
     * pageFocus already advanced.
     */
    private void getFocusList(int limit, int page, String sort_type, String sort_by) {
        HttpNetUtil.focusPage(limit, page, "", "").doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            Log.d("focuslists", s);
            try {
                dyLoadingView.stop();
                dyLoadingView.setVisibility(View.GONE);
                videoListBean = new Gson().fromJson(s, VideoListBean.class);
                if (videoListBean.getCode() == 0) {
                    // Appending without clearing is what makes paging work: page 2 items follow
                    // page 1 items, so existing positions stay valid.
                    list_focus.addAll(videoListBean.getData().getList());
                    playAdapter.notifyDataSetChanged();
                    if (list_focus.size() == 0) {
                        Log.d("teststate", "44444");
                        videoPlayRecyclerView.setVisibility(View.GONE);
                        text_emptys.setVisibility(View.VISIBLE);
                    } else {
                        Log.d("teststate", "3333");
                        videoPlayRecyclerView.setVisibility(View.VISIBLE);
                        text_emptys.setVisibility(View.GONE);
                    }
                    // isRefresh is read here but left unchanged.
                    if (isRefresh) {
                        if (list_focus.size() == 0) {
                            Log.d("teststate", "11111");
                            playAdapter.resets();
                        } else {
                            Log.d("teststate", "2222");
                            playAdapter.playVideo(0);
                        }
                    }
                } else if (videoListBean.getCode() == 3000) {
                    // Same empty-state handling for code 3000 as in refreshData.
                    videoPlayRecyclerView.setVisibility(View.GONE);
                    text_emptys.setVisibility(View.VISIBLE);
                    playAdapter.resets();
                    Log.d("teststate", "55555");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            // The page failed, so the next scroll asks for it again.
            pageFocus = page - 1;
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView, so each created view registers exactly once.
        EventBus.getDefault().unregister(this);
        // Frees the player held by PlayAdapter together with the view.
        playAdapter.release();

    }


    @Override
    protected void initView() {
        // Set first, so setUserVisibleHint knows the first page has not been requested yet.
        isFirstLoad = true;
        EventBus.getDefault().register(this);
        deleteSavePopwindow = new DeleteSavePopwindow(getActivity());
        deleteSavePopwindow.setOnItemClickListener(this);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        dy_refresh = rootView.findViewById(R.id.dy_refresh);
        svgaImageView = rootView.findViewById(R.id.svgaImage);
        view_lines = rootView.findViewById(R.id.view_lines);
        // The view_lines spacer takes the status bar height, so the content starts below the bar;
        // getStatusBarHeight returns 0 when the size cannot be found.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view_lines.getLayoutParams();
        layout.height = getStatusBarHeight();
        view_lines.setLayoutParams(layout);
        // Gift animations play once per send. The SvgaUtils built next drives svgaImageView for
        // sendGift.
        svgaImageView.setLoops(1);
        svgaUtils = new SvgaUtils(getActivity(),svgaImageView);
        svgaUtils.initAnimator();
        text_emptys = rootView.findViewById(R.id.text_emptys);
        dyLoadingView = rootView.findViewById(R.id.dy3);
        videoPlayRecyclerView = rootView.findViewById(R.id.recyc_video);
        //创建播放的实例
        playAdapter = new PlayAdapter(getActivity(), list_focus);
        // The spinner runs until the first getFocusList response stops it.
        dyLoadingView.setVisibility(View.VISIBLE);
        dyLoadingView.start();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Goes back to page 1 and marks the load as a refresh, so refreshData restarts
                // playback from the first video.
                pageFocus = 1;
                isRefresh = true;
                refreshData(limit, pageFocus, "desc", "create_date");
            }
        });
        videoPlayRecyclerView.getRecyclerView().addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                // The counter advances before the request. For example, after page 1 the first
                // bottom hit asks for page 2 with limit 10, which is items 11 to 20.
                pageFocus += 1;
                getFocusList(limit, pageFocus, "desc", "create_date");
            }
        });
        // If the fragment is already visible, the first page loads now and isFirstLoad is cleared.
        // Otherwise the load waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            getFocusList(limit, pageFocus, "desc", "create_date");
            isFirstLoad = false;
        }
        videoPlayRecyclerView.setAdapter(playAdapter);
        playAdapter.setOnVideoClick(new OnItemVideoClick() {
            @Override
            public void setOnItemHeartClick(int position) {
                // checkZan 0 means the item is not liked yet, so the tap likes it; any other value
                // unlikes it. The item changes only when the server answers with code 0.
                if (list_focus.get(position).getCheckZan() == 0) {
                    Log.d("positiontest", position + "");
                    videoLike(list_focus.get(position).getId(), list_focus.get(position).getUserId(), position);
                } else {
                    Log.d("positiontest", position + "");
                    unLike(list_focus.get(position).getId(), list_focus.get(position).getUserId(), position);
                }
            }

            @Override
            public void setOnItemCommentClick(int position) {
                // Every open starts over: page 1, no old comments, and a cleared dialog field, so
                // a new dialog is built for this position.
                pageC = 1;
                dialog_comment = null;
                list_comment.clear();
                if (dialog_comment == null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_video_comment, null);
                    // The first page is requested before the views below are looked up. observeOn
                    // posts the response to the main thread after this handler returns, so the
                    // fields are set by then.
                    getComentList(limitComm, pageC, position);
                    Log.d("pagepage", pageC + "");
                    recy_comment_list = view.findViewById(R.id.recyc_comment_list);
                    // The footer holds the loading view and the no-more text that getComentList
                    // toggles.
                    footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recy_comment_list.getParent(), false);
                    text_nomore = footView.findViewById(R.id.no_more_data);
                    dy_loading = footView.findViewById(R.id.dy_more);
                    text_empty = view.findViewById(R.id.recyc_empty);
                    bt_submit_comments = view.findViewById(R.id.bt_submit_commit);
                    ed_comments_contents = view.findViewById(R.id.edit_add_comments);
                    text_comments = view.findViewById(R.id.comment_nums);
                    dialog_comment = new Dialog(getActivity(), R.style.dialogThemes);
                    dialog_comment.setContentView(view);
                    WindowManager.LayoutParams linp = dialog_comment.getWindow().getAttributes();
                    linp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                    // Bottom sheet that covers the full width and three quarters of the display
                    // height. For example, a 1080 by 1920 display gives 1080 by 1440.
                    linp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
                    dialog_comment.getWindow().setAttributes(linp);
                    dialog_comment.getWindow().setGravity(Gravity.BOTTOM);
                    dialog_comment.setCanceledOnTouchOutside(true);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy_comment_list.setLayoutManager(manager);
                    ((SimpleItemAnimator) recy_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);
                    recy_comment_list.addFooterView(footView);
                    commentListAdapter = new CommentListAdapter(list_comment, getActivity());
                    recy_comment_list.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
                    recy_comment_list.setAdapter(commentListAdapter);
                    // Each bottom hit loads the next comment page for the same video, because
                    // position is captured from this click.
                    recy_comment_list.addOnScrollListener(new OnRecyclerViewScrollListener() {
                        @Override
                        public void onBottom() {
                            pageC += 1;
                            getComentList(limitComm, pageC, position);
                        }
                    });

                    commentListAdapter.setOnCommentLongClick(new CommentListAdapter.OnItemCommentLongClick() {
                        @Override
                        public void setOnItemCommentLongClick(int position) {
                            PreferenceUtil.getStringValue(getActivity(), "userId").equals(list_comment.get(position).getUserId());
                        }
                    });
                    commentListAdapter.setOnHeadClick(new CommentListAdapter.OnItemHeadClick() {
                        @Override
                        public void setOnItemHeadClick(int position) {
                            // Opens the commenter's profile, passing their user id as
                            // userToUserId.
                            startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_comment.get(position).getUserId()));
                        }
                    });
                    dialog_comment.show();


                    bt_submit_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // TextUtils.isEmpty only rejects zero-length text, so a comment of
                            // spaces alone is still posted.
                            if (TextUtils.isEmpty(ed_comments_contents.getText().toString())) {
                                showToast("内容不能为空");
                            } else {
                                // position is the video the dialog was opened for, so the comment
                                // and the later commCount increase go to that item.
                                addComments(ed_comments_contents.getText().toString(), list_focus.get(position).getId(), position);
                            }
                        }
                    });


                } else {
                    dialog_comment.show();
                }

            }

            @Override
            public void setOnItemFocusClcik(int position) {
                addUser(position, list_focus.get(position).getUserId());
            }

            @Override
            public void setOnHeadClick(int position) {
                // Items with adType 1 or 2 show a toast instead of opening a profile.
                if (list_focus.get(position).getAdType() == 1 || list_focus.get(position).getAdType() == 2) {
                    showToast(getString(R.string.guanggao_type));
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_focus.get(position).getUserId()));
                }
            }

            @Override
            public void setCheckDetail(int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Opens the item's ad URL in whatever app handles it.
                Uri content_url = Uri.parse(list_focus.get(position).getAdUrl());
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void setProgessClick(int position) {
                // Ad links containing play.google.com go to the store app com.android.vending when
                // it is installed, passing the value RegexUtil.resultUrlBehind takes from the URL.
                // Other links open as a plain view intent.
                if (list_focus.get(position).getAdUrl().contains("play.google.com")) {
                    if (isApplicationAvilible(getActivity(), "com.android.vending")) {
                        launchAppDetail(RegexUtil.resultUrlBehind(list_focus.get(position).getAdUrl()), "com.android.vending");
                    } else {
                        showToast("not install google play");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(list_focus.get(position).getAdUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @Override
            public void showDeletePop(int position) {
                // Remembered for the popup's save and delete actions, which run after the popup
                // has taken the tap.
                currentPosition = position;
                // Compares the stored userId with the item's owner, then sets one popup state for
                // other users' videos and another for the user's own videos.
                if (!PreferenceUtil.getStringValue(getActivity(), "userId").equals(list_focus.get(position).getUserId())) {
                    deleteSavePopwindow.setViseBile();
                } else {
                    deleteSavePopwindow.setVisblie();
                }
                // Shown bottom-centred, anchored to the activity's R.id.parent view.
                deleteSavePopwindow.showAtLocation((View) getActivity().findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void toQuestion(int position) {

            }

            @Override
            public void showGiftRankingList(int position) {
                // The ranking dialog and list are reset, so the dialog is rebuilt and the appended
                // ranking does not repeat earlier entries.
                dialog_gift_rankingList = null;
                list_gift_ranking.clear();
                showGiftRankingLists(position);

            }

            @Override
            public void showGiftList(int position) {
                // Same reset for the gift grid. getGiftList appends, so a list that was not
                // cleared would show each gift again.
                dialog_gift_list = null;
                list_grid.clear();
                showGifList(position);
            }


            @Override
            public void showTimuDialog(int position) {
                // Opens the quiz built from the item's singleDTO.
                showDaTiDialog(position);
            }


        });

    }

    private void showRightDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_right, null);

        // Rewards always show two decimals with CHINA grouping; for example, rewardJewel 1234.5
        // shows 1,234.50.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        ImageView img_close_dialog = view.findViewById(R.id.img_close_dialog);


        TextView text_rewards = view.findViewById(R.id.text_rewards);
        TextView text_gongxi = view.findViewById(R.id.text_gongxi);
        TextView text_yuan = view.findViewById(R.id.text_yuan);

        dialog_right = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_right.setContentView(view);


        // The reward line appears only while unFinishTask is non-zero, which is the case where
        // submitAnswer fetched rewardJewel. Otherwise only the congratulation text is shown.
        if (unFinishTask != 0) {
            text_rewards.setText(numberFormat.format(rewardJewel));
            text_gongxi.setText("恭喜您获得");
            text_rewards.setVisibility(View.VISIBLE);
            text_yuan.setVisibility(View.VISIBLE);
        } else {
            text_gongxi.setText(" 恭喜您\n回答正确");
            text_rewards.setVisibility(View.GONE);
            text_yuan.setVisibility(View.GONE);
        }

        // Outside taps do not close this dialog; only the close icon does.
        dialog_right.setCanceledOnTouchOutside(false);

        dialog_right.show();

        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_right.dismiss();
            }
        });


    }

    private void showWrongDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wrong, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        dialog_wrong = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_wrong.setContentView(view);
        // As with the right dialog, only the close icon dismisses it.
        dialog_wrong.setCanceledOnTouchOutside(false);
        dialog_wrong.show();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_wrong.dismiss();
            }
        });

    }

    private void showDaTiDialog(int position) {

        // A fresh option list and no selection, because list_dati backs the new DatiAdapter and
        // whichSelect 0 means nothing is chosen.
        dialog_dati = null;
        list_dati.clear();

        whichSelect = 0;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_timu, null);

        Button bt_sure_dati = view.findViewById(R.id.bt_sure_dati);

        RecyclerView recyc_timu = view.findViewById(R.id.recyc_timu);

        TextView text_timu_title = view.findViewById(R.id.text_timu_title);
        text_timu_title.setText(list_focus.get(position).getSingleDTO().getSubject());
        ImageView img_close_dati = view.findViewById(R.id.img_close_dati);
        img_close_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_dati.dismiss();
            }
        });

        dialog_dati = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_dati.setContentView(view);
        // Fills four rows in order. Row i holds option i+1, so a row index and its one-based
        // answer number differ by one.
        for (int i = 0; i < 4; i++) {
            DatiBean datiBean = new DatiBean();
            if (i == 0) {
                datiBean.setOptions(list_focus.get(position).getSingleDTO().getOption1());
                list_dati.add(i, datiBean);
            } else if (i == 1) {
                datiBean.setOptions(list_focus.get(position).getSingleDTO().getOption2());
                list_dati.add(i, datiBean);
            } else if (i == 2) {
                datiBean.setOptions(list_focus.get(position).getSingleDTO().getOption3());
                list_dati.add(i, datiBean);
            } else {
                datiBean.setOptions(list_focus.get(position).getSingleDTO().getOption4());
                list_dati.add(i, datiBean);
            }

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_timu.setLayoutManager(layoutManager);

        datiAdapter = new DatiAdapter(list_dati, getActivity());
        recyc_timu.addItemDecoration(new RecyclerViewSpacesItemDecoration(20));
        recyc_timu.setAdapter(datiAdapter);
        datiAdapter.setOnItemClick(new DatiAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int pos) {
                // Stored one-based to match getAnswer; for example, tapping the third row (pos 2)
                // stores 3. Exactly one row is then flagged as clicked.
                whichSelect = pos + 1;
                for (int k = 0; k < list_dati.size(); k++) {
                    if (k == pos) {
                        list_dati.get(k).setClick(true);
                    } else {
                        list_dati.get(k).setClick(false);

                    }
                    datiAdapter.notifyDataSetChanged();

                }
            }
        });


        dialog_dati.setCanceledOnTouchOutside(false);

        dialog_dati.show();

        bt_sure_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 means no row has been tapped yet.
                if (whichSelect == 0){
                    showToast("请选择一个选项");
                    return;
                }
                // On a correct answer with unfinished tasks, the answer goes to the server for a
                // reward first; with none, the right dialog opens directly. A wrong answer closes
                // the quiz and shows the wrong dialog.
                if (whichSelect == list_focus.get(position).getSingleDTO().getAnswer()) {//正确
                    if (unFinishTask != 0) {
                        submitAnswer(position);
                    } else {
                        if (dialog_dati != null) {
                            dialog_dati.dismiss();
                            showRightDialog();
                        }
                    }


                } else {
                    if (dialog_dati != null) {
                        dialog_dati.dismiss();
                        showWrongDialog();
                    }

                }
            }
        });
    }

    /**
     * Loads the first 10 gifts into list_grid and selects the first one, setting giftId, so Send
     * works without a tap.
     */
    private void getGiftList() {
        HttpNetUtil.getGiftList(10, 1, "", "").doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("giftgridList", s);
            try {
                giftListBean = new Gson().fromJson(s, GiftListBean.class);
                if (giftListBean.getCode() == 0) {
                    list_grid.addAll(giftListBean.getData().getList());
                    giftId = list_grid.get(0).getId();
                    list_grid.get(0).setClick(true);
                    giftGridListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Reads the account balance into dimonds_charge and shows it with at most two decimals; for
     * example, 12.0 shows 12 and 3.456 shows 3.46. text_nums_gold is assigned in showGifList
     * before this runs.
     */
    private void getDimonds() {
        HttpNetUtil.getAccountDimonds().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("giftDimonds", s);
            try {
                myDimondsAccount = new Gson().fromJson(s, MyDimondsAccount.class);
                if (myDimondsAccount.getCode() == 0) {
                    dimonds_charge = myDimondsAccount.getData().getBalance();
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
                    numberFormat.setMaximumFractionDigits(2);
                    text_nums_gold.setText(numberFormat.format(dimonds_charge));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    private void showGifList(int position) {

        // Builds the gift sheet when dialog_gift_list is null and otherwise shows the existing
        // one. Both callers null the field first, so every open makes a new sheet, gift list
        // request and balance request.
        if (dialog_gift_list == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_grid, null);
            RecyclerView recyc_gift_grid = view.findViewById(R.id.recyc_gift_grid);
            text_nums_gold = view.findViewById(R.id.text_nums_gold);
            text_deposit = view.findViewById(R.id.text_deposit);
            img_close_gift = view.findViewById(R.id.icon_close_gift);
            Button send_gift = view.findViewById(R.id.send_gift);

            // The gift list and balance requests run in parallel. The adapter and views are
            // assigned before either response runs on the main thread.
            getGiftList();
            getDimonds();
            send_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the gift selected at the moment of the tap, for the video this sheet
                    // was opened for.
                    sendGift(giftId, list_focus.get(position).getId());
                }
            });

            text_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), DepositActivity.class));
                }
            });

            img_close_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_gift_list.dismiss();
                }
            });

            dialog_gift_list = new Dialog(getActivity(), R.style.dialogThemes);
            dialog_gift_list.setContentView(view);
            WindowManager.LayoutParams linp = dialog_gift_list.getWindow().getAttributes();
            linp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            // Full display width, with a fixed height from DensityUtil.dip2px with 310.
            linp.height = DensityUtil.dip2px(getActivity(), 310);
            dialog_gift_list.getWindow().setAttributes(linp);
            dialog_gift_list.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_list.setCanceledOnTouchOutside(true);
            // Four gifts per row.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_gift_grid.setLayoutManager(manager);
            giftGridListAdapter = new GiftGridListAdapter(list_grid, getActivity());

            recyc_gift_grid.addItemDecoration(new RecyclerViewSpacesItemDecoration(13, 10, 13, 10));

            recyc_gift_grid.setAdapter(giftGridListAdapter);
            dialog_gift_list.show();
            giftGridListAdapter.setOnItemClick(new GiftGridListAdapter.OnItemGiftClick() {
                @Override
                public void setOnItemClick(int pos) {
                    // Selection moves to the tapped gift: giftId changes, and only that item keeps
                    // its clicked flag.
                    giftId = list_grid.get(pos).getId();
                    for (int k = 0; k < list_grid.size(); k++) {
                        if (k == pos) {
                            list_grid.get(k).setClick(true);
                        } else {
                            list_grid.get(k).setClick(false);
                        }
                        giftGridListAdapter.notifyDataSetChanged();
                    }

                }
            });
        } else {
            dialog_gift_list.show();
        }
    }

    /**
     * Shown when sendGift gets code 30001. Cancel closes it; deposit opens DepositActivity and
     * then closes it.
     */
    private void showLeckMoneyDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_leckmoney_dialog, null);
        TextView cancel_dialog = view.findViewById(R.id.cancel_dialog);
        TextView deposit_dialog = view.findViewById(R.id.deposit_dialog);
        dialog_leckmoney = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_leckmoney.setContentView(view);
        dialog_leckmoney.setCanceledOnTouchOutside(true);
        dialog_leckmoney.show();
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_leckmoney != null) {
                    dialog_leckmoney.dismiss();
                }
            }
        });
        deposit_dialog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), DepositActivity.class));
                dialog_leckmoney.dismiss();
            }
        });

    }


    /**
     * Sends the quiz id as singleId. On code 0, rewardJewel is read from data before
     * showRightDialog, which formats it. Any other code closes the quiz and shows the server's
     * msg.
     */
    private void submitAnswer(int position) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("singleId", list_focus.get(position).getSingleDTO().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.answerQuestions(obj).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("answertest", s);
            try {
                JSONObject object = null;
                object = new JSONObject(s);
                int code = object.getInt("code");
                String resion = object.getString("msg");
                if (code == 0) {
                    rewardJewel = object.getJSONObject("data").getDouble("rewardJewel");
                    if (dialog_dati != null) {
                        dialog_dati.dismiss();
                        showRightDialog();
                    }
                } else {
                    dialog_dati.dismiss();
                    showToast(resion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Posts the gift id and the video id. On success the sheet closes and the matching SVGA
     * animation plays; ids outside 1 to 8 close the sheet with no animation. Code 30001 opens the
     * deposit prompt, and any other code shows msg.
     */
    private void sendGift(String giftId, long videoId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", giftId);
            obj.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.sendGift(obj).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("installnums", s);
            try {
                JSONObject object = null;
                object = new JSONObject(s);
                int code = object.getInt("code");
                String reason = object.getString("msg");
                if (code == 0) {
                    dialog_gift_list.dismiss();
                    // Maps the string gift id to the animation name passed to
                    // SvgaUtils.startAnimator; for example, "4" plays "flower".
                    switch (giftId) {
                        case "1" :
                            svgaUtils.startAnimator("fire");
                            break;
                        case "2" :
                            svgaUtils.startAnimator("lollipop");
                            break;
                        case "3" :
                            svgaUtils.startAnimator("doughnut");
                            break;
                        case "4" :
                            svgaUtils.startAnimator("flower");
                            break;
                        case "5" :
                            svgaUtils.startAnimator("xiannvbang");
                            break;
                        case "6" :
                            svgaUtils.startAnimator("rainbow");
                            break;
                        case "7" :
                            svgaUtils.startAnimator("car");
                            break;
                        case "8" :
                            svgaUtils.startAnimator("rockets");
                            break;

                    }
                } else if (code == 30001){
                    showLeckMoneyDialog();

                }else{
                    showToast(reason);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Appends the ranking entries for the video; callers clear list_gift_ranking first.
     */
    private void getGiftRankingList(long videoId) {
        HttpNetUtil.getGiftRankingList(videoId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("giftRnkingtest", s);
            try {
                giftRankingBean = new Gson().fromJson(s, GiftRankingBean.class);
                if (giftRankingBean.getCode() == 0) {
                    list_gift_ranking.addAll(giftRankingBean.getData());
                    giftListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Because the subscription is sticky, a RefreshEvent posted with postSticky before
     * registration is still delivered. It reloads page 1 only while the fragment is marked
     * visible, with the loader showing. isRefresh is not set here, so refreshData leaves playback
     * as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            if (isVisebile) {
                pageFocus = 1;
                dy_refresh.setVisibility(View.VISIBLE);
                dy_refresh.start();
                refreshData(limit, pageFocus, "", "");

            }

        }
    }

    private void showGiftRankingLists(int position) {
        // The avatar below is rounded through GlideRoundTransform with 40.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(getActivity(), 40));
        if (dialog_gift_rankingList == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_ranking, null);
            // The ranking is requested before the sheet is built; its response runs on the main
            // thread after giftListAdapter is assigned below.
            getGiftRankingList(list_focus.get(position).getId());
            RecyclerView recyc_gift_ranking = view.findViewById(R.id.recyc_gift_ranking);

            ImageView icon_close_pop = view.findViewById(R.id.icon_close_pop);
            ImageView icon_head = view.findViewById(R.id.icon_head);
            TextView user_name = view.findViewById(R.id.user_name);
            TextView userId = view.findViewById(R.id.userId);
            TextView text_ranking = view.findViewById(R.id.text_ranking);

            dialog_gift_rankingList = new Dialog(getActivity(), R.style.dialogThemes);
            dialog_gift_rankingList.setContentView(view);
            WindowManager.LayoutParams linp = dialog_gift_rankingList.getWindow().getAttributes();
            linp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            // Half the display height; for example, 960 pixels on a 1920-pixel display.
            linp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;
            dialog_gift_rankingList.getWindow().setAttributes(linp);
            dialog_gift_rankingList.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_rankingList.setCanceledOnTouchOutside(true);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_gift_ranking.setLayoutManager(manager);
            ((SimpleItemAnimator) recyc_gift_ranking.getItemAnimator()).setSupportsChangeAnimations(false);
            giftListAdapter = new GiftListAdapter(list_gift_ranking, getActivity());

            recyc_gift_ranking.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
            recyc_gift_ranking.setAdapter(giftListAdapter);

            dialog_gift_rankingList.show();

            if (PreferenceUtil.getStringValue(getActivity(), "faceUrl") == null ||
                    "".equals(PreferenceUtil.getStringValue(getActivity(), "faceUrl"))) {
                Glide.with(getActivity())
                        .load(R.mipmap.app_icon)
                        .apply(options)
                        .into(icon_head);
            } else {

                Glide.with(getActivity())
                        .load("https://" + PreferenceUtil.getStringValue(getActivity(), "faceUrl"))
                        .apply(options)
                        .into(icon_head);
            }

            // The header shows the signed-in user's nickname and invite code from preferences, not
            // the video owner's.
            user_name.setText(PreferenceUtil.getStringValue(getActivity(), "userNickName"));

            userId.setText("ID:" + PreferenceUtil.getStringValue(getActivity(), "inviteCodes"));

            icon_close_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_gift_rankingList != null) {
                        dialog_gift_rankingList.dismiss();
                    }
                }
            });
            // The ranking text switches to the gift sheet for the same video, with the same reset
            // the showGiftList callback does.
            text_ranking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_gift_rankingList != null) {
                        dialog_gift_rankingList.dismiss();
                        dialog_gift_list = null;
                        list_grid.clear();
                        showGifList(position);
                    }
                }
            });
        } else {
            dialog_gift_rankingList.show();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and 0 is returned.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        // Every item by that user gets FOLLOW or NOONE, not just one item. Following updates each
        // item through updateFocus; unfollowing redraws the whole list.
        for (int i = 0; i < list_focus.size(); i++) {
            if (event.getUserId().equals(list_focus.get(i).getUserId())) {
                if (event.isFocus()) {
                    list_focus.get(i).setRelationShip("FOLLOW");
                    playAdapter.updateFocus(i);
                } else {
                    list_focus.get(i).setRelationShip("NOONE");
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusListEvent event) {
        // Matches on event.getId() against each item's user id, like the AddCancelFocusEvent
        // handler, but both outcomes redraw the whole list.
        for (int i = 0; i < list_focus.size(); i++) {
            if (event.getId().equals(list_focus.get(i).getUserId())) {
                if (event.isFocus()) {
                    list_focus.get(i).setRelationShip("FOLLOW");
                    playAdapter.notifyDataSetChanged();
                } else {
                    list_focus.get(i).setRelationShip("NOONE");
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void addUser(int position, String userId) {
        // Follows the author of the item at position; position must still index the same item when
        // the response arrives.
        HttpNetUtil.addUserFocus(userId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("logintest", s);
            try {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("code");
                String reason = object.getString("msg");
                if (code == 0) {
                    // This is posted on the main thread, so this fragment's own MAIN handler runs
                    // right away and marks every item by this user FOLLOW. The next two lines then
                    // set and redraw the tapped item.
                    EventBus.getDefault().post(new AddCancelFocusEvent(true, userId));
                    list_focus.get(position).setRelationShip("FOLLOW");
                    playAdapter.updateFocus(position);
                } else {
                    // Code 10021 signs the user out locally: isLogin becomes false, all activities
                    // are finished through ActivityCollector, and LoginActivity opens. videoLike,
                    // unLike and deleteVideo handle it the same way.
                    if (code == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        showToast(reason);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLikeUnLikeEvent event) {
        // Like changes from other screens, matched by video id, so the count moves by one on every
        // matching item. LikeUnLikeVideoEvent, which this fragment posts, is a different type and
        // does not come back here.
        if (event.isLike()) {

            for (int i = 0; i < list_focus.size(); i++) {
                if (list_focus.get(i).getId() == event.getVdl().getId()) {
                    int zancount = list_focus.get(i).getZanCount();
                    list_focus.get(i).setCheckZan(1);
                    list_focus.get(i).setZanCount(zancount + 1);
                    playAdapter.notifyDataSetChanged();
                }
            }

        } else {

            for (int i = 0; i < list_focus.size(); i++) {
                if (list_focus.get(i).getId() == event.getVdl().getId()) {
                    int zancount = list_focus.get(i).getZanCount();
                    list_focus.get(i).setCheckZan(0);
                    list_focus.get(i).setZanCount(zancount - 1);
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends videoId and the author's userId. The item changes only after code 0; for example,
     * zanCount 7 becomes 8 and checkZan becomes 1.
     */
    private void videoLike(long videoId, String userId, int position) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("videoId", videoId);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.videoLike(obj).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("videoLikeTest", s);
            try {
                JSONObject object = null;
                object = new JSONObject(s);
                int code = object.getInt("code");
                String reason = object.getString("msg");
                if (code == 0) {
                    list_focus.get(position).setCheckZan(1);
                    int zanCount = list_focus.get(position).getZanCount();
                    list_focus.get(position).setZanCount(zanCount + 1);
                    VideoListBean.DataBean.ListBean dl = new VideoListBean.DataBean.ListBean();
                    // The event carries the list's own item, already updated, so receivers see
                    // checkZan and zanCount as set here.
                    dl = list_focus.get(position);
                    EventBus.getDefault().post(new LikeUnLikeVideoEvent(true, dl));
                    playAdapter.updateZan(position);
                } else {
                    if (code == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        showToast(reason);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, throwable -> {
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Mirror of videoLike, with the ids as request arguments. On code 0, checkZan becomes 0 and
     * zanCount drops by one, for example from 8 to 7, then LikeUnLikeVideoEvent(false) is posted.
     */
    private void unLike(long videoId, String userId, int position) {
        HttpNetUtil.videoUnLike(videoId, userId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("videoUnLikeTest", s);
            try {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("code");
                String reason = object.getString("msg");
                if (code == 0) {
                    list_focus.get(position).setCheckZan(0);
                    int zanCount = list_focus.get(position).getZanCount();
                    list_focus.get(position).setZanCount(zanCount - 1);
                    VideoListBean.DataBean.ListBean dl = new VideoListBean.DataBean.ListBean();
                    dl = list_focus.get(position);
                    EventBus.getDefault().post(new LikeUnLikeVideoEvent(false, dl));
                    playAdapter.updateCancleZan(position);
                } else {
                    if (code == 10021) {
                        showToast(getString(R.string.your_login_info_out));
                        PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        showToast(reason);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Posts the text and the video id. On code 0 it inserts a local comment at the top instead of
     * reloading the list.
     */
    private void addComments(String commContent, long videoId, int position) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("commContent", commContent);
            obj.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.addComments(obj).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("addcomment", s);
            try {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("code");
                if (code == 0) {
                    CommentListBean.DataBean.ListBean bean = new CommentListBean.DataBean.ListBean();
                    // The text is read from the editor rather than from commContent, so this must
                    // run before the editor is cleared below.
                    bean.setCommContent(ed_comments_contents.getText().toString());
                    bean.setCreateDate("刚刚");
                    bean.setNickName(PreferenceUtil.getStringValue(getActivity(), "userNickName"));
                    bean.setUserId(PreferenceUtil.getStringValue(getActivity(), "userId"));
                    bean.setFaceUrl(PreferenceUtil.getStringValue(getActivity(), "faceUrl"));
                    list_comment.add(0, bean);
                    // The total and the list both grow by one, so the header count stays in step
                    // with the rows; for example, 12 becomes 13.
                    commentListBean.getData().setTotal(commentListBean.getData().getTotal() + 1);
                    text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                    commentListAdapter.notifyDataSetChanged();
                    recy_comment_list.setVisibility(View.VISIBLE);
                    text_empty.setVisibility(View.GONE);
                    ed_comments_contents.setText("");
                    // The feed item's comment counter goes up too, so the video page shows the new
                    // count.
                    int commCounts = list_focus.get(position).getCommCount();
                    list_focus.get(position).setCommCount(commCounts + 1);
                    playAdapter.notifyDataSetChanged();
                    HideKeyboard(ed_comments_contents);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, throwable -> {
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    private void deleteComments(String commentId) {
        HttpNetUtil.deleteComments(commentId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("deletecomment", s);
            try {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("code");
                if (code == 0) {

                    commentListAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    private void getComentList(int limit, int page, int position) {
        // Appends one page of comments for the video at position in list_focus, then updates the
        // header, the empty state and the footer.
        HttpNetUtil.getVideoCommentList(limit, page, "", "", list_focus.get(position).getId()).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("commentList", s);
            try {
                commentListBean = new Gson().fromJson(s, CommentListBean.class);
                if (commentListBean.getCode() == 0) {
                    list_comment.addAll(commentListBean.getData().getList());
                    text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                    // A total of 0 swaps the list for text_empty.
                    if (commentListBean.getData().getTotal() == 0) {
                        recy_comment_list.setVisibility(View.GONE);
                        text_empty.setVisibility(View.VISIBLE);
                    } else {
                        // The footer shows the no-more text once every comment is loaded. For
                        // example, a total of 23 with pages of 10 keeps the loader after pages 1
                        // and 2 and shows the no-more text after page 3, when the list holds 23.
                        if (list_comment.size() == commentListBean.getData().getTotal()) {
                            dy_loading.stop();
                            dy_loading.setVisibility(View.GONE);
                            text_nomore.setVisibility(View.VISIBLE);
                        } else {
                            dy_loading.start();
                            dy_loading.setVisibility(View.VISIBLE);
                            text_nomore.setVisibility(View.GONE);
                        }
                    }

                    // The first page redraws everything; later pages notify only the appended
                    // range. For example, 10 rows plus 10 new ones give size 20, so the range
                    // starts at 10 with count 10.
                    if (pageC == 1) {
                        commentListAdapter.notifyDataSetChanged();
                    } else {
                        commentListAdapter.notifyItemRangeInserted(list_comment.size() - commentListBean.getData().getList().size(), commentListBean.getData().getList().size());
                    }
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LifeZhouqi", "onPause");
        // Playback pauses whenever the fragment leaves the foreground; onResume decides whether it
        // starts again.
        playAdapter.pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LifeZhouqi", "onStop");
        playAdapter.pauseVideo();
    }

    /**
     * Set in initView and true until the first page is requested, either there or in
     * setUserVisibleHint.
     */
    private boolean isFirstLoad;

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only when no IsHiddenEvent has hidden the fragment and the visibility
        // hint is on.
        if (!isHidden) {
            if (getUserVisibleHint()) {
                playAdapter.startVideo();
            }

        }

        // The task list reloads on every resume, so unFinishTask reflects the latest state before
        // the next quiz.
        getData();


    }

    /**
     * Mirrors the last visibility hint, and RefreshEvent reloads only while it is true. It starts
     * true, so a fragment that never got a hint counts as visible.
     */
    private boolean isVisebile = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUsertests", isVisibleToUser + "focus");
        isVisebile = isVisibleToUser;
        // The hint can arrive before initView has built the adapter. In that case nothing happens
        // here, and initView checks getUserVisibleHint itself.
        if (playAdapter != null) {
            if (isVisibleToUser) {
                playAdapter.startVideo();
            } else {
                playAdapter.pauseVideo();
            }
            // The first time the fragment is shown, page 1 loads once and the flag is cleared, so
            // later hints only start or pause playback.
            if (isVisibleToUser && isFirstLoad) {
                getFocusList(limit, pageFocus, "", "");
                isFirstLoad = false;
            }
        }


    }

    /**
     * Set by IsHiddenEvent; onResume checks it before restarting playback.
     */
    private boolean isHidden;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsHiddenEvent event) {
        // Hiding always pauses. Showing again resumes only if the visibility hint is on.
        if (event.isHidden()) {
            isHidden = true;
            playAdapter.pauseVideo();
        } else {
            isHidden = false;
            if (getUserVisibleHint()) {
                playAdapter.startVideo();
            } else {
                playAdapter.pauseVideo();
            }

        }
    }

    private int isFirstAnimator = 0;
    /**
     * 当前操作的视频位置
     */
    private int currentPosition = 0;
    /**
     * 礼物动画
     */
    private SvgaUtils svgaUtils;
    /**
     * 礼物动画视图
     */
    private SVGAImageView svgaImageView;


    /**
     * Set only by pull-to-refresh. It tells refreshData to restart playback from the first item
     * once data arrives.
     */
    private boolean isRefresh = false;
    private DeleteSavePopwindow deleteSavePopwindow;
    private View view_lines;
    /**
     * Views of the gift sheet, assigned in showGifList and written by getDimonds.
     */
    TextView text_nums_gold,text_deposit;
    private MyDimondsAccount myDimondsAccount;
    /**
     * Balance from the last getDimonds response.
     */
    private double dimonds_charge;

    ImageView img_close_gift;
    TaskListBean taskListBean;
    private GiftListAdapter giftListAdapter;
    private GiftListBean giftListBean;
    private GiftGridListAdapter giftGridListAdapter;
    /**
     * Id of the gift currently selected in the grid. getGiftList sets it to the first gift, taps
     * change it, and sendGift sends it.
     */
    private String giftId;
    private Dialog dialog_gift_list;
    private Dialog dialog_delete_video,dialog_leckmoney,dialog_delete_comment;
    private MiBiVipBean miBiVipBean;
    private UserInfomationBean userInfomationBean;
    /**
     * Shared with GiftListAdapter and filled by appending, so it is cleared before each ranking
     * request.
     */
    private List<GiftRankingBean.DataBean> list_gift_ranking = new ArrayList<>();
    /**
     * Shared with GiftGridListAdapter and filled by appending, so it is cleared before each gift
     * sheet opens.
     */
    private List<GiftListBean.DataBean.ListBean> list_grid = new ArrayList<>();
    private GiftRankingBean giftRankingBean;

    /**
     * The four quiz rows backing DatiAdapter.
     */
    private List<DatiBean> list_dati = new ArrayList<>();
    private DatiAdapter datiAdapter;
    /**
     * Chosen option from 1 to 4, or 0 for none.
     */
    private int whichSelect = 0;
    /**
     * Count of tasks with state 0, from getData. A non-zero value makes a correct quiz answer go
     * through submitAnswer for a reward.
     */
    private int unFinishTask = 0;
    /**
     * Reward from the last successful submitAnswer, shown by showRightDialog.
     */
    private double rewardJewel;

    private List<TaskListBean.DataBean> list = new ArrayList<>();

    /**
     * Counts unfinished tasks; for example, states 0, 1, 0 give unFinishTask 2. The counter and
     * list are cleared when the request starts, so until the response arrives a correct answer
     * takes the no-reward path.
     */
    private void getData() {
        unFinishTask = 0;
        list.clear();
        HttpNetUtil.getMsTaskList().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("mytasklist", s);
            try {
                taskListBean = new Gson().fromJson(s, TaskListBean.class);
                if (taskListBean.getCode() == 0) {
                    list.addAll(taskListBean.getData());
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getState() == 0) {
                                unFinishTask += 1;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("LifeZhouqi", "onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LifeZhouqi", "onDestroy");
    }

    @Override
    public void setOnItemClick(View view) {
        // Popup actions: cancel only closes the popup, save closes it and then downloads, and
        // delete asks for confirmation first.
        switch (view.getId()) {
            case R.id.bt_cancel:
                deleteSavePopwindow.dismiss();
                break;
            case R.id.lin_save_video:
                deleteSavePopwindow.dismiss();
                // From API 23 on, writing to storage needs a runtime grant. The request uses code
                // 101, and the save does not happen on this tap when the grant is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perMissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The array holds one permission, so the loop runs once: it requests and
                    // returns when the grant is missing, and saves otherwise.
                    for (int i = 0; i < perMissions.length; i++) {
                        int permissionState = ContextCompat.checkSelfPermission(getActivity(), perMissions[i]);
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(perMissions, 101);
                            return;
                        }
                        saveVideo();
                    }
                } else {
                    saveVideo();
                }

                break;
            case R.id.lin_delete_video:

                showDeleteVideoDialog();
                break;
        }
    }

    private void showDeleteVideoDialog(){
        // Confirmation dialog; confirming deletes the video at currentPosition, sending its
        // numeric id as a string.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_delete_video_dialog, null);
        TextView text_exchange_content = view.findViewById(R.id.text_exchange_content);
        TextView exchange_canel = view.findViewById(R.id.exchange_canel);
        TextView exchange_sure = view.findViewById(R.id.exchange_sure);

        dialog_delete_video = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_delete_video.setContentView(view);
        dialog_delete_video.setCanceledOnTouchOutside(true);
        dialog_delete_video.show();
        exchange_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_delete_video != null) {
                    dialog_delete_video.dismiss();
                }
            }
        });
        exchange_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                deleteVideo(list_focus.get(currentPosition).getId() + "");
            }
        });
    }

    private void saveVideo() {
        // Downloads go to a single folder directly under the external storage root. mkdir creates
        // only that folder, and the file is named by the current time in milliseconds with .mp4.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/0000AAA";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // The URL is taken from currentPosition at the moment of the tap that started the save.
        OkGo.get(list_focus.get(currentPosition).getVideoUrl()).execute(new FileCallback(path, System.currentTimeMillis() + ".mp4") {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                //文件已保存到 file 中
                Log.d("reponse", response.toString());
                //最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Asks the media scanner to index the new file so gallery apps can list it.
                intent.setData(Uri.fromFile(file));
                getActivity().sendBroadcast(intent);
                showToast(getString(R.string.save_video_sucess));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void downloadProgress(long curSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(curSize, totalSize, progress, networkSpeed);
            }
        });
    }

    private void deleteVideo(String videoId) {
        // On code 0, DeleteVideoEvent(true, videoId) is posted and both the dialog and the popup
        // close. list_focus itself is not changed here.
        HttpNetUtil.deleteVideo(videoId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("deleteVideotest", s);
            try {
                JSONObject object = new JSONObject(s);
                int code = object.getInt("code");
                String reason = object.getString("msg");
                if (code == 0) {
                    EventBus.getDefault().post(new DeleteVideoEvent(true,videoId));
                    dialog_delete_video.dismiss();
                    deleteSavePopwindow.dismiss();
                    showToast("删除成功");
                } else {
                    if (code == 10021) {
                        Toast.makeText(getActivity(), getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                        PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        showToast(reason);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

}
