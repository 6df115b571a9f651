/*
 * Runs a vertically scrolling video feed and the actions a viewer can take on each item: like,
 * follow, comment, send gifts, view the gift ranking, answer a quiz, open ads, and save or delete
 * a video. The feed list is shared by reference with PlayAdapter. Adapter callbacks pass positions
 * that index into that list. Each handler changes the item, then notifies the adapter. Each
 * HttpNetUtil request is observed on the main thread and stops when viewDestroyed emits. Results
 * update fields and dialogs that were built earlier in the same click handler. EventBus keeps
 * follow, like and refresh state in step with other screens. Registration happens in initView and
 * ends in onDestroyView.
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
 * Listens to DeleteSavePopwindow so that its cancel, save and delete buttons come back through
 * setOnItemClick.
 */
public class RecommandFragment extends BaseFragment implements DeleteSavePopwindow.OnItemClickListener {


    private List<VideoListBean.DataBean.ListBean> list_focus = new ArrayList<>();

    /**
     * The feed items. The same instance is handed to PlayAdapter, so every change here must be
     * followed by a notify call on playAdapter before the adapter's view matches it.
     */
    private List<VideoListBean.DataBean.ListBean> list_shouye = new ArrayList<>();

    /**
     * Comments for the comment dialog that is open. Opening the dialog clears this list. Each page
     * is appended, and a comment posted here is inserted at index 0.
     */
    private List<CommentListBean.DataBean.ListBean> list_comment = new ArrayList<>();

    /**
     * Rows for the gift ranking dialog. The caller clears this list before the dialog is rebuilt,
     * and each fetch appends to it.
     */
    private List<GiftRankingBean.DataBean> list_gift_ranking = new ArrayList<>();
    /**
     * Gift choices shown in the four-column grid. The item flagged with setClick(true) is the one
     * whose id sits in giftId.
     */
    private List<GiftListBean.DataBean.ListBean> list_grid = new ArrayList<>();

    /**
     * Created in initView. The lifecycle callbacks and event handlers all call it without a null
     * check, except setUserVisibleHint, so initView must run before any of them.
     */
    private PlayAdapter playAdapter;

    private WrapRecyclerView recy_comment_list;
    private CommentListAdapter commentListAdapter;
    private Dialog dialog_comment;
    private EditText ed_comments_contents;
    private Button bt_submit_comments;
    private TextView text_comments;
    private DYLoadingView dy_loading;
    private TextView text_nomore;
    private TextView text_empty;
    private Dialog dialog_gift_rankingList;
    private GiftListAdapter giftListAdapter;
    private Dialog dialog_gift_list;
    private GiftGridListAdapter giftGridListAdapter;
    TextView text_nums_gold;
    TextView text_deposit;
    ImageView img_close_gift;

    private CommentListBean commentListBean;
    private VideoListBean videoListBean;
    private GiftListBean giftListBean;
    private MyDimondsAccount myDimondsAccount;
    private View footView;

    /**
     * Page size for feed requests. Each page asks for ten videos, and onBottom moves pageVideo
     * forward by one.
     */
    private int limit = 10;
    private int limitComm = 10;
    /**
     * Page counters start at 1. pageVideo goes back to 1 on every full refresh, and pageC goes
     * back to 1 each time a comment dialog opens.
     */
    private int pageFocus = 1;
    private int pageVideo = 1;
    private int pageC = 1;
    /**
     * Set only by pull-to-refresh. refreshData reads it to decide whether to start playback at
     * item 0, then clears it.
     */
    private boolean isRefresh = false;
    /**
     * Gift that the send button will post. It is set to the first grid item when the gift list
     * loads, then replaced by each tap in the grid.
     */
    private String giftId;
    private double dimonds_charge;
    private GiftRankingBean giftRankingBean;
    private UserInfomationBean userInfomationBean;
    private MiBiVipBean miBiVipBean;
    private String packageName;
    private Dialog dialog_leckmoney;
    TaskListBean taskListBean;
    /**
     * Feed position of the item whose delete/save popup was opened last. saveVideo and the delete
     * confirmation both read it later.
     */
    private int currentPosition = 0;

