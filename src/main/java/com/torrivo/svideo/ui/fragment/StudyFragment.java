/*
 * Shows a vertically paged feed of videos from HttpNetUtil.stydyPage and lets the user follow,
 * like, comment on, send gifts to, answer a question about, delete or save the current one.
 * Everything works on list_focus: PlayAdapter holds it by reference, getFocusList appends pages to
 * it, refreshData replaces it, and each adapter callback passes an index into it. Requests are
 * observed on the main thread and cut off by takeUntil(viewDestroyed), and code 0 in a reply is
 * the success path. initView must run first, since it builds playAdapter and registers the
 * EventBus handlers that sync follow and like state and that onDestroyView unregisters.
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
import com.torrivo.svideo.event.CompltePlayEvent;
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

public class StudyFragment extends BaseFragment implements DeleteSavePopwindow.OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Spinner for the first page load: initView starts it, and the getFocusList reply handler
     * stops and hides it before parsing.
     */
    private DYLoadingView dyLoadingView;
    /**
     * Spinner for reloads triggered by RefreshEvent; it is started in that handler and stopped by
     * the refreshData reply handler.
     */
    private DYLoadingView dy_refresh;
    private VideoPlayRecyclerView videoPlayRecyclerView;
    private PlayAdapter playAdapter;
    private View view_lines;
    /**
     * Backing list of the video pager. PlayAdapter gets this same instance in initView, so every
     * change here must be followed by a notify or update call on playAdapter for the screen to
     * match. Positions handed to the OnItemVideoClick callbacks are indices into this list.
     */
    private List<VideoListBean.DataBean.ListBean> list_focus = new ArrayList<>();
    private List<VideoListBean.DataBean.ListBean> list_shouye = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    /**
     * Rows of the comment dialog. It is cleared each time the dialog is opened, filled page by
     * page by getComentList, and addComments puts a new comment at index 0.
     */
    private List<CommentListBean.DataBean.ListBean> list_comment = new ArrayList<>();
    /**
     * The four option rows of the question dialog; showDaTiDialog clears and rebuilds it from the
     * item's getSingleDTO() each time it opens.
     */
    private List<DatiBean> list_dati = new ArrayList<>();
    /**
     * Page size for video requests; limitComm below is the page size for comment requests.
     */
    private int limit = 10;
    private int limitComm = 10;
    /**
     * Last requested video page, 1-based. onBottom raises it before asking for the next page,
     * pull-to-refresh and RefreshEvent set it back to 1, and a failed getFocusList lowers it
     * again.
     */
    private int pageFocus = 1;
    /**
     * Last requested comment page; reset to 1 when the comment dialog opens and raised by its
     * onBottom listener.
     */
    private int pageC = 1;
    private Dialog dialog_comment;
    private VideoListBean videoListBean;
    private CommentListBean commentListBean;
    private int isFirstAnimator = 0;
    private WrapRecyclerView recy_comment_list;
    /**
     * Set by showDeletePop; showDeleteVideoDialog and saveVideo read it later, so both act on the
     * video the popup was opened for.
     */
    private int currentPosition = 0;//当前pagePosition
    /**
     * Mirrors the last IsHiddenEvent; onResume resumes playback only while it is false.
     */
    private boolean isHidden;
    private UserInfomationBean userInfomationBean;
    /**
     * True from initView until the first page has been requested, so that whichever of initView or
     * setUserVisibleHint(true) comes first makes the one initial getFocusList call.
     */
    private boolean isFirstLoad = false;
    private DeleteSavePopwindow deleteSavePopwindow;
    private Button bt_submit_comments;
    private EditText ed_comments_contents;
    private TextView text_comments;
    private TextView text_empty;
    /**
     * Last value passed to setUserVisibleHint, true until then; RefreshEvent reloads the feed only
     * while it is true.
     */
    private boolean isVisebile = true;
    private DYLoadingView dy_loading;
    private View footView;
    private TextView text_nomore;
    private SVGAImageView svgaImageView;
    private SvgaUtils svgaUtils;
    /**
     * Set only by the pull-to-refresh listener. The refreshData reply reads it to decide whether
     * to restart playback at item 0 or reset the player, then clears it; the error path clears it
     * too.
     */
    private boolean isRefresh = false;
    private TextView text_emptys;
    private Dialog dialog_delete_comment;
    private Dialog dialog_delete_video;
    private Dialog dialog_wrong;
    private Dialog dialog_right;
    private Dialog dialog_dati;
    private DatiAdapter datiAdapter;
    private MiBiVipBean miBiVipBean;
    private GiftRankingBean giftRankingBean;
    private List<GiftRankingBean.DataBean> list_gift_ranking = new ArrayList<>();
    private GiftListAdapter giftListAdapter;
    private Dialog dialog_gift_rankingList;
    private List<GiftListBean.DataBean.ListBean> list_grid = new ArrayList<>();
    private GiftGridListAdapter giftGridListAdapter;
    private Dialog dialog_gift_list;
    /**
     * Balance label inside the gift grid dialog; showGifList assigns it and getDimonds writes the
     * formatted balance into it.
     */
    TextView text_nums_gold;
    private Dialog dialog_leckmoney;
    TextView text_deposit;
    ImageView img_close_gift;
    private MyDimondsAccount myDimondsAccount;
    private double dimonds_charge;
    /**
     * Id of the selected gift. getGiftList sets it to the first item once the list arrives, each
     * grid tap replaces it, and sendGift both sends it and uses it to pick the animation.
     */
    private String giftId;
    private GiftListBean giftListBean;
    /**
     * Chosen option, one-based: 0 means nothing chosen yet, 1 to 4 are the four rows, compared
     * directly with getSingleDTO().getAnswer().
     */
    private int whichSelect = 0;
    /**
     * Reward read from a successful submitAnswer reply and shown by showRightDialog.
     */
    private double rewardJewel;
    TaskListBean taskListBean;
    private List<TaskListBean.DataBean> list = new ArrayList<>();
    /**
     * Number of tasks whose state is 0 in the last getData reply. A nonzero count makes a correct
     * answer go through submitAnswer and show the reward; zero shows only the congratulation text.
     */
    private int unFinishTask = 0;

    /**
     * Hides the soft keyboard using the application window token of the given view, and does
     * nothing when the input method manager reports itself inactive.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Opens the market details page for appPkg, pinned to the app store package marketPkg when one
     * is given. An empty appPkg returns at once; any exception from startActivity, such as no
     * activity handling the market URI, is printed and ignored.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // The new-task flag lets the store open as its own task instead of on top of this
            // activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every installed package and returns true on the first exact name match, false if none
     * match or the list is null.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn))
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取视频列表
     *
     * @param limit
     * @param page
     * @param adId
     * @param title
     */
    private void refreshData(int limit, int page, String adId, String title) {
        // Reloads page 1 and replaces list_focus with it; used by pull-to-refresh and
        // RefreshEvent, while getFocusList handles appended pages.
        HttpNetUtil.stydyPage(limit, page, "", "")
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    // The pull indicator stops as soon as any reply arrives, before the code is
                    // checked, so it stops on non-zero codes and parse failures too.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    Log.d("stydytest", json);
                    //解析完之后存到list集合
                    try {
                        dy_refresh.stop();
                        dy_refresh.setVisibility(View.GONE);
                        //Gson的Json解析
                        videoListBean = new Gson().fromJson(json, VideoListBean.class);
                        if (videoListBean.getCode() == 0) {
                            // Clearing before addAll leaves the list holding exactly the returned
                            // page; scrolling to 0 first puts the pager on the first new item when
                            // the adapter redraws.
                            list_focus.clear();
                            list_focus.addAll(videoListBean.getData().getList());
                            videoPlayRecyclerView.scrollToPosition(0);
                            playAdapter.notifyDataSetChanged();
                            // An empty page hides the pager and shows the empty text; otherwise
                            // the pager is shown and the empty text hidden.
                            if (list_focus.size() == 0) {
                                Log.d("teststate", "44444");
                                videoPlayRecyclerView.setVisibility(View.GONE);
                                text_emptys.setText("暂无视频");
                                text_emptys.setVisibility(View.VISIBLE);
                            } else {
                                Log.d("teststate", "3333");
                                videoPlayRecyclerView.setVisibility(View.VISIBLE);
                                text_emptys.setVisibility(View.GONE);
                            }
                            // Only a pull-to-refresh restarts playback: with items it plays
                            // position 0, with none it resets the player. RefreshEvent does not
                            // set isRefresh, so that reload leaves playback alone.
                            if (isRefresh) {
                                if (list_focus.size() == 0) {
                                    Log.d("teststate", "11111");
                                    playAdapter.resets();
                                } else {
                                    Log.d("teststate", "2222");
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
                    // Clearing the flag keeps a later load from restarting playback because of
                    // this failed refresh.
                    isRefresh = false;
                    showToast(getString(R.string.net_exception));
                    throwable.printStackTrace();
                });
    }

    /**
     * 获取视频列表
     *
     * @param limit
     * @param page
     * @param adId
     * @param title
     */
    private void getFocusList(int limit, int page, String adId, String title) {
        // Requests one page and appends it to list_focus; used for the first load and for each
        // onBottom. Example: with limit 10, pageFocus goes from 1 to 2 on reaching the bottom,
        // page 2 is asked for, and 10 items are added after the first 10 for a total of 20.
        HttpNetUtil.stydyPage(limit, page, "", "")
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    Log.d("stydytest", json);
                    //解析完之后存到list集合
                    try {
                        dyLoadingView.stop();
                        dyLoadingView.setVisibility(View.GONE);
                        //Gson的Json解析
                        videoListBean = new Gson().fromJson(json, VideoListBean.class);
                        if (videoListBean.getCode() == 0) {
                            // No clear here: pages accumulate, and notifyDataSetChanged redraws
                            // the whole pager over the longer list.
                            list_focus.addAll(videoListBean.getData().getList());
                            playAdapter.notifyDataSetChanged();
                            if (list_focus.size() == 0) {
                                videoPlayRecyclerView.setVisibility(View.GONE);
                                text_emptys.setVisibility(View.VISIBLE);
                                text_emptys.setText("暂无视频");
                            } else {
                                videoPlayRecyclerView.setVisibility(View.VISIBLE);
                                text_emptys.setVisibility(View.GONE);
                            }
                            // isRefresh is read here but not cleared, so playback restarts at 0 on
                            // this path only if a pull-to-refresh had set the flag.
                            if (isRefresh) {
                                if (list_focus.size() == 0) {
                                    playAdapter.resets();
                                } else {
                                    playAdapter.playVideo(0);
                                }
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
                    // The page failed, so the next scroll asks for it again.
                    pageFocus = page - 1;
                    showToast(getString(R.string.net_exception));
                    throwable.printStackTrace();
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistering pairs with the register call in initView; releasing playAdapter frees the
        // player once the view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        playAdapter.release();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shouye;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompltePlayEvent event) {
    }

    @Override
    protected void initView() {
        isFirstLoad = true;
        // Handlers marked sticky also receive the most recent posted event of their type at the
        // moment of registration.
        EventBus.getDefault().register(this);
        deleteSavePopwindow = new DeleteSavePopwindow(getActivity());
        // The popup reports its delete, save and cancel taps back to setOnItemClick in this
        // fragment.
        deleteSavePopwindow.setOnItemClickListener(this);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        dy_refresh = rootView.findViewById(R.id.dy_refresh);
        svgaImageView = rootView.findViewById(R.id.svgaImage);
        // One loop means each gift animation started by sendGift plays once and stops.
        svgaImageView.setLoops(1);
        svgaUtils = new SvgaUtils(getActivity(), svgaImageView);
        svgaUtils.initAnimator();
        text_emptys = rootView.findViewById(R.id.text_emptys);
        dyLoadingView = rootView.findViewById(R.id.dy3);
        videoPlayRecyclerView = rootView.findViewById(R.id.recyc_video);
        view_lines = rootView.findViewById(R.id.view_lines);
        // The spacer view is given the status bar height so content starts below the status bar;
        // getStatusBarHeight returns 0 if the system dimension is missing.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_lines.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view_lines.setLayoutParams(layoutParams);
        // The adapter and this fragment share list_focus, so later list changes plus notify calls
        // are what the pager displays.
        playAdapter = new PlayAdapter(getActivity(), list_focus);
        dyLoadingView.setVisibility(View.VISIBLE);
        dyLoadingView.start();
        // Pull-to-refresh goes back to page 1 and sets isRefresh so the reply restarts playback
        // from the first video.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                pageFocus = 1;
                isRefresh = true;
                refreshData(limit, pageFocus, "", "");
            }
        });
        // Reaching the bottom asks for the next page; a failed request lowers pageFocus again so
        // the same page is retried.
        videoPlayRecyclerView.getRecyclerView().addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                pageFocus++;
                getFocusList(limit, pageFocus, "", "");
            }
        });
        // If the fragment is already visible, load now and clear isFirstLoad; otherwise
        // setUserVisibleHint(true) makes the first load later.
        if (getUserVisibleHint()) {
            getFocusList(limit, pageFocus, "", "");
            isFirstLoad = false;
        }
        videoPlayRecyclerView.setAdapter(playAdapter);
        //接口回调
        playAdapter.setOnVideoClick(new OnItemVideoClick() {
            @Override
            public void showTimuDialog(int position) {
                showDaTiDialog(position);
            }

            @Override
            public void setOnItemFocusClcik(int position) {
                addUser(position, list_focus.get(position).getUserId());
            }

            @Override
            public void setOnItemHeartClick(int position) {
                // getCheckZan() of 0 sends a like, any other value sends an unlike; the count and
                // flag change locally only after the server replies with code 0.
                if (list_focus.get(position).getCheckZan() == 0) {
                    videoLike(list_focus.get(position).getId(), list_focus.get(position).getUserId(), position);
                } else {
                    unLike(list_focus.get(position).getId(), list_focus.get(position).getUserId(), position);
                }
            }

            @Override
            public void toQuestion(int position) {
                showToast("暂未开通");
            }

            // Opens the item's getAdUrl() with whatever activity handles ACTION_VIEW for that URI.
            @Override
            public void setCheckDetail(int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(list_focus.get(position).getAdUrl());
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void setOnItemCommentClick(int index) {
                pageC = 1;
                // Nulling the field first makes the null check below take the build branch, so
                // each tap inflates a new dialog tied to this index.
                dialog_comment = null;
                list_comment.clear();
                if (dialog_comment == null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_video_comment, null);
                    // The reply is delivered through the main-thread scheduler, so its handler
                    // runs after this callback returns, by which time the views below have been
                    // looked up and the adapter created.
                    getComentList(limitComm, pageC, index);
                    Log.d("pagepage", pageC + "");
                    recy_comment_list = view.findViewById(R.id.recyc_comment_list);
                    // The footer is inflated with the list's parent only for layout params and not
                    // attached, since addFooterView attaches it.
                    footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recy_comment_list.getParent(), false);
                    text_nomore = footView.findViewById(R.id.no_more_data);
                    dy_loading = footView.findViewById(R.id.dy_more);
                    text_empty = view.findViewById(R.id.recyc_empty);
                    bt_submit_comments = view.findViewById(R.id.bt_submit_commit);
                    ed_comments_contents = view.findViewById(R.id.edit_add_comments);
                    text_comments = view.findViewById(R.id.comment_nums);
                    dialog_comment = new Dialog(getActivity(), R.style.dialogThemes);
                    dialog_comment.setContentView(view);
                    WindowManager.LayoutParams lp = dialog_comment.getWindow().getAttributes();
                    lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();  //宽度
                    // The dialog spans the full display width and three quarters of its height,
                    // for example 1440 pixels on a 1920-pixel-tall display, and sits at the
                    // bottom.
                    lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;  //高度
                    dialog_comment.getWindow().setAttributes(lp);
                    dialog_comment.getWindow().setGravity(Gravity.BOTTOM);
                    dialog_comment.setCanceledOnTouchOutside(true);
                    //创建布局管理
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    //设置布局管理器
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy_comment_list.setLayoutManager(manager);
                    ((SimpleItemAnimator) recy_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);
                    /**
                     * 因为WrapRecyclerView的特殊性
                     * 添加FootView必须在setAdapter之前
                     * 添加header的时候随意
                     */
                    recy_comment_list.addFooterView(footView);
                    commentListAdapter = new CommentListAdapter(list_comment, getActivity());
                    recy_comment_list.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
                    //设置Adapter
                    recy_comment_list.setAdapter(commentListAdapter);
                    // Comment paging for the same video: pageC is raised, then the next page is
                    // requested for this index.
                    recy_comment_list.addOnScrollListener(new OnRecyclerViewScrollListener() {
                        @Override
                        public void onBottom() {
                            pageC++;
                            getComentList(limitComm, pageC, index);
                        }
                    });
                    commentListAdapter.setOnCommentLongClick(new CommentListAdapter.OnItemCommentLongClick() {
                        @Override
                        public void setOnItemCommentLongClick(int position) {
                            if (PreferenceUtil.getStringValue(getActivity(), "userId").equals(list_comment.get(position).getUserId())) {

                            } else {

                            }
                        }
                    });
                    commentListAdapter.setOnHeadClick(new CommentListAdapter.OnItemHeadClick() {
                        @Override
                        public void setOnItemHeadClick(int position) {
                            // Tapping a commenter's avatar opens that user's profile, passing the
                            // id as userToUserId.
                            startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_comment.get(position).getUserId()));
                        }
                    });
                    dialog_comment.show();
                    bt_submit_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Blank input only shows a toast; otherwise the text is sent for the
                            // video at this index, and addComments clears the box after success.
                            if (TextUtils.isEmpty(ed_comments_contents.getText().toString())) {
                                showToast("内容不能为空");
                            } else {
                                addComments(ed_comments_contents.getText().toString(), list_focus.get(index).getId(), index);
                            }
                        }
                    });
                } else {
                    dialog_comment.show();
                }
            }

            @Override
            public void setOnHeadClick(int position) {
                // Items whose getAdType() is 1 or 2 show a toast instead of opening a profile.
                if (list_focus.get(position).getAdType() == 1 || list_focus.get(position).getAdType() == 2) {
                    showToast(getString(R.string.guanggao_type));
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_focus.get(position).getUserId()));
                }
            }

            @Override
            public void setProgessClick(int position) {
                // A URL containing play.google.com opens the store app com.android.vending when it
                // is installed, with the package part extracted by RegexUtil.resultUrlBehind;
                // without it a toast is shown. Any other URL opens with ACTION_VIEW.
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
                currentPosition = position;
                // The popup layout depends on ownership: setViseBile is used when the stored
                // userId differs from the video's owner, setVisblie when they match.
                if (!PreferenceUtil.getStringValue(getActivity(), "userId").equals(list_focus.get(position).getUserId())) {
                    deleteSavePopwindow.setViseBile();
                } else {
                    deleteSavePopwindow.setVisblie();
                }
                // The popup is anchored at the bottom of the activity view with id parent.
                deleteSavePopwindow.showAtLocation((View) getActivity().findViewById(R.id.parent),
                        Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void showGiftRankingList(int position) {
                // Nulling the dialog and clearing its list forces a new ranking dialog for this
                // position instead of reusing one built for another video.
                dialog_gift_rankingList = null;
                list_gift_ranking.clear();
                showGiftRankingLists(position);
            }

            @Override
            public void showGiftList(int position) {
                // Same reset for the gift grid, so a new dialog is built and the grid reloaded for
                // this video.
                dialog_gift_list = null;
                list_grid.clear();
                showGifList(position);
            }
        });
    }

    /**
     * Builds a new result dialog on each call. The reward is formatted with the China locale and
     * exactly two fraction digits, so 1.5 shows as 1.50 and 1234.5 as 1,234.50.
     */
    private void showRightDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_right, null);
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        ImageView img_right = view.findViewById(R.id.img_close_dialog);
        TextView text_rewards = view.findViewById(R.id.text_rewards);
        TextView text_gongxi = view.findViewById(R.id.text_gongxi);
        TextView text_yuan = view.findViewById(R.id.text_yuan);
        dialog_right = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_right.setContentView(view);
        // unFinishTask is read when the dialog opens: nonzero shows the reward from the last
        // submitAnswer reply, zero shows only the congratulation text and hides the amount.
        if (unFinishTask != 0) {
            text_rewards.setText(nf.format(rewardJewel));
            text_gongxi.setText("恭喜您获得");
            text_rewards.setVisibility(View.VISIBLE);
            text_yuan.setVisibility(View.VISIBLE);
        } else {
            text_gongxi.setText(" 恭喜您\n回答正确");
            text_rewards.setVisibility(View.GONE);
            text_yuan.setVisibility(View.GONE);
        }
        // Touches outside do not close the dialog; the close image dismisses it.
        dialog_right.setCanceledOnTouchOutside(false);
        dialog_right.show();
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_right.dismiss();
            }
        });
    }

    /**
     * Builds a new dialog for a wrong answer that only its close image dismisses, as outside
     * touches are ignored.
     */
    private void showWrongDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wrong, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        dialog_wrong = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_wrong.setContentView(view);
        dialog_wrong.setCanceledOnTouchOutside(false);
        dialog_wrong.show();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_wrong.dismiss();
            }
        });
    }

    private void showDaTiDialog(int position) {
        // Everything is reset on open: the option list, the selection and the dialog, so nothing
        // carries over from a previous question.
        dialog_dati = null;
        list_dati.clear();
        whichSelect = 0;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_timu, null);
        Button bt_surn = view.findViewById(R.id.bt_sure_dati);
        RecyclerView recyc_timu = view.findViewById(R.id.recyc_timu);
        TextView text_timu_title = view.findViewById(R.id.text_timu_title);
        text_timu_title.setText(list_focus.get(position).getSingleDTO().getSubject());
        ImageView img_close = view.findViewById(R.id.img_close_dati);
        dialog_dati = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_dati.setContentView(view);
        // Rows 0 to 3 take option1 to option4 in order, so row index plus one equals the option
        // number.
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
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyc_timu.setLayoutManager(manager);
        datiAdapter = new DatiAdapter(list_dati, getActivity());
        recyc_timu.addItemDecoration(new RecyclerViewSpacesItemDecoration(20));
        //设置Adapter
        recyc_timu.setAdapter(datiAdapter);
        datiAdapter.setOnItemClick(new DatiAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Here position is the tapped row, shadowing the video position of the enclosing
                // method. Tapping the third row gives position 2 and whichSelect 3, compared with
                // getAnswer() on confirm.
                whichSelect = position + 1;
                // Single selection: only the tapped row is marked, every other row is unmarked.
                for (int i = 0; i < list_dati.size(); i++) {
                    if (i == position) {
                        list_dati.get(i).setClick(true);
                    } else {
                        list_dati.get(i).setClick(false);
                    }
                    datiAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog_dati.setCanceledOnTouchOutside(false);
        dialog_dati.show();
        bt_surn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with nothing chosen only shows a toast and keeps the dialog open.
                if (whichSelect == 0) {
                    showToast("请选择一个选项");
                } else {
                    // A correct answer with unfinished tasks goes to submitAnswer, which closes
                    // this dialog when the reply arrives; a correct answer without unfinished
                    // tasks, or any wrong answer, closes it at once and opens the matching result
                    // dialog.
                    if (whichSelect == list_focus.get(position).getSingleDTO().getAnswer()) {
                        //弹出正确答案
                        if (unFinishTask != 0) {
                            submitAnswer(position);
                        } else {
                            if (dialog_dati != null) {
                                dialog_dati.dismiss();
                                showRightDialog();
                            }
                        }
                    } else {
                        //弹出错误答案
                        if (dialog_dati != null) {
                            dialog_dati.dismiss();
                            showWrongDialog();
                        }
                    }
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_dati.dismiss();
            }
        });
    }

    /**
     * Sends the question's id from getSingleDTO() as singleId. If adding it to the JSON fails, the
     * error is printed and the request still goes out.
     */
    private void submitAnswer(int position) {
        JSONObject map = new JSONObject();
        try {
            map.put("singleId", list_focus.get(position).getSingleDTO().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.answerQuestions(map)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("answertest", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // On code 0 the reward is stored before showRightDialog runs, since that
                        // dialog reads rewardJewel; any other code closes the question dialog and
                        // shows the server msg.
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            rewardJewel = data.getDouble("rewardJewel");
                            if (dialog_dati != null) {
                                dialog_dati.dismiss();
                                showRightDialog();
                            }
                        } else {
                            dialog_dati.dismiss();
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
     * Loads the first page of 10 gifts into list_grid, which the caller clears first, then
     * preselects the first gift and records its id. An empty list makes get(0) throw, and the
     * catch below leaves giftId unchanged.
     */
    private void getGiftList() {
        HttpNetUtil.getGiftList(10, 1, "", "")
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("giftgridList", json);
                    //解析完之后存到list集合
                    try {
                        //Gson的Json解析
                        giftListBean = new Gson().fromJson(json, GiftListBean.class);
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
     * Reads the account balance and shows it in the gift dialog with at most two fraction digits
     * and no forced zeros, so 12.0 shows as 12 and 3.456 as 3.46.
     */
    private void getDimonds() {
        HttpNetUtil.getAccountDimonds()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("giftDimonds", json);
                    try {
                        //Gson的Json解析
                        myDimondsAccount = new Gson().fromJson(json, MyDimondsAccount.class);
                        if (myDimondsAccount.getCode() == 0) {
                            dimonds_charge = myDimondsAccount.getData().getBalance();
                            NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
                            nf.setMaximumFractionDigits(2);
                            text_nums_gold.setText(nf.format(dimonds_charge));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Builds the gift grid dialog when the field is null, otherwise shows the existing one;
     * callers null it first, so in practice it is rebuilt each time. Both requests start before
     * the views are wired, and their replies run on the main thread after this method returns.
     */
    private void showGifList(int index) {
        if (dialog_gift_list == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_grid, null);
            RecyclerView recyc_gift_grid = view.findViewById(R.id.recyc_gift_grid);
            text_nums_gold = view.findViewById(R.id.text_nums_gold);
            text_deposit = view.findViewById(R.id.text_deposit);
            img_close_gift = view.findViewById(R.id.icon_close_gift);
            Button send_gift = view.findViewById(R.id.send_gift);
            getGiftList();
            getDimonds();
            send_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the gift selected at the moment of the tap to the video at the index
                    // this dialog was built for.
                    sendGift(giftId, list_focus.get(index).getId());
                }
            });
            // Opens the deposit screen and, if a low-balance dialog was shown earlier, dismisses
            // it.
            text_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), DepositActivity.class));
                    if (dialog_leckmoney != null)
                        dialog_leckmoney.dismiss();
                }
            });
            img_close_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_gift_list.dismiss();
                }
            });
            dialog_gift_list = new Dialog(getActivity(), R.style.dialogThemes);
            dialog_gift_list.setContentView(view);
            WindowManager.LayoutParams lp = dialog_gift_list.getWindow().getAttributes();
            lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();  //宽度
            // The dialog spans the full display width and is 310 dp tall, converted to pixels for
            // the device, at the bottom of the screen.
            lp.height = DensityUtil.dip2px(getActivity(), 310);  //高度
            dialog_gift_list.getWindow().setAttributes(lp);
            dialog_gift_list.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_list.setCanceledOnTouchOutside(true);
            //创建布局管理
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            //设置布局管理器
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_gift_grid.setLayoutManager(gridLayoutManager);
            giftGridListAdapter = new GiftGridListAdapter(list_grid, getActivity());
            recyc_gift_grid.addItemDecoration(new RecyclerViewSpacesItemDecoration(13, 10, 13, 10));
            //设置Adapter
            recyc_gift_grid.setAdapter(giftGridListAdapter);
            dialog_gift_list.show();
            giftGridListAdapter.setOnItemClick(new GiftGridListAdapter.OnItemGiftClick() {
                @Override
                public void setOnItemClick(int position) {
                    // A tap records the gift's id for sendGift and marks that cell as the only
                    // selected one.
                    giftId = list_grid.get(position).getId();
                    for (int i = 0; i < list_grid.size(); i++) {
                        if (i == position) {
                            list_grid.get(i).setClick(true);
                        } else {
                            list_grid.get(i).setClick(false);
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
     * Shown when sendGift gets code 30001; the deposit button uses NoDoubleClickListener so rapid
     * taps do not open the deposit screen twice.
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
            public void onClick(View v) {
                if (dialog_leckmoney != null)
                    dialog_leckmoney.dismiss();
            }
        });
        deposit_dialog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), DepositActivity.class));
            }
        });
    }

    /**
     * Sends the gift id and video id. Code 0 closes the gift dialog and plays the animation mapped
     * from the id string, ids "1" to "8" each naming one animation and any other id playing none;
     * code 30001 opens the low-balance dialog; any other code shows the server msg.
     */
    private void sendGift(String id, long videoId) {
        JSONObject map = new JSONObject();
        try {
            map.put("id", id);
            map.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.sendGift(map)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("installnums", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            dialog_gift_list.dismiss();
                            switch (id) {
                                case "1":
                                    svgaUtils.startAnimator("fire");
                                    break;
                                case "2":
                                    svgaUtils.startAnimator("lollipop");
                                    break;
                                case "3":
                                    svgaUtils.startAnimator("doughnut");
                                    break;
                                case "4":
                                    svgaUtils.startAnimator("flower");
                                    break;
                                case "5":
                                    svgaUtils.startAnimator("xiannvbang");
                                    break;
                                case "6":
                                    svgaUtils.startAnimator("rainbow");
                                    break;
                                case "7":
                                    svgaUtils.startAnimator("car");
                                    break;
                                case "8":
                                    svgaUtils.startAnimator("rockets");
                                    break;
                                default:
                                    break;
                            }
                        } else if (code == 30001) {
                            showLeckMoneyDialog();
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
     * Appends the ranking for the video to list_gift_ranking, which the caller clears before
     * opening the dialog, and redraws it.
     */
    private void getGiftRankingList(long videoId) {
        HttpNetUtil.getGiftRankingList(videoId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("giftRnkingtest", json);
                    //解析完之后存到list集合
                    try {
                        //Gson的Json解析
                        giftRankingBean = new Gson().fromJson(json, GiftRankingBean.class);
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
     * Sticky, so a RefreshEvent posted before registration still arrives once registered. It
     * reloads only when the event asks for it and the fragment was last reported visible; page 1
     * is requested and dy_refresh shows until the reply.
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

    /**
     * Builds the ranking dialog for the video at index, half the display height at the bottom, and
     * fills its header from stored preferences.
     */
    private void showGiftRankingLists(int index) {
        // The same rounded transform with radius 40 applies to both the stored avatar and the app
        // icon fallback.
        RequestOptions mOption = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 40));
        if (dialog_gift_rankingList == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_ranking, null);
            getGiftRankingList(list_focus.get(index).getId());
            RecyclerView recyc_gift_ranking = view.findViewById(R.id.recyc_gift_ranking);
            ImageView icon_close_pop = view.findViewById(R.id.icon_close_pop);
            ImageView icon_head = view.findViewById(R.id.icon_head);
            TextView user_name = view.findViewById(R.id.user_name);
            TextView userId = view.findViewById(R.id.userId);
            TextView text_ranking = view.findViewById(R.id.text_ranking);
            dialog_gift_rankingList = new Dialog(getActivity(), R.style.dialogThemes);
            dialog_gift_rankingList.setContentView(view);
            WindowManager.LayoutParams lp = dialog_gift_rankingList.getWindow().getAttributes();
            lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();  //宽度
            lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;  //高度
            dialog_gift_rankingList.getWindow().setAttributes(lp);
            dialog_gift_rankingList.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_rankingList.setCanceledOnTouchOutside(true);
            //创建布局管理
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            //设置布局管理器
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyc_gift_ranking.setLayoutManager(manager);
            ((SimpleItemAnimator) recyc_gift_ranking.getItemAnimator()).setSupportsChangeAnimations(false);
            giftListAdapter = new GiftListAdapter(list_gift_ranking, getActivity());
            recyc_gift_ranking.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
            //设置Adapter
            recyc_gift_ranking.setAdapter(giftListAdapter);
            dialog_gift_rankingList.show();
            if (PreferenceUtil.getStringValue(getActivity(), "faceUrl") != null && !"".equals(PreferenceUtil.getStringValue(getActivity(), "faceUrl"))) {
                Glide.with(getActivity()).load("https://" + PreferenceUtil.getStringValue(getActivity(), "faceUrl")).apply(mOption).into(icon_head);
            } else {
                Glide.with(getActivity()).load(R.mipmap.app_icon).apply(mOption).into(icon_head);
            }
            user_name.setText(PreferenceUtil.getStringValue(getActivity(), "userNickName"));
            // The header shows "ID:" followed by the stored inviteCodes value.
            userId.setText("ID:" + PreferenceUtil.getStringValue(getActivity(), "inviteCodes"));

            icon_close_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog_gift_rankingList != null)
                        dialog_gift_rankingList.dismiss();
                }
            });
            text_ranking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches from the ranking to a new gift grid for the same video: the ranking
                    // closes, the gift dialog and its list reset, and showGifList rebuilds it.
                    if (dialog_gift_rankingList != null){
                        dialog_gift_rankingList.dismiss();
                        dialog_gift_list = null;
                        list_grid.clear();
                        showGifList(index);
                    }
                }
            });
        } else {
            dialog_gift_rankingList.show();
        }
    }

    /**
     * Looks up the system dimension status_bar_height and returns it in pixels, or 0 when the
     * identifier is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Updates every item whose owner matches, since one user can own several videos in the feed.
     * addUser posts this event too, and as this fragment is registered it also handles its own
     * post; that only sets the same value again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        for (int i = 0; i < list_focus.size(); i++) {
            if (event.getUserId().equals(list_focus.get(i).getUserId())) {
                // Following updates the one row through updateFocus(i); unfollowing sets NOONE and
                // redraws the whole pager.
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

    /**
     * Same sync for follow changes made from a user list: items whose userId equals event.getId()
     * get FOLLOW or NOONE, then the pager redraws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusListEvent event) {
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

    /**
     * Follows the user behind the video at index. Code 0 posts AddCancelFocusEvent for other
     * screens and marks the row FOLLOW; code 10021 clears isLogin, finishes all activities and
     * opens LoginActivity, returning before the server msg toast.
     */
    private void addUser(int index, String toUserId) {
        HttpNetUtil.addUserFocus(toUserId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("logintest", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            //传递一个用户id和是否关注的boolean值
                            EventBus.getDefault().post(new AddCancelFocusEvent(true, toUserId));
                            list_focus.get(index).setRelationShip("FOLLOW");
                            playAdapter.updateFocus(index);
                        } else {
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
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Not sticky, so only events posted while registered arrive. Every item with the event's video
     * id is adjusted: a like sets the flag to 1 and raises the count, say from 5 to 6; an unlike
     * sets it to 0 and lowers the count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLikeUnLikeEvent event) {
        if (event.isLike()) {
            for (int i = 0; i < list_focus.size(); i++) {
                if (list_focus.get(i).getId() == event.getVdl().getId()) {
                    int likes = list_focus.get(i).getZanCount();
                    list_focus.get(i).setCheckZan(1);
                    list_focus.get(i).setZanCount(likes + 1);
                    playAdapter.notifyDataSetChanged();
                }
            }
        } else {
            for (int i = 0; i < list_focus.size(); i++) {
                if (list_focus.get(i).getId() == event.getVdl().getId()) {
                    int likes = list_focus.get(i).getZanCount();
                    list_focus.get(i).setCheckZan(0);
                    list_focus.get(i).setZanCount(likes - 1);
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 喜欢视频
     *
     * @param videoId
     */
    private void videoLike(long videoId, String userId, int index) {
        // Sends videoId and userId. Only on code 0 does the item get flag 1 and one more like,
        // after which LikeUnLikeVideoEvent tells other screens and updateZan redraws that row.
        JSONObject map = new JSONObject();
        try {
            map.put("videoId", videoId);
            map.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.videoLike(map)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("videoLikeTest", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");
                        if (code == 0) {
                            list_focus.get(index).setCheckZan(1);
                            int likeNums = list_focus.get(index).getZanCount();
                            list_focus.get(index).setZanCount(likeNums + 1);
                            VideoListBean.DataBean.ListBean vdl = new VideoListBean.DataBean.ListBean();
                            // The event carries the list's own item object, already holding the
                            // new flag and count.
                            vdl = list_focus.get(index);
                            EventBus.getDefault().post(new LikeUnLikeVideoEvent(true, vdl));
                            playAdapter.updateZan(index);
                        } else {
                            // Code 10021 clears isLogin, finishes all activities and opens
                            // LoginActivity, returning so the server msg toast is skipped.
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
                        e.printStackTrace();
                    }
                }, throwable -> {
                    showToast(getString(R.string.net_exception));
                    throwable.printStackTrace();
                });
    }

    /**
     * Mirror of videoLike: on code 0 the flag becomes 0 and the count drops by one, 6 to 5 for
     * example, then LikeUnLikeVideoEvent with false is posted and updateCancleZan redraws the row.
     */
    private void unLike(long videoId, String userId, int index) {
        HttpNetUtil.videoUnLike(videoId, userId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("videoUnLikeTest", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            list_focus.get(index).setCheckZan(0);
                            int likeNums = list_focus.get(index).getZanCount();
                            list_focus.get(index).setZanCount(likeNums - 1);
                            VideoListBean.DataBean.ListBean vdl = new VideoListBean.DataBean.ListBean();
                            vdl = list_focus.get(index);
                            EventBus.getDefault().post(new LikeUnLikeVideoEvent(false, vdl));
                            playAdapter.updateCancleZan(index);
                        } else {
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
                        e.printStackTrace();
                    }
                }, throwable -> {
                    showToast(getString(R.string.net_exception));
                    throwable.printStackTrace();
                });
    }

    /**
     * 提交评论
     *
     * @param content
     * @param videoId
     */
    private void addComments(String content, long videoId, int index) {
        // Sends the comment text and video id. On code 0 the new comment is shown locally without
        // reloading the list; other codes leave the dialog as it is.
        JSONObject map = new JSONObject();
        try {
            map.put("commContent", content);
            map.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.addComments(map)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("addcomment", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            CommentListBean.DataBean.ListBean commentList = new CommentListBean.DataBean.ListBean();
                            // The text is read back from the input box here, before it is cleared
                            // further down; swapping those steps would insert an empty comment.
                            commentList.setCommContent(ed_comments_contents.getText().toString());
                            // The local row gets the fixed date text "刚刚" and the current user's
                            // nickname, id and avatar from preferences, not values from the
                            // server.
                            commentList.setCreateDate("刚刚");
                            commentList.setNickName(PreferenceUtil.getStringValue(getActivity(), "userNickName"));
                            commentList.setUserId(PreferenceUtil.getStringValue(getActivity(), "userId"));
                            commentList.setFaceUrl(PreferenceUtil.getStringValue(getActivity(), "faceUrl"));
                            list_comment.add(0, commentList);
                            // The total lives in the last getComentList reply, so with 12 comments
                            // it becomes 13 and the label reads 13条评论.
                            commentListBean.getData().setTotal(commentListBean.getData().getTotal() + 1);
                            text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                            commentListAdapter.notifyDataSetChanged();
                            // Showing the list and hiding the empty text covers the first comment
                            // on a video that had none.
                            recy_comment_list.setVisibility(View.VISIBLE);
                            text_empty.setVisibility(View.GONE);
                            ed_comments_contents.setText("");
                            //评论数加1
                            int comNums = list_focus.get(index).getCommCount();
                            list_focus.get(index).setCommCount(comNums + 1);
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

    /**
     * Asks the server to delete a comment; on code 0 the comment adapter is notified, otherwise
     * the server msg is shown as a toast.
     */
    private void deleteComments(String commentId) {
        HttpNetUtil.deleteComments(commentId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("deletecomment", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            commentListAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), jsonObject.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 获取评论列表
     *
     * @param limit
     * @param page
     * @param index
     */
    private void getComentList(int limit, int page, int index) {
        // Requests a page of comments for the video at index and appends it to list_comment, then
        // updates the label, empty state, footer and adapter from the reply.
        HttpNetUtil.getVideoCommentList(limit, page, "", "", list_focus.get(index).getId())
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("commentList", json);
                    //解析完之后存到list集合
                    try {
                        //Gson的Json解析
                        commentListBean = new Gson().fromJson(json, CommentListBean.class);
                        if (commentListBean.getCode() == 0) {
                            list_comment.addAll(commentListBean.getData().getList());
                            text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                            // A total of zero hides the list and shows the empty text; otherwise
                            // the footer compares the loaded count with the total.
                            if (commentListBean.getData().getTotal() == 0) {
                                recy_comment_list.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                            } else {
                                // Example with limit 10 and total 23: after page 1 the list holds
                                // 10, not 23, so the spinner shows; after page 3 it holds 23 and
                                // the no-more text replaces the spinner.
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
                            // pageC is read when the reply arrives. Page 1 redraws everything;
                            // later pages insert only the new range, starting at the old size, so
                            // a second page of 10 with size now 20 inserts 10 items from position
                            // 10.
                            if (pageC == 1) {
                                commentListAdapter.notifyDataSetChanged();
                            } else {
                                commentListAdapter.notifyItemRangeInserted(list_comment.size() - commentListBean.getData().getList().size(), commentListBean.getData().getList().size());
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
    public void onPause() {
        super.onPause();
        Log.d("LifeZhouqi", "onPause");
        // Playback pauses whenever the fragment leaves the foreground; onStop pauses again.
        playAdapter.pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LifeZhouqi", "onStop");
        playAdapter.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the fragment is not hidden and is the visible page; the task
        // count is refreshed on every resume either way.
        if (!isHidden && getUserVisibleHint()) {
            playAdapter.startVideo();
        }
        getData();
    }
    /**
     * Counts unfinished tasks for the question flow. The count is zeroed before the request, so
     * until the reply arrives a correct answer takes the no-reward path; states 0, 1, 0 give a
     * count of 2.
     */
    private void getData() {
        unFinishTask = 0;
        list.clear();
        HttpNetUtil.getMsTaskList()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("mytasklist", json);
                    //解析完之后存到list集合
                    try {
                        //Gson的Json解析
                        taskListBean = new Gson().fromJson(json, TaskListBean.class);
                        if (taskListBean.getCode() == 0) {
                            list.addAll(taskListBean.getData());
                            if (list.size() != 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getState() == 0) {
                                        //未完成
                                        unFinishTask++;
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
    /**
     * Can be called before initView, so all player work waits until playAdapter exists. Becoming
     * visible resumes playback and makes the first page load if initView could not; becoming
     * invisible pauses.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUsertests", isVisibleToUser + "focus");
        isVisebile = isVisibleToUser;
        if (playAdapter != null) {
            if (isVisibleToUser) {
                playAdapter.startVideo();
            } else {
                playAdapter.pauseVideo();
            }
            if (isVisibleToUser) {
                if (isFirstLoad) {
                    getFocusList(limit, pageFocus, "", "");
                    isFirstLoad = false;
                }
            }
        }
    }

    /**
     * Hidden pauses playback; shown resumes it only when this fragment is also the visible page,
     * so a hidden-then-shown fragment on a background page stays paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsHiddenEvent event) {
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

    /**
     * Handles taps from the delete and save popup: delete asks for confirmation first, save closes
     * the popup and downloads the current video, and cancel just closes it.
     */
    @Override
    public void setOnItemClick(View v) {
        switch (v.getId()) {
            //删除
            case R.id.lin_delete_video:
                showDeleteVideoDialog();
                break;
            //保存
            case R.id.lin_save_video:
                deleteSavePopwindow.dismiss();
                // From Android M on, write storage access is checked at runtime; if it is not
                // granted, a request with code 101 is made and this tap ends without saving. Below
                // M the permission is granted at install, so saving starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (String str : mPermissionList) {
                        int permissionState = ContextCompat.checkSelfPermission(getActivity(), str);
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(mPermissionList, 101);
                            return;
                        } else {
                            saveVideo();
                        }
                    }
                } else {
                    saveVideo();
                }
                break;
            //取消
            case R.id.bt_cancel:
                deleteSavePopwindow.dismiss();
                break;
        }
    }

    /**
     * Builds a new confirmation dialog for each delete; the confirm button uses
     * NoDoubleClickListener so rapid taps do not send repeated delete requests.
     */
    private void showDeleteVideoDialog() {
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
            public void onClick(View v) {
                if (dialog_delete_video != null) {
                    dialog_delete_video.dismiss();
                }
            }
        });

        exchange_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The id comes from the video at currentPosition, the one the popup was opened
                // for, turned into a string for deleteVideo.
                deleteVideo(list_focus.get(currentPosition).getId() + "");
            }
        });
    }

    private void saveVideo() {
        // Download the video.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/0000AAA";
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        OkGo.get(list_focus.get(currentPosition).getVideoUrl())
                // 保存的文件夹
                .execute(new FileCallback(savePath, System.currentTimeMillis() + ".mp4") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.d("reponse", response.toString());
                        //发送广播通知系统来扫描此文件(如果想立即在相册中看到此文件)
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        getActivity().sendBroadcast(intent);
                        showToast(getString(R.string.save_video_sucess));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }
                });
    }

    /**
     * Deletes the video by id. On code 0, DeleteVideoEvent tells subscribers to refresh, and the
     * confirmation dialog and popup close; list_focus is not changed here. Code 10021 runs the
     * same logout flow as the other requests.
     */
    private void deleteVideo(String videoId) {
        HttpNetUtil.deleteVideo(videoId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed)
                .subscribe(json -> {
                    Log.d("deleteVideotest", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            //发送刷新视频的事件
                            EventBus.getDefault().post(new DeleteVideoEvent(true, videoId));
                            dialog_delete_video.dismiss();
                            deleteSavePopwindow.dismiss();
                            showToast("删除成功");
                        } else {
                            if (code == 10021) {
                                Toast.makeText(getActivity(), getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                                PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                                ActivityCollector.finishAll();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