    private VideoPlayRecyclerView videoPlayRecyclerView;
    /**
     * True from initView until the first feed request is made. The fetch is held back until the
     * page becomes visible, so a page that is not on screen does not load.
     */
    private boolean isFirstLoad = false;
    private DYLoadingView dy_refreshview;
    /**
     * Mirrors the last visibility hint once playAdapter exists. A RefreshEvent reloads the feed
     * only while this is true.
     */
    private boolean isVisebile = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shouye;
    }

    private TextView text_emptys;
    private DeleteSavePopwindow deleteSavePopwindow;

    private DYLoadingView dyLoadingView;

    private View view_lines;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SvgaUtils svgaUtils;
    private SVGAImageView svgaImageView;

    /**
     * Set by IsHiddenEvent. onResume leaves playback paused while this is true, even when the
     * user-visible hint is set.
     */
    private boolean isHidden;


    @Override
    public void onDestroyView() {
        // Undoes the registration and adapter setup done in initView. Both calls rely on initView
        // having run for this view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        playAdapter.release();
    }

    @Override
    protected void initView() {
        // Set before the visibility check below, so that setUserVisibleHint can still make the
        // first fetch if the page is not visible yet.
        isFirstLoad = true;
        // Registering here means the sticky follow and refresh events are delivered as soon as the
        // view is built.
        EventBus.getDefault().register(this);
        deleteSavePopwindow = new DeleteSavePopwindow(getActivity());
        deleteSavePopwindow.setOnItemClickListener(this);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        dy_refreshview = rootView.findViewById(R.id.dy_refresh);
        svgaImageView = rootView.findViewById(R.id.svgaImage);
        view_lines = rootView.findViewById(R.id.view_lines);
        // Sizes the top spacer to the status bar height, so the content under it starts below the
        // system bar. If the lookup fails, the height is 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_lines.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view_lines.setLayoutParams(layoutParams);

        // One loop per send, so each gift animation plays once.
        svgaImageView.setLoops(1);
        svgaUtils = new SvgaUtils(getActivity(), svgaImageView);
        svgaUtils.initAnimator();

        text_emptys = rootView.findViewById(R.id.text_emptys);
        dyLoadingView = rootView.findViewById(R.id.dy3);
        videoPlayRecyclerView = rootView.findViewById(R.id.recyc_video);

        // The adapter is built on list_shouye while the list is still empty. Rows appear when
        // getVideoList fills the list and calls notifyDataSetChanged.
        playAdapter = new PlayAdapter(getActivity(), list_shouye);
        // The centre loader runs until the first getVideoList response stops and hides it.
        dyLoadingView.setVisibility(View.VISIBLE);
        dyLoadingView.start();
        // Pull-to-refresh starts again from page 1 and sets isRefresh. refreshData can then
        // replace the list and restart playback at the first item.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                pageVideo = 1;
                isRefresh = true;
                refreshData(limit, pageVideo, "", "");
            }
        });

        // Reaching the bottom asks for the next page. The counter is advanced before the request,
        // and the request's error path moves it back.
        videoPlayRecyclerView.getRecyclerView().addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                pageVideo++;
                getVideoList(limit, pageVideo, "", "");
            }
        });
        // If the page is already visible, the first page loads now. Otherwise setUserVisibleHint
        // loads it when the page is first shown.
        if (getUserVisibleHint()) {
            getVideoList(limit, pageVideo, "", "");
            isFirstLoad = false;
        }

        videoPlayRecyclerView.setAdapter(playAdapter);


        playAdapter.setOnVideoClick(new OnItemVideoClick() {
            @Override
            public void setOnItemHeartClick(int position) {
                // A checkZan of 0 means this viewer has not liked the item yet, so the tap likes
                // it. Any other value unlikes it.
                if (list_shouye.get(position).getCheckZan() == 0) {
                    Log.d("positiontest", position + "");
                    videoLike(list_shouye.get(position).getId(), list_shouye.get(position).getUserId(), position);
                } else {
                    Log.d("positiontest", position + "");
                    unLike(list_shouye.get(position).getId(), list_shouye.get(position).getUserId(), position);
                }
            }

            @Override
            public void setOnItemCommentClick(final int position) {
                // Each open starts from page 1 with an empty list, then builds a new dialog.
                pageC = 1;
                dialog_comment = null;
                list_comment.clear();
                if (dialog_comment == null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_video_comment, null);

                    // The request is made before the dialog's views are looked up. Its response is
                    // delivered through the main-thread scheduler after this handler returns, so
                    // by then text_comments, recy_comment_list and the footer views are assigned.
                    getComentList(limitComm, pageC, position);
                    Log.d("pagepage", pageC + "");
                    recy_comment_list = view.findViewById(R.id.recyc_comment_list);
                    // The parent is passed only so the footer gets the right layout params. It is
                    // not attached here, because addFooterView adds it below.
                    footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recy_comment_list.getParent(), false);
                    text_nomore = footView.findViewById(R.id.no_more_data);
                    dy_loading = footView.findViewById(R.id.dy_more);
                    text_empty = view.findViewById(R.id.recyc_empty);
                    bt_submit_comments = view.findViewById(R.id.bt_submit_commit);
                    ed_comments_contents = view.findViewById(R.id.edit_add_comments);
                    text_comments = view.findViewById(R.id.comment_nums);
                    dialog_comment = new Dialog(getActivity(), R.style.dialogThemes);
                    dialog_comment.setContentView(view);
                    // The sheet is full screen width and three quarters of the screen height,
                    // pinned to the bottom. For example, a 2400-pixel-high display gives a
                    // 1800-pixel dialog.
                    WindowManager.LayoutParams params = dialog_comment.getWindow().getAttributes();
                    params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                    params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
                    dialog_comment.getWindow().setAttributes(params);
                    dialog_comment.getWindow().setGravity(Gravity.BOTTOM);
                    dialog_comment.setCanceledOnTouchOutside(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy_comment_list.setLayoutManager(layoutManager);
                    ((SimpleItemAnimator) recy_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);
                    recy_comment_list.addFooterView(footView);
                    commentListAdapter = new CommentListAdapter(list_comment, getActivity());
                    recy_comment_list.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
                    recy_comment_list.setAdapter(commentListAdapter);
                    // Scrolling to the end of the comments loads the next comment page for the
                    // same feed position. getComentList appends the result and updates the footer.
                    recy_comment_list.addOnScrollListener(new OnRecyclerViewScrollListener() {
                        @Override
                        public void onBottom() {

                            pageC++;
                            getComentList(limitComm, pageC, position);
                        }
                    });
                    commentListAdapter.setOnCommentLongClick(new CommentListAdapter.OnItemCommentLongClick() {
                        @Override
                        public void setOnItemCommentLongClick(int position) {
                            String userId = PreferenceUtil.getStringValue(getActivity(), "userId");
                            String userIdComment = list_comment.get(position).getUserId();

                            userId.equals(userIdComment);
                        }
                    });
                    // Opens the profile of the comment's author. The id is passed as the
                    // userToUserId extra.
                    commentListAdapter.setOnHeadClick(new CommentListAdapter.OnItemHeadClick() {
                        @Override
                        public void setOnItemHeadClick(int position) {
                            startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_comment.get(position).getUserId()));
                        }
                    });
                    dialog_comment.show();
                    // Empty input only shows a toast. Otherwise the text is posted for the video
                    // at the position this dialog was opened for.
                    bt_submit_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(ed_comments_contents.getText().toString())) {
                                showToast("内容不能为空");
                            } else {
                                addComments(ed_comments_contents.getText().toString(), list_shouye.get(position).getId(), position);
                            }
                        }
                    });
                } else {
                    dialog_comment.show();
                }
            }

            // Follows the author of the item. addUser updates the item only after the server
            // accepts the request.
            @Override
            public void setOnItemFocusClcik(int position) {
                addUser(position, list_shouye.get(position).getUserId());
            }

            @Override
            public void setOnHeadClick(int position) {
                // Items with adType 1 or 2 are ads. They have no profile to open, so a toast is
                // shown instead.
                if (list_shouye.get(position).getAdType() == 1 || list_shouye.get(position).getAdType() == 2) {
                    showToast(getString(R.string.guanggao_type));
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("userToUserId", list_shouye.get(position).getUserId()));
                }
            }

            // Hands the ad's URL to whichever app handles ACTION_VIEW for it.
            @Override
            public void setCheckDetail(int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(list_shouye.get(position).getAdUrl());
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void setProgessClick(int position) {
                // Links that contain play.google.com open the Play Store's detail page when that
                // store package is installed. The package id passed on is whatever
                // RegexUtil.resultUrlBehind extracts from the URL. Any other link opens through
                // ACTION_VIEW.
                if (list_shouye.get(position).getAdUrl().contains("play.google.com")) {
                    if (isApplicationAvilible(getActivity(), "com.android.vending")) {
                        launchAppDetail(RegexUtil.resultUrlBehind(list_shouye.get(position).getAdUrl()), "com.android.vending");
                    } else {
                        showToast("not install google play");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(list_shouye.get(position).getAdUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @Override
            public void toQuestion(int position) {

            }

            @Override
            public void showGiftList(int position) {
                // Clearing the dialog and the grid makes showGifList build a new dialog and fetch
                // the gifts and the balance again, so duplicates are not appended.
                dialog_gift_list = null;
                list_grid.clear();
                showGifList(position);
            }

            @Override
            public void showGiftRankingList(int position) {
                // Same reset for the ranking dialog, so getGiftRankingList appends to an empty
                // list.
                dialog_gift_rankingList = null;
                list_gift_ranking.clear();
                showGiftRankingLists(position);
            }

            @Override
            public void showDeletePop(int position) {
                // The position is stored before the popup opens, because the save and delete
                // actions run later from setOnItemClick and read it from this field.
                currentPosition = position;
                String userId = PreferenceUtil.getStringValue(getActivity(), "userId");
                String userIdDelete = list_shouye.get(position).getUserId();

                // The stored userId is compared with the video owner's id. An owner gets
                // setVisblie and anyone else gets setViseBile, which changes what the popup
                // offers.
                if (userId.equals(userIdDelete)) {
                    deleteSavePopwindow.setVisblie();
                } else {
                    deleteSavePopwindow.setViseBile();
                }
                // The popup is anchored to the activity's parent view, at the bottom centre.
                deleteSavePopwindow.showAtLocation((View) getActivity().findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void showTimuDialog(int position) {
                showDaTiDialog(position);
            }
        });

    }

    /**
     * Quiz dialogs. dialog_dati holds the options, and the wrong and right dialogs show the
     * outcome.
     */
    private Dialog dialog_dati, dialog_wrong;
    private DatiAdapter datiAdapter;
    private List<DatiBean> list_dati = new ArrayList<>();
    /**
     * 0 means no option is picked. 1 to 4 are the picked option, counted from 1 to match
     * getAnswer.
     */
    private int whichSelect = 0;
    private Dialog dialog_right;
    /**
     * Reward returned by submitAnswer. showRightDialog shows it while unfinished tasks exist.
     */
    private double rewardJewel;
    /**
     * Number of tasks with state 0, counted by getData on each resume. It decides whether a
     * correct answer is sent to the server or only acknowledged locally.
     */
    private int unFinishTask = 0;

    private List<TaskListBean.DataBean> list = new ArrayList<>();

    /**
     * Builds the quiz dialog for the item's getSingleDTO. Each call resets the selection and the
     * options, so reopening never keeps an earlier pick.
     */
    private void showDaTiDialog(int position) {
        dialog_dati = null;
        list_dati.clear();
        whichSelect = 0;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_timu, null);
        Button bt_ok = view.findViewById(R.id.bt_sure_dati);
        RecyclerView recyclerView = view.findViewById(R.id.recyc_timu);
        TextView text_title = view.findViewById(R.id.text_timu_title);
        text_title.setText(list_shouye.get(position).getSingleDTO().getSubject());
        ImageView img_close = view.findViewById(R.id.img_close_dati);
        dialog_dati = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_dati.setContentView(view);
        // Maps rows 0 to 3 onto option1 to option4. Since the list was just cleared, add(i, ...)
        // appends each option in order.
        for (int i = 0; i < 4; i++) {
            DatiBean datiBean = new DatiBean();
            if (i == 0) {
                datiBean.setOptions(list_shouye.get(position).getSingleDTO().getOption1());
                list_dati.add(i, datiBean);
            } else if (i == 1) {
                datiBean.setOptions(list_shouye.get(position).getSingleDTO().getOption2());
                list_dati.add(i, datiBean);
            } else if (i == 2) {
                datiBean.setOptions(list_shouye.get(position).getSingleDTO().getOption3());
                list_dati.add(i, datiBean);
            } else {
                datiBean.setOptions(list_shouye.get(position).getSingleDTO().getOption4());
                list_dati.add(i, datiBean);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        datiAdapter = new DatiAdapter(list_dati, getActivity());
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(20));
        recyclerView.setAdapter(datiAdapter);
        datiAdapter.setOnItemClick(new DatiAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Stores the choice counted from 1 and flags only the tapped row. Tapping the
                // third row sets whichSelect to 3, and that is compared with getAnswer() on
                // confirm.
                whichSelect = position + 1;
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
        // Taps outside the dialog do not close it. Only the close icon or a confirmed answer
        // dismisses it.
        dialog_dati.setCanceledOnTouchOutside(false);
        dialog_dati.show();
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes. A correct answer with no unfinished tasks shows the
                // right dialog at once with no request. A correct answer with unfinished tasks
                // goes to submitAnswer. A wrong answer shows the wrong dialog.
                if (whichSelect == 0) {
                    showToast("请选择一个选项");
                } else {
                    if (whichSelect == list_shouye.get(position).getSingleDTO().getAnswer()) {
                        if (unFinishTask == 0) {
                            if (dialog_dati != null) {
                                dialog_dati.dismiss();
                                showRightDialog();
                            }
                        } else {
                            submitAnswer(position);
                        }
                    } else {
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
            public void onClick(View view) {
                dialog_dati.dismiss();
            }
        });
    }

    /**
     * Shows the wrong-answer notice. Outside taps do not close it, so it stays until the close
     * icon is tapped.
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
            public void onClick(View view) {
                dialog_wrong.dismiss();
            }
        });
    }

    /**
     * The reward is formatted with exactly two decimals, so 0.5 shows as "0.50". When there are no
     * unfinished tasks, the reward and unit views are hidden and only the correct-answer message
     * is shown.
     */
    private void showRightDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_right, null);
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        ImageView img_close = view.findViewById(R.id.img_close_dialog);
        TextView text_rewards = view.findViewById(R.id.text_rewards);
        TextView text_gongxi = view.findViewById(R.id.text_gongxi);
        TextView text_yuan = view.findViewById(R.id.text_yuan);
        dialog_right = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_right.setContentView(view);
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
        dialog_right.setCanceledOnTouchOutside(false);
        dialog_right.show();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_right.dismiss();
            }
        });
    }

    /**
     * The option was already checked against getAnswer before this is called. The request carries
     * only the question id.
     */
    private void submitAnswer(int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("singleId", list_shouye.get(position).getSingleDTO().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.answerQuestions(data).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("answertest", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    // The reward is stored before showRightDialog runs, because that dialog reads
                    // rewardJewel when it is built.
                    rewardJewel = data1.getDouble("rewardJewel");
                    if (dialog_dati != null) {
                        dialog_dati.dismiss();
                        showRightDialog();
                    }

                } else {
                    // For any non-zero code, the quiz dialog is closed and the server message is
                    // shown.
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
     * Reads the platform's status_bar_height dimension. If the identifier is not found, the result
     * is 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void showGifList(int position) {

        // The dialog is built only while the field is null, which the callers ensure by resetting
        // it. A dialog that already exists is just shown again.
        if (dialog_gift_list == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_grid, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyc_gift_grid);
            text_nums_gold = view.findViewById(R.id.text_nums_gold);
            text_deposit = view.findViewById(R.id.text_deposit);
            img_close_gift = view.findViewById(R.id.icon_close_gift);
            Button bt_send = view.findViewById(R.id.send_gift);
            // Both requests answer on the main thread after this method returns, by which point
            // giftGridListAdapter and text_nums_gold are assigned.
            getGiftList();
            getDimonds();

            bt_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends whatever giftId holds at the moment of the click. That is the
                    // preselected first gift until another grid item is tapped.
                    sendGift(giftId, list_shouye.get(position).getId());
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
            WindowManager.LayoutParams params = dialog_gift_list.getWindow().getAttributes();
            params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            // The height is a fixed 310 dp converted to pixels. The width matches the screen.
            params.height = DensityUtil.dip2px(getActivity(), 310);
            dialog_gift_list.getWindow().setAttributes(params);
            dialog_gift_list.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_list.setCanceledOnTouchOutside(true);

            // Four gifts per row, with spacing on all four sides of each cell.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            giftGridListAdapter = new GiftGridListAdapter(list_grid, getActivity());
            recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(13, 10, 13, 10));
            recyclerView.setAdapter(giftGridListAdapter);
            dialog_gift_list.show();
            giftGridListAdapter.setOnItemClick(new GiftGridListAdapter.OnItemGiftClick() {
                @Override
                public void setOnItemClick(int pos) {
                    // A single-choice selection. The tapped gift's id becomes giftId, and every
                    // other item's click flag is cleared.
                    giftId = list_grid.get(pos).getId();
                    for (int i = 0; i < list_grid.size(); i++) {
                        if (i == pos) {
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
     * Fetches the account balance and shows it with at most two decimals and grouping. For
     * example, 1234.567 shows as "1,234.57" and 12.5 as "12.5".
     */
    private void getDimonds() {
        HttpNetUtil.getAccountDimonds().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("giftDimonds", s);
            try {
                myDimondsAccount = new Gson().fromJson(s, MyDimondsAccount.class);
                // When the code is non-zero, the balance text stays as it was.
                if (myDimondsAccount.getCode() == 0) {
                    dimonds_charge = myDimondsAccount.getData().getBalance();
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
                    nf.setMaximumFractionDigits(2);
                    String str_price = nf.format(dimonds_charge);
                    text_nums_gold.setText(str_price);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Posts the chosen gift for a video. On success the gift dialog closes and the full-screen
     * animation for that gift plays.
     */
    private void sendGift(String giftId, long videoId) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", giftId);
            data.put("videoId", videoId);
            Log.d("videoIdtest", videoId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.sendGift(data).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    dialog_gift_list.dismiss();
                    // Gift ids "1" to "8" each pick an animation. Most fit to centre, while "6"
                    // and "8" crop to fill. "7" keeps whatever scale type the previous gift left.
                    // Any other id plays no animation.
                    switch (giftId) {
                        case "1":
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            svgaUtils.startAnimator("fire");
                            break;
                        case "2":
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            svgaUtils.startAnimator("lollipop");
                            break;
                        case "3":
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            svgaUtils.startAnimator("doughnut");
                            break;
                        case "4":
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            svgaUtils.startAnimator("flower");
                            break;
                        case "5":
                            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            svgaUtils.startAnimator("xiannvbang");
                            break;
                        case "6":
                            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            svgaUtils.startAnimator("rainbow");
                            break;
                        case "7":
                            svgaUtils.startAnimator("car");
                            break;
                        case "8":
                            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            svgaUtils.startAnimator("rockets");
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
     * Builds the ranking sheet at half the screen height. For example, a 2400-pixel display gives
     * 1200 pixels. The header shows the viewer's own stored avatar, nickname and invite code.
     */
    private void showGiftRankingLists(final int position) {
        RequestOptions options_user_icons = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 40));
        if (dialog_gift_rankingList == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_gift_ranking, null);
            // The fetch starts before the adapter exists. Its response runs on the main thread
            // after this method has assigned giftListAdapter.
            getGiftRankingList(list_shouye.get(position).getId());
            RecyclerView recyclerView = view.findViewById(R.id.recyc_gift_ranking);
            ImageView img_close = view.findViewById(R.id.icon_close_pop);
            ImageView icon_head = view.findViewById(R.id.icon_head);
            TextView user_name = view.findViewById(R.id.user_name);
            TextView userId = view.findViewById(R.id.userId);
            TextView text_ranking = view.findViewById(R.id.text_ranking);
            dialog_gift_rankingList = new Dialog(getActivity(), R.style.dialogThemes);
            dialog_gift_rankingList.setContentView(view);
            WindowManager.LayoutParams params = dialog_gift_rankingList.getWindow().getAttributes();
            params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;
            dialog_gift_rankingList.getWindow().setAttributes(params);
            dialog_gift_rankingList.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_rankingList.setCanceledOnTouchOutside(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            giftListAdapter = new GiftListAdapter(list_gift_ranking, getActivity());
            recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
            recyclerView.setAdapter(giftListAdapter);
            dialog_gift_rankingList.show();
            if (PreferenceUtil.getStringValue(getActivity(), "faceUrl") == null || "".equals(PreferenceUtil.getStringValue(getActivity(), "faceUrl"))) {
                Glide.with(getActivity()).load(R.mipmap.app_icon).apply(options_user_icons).into(icon_head);
            } else {
                Glide.with(getActivity()).load("https://" + PreferenceUtil.getStringValue(getActivity(), "faceUrl")).apply(options_user_icons).into(icon_head);
            }
            user_name.setText(PreferenceUtil.getStringValue(getActivity(), "userNickName"));
            userId.setText("ID:" + PreferenceUtil.getStringValue(getActivity(), "inviteCodes"));
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_gift_rankingList != null) {
                        dialog_gift_rankingList.dismiss();
                    }
                }
            });
            // The ranking button closes this sheet and opens a fresh gift grid for the same video,
            // resetting the grid first so the gifts are not appended twice.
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

    /**
     * Appends the ranking for one video. The caller clears the list first, so one fetch fills the
     * list once.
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
     * Always fetches the first page of up to ten gifts. After loading, the first gift is
     * preselected and its id is stored. An empty list makes get(0) throw, the catch swallows it,
     * and the grid is not notified.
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
     * Opens the market detail page for appPkg. An empty package returns without doing anything. A
     * non-empty marketPkg limits the intent to that store app. Any exception from starting it is
     * caught and printed.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测某ApP是否安装
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A linear scan over every installed package name. It returns false when the list is null
        // or has no exact match.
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
     * Offers cancel or deposit when a gift costs more than the balance. The deposit button uses
     * NoDoubleClickListener, so a fast double tap opens one deposit screen.
     */
    private void showLeckMoneyDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_leckmoney_dialog, null);
        TextView text_cancel = view.findViewById(R.id.cancel_dialog);
        TextView text_deposit = view.findViewById(R.id.deposit_dialog);

        dialog_leckmoney = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_leckmoney.setContentView(view);
        dialog_leckmoney.setCanceledOnTouchOutside(true);
        dialog_leckmoney.show();
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_leckmoney != null) {
                    dialog_leckmoney.dismiss();
                }
            }
        });
        text_deposit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(new Intent(getActivity(), DepositActivity.class));
                dialog_leckmoney.dismiss();
            }
        });
    }

    /**
     * Sticky, so the last follow change is also delivered when this fragment registers. Every feed
     * item by that user is updated, because one author can have several videos in the list. A
     * follow redraws only that row, and an unfollow redraws the whole list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        for (int i = 0; i < list_shouye.size(); i++) {
            if (event.getUserId().equals(list_shouye.get(i).getUserId())) {
                if (event.isFocus()) {
                    list_shouye.get(i).setRelationShip("FOLLOW");
                    playAdapter.updateFocus(i);
                } else {
                    list_shouye.get(i).setRelationShip("NOONE");
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same follow sync, keyed by the event's getId. Both outcomes redraw the whole list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusListEvent event) {
        for (int i = 0; i < list_shouye.size(); i++) {
            if (event.getId().equals(list_shouye.get(i).getUserId())) {
                if (event.isFocus()) {
                    list_shouye.get(i).setRelationShip("FOLLOW");
                    playAdapter.notifyDataSetChanged();
                } else {
                    list_shouye.get(i).setRelationShip("NOONE");
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs only while the page is visible. It shows the top loader, which refreshData hides again.
     * isRefresh is not set here, so playback is not restarted at item 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.isRefresh()) {
            if (isVisebile) {
                pageVideo = 1;
                dy_refreshview.setVisibility(View.VISIBLE);
                dy_refreshview.start();
                refreshData(limit, pageVideo, "", "");
            }
        }
    }

    /**
     * On success, a follow event is posted for other screens and the local item is marked FOLLOW.
     * A 10021 code clears the login flag, closes every activity and opens the login screen.
     */
    private void addUser(int position, String id) {
        HttpNetUtil.addUserFocus(id).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("logintest", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    EventBus.getDefault().post(new AddCancelFocusEvent(true, id));
                    list_shouye.get(position).setRelationShip("FOLLOW");
                    playAdapter.updateFocus(position);
                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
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
     * Non-sticky, and of a different type from the LikeUnLikeVideoEvent this fragment posts, so
     * this fragment's own likes are not counted twice here. Items are matched by video id, and the
     * count moves by one; for example, 5 likes become 6.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLikeUnLikeEvent event) {
        if (event.isLike()) {
            for (int i = 0; i < list_shouye.size(); i++) {
                if (list_shouye.get(i).getId() == (event.getVdl().getId())) {
                    int likeNum = list_shouye.get(i).getZanCount();
                    list_shouye.get(i).setCheckZan(1);
                    list_shouye.get(i).setZanCount(likeNum + 1);
                    playAdapter.notifyDataSetChanged();
                }
            }

        } else {
            for (int i = 0; i < list_shouye.size(); i++) {
                if (list_shouye.get(i).getId() == (event.getVdl().getId())) {
                    int likeNum = list_shouye.get(i).getZanCount();
                    list_shouye.get(i).setCheckZan(0);
                    list_shouye.get(i).setZanCount(likeNum - 1);
                    playAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The count changes only after the server returns code 0. For example, 7 likes become 8 and
     * checkZan becomes 1. The updated item is then broadcast, and only that row is redrawn.
     */
    private void videoLike(long videoId, String userId, int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("videoId", videoId);
            data.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.videoLike(data).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("videoLikeTest", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    list_shouye.get(position).setCheckZan(1);
                    int likeNum = list_shouye.get(position).getZanCount();
                    list_shouye.get(position).setZanCount(likeNum + 1);
                    VideoListBean.DataBean.ListBean item = new VideoListBean.DataBean.ListBean();
                    item = list_shouye.get(position);
                    EventBus.getDefault().post(new LikeUnLikeVideoEvent(true, item));
                    playAdapter.updateZan(position);
                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            // A network failure leaves the item unchanged and shows the network error text.
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Reverses videoLike. The ids go as arguments to videoUnLike rather than in a JSON body. On
     * success the count drops by one, checkZan becomes 0, and a false LikeUnLikeVideoEvent is
     * posted.
     */
    private void unLike(long videoId, String userId, int position) {
        HttpNetUtil.videoUnLike(videoId, userId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("videoUnLikeTest", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    list_shouye.get(position).setCheckZan(0);
                    int likeNum = list_shouye.get(position).getZanCount();
                    list_shouye.get(position).setZanCount(likeNum - 1);
                    VideoListBean.DataBean.ListBean item = new VideoListBean.DataBean.ListBean();
                    item = list_shouye.get(position);
                    EventBus.getDefault().post(new LikeUnLikeVideoEvent(false, item));
                    playAdapter.updateCancleZan(position);
                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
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
     * Posts a comment, and on success inserts it at the top of the open dialog. The name, avatar
     * and author id come from preferences, and the time label is a fixed string.
     */
    private void addComments(String comments_content, long videoId, int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("commContent", comments_content);
            data.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.addComments(data).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("addcomment", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    CommentListBean.DataBean.ListBean comment = new CommentListBean.DataBean.ListBean();
                    // The input is read again before it is cleared further down. Clearing it first
                    // would insert an empty comment.
                    comment.setCommContent(ed_comments_contents.getText().toString());
                    comment.setCreateDate("刚刚");
                    comment.setNickName(PreferenceUtil.getStringValue(getActivity(), "userNickName"));
                    comment.setUserId(PreferenceUtil.getStringValue(getActivity(), "userId"));
                    comment.setFaceUrl(PreferenceUtil.getStringValue(getActivity(), "faceUrl"));
                    list_comment.add(0, comment);
                    // The total comes from the last getComentList response, so a comment list must
                    // have loaded before a post succeeds. For example, a total of 4 becomes "5"
                    // comments in the header.
                    commentListBean.getData().setTotal(commentListBean.getData().getTotal() + 1);
                    text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                    commentListAdapter.notifyDataSetChanged();
                    recy_comment_list.setVisibility(View.VISIBLE);
                    text_empty.setVisibility(View.GONE);
                    ed_comments_contents.setText("");
                    // Also raises the feed item's comment count by one, so the counter on the
                    // video matches the dialog.
                    int commC = list_shouye.get(position).getCommCount();
                    list_shouye.get(position).setCommCount(commC + 1);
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
     * 隐藏软键盘
     */

    public static void HideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v, but only when the input method
        // reports that it is active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Loads page one again and replaces the whole feed. The hot and pre arguments are not passed
     * on; empty strings are sent instead. The list is scrolled back to the top before the adapter
     * is notified.
     */
    private void refreshData(int limit, int page, String hot, String pre) {
        HttpNetUtil.getVideoList(limit, page, "", "").doOnSubscribe(() -> {

        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            // Stops the pull-to-refresh spinner whether or not the response parses.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            Log.d("videoListTest", s);
            try {
                dy_refreshview.stop();
                dy_refreshview.setVisibility(View.GONE);
                videoListBean = new Gson().fromJson(s, VideoListBean.class);
                if (videoListBean.getCode() == 0) {
                    list_shouye.clear();
                    list_shouye.addAll(videoListBean.getData().getList());
                    videoPlayRecyclerView.scrollToPosition(0);
                    playAdapter.notifyDataSetChanged();
                    // isRefresh is set only by pull-to-refresh; when true, playback starts from
                    // the first item after the list changes, and later pages leave it playing.
                    if (isRefresh) {
                        playAdapter.playVideo(0);
                        isRefresh = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            // On failure, isRefresh is cleared, so a later reload does not restart playback. The
            // list keeps its old items.
            isRefresh = false;
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Appends one page to the feed. The first call also hides the centre loader that initView
     * started.
     */
    private void getVideoList(int limit, int page, String hot, String pre) {
        HttpNetUtil.getVideoList(limit, page, hot, pre).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            Log.d("videoListTest", s);
            try {
                dyLoadingView.stop();
                dyLoadingView.setVisibility(View.GONE);
                videoListBean = new Gson().fromJson(s, VideoListBean.class);
                if (videoListBean.getCode() == 0) {
                    list_shouye.addAll(videoListBean.getData().getList());
                    playAdapter.notifyDataSetChanged();
                    // isRefresh is true only after a pull-to-refresh, and refreshData clears it on
                    // success. So a normal page load does not restart playback.
                    if (isRefresh) {
                        playAdapter.playVideo(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {
            // The page failed, so the next scroll asks for it again.
            pageVideo = page - 1;
            showToast(getString(R.string.net_exception));
            throwable.printStackTrace();
        });
    }

    /**
     * Appends one comment page and updates the header total and the footer. Position picks which
     * video's comments are asked for.
     */
    private void getComentList(int limit, int page, int position) {
        HttpNetUtil.getVideoCommentList(limit, page, "", "", list_shouye.get(position).getId()).doOnSubscribe(() -> {
                }
        ).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("commentList", s);
            try {
                commentListBean = new Gson().fromJson(s, CommentListBean.class);
                if (commentListBean.getCode() == 0) {
                    list_comment.addAll(commentListBean.getData().getList());
                    text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                    // A total of 0 hides the list and shows the empty view. Otherwise, "no more"
                    // appears once the loaded count equals the total. For example, with a total of
                    // 23 and pages of 10, the footer switches after the third page.
                    if (commentListBean.getData().getTotal() == 0) {
                        recy_comment_list.setVisibility(View.GONE);
                        text_empty.setVisibility(View.VISIBLE);
                    } else {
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
                    // The first page redraws everything, because the list was cleared when the
                    // dialog opened.
                    if (pageC == 1) {
                        commentListAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages notify only the rows they insert after those already shown.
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

    /**
     * Playback stops whenever the host pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("LifeZhouqi", "onPause");
        playAdapter.pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LifeZhouqi", "onStop");
        playAdapter.pauseVideo();
    }

    /**
     * Playback restarts only if the page is neither hidden nor unselected. The task count is
     * fetched again on every resume, so the quiz reward path follows the current tasks.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("LifeZhouqi", "onResume");
        if (!isHidden && getUserVisibleHint())
            playAdapter.startVideo();
        getData();
    }

    /**
     * This can be called before initView, while playAdapter is still null. In that case nothing
     * happens here, and initView's own visibility check does the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUsertests", isVisibleToUser + "recommand");
        if (playAdapter != null) {
            isVisebile = isVisibleToUser;
            if (isVisibleToUser) {
                playAdapter.startVideo();
            } else {
                playAdapter.pauseVideo();
            }
            // The first time the page becomes visible after initView, the deferred first page is
            // loaded.
            if (isVisibleToUser && isFirstLoad) {
                getVideoList(limit, pageVideo, "", "");
                isFirstLoad = false;
            }
        }

    }

    /**
     * Tracks whether the host hides this page. Showing it again resumes playback only if the page
     * is also the selected one.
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
     * Handles the three popup buttons. Save closes the popup and, on Android M and later, asks for
     * storage permission first if it is missing. In that case it returns without saving.
     */
    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                deleteSavePopwindow.dismiss();
                break;
            case R.id.lin_save_video:
                deleteSavePopwindow.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    for (String str : permissions) {
                        if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(permissions, 101);
                            return;
                        } else {
                            saveVideo();
                        }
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

    /**
     * Confirmation for deleting the video at currentPosition. NoDoubleClickListener keeps a fast
     * double tap from sending two delete requests.
     */
    private void showDeleteVideoDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_delete_video_dialog, null);
        TextView text_title = view.findViewById(R.id.text_exchange_content);
        TextView text_cancel = view.findViewById(R.id.exchange_canel);
        TextView text_sure = view.findViewById(R.id.exchange_sure);
        dialog_delete_video = new Dialog(getActivity(), R.style.dialogTheme);
        dialog_delete_video.setContentView(view);
        dialog_delete_video.setCanceledOnTouchOutside(true);
        dialog_delete_video.show();
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_delete_video != null) {
                    dialog_delete_video.dismiss();
                }
            }
        });
        text_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                deleteVideo(list_shouye.get(currentPosition).getId() + "");

            }
        });
    }

    private Dialog dialog_delete_video;

    /**
     * Downloads the video at currentPosition into a folder on external storage, creating the
     * folder once if needed. The file is named with the current time in milliseconds plus ".mp4",
     * so each save gets a new name.
     */
    private void saveVideo() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/0000AAA";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        OkGo.get(list_shouye.get(currentPosition).getVideoUrl())
                .execute(new FileCallback(path, System.currentTimeMillis() + ".mp4") {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.d("reponse", response.toString());
                        // A media-scan broadcast for the new file, so gallery apps can list it.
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
     * Resets the unfinished-task count before the request, so it reads 0 until the response
     * arrives. Tasks with state 0 are counted; for example, states 0, 1 and 0 give 2.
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
     * Does not remove the item from list_shouye itself. On success it posts DeleteVideoEvent with
     * the id, then closes the confirmation dialog and the popup.
     */
    private void deleteVideo(String videoId) {
        HttpNetUtil.deleteVideo(videoId).doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).takeUntil(viewDestroyed).subscribe(s -> {
            Log.d("deleteVideotest", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                if (code == 0) {
                    EventBus.getDefault().post(new DeleteVideoEvent(true, videoId));
                    dialog_delete_video.dismiss();
                    deleteSavePopwindow.dismiss();
                    showToast("删除成功");
                } else if (code == 10021) {
                    showToast(getString(R.string.your_login_info_out));
                    PreferenceUtil.setBooleanValue(getActivity(), "isLogin", false);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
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
}
