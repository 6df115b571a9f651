/*
 * Shows a vertical, paged player over a list of videos handed in through the Intent, and runs
 * every action the player's items raise: liking, following, a paged comment sheet, a gift ranking
 * sheet, a gift grid with SVGA playback, a four-option quiz, ad links and a save/delete popup.
 * PlayAdapter reports each tap through OnItemVideoClick with the item's index, and the handlers
 * read and change the shared `list` at that index. Each server call is an HttpNetUtil observable
 * delivered on the main thread whose JSON "code" field picks the branch. EventBus carries like,
 * follow and delete results to other screens, and this activity also receives follow changes.
 * onStart and onStop resume and pause playback, and onResume refreshes the unfinished-task count
 * that decides whether a correct quiz answer is sent to the server.
 */
package com.torrivo.svideo.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torrivo.svideo.R;
import com.torrivo.svideo.adapter.CommentListAdapter;
import com.torrivo.svideo.adapter.DatiAdapter;
import com.torrivo.svideo.adapter.GiftGridListAdapter;
import com.torrivo.svideo.adapter.GiftListAdapter;
import com.torrivo.svideo.adapter.PlayAdapter;
import com.torrivo.svideo.base.BaseActivity;
import com.torrivo.svideo.bean.CommentListBean;
import com.torrivo.svideo.bean.DatiBean;
import com.torrivo.svideo.bean.GiftListBean;
import com.torrivo.svideo.bean.GiftRankingBean;
import com.torrivo.svideo.bean.MiBiVipBean;
import com.torrivo.svideo.bean.MyDimondsAccount;
import com.torrivo.svideo.bean.TaskListBean;
import com.torrivo.svideo.bean.UserInfomationBean;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.event.AddCancelFocusEvent;
import com.torrivo.svideo.event.DeleteVideoEvent;
import com.torrivo.svideo.event.VideoLikeUnLikeEvent;
import com.torrivo.svideo.interfaces.OnItemVideoClick;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

public class VideoPlayActivity extends BaseActivity implements DeleteSavePopwindow.OnItemClickListener {


    private VideoPlayRecyclerView videoPlayRecyclerView;
    /**
     * The feed shared by PlayAdapter and every handler. initView replaces it with the Intent's
     * "videolist", so the adapter and this activity hold the same objects and see each other's
     * field changes after a notify.
     */
    private List<WorksListBean.DataBean.ListBean> list = new ArrayList<>();
    private PlayAdapter playAdapter;
    /**
     * Starts as the index passed in "positions". showDeletePop later overwrites it so that
     * saveVideo and the delete dialog act on the video whose popup was opened.
     */
    private int position;
    private UserInfomationBean userInfomationBean;
    private View view_lines;
    private WrapRecyclerView recy_comment_list;
    private CommentListAdapter commentListAdapter;
    private Button bt_submit_comments;
    private EditText ed_comments_contents;
    private TextView text_comments;
    private TextView text_empty;
    /**
     * Current comment page, 1-based. It is reset to 1 each time the comment sheet opens and grows
     * by one per onBottom; getComentList reads it to choose between a full refresh and a range
     * insert.
     */
    private int pageC = 1;
    /**
     * Page size for getVideoCommentList. Together with pageC it pages the comments, e.g. page 3
     * with limit 10 asks for comments 21 to 30.
     */
    private int limitComm = 10;
    private CommentListBean commentListBean;
    private View footView;
    private TextView text_nomore;
    private DYLoadingView dy_loading;
    /**
     * Comments collected across all loaded pages. Each page's results are appended, and a newly
     * posted comment is inserted at index 0.
     */
    private List<CommentListBean.DataBean.ListBean> list_comment = new ArrayList<>();
    private Dialog dialog_comment;
    /**
     * Target directory for DownloadTask, read once when the class is initialised.
     */
    public static final String VIDEO_DOWNLOAD_FOLDER = Environment.getExternalStorageDirectory().toString();
    private DeleteSavePopwindow deleteSavePopwindow;
    /**
     * Last percentage (0 to 100) reported by saveVideo's download callback.
     */
    private int currentProgress = 0;
    private Dialog dialog_delete_video;
    private Dialog dialog_gift_rankingList;
    private GiftRankingBean giftRankingBean;
    private GiftListAdapter giftListAdapter;
    private List<GiftRankingBean.DataBean> list_gift_ranking = new ArrayList<>();
    private Dialog dialog_gift_list;

    private GiftListBean giftListBean;
    /**
     * Items of the gift grid. It is cleared before the grid dialog is rebuilt so entries do not
     * pile up across openings.
     */
    private List<GiftListBean.DataBean.ListBean> list_grid = new ArrayList<>();
    private GiftGridListAdapter giftGridListAdapter;
    TextView text_nums_gold;
    TextView text_deposit;
    ImageView img_close_gift;
    private MyDimondsAccount myDimondsAccount;
    /**
     * Balance taken from the last getAccountDimonds response, shown in the gift sheet.
     */
    private double dimonds_charge;
    /**
     * Id of the gift that the send button submits. getGiftList sets it to the first item and each
     * grid tap replaces it.
     */
    private String giftId;
    private Dialog dialog_leckmoney;
    /**
     * Reward read from a successful answerQuestions response and shown by showRightDialog.
     */
    private double rewardJewel;
    private SVGAImageView svgaImageView;
    private SvgaUtils svgaUtils;
    TaskListBean taskListBean;
    private Dialog dialog_dati;
    private Dialog dialog_right;
    private Dialog dialog_wrong;
    private DatiAdapter datiAdapter;
    private List<DatiBean> list_dati = new ArrayList<>();
    /**
     * 1-based index of the chosen quiz option so it can be compared with getAnswer directly; 0
     * means nothing has been chosen yet.
     */
    private int whichSelect = 0;
    private Dialog dialog_progress;
    private MiBiVipBean miBiVipBean;
    /**
     * Number of tasks in state 0 from the last task-list response. A non-zero value makes a
     * correct quiz answer go through submitAnswer and show a reward.
     */
    private int unFinishTask = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a task finished in another screen changes the quiz behaviour as
        // soon as the user returns here.
        getData();
    }

    /**
     * Counts the unfinished tasks (state 0), as the feed fragments' getData do; a correct quiz
     * answer is sent to submitAnswer only while one is left.
     */
    private void getData() {
        // Reset before the request is sent. Until the response arrives the count stays 0, so a
        // correct answer in that window shows the plain success dialog with no reward.
        unFinishTask = 0;
        HttpNetUtil.getMsTaskList().doOnSubscribe(() -> {
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            try {
                taskListBean = new Gson().fromJson(s, TaskListBean.class);
                if (taskListBean.getCode() == 0) {
                    for (TaskListBean.DataBean task : taskListBean.getData()) {
                        // Only state 0 is counted; for example, states [0, 1, 0] give unFinishTask
                        // = 2.
                        if (task.getState() == 0) {
                            unFinishTask++;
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
    public boolean isSwpeBack() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {

        // Registration lets onEventMainThread receive follow changes. It is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        videoPlayRecyclerView = findViewById(R.id.recyc_video);
        view_lines = findViewById(R.id.view_lines);
        // The Intent must carry extras holding "positions"; getExtras() is dereferenced directly.
        position = getIntent().getExtras().getInt("positions");
        videoPlayRecyclerView.scrollToPosition(position);
        // Unchecked cast: the caller must put a Serializable List of
        // WorksListBean.DataBean.ListBean under "videolist".
        list = (List<WorksListBean.DataBean.ListBean>) getIntent().getSerializableExtra("videolist");
        deleteSavePopwindow = new DeleteSavePopwindow(this);
        deleteSavePopwindow.setOnItemClickListener(this);

        // The adapter gets the same list reference and the start index, so later setCheckZan and
        // setRelationShip calls reach it without copying.
        playAdapter = new PlayAdapter(VideoPlayActivity.this, list,position);
        svgaImageView = findViewById(R.id.svgaImage);
        svgaImageView.setLoops(1);//设置循环次数为1次;
        svgaUtils = new SvgaUtils(this, svgaImageView);
        // The animator is prepared here so sendGift can call startAnimator with a name as soon as
        // a gift succeeds.
        svgaUtils.initAnimator();
        videoPlayRecyclerView.setAdapter(playAdapter);

        RelativeLayout.LayoutParams lineParms = (RelativeLayout.LayoutParams) view_lines.getLayoutParams();
        // The top line view is sized to the status bar height so content below it sits clear of
        // the status bar.
        lineParms.height = getStatusBarHeight();
        view_lines.setLayoutParams(lineParms);

        //初始化监听
        playAdapter.setOnVideoClick(new OnItemVideoClick() {
            @Override
            public void setOnItemHeartClick(int positionTag) {
                // Local state changes only after the server confirms, inside videoLike or unLike;
                // a failed request leaves the heart as it was.
                if(list.get(positionTag).getCheckZan()==0){//表示未点赞
                    Log.d("positionTag",""+positionTag);
                    videoLike(list.get(positionTag).getId(),list.get(positionTag).getUserId(),positionTag);
                }else {//表示已点赞
                    unLike(list.get(positionTag).getId(),list.get(positionTag).getUserId(),positionTag);
                }
            }

            @Override
            public void setOnItemCommentClick(int positionTag) {
                //弹出评论表单
                pageC = 1;
                // Clearing the reference makes the null check below true on every tap, so each
                // opening builds a fresh dialog, views and adapter, and the view fields point at
                // the newest sheet.
                dialog_comment = null;
                list_comment.clear();
                if (dialog_comment == null) {
                    View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.pop_video_comment, null);
                    // Fired before the views are bound. Because the result is observed on the main
                    // thread, its callback cannot run until this handler returns, and by then
                    // text_comments, recy_comment_list and the footer fields are set.
                    getComentList(limitComm, pageC, positionTag);
                    Log.d("pagepage", "" + pageC);
                    recy_comment_list = view.findViewById(R.id.recyc_comment_list);
                    // Inflated with the list's parent only for layout params, and not attached
                    // (false); it is added as a footer further down.
                    footView = getLayoutInflater().inflate(R.layout.layout_foot, (ViewGroup) recy_comment_list.getParent(), false);
                    text_nomore = footView.findViewById(R.id.no_more_data);
                    dy_loading = footView.findViewById(R.id.dy_more);
                    text_empty = view.findViewById(R.id.recyc_empty);
                    bt_submit_comments = view.findViewById(R.id.bt_submit_commit);
                    ed_comments_contents = view.findViewById(R.id.edit_add_comments);
                    text_comments = view.findViewById(R.id.comment_nums);

                    dialog_comment = new Dialog(VideoPlayActivity.this, R.style.dialogThemes);
                    dialog_comment.setContentView(view);
                    WindowManager.LayoutParams attributes = dialog_comment.getWindow().getAttributes();
                    attributes.width = VideoPlayActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                    // Sheet height is three quarters of the display, e.g. 1920 px gives 1440 px,
                    // pinned to the bottom.
                    attributes.height = VideoPlayActivity.this.getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
                    dialog_comment.getWindow().setAttributes(attributes);
                    dialog_comment.getWindow().setGravity(Gravity.BOTTOM);
                    dialog_comment.setCanceledOnTouchOutside(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(VideoPlayActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy_comment_list.setLayoutManager(layoutManager);
                    ((SimpleItemAnimator) recy_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);

                    // The footer holds the loading spinner and the "no more" text that
                    // getComentList toggles by comparing loaded items with the total.
                    recy_comment_list.addFooterView(footView);
                    commentListAdapter = new CommentListAdapter(list_comment, VideoPlayActivity.this);
                    recy_comment_list.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));

                    recy_comment_list.setAdapter(commentListAdapter);


                    // Each time the list reaches its bottom, the next page is requested for the
                    // same video. After the last page has loaded, getComentList shows the "no
                    // more" footer, but onBottom still asks for further pages.
                    recy_comment_list.addOnScrollListener(new OnRecyclerViewScrollListener() {

                        @Override
                        public void onBottom() {
                            //上拉加载更多的时候再检测状态
                            pageC++;
                            getComentList(limitComm, pageC, positionTag);
                        }

                    });

                    commentListAdapter.setOnCommentLongClick(new CommentListAdapter.OnItemCommentLongClick() {
                        @Override
                        public void setOnItemCommentLongClick(int positionC) {

                            String userId = PreferenceUtil.getStringValue(VideoPlayActivity.this, "userId");
                            boolean equals = userId.equals(list_comment.get(positionC).getUserId());

                        }
                    });

                    commentListAdapter.setOnHeadClick(new CommentListAdapter.OnItemHeadClick() {
                        @Override
                        public void setOnItemHeadClick(int positionM) {
                            // Opens the profile of the comment's author, not the video owner.
                            startActivity(new Intent(VideoPlayActivity.this,PersonalInfoActivity.class).putExtra("userToUserId",list_comment.get(positionM).getUserId()));
                        }
                    });

                    dialog_comment.show();

                    bt_submit_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isEmpty checks length only, so a comment made only of spaces is
                            // still sent.
                            if (TextUtils.isEmpty(ed_comments_contents.getText().toString())) {
                                Toast.makeText(VideoPlayActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // positionTag goes along so addComments can raise that video's
                                // comment count after a successful post.
                                addComments(ed_comments_contents.getText().toString(), list.get(positionTag).getId(), positionTag);
                            }

                        }
                    });


                } else {
                    dialog_comment.show();
                }
            }

            @Override
            public void setOnItemFocusClcik(int positionTag) {
                addUser(positionTag, list.get(positionTag).getUserId());
            }

            @Override
            public void setOnHeadClick(int positionTag) {
                //跳转到相应的用户详情
                if (list.get(positionTag).getAdType() == 1 || list.get(positionTag).getAdType() == 2) {
                    showToast(getString(R.string.guanggao_type));
                } else {
                    startActivity(new Intent(VideoPlayActivity.this, PersonalInfoActivity.class).putExtra("userToUserId", list.get(positionTag).getUserId()));
                }
            }

            @Override
            public void setCheckDetail(int positionTag) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Ad detail opens the ad URL with ACTION_VIEW and leaves the choice of handling
                // app to the system.
                Uri content_url = Uri.parse(list.get(positionTag).getAdUrl());
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void setProgessClick(int positionTag) {
                // Play Store links are opened in the store app when package com.android.vending is
                // installed, passing the value RegexUtil.resultUrlBehind takes from the URL. Any
                // other URL goes to a plain ACTION_VIEW.
                if (list.get(positionTag).getAdUrl().contains("play.google.com")) {
                    boolean avilible = isApplicationAvilible(VideoPlayActivity.this, "com.android.vending");
                    if (avilible) {
                        launchAppDetail(RegexUtil.resultUrlBehind(list.get(positionTag).getAdUrl()), "com.android.vending");
                    } else {
                        Toast.makeText(VideoPlayActivity.this, "not install google play", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(list.get(positionTag).getAdUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @Override
            public void showDeletePop(int positionTag) {
                // Saved so that the popup's save and delete actions, which receive no index, know
                // which video to act on.
                position = positionTag;
                // The popup mode depends on whether the signed-in userId owns the video; the
                // popup's clicks come back through setOnItemClick.
                if (PreferenceUtil.getStringValue(VideoPlayActivity.this, "userId").equals(list.get(positionTag).getUserId())) {
                    deleteSavePopwindow.setVisblie();
                } else {
                    deleteSavePopwindow.setViseBile();
                }
                deleteSavePopwindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void showGiftRankingList(int positionTag) {

                // Dropping the dialog and its data forces a rebuild for the tapped video, so
                // rankings from a previous video are not shown.
                dialog_gift_rankingList = null;
                list_gift_ranking.clear();
                showGiftRankingLists(positionTag);
            }

            @Override
            public void showGiftList(int positionTag) {
                // Same reset for the gift grid: a new dialog, a new gift list request and a new
                // balance request on every opening.
                dialog_gift_list = null;
                list_grid.clear();
                showGifList(positionTag);
            }

            @Override
            public void showTimuDialog(int positionTag) {
                showDaTiDialog(positionTag);

            }

            @Override
            public void toQuestion(int positionTag) {//直接答题

            }


        });

    }

    /**
     * Builds a new success dialog each time. The reward is formatted with exactly two decimals and
     * Chinese grouping, e.g. 1234.5 becomes "1,234.50".
     */
    private void showRightDialog() {

        View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.dialog_right, null);
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        ImageView img_close_dialog = view.findViewById(R.id.img_close_dialog);
        TextView text_rewards = view.findViewById(R.id.text_rewards);
        TextView gongxi = view.findViewById(R.id.text_gongxi);
        TextView yuan = view.findViewById(R.id.text_yuan);
        dialog_right = new Dialog(VideoPlayActivity.this, R.style.dialogTheme);
        dialog_right.setContentView(view);
        // The reward text appears only when tasks remained. In that case submitAnswer has already
        // stored rewardJewel before calling this method.
        if(unFinishTask!=0){
            text_rewards.setText(numberInstance.format(rewardJewel));
            gongxi.setText("恭喜您获得");
            text_rewards.setVisibility(View.VISIBLE);
            yuan.setVisibility(View.VISIBLE);
        }else {
            gongxi.setText(" 恭喜您\n回答正确");
            text_rewards.setVisibility(View.GONE);
            yuan.setVisibility(View.GONE);
        }

        // Outside taps do not close it; only the close image does.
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

        View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.dialog_wrong, null);
        ImageView exchange_canel = view.findViewById(R.id.img_close);
        dialog_wrong = new Dialog(VideoPlayActivity.this, R.style.dialogTheme);
        dialog_wrong.setContentView(view);
        dialog_wrong.setCanceledOnTouchOutside(false);
        dialog_wrong.show();
        exchange_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_wrong.dismiss();
            }
        });
    }


    /**
     * Builds the quiz for the video at positionM from its getSingleDTO: the subject as title and
     * four options, with selection and dialog state reset first.
     */
    private void showDaTiDialog(int positionM) {
        dialog_dati = null;
        list_dati.clear();
        whichSelect = 0;
        View view = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.dialog_timu, null);
        Button bt_sure_dati = view.findViewById(R.id.bt_sure_dati);
        RecyclerView optionList = view.findViewById(R.id.recyc_timu);
        TextView text_timu_title = view.findViewById(R.id.text_timu_title);
        text_timu_title.setText(list.get(positionM).getSingleDTO().getSubject());
        ImageView close_dialog_dati = view.findViewById(R.id.img_close_dati);
        dialog_dati = new Dialog(VideoPlayActivity.this, R.style.dialogTheme);
        dialog_dati.setContentView(view);

        // Row i holds option i+1, e.g. row 2 is getOption3. This keeps row index plus one equal to
        // the 1-based answer number.
        for (int i = 0; i < 4; i++) {
            DatiBean datiBean = new DatiBean();
            if (i == 0) {
                datiBean.setOptions(list.get(positionM).getSingleDTO().getOption1());
                list_dati.add(i, datiBean);
            } else if (i == 1) {
                datiBean.setOptions(list.get(positionM).getSingleDTO().getOption2());
                list_dati.add(i, datiBean);
            } else if (i == 2) {
                datiBean.setOptions(list.get(positionM).getSingleDTO().getOption3());

                list_dati.add(i, datiBean);
            } else {
                datiBean.setOptions(list.get(positionM).getSingleDTO().getOption4());

                list_dati.add(i, datiBean);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(VideoPlayActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        optionList.setLayoutManager(layoutManager);
        datiAdapter = new DatiAdapter(list_dati, VideoPlayActivity.this);
        optionList.addItemDecoration(new RecyclerViewSpacesItemDecoration(20));
        optionList.setAdapter(datiAdapter);

        datiAdapter.setOnItemClick(new DatiAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Converts the tapped row to the answer's 1-based form; tapping the third row
                // gives 3.
                whichSelect = position + 1;
                // Single choice: only the tapped row keeps its click flag, and all other rows are
                // cleared.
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
        bt_sure_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is the reset value, meaning no option has been tapped in this dialog.
                if (whichSelect == 0) {
                    showToast("请选择一个选项");
                } else {
                    // Three outcomes. A correct answer with tasks left goes to the server, and the
                    // dialog closes when the response arrives. A correct answer with none left
                    // shows success at once with no reward. A wrong answer shows the wrong-answer
                    // dialog.
                    if (whichSelect == list.get(positionM).getSingleDTO().getAnswer()) {//答案选择正确
                        if(unFinishTask!=0){
                            submitAnswer(positionM);
                        }else {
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
            }
        });

        close_dialog_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_dati.dismiss();
            }
        });

    }


    /**
     * Sends the chosen gift for one video. The body is {"id": giftId, "videoId": videoId}.
     */
    private void sendGift(String giftId, long videoId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", giftId);
            jsonObject.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.sendGift(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("installnums", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        String msg = jsonResult.getString("msg");
                        // On success the gift sheet closes and the SVGA animation matching giftId
                        // plays. Ids "1" to "8" each map to a name, and any other id plays
                        // nothing.
                        if (code == 0) {//礼物发送成功,弹出礼物送出显示
                            dialog_gift_list.dismiss();
                            switch (giftId) {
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
     * Claims the reward for a correctly answered question, identified by the video's singleDTO id.
     */
    private void submitAnswer(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("singleId", list.get(position).getSingleDTO().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.answerQuestions(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("answertest", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        String msg = jsonResult.getString("msg");
                        if (code == 0) {//领取成功
                            JSONObject data = jsonResult.getJSONObject("data");
                            // Stored before showRightDialog because that dialog formats
                            // rewardJewel as the reward shown.
                            rewardJewel = data.getDouble("rewardJewel");
                            if (dialog_dati != null) {
                                dialog_dati.dismiss();
                                showRightDialog();
                            }
                        } else {
                            // On any non-zero code the quiz closes and the server message is
                            // shown, with no success dialog.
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
     * Callers set dialog_gift_list to null first, so this normally builds the sheet; the else
     * branch only re-shows an existing one.
     */
    private void showGifList(int positionM) {

        if (dialog_gift_list == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_gift_grid, null);
            RecyclerView giftGrid = view.findViewById(R.id.recyc_gift_grid);
            text_nums_gold = view.findViewById(R.id.text_nums_gold);
            text_deposit = view.findViewById(R.id.text_deposit);
            img_close_gift = view.findViewById(R.id.icon_close_gift);
            Button send_gift = view.findViewById(R.id.send_gift);
            // Both requests fill the sheet later: the grid items with the first preselected, and
            // the balance text.
            getGiftList();
            getDimonds();
            send_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // giftId is read at click time, so it reflects the latest grid selection or
                    // the first gift by default.
                    sendGift(giftId, list.get(positionM).getId());
                }
            });
            text_deposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(VideoPlayActivity.this, DepositActivity.class));
                }
            });

            img_close_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_gift_list.dismiss();
                }
            });
            dialog_gift_list = new Dialog(this, R.style.dialogThemes);
            dialog_gift_list.setContentView(view);
            WindowManager.LayoutParams attributes = dialog_gift_list.getWindow().getAttributes();
            attributes.width = getWindowManager().getDefaultDisplay().getWidth();
            // Fixed 310 dp height converted to pixels, full width, anchored to the bottom.
            attributes.height = DensityUtil.dip2px(this, 310);
            dialog_gift_list.getWindow().setAttributes(attributes);
            dialog_gift_list.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_list.setCanceledOnTouchOutside(true);

            // Four gifts per row, e.g. eight gifts fill two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            giftGrid.setLayoutManager(layoutManager);
            giftGridListAdapter = new GiftGridListAdapter(list_grid, this);
            giftGrid.addItemDecoration(new RecyclerViewSpacesItemDecoration(13, 10, 13, 10));
            giftGrid.setAdapter(giftGridListAdapter);
            dialog_gift_list.show();
            giftGridListAdapter.setOnItemClick(new GiftGridListAdapter.OnItemGiftClick() {
                @Override
                public void setOnItemClick(int position) {
                    // A tap both records the gift to send and moves the highlight to that cell
                    // alone.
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
     * Prompt offering a deposit; cancel closes it, and deposit opens DepositActivity and then
     * closes it.
     */
    private void showLeckMoneyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_leckmoney_dialog, null);
        TextView cancel_dialog = view.findViewById(R.id.cancel_dialog);
        TextView deposit_dialog = view.findViewById(R.id.deposit_dialog);
        dialog_leckmoney = new Dialog(this, R.style.dialogTheme);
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
                startActivity(new Intent(VideoPlayActivity.this, DepositActivity.class));
                dialog_leckmoney.dismiss();
            }
        });

    }

    /**
     * Loads the account balance into the gift sheet. Up to two decimals are shown and trailing
     * zeros dropped, e.g. 12.5 shows "12.5" and 1000 shows "1,000".
     */
    private void getDimonds() {
        HttpNetUtil.getAccountDimonds()
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("giftDimonds", s);
                    try {
                        Gson gson = new Gson();
                        myDimondsAccount = gson.fromJson(s, MyDimondsAccount.class);
                        if (myDimondsAccount.getCode() == 0) {
                            dimonds_charge = myDimondsAccount.getData().getBalance();
                            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.CHINA);
                            numberInstance.setMaximumFractionDigits(2);
                            text_nums_gold.setText(numberInstance.format(dimonds_charge));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Loads the first page (10 gifts) into list_grid. The first gift is preselected and becomes
     * giftId. If the page is empty, get(0) throws inside the try and nothing is selected.
     */
    private void getGiftList() {
        HttpNetUtil.getGiftList(10, 1, "", "")
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("giftgridList", s);
                    try {
                        Gson gson = new Gson();
                        giftListBean = gson.fromJson(s, GiftListBean.class);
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

    private void showGiftRankingLists(int positionM) {
        // Rounds the viewer's own avatar shown at the top of the ranking sheet.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(this, 40));

        if (dialog_gift_rankingList == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_gift_ranking, null);
            // Ranking entries arrive asynchronously into list_gift_ranking, which the adapter
            // built below displays.
            getGiftRankingList(list.get(positionM).getId());
            RecyclerView rankingList = view.findViewById(R.id.recyc_gift_ranking);
            ImageView closeImage = view.findViewById(R.id.icon_close_pop);
            ImageView headImage = view.findViewById(R.id.icon_head);
            TextView nameText = view.findViewById(R.id.user_name);
            TextView idText = view.findViewById(R.id.userId);
            TextView text_ranking = view.findViewById(R.id.text_ranking);


            dialog_gift_rankingList = new Dialog(this, R.style.dialogThemes);
            dialog_gift_rankingList.setContentView(view);
            WindowManager.LayoutParams attributes = dialog_gift_rankingList.getWindow().getAttributes();
            attributes.width = getWindowManager().getDefaultDisplay().getWidth();
            // Half the display height, e.g. 1920 px gives 960 px.
            attributes.height = getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;
            dialog_gift_rankingList.getWindow().setAttributes(attributes);
            dialog_gift_rankingList.getWindow().setGravity(Gravity.BOTTOM);
            dialog_gift_rankingList.setCanceledOnTouchOutside(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rankingList.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) rankingList.getItemAnimator()).setSupportsChangeAnimations(false);
            giftListAdapter = new GiftListAdapter(list_gift_ranking, this);
            rankingList.addItemDecoration(new RecyclerViewSpacesItemDecoration(58));
            rankingList.setAdapter(giftListAdapter);
            dialog_gift_rankingList.show();

            if (PreferenceUtil.getStringValue(this, "faceUrl") != null && !"".equals(PreferenceUtil.getStringValue(this, "faceUrl"))) {
                Glide.with(this).load("https://" + PreferenceUtil.getStringValue(this, "faceUrl")).apply(requestOptions).into(headImage);
            } else {
                Glide.with(this).load(R.mipmap.app_icon).apply(requestOptions).into(headImage);
            }

            nameText.setText(PreferenceUtil.getStringValue(this, "userNickName"));
            // The header ID line shows the stored "inviteCodes" value, not the userId.
            idText.setText("ID:" + PreferenceUtil.getStringValue(this, "inviteCodes"));
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (dialog_gift_rankingList != null) {
                        dialog_gift_rankingList.dismiss();
                    }
                }
            });

            // Switches from the ranking to a freshly built gift grid for the same video.
            text_ranking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog_gift_rankingList != null) {
                        dialog_gift_rankingList.dismiss();
                        dialog_gift_list = null;
                        list_grid.clear();
                        showGifList(positionM);
                    }
                }
            });
        } else {
            dialog_gift_rankingList.show();
        }
    }

    /**
     * Appends the ranking for one video to list_gift_ranking, which the caller has cleared before
     * the sheet is built.
     */
    private void getGiftRankingList(long videoId) {
        HttpNetUtil.getGiftRankingList(videoId)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("giftRnkingtest", s);
                    try {
                        Gson gson = new Gson();
                        giftRankingBean = gson.fromJson(s, GiftRankingBean.class);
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
     * Hides the soft keyboard owned by the given view's window, only while the input method
     * reports itself active.
     */
    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 检查给定包名的App是否安装
     *
     * @param context
     * @param packageName 应用包名
     * @return
     */
    public static boolean isApplicationAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packageName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * @param appPkg    应用包名（可为null）
     * @param marketPkg 应用商店包名(如果为null则为进入所有应用商店)
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK makes the store open in its own task rather than on top of this activity's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the owner of the video at positionTag and, once the server accepts, marks that item
     * FOLLOW and refreshes its follow button.
     */
    private void addUser(int positionTag, String userId) {
        HttpNetUtil.addUserFocus(userId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("logintest", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");

                        if (code == 0) {

                            // The event also comes back to this activity's onEventMainThread. This
                            // item already reads FOLLOW so it is skipped there, while other videos
                            // by the same user are updated.
                            EventBus.getDefault().post(new AddCancelFocusEvent(true, userId));
                            list.get(positionTag).setRelationShip("FOLLOW");
                            playAdapter.updateFocus(positionTag);


                        } else if (code == 10021) {
                            Toast.makeText(VideoPlayActivity.this, getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                            PreferenceUtil.setBooleanValue(VideoPlayActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                        } else {
                            Toast.makeText(VideoPlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * The pageC parameter shadows the field; the request uses the parameter, while the refresh
     * choice further down reads the field through this.pageC.
     */
    private void getComentList(int limit, int pageC, int positionTag) {
        HttpNetUtil.getVideoCommentList(limit, pageC, "", "", list.get(positionTag).getId())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("commentList", s);
                    try {
                        Gson gson = new Gson();
                        commentListBean = gson.fromJson(s, CommentListBean.class);
                        if (commentListBean.getCode() == 0) {
                            list_comment.addAll(commentListBean.getData().getList());
                            // The header shows the server total, not the number loaded so far.
                            text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                            // A total of 0 swaps the list for the empty-state text.
                            if (commentListBean.getData().getTotal() == 0) {
                                recy_comment_list.setVisibility(View.GONE);
                                text_empty.setVisibility(View.VISIBLE);
                            } else {
                                // Once every comment is loaded the spinner stops and "no more"
                                // shows, e.g. 20 loaded of a total of 20. Otherwise, e.g. 10 of
                                // 23, the spinner keeps running.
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

                            // Inside the lambda, this is the activity, so the field is read. Page
                            // 1 refreshes everything; later pages insert only the new rows, e.g.
                            // 20 items after a page of 10 inserts from index 10 with count 10.
                            if (this.pageC == 1) {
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


    /**
     * Posts a comment and, on success, shows it at once without reloading: a local entry dated
     * "刚刚" is built from stored profile values and put at the top.
     */
    private void addComments(String content, long id, int pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commContent", content);
            jsonObject.put("videoId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.addComments(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("addcomment", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        if (code == 0) {
                            CommentListBean.DataBean.ListBean comentBean = new CommentListBean.DataBean.ListBean();
                            comentBean.setCommContent(ed_comments_contents.getText().toString());
                            comentBean.setCreateDate("刚刚");
                            comentBean.setNickName(PreferenceUtil.getStringValue(this, "userNickName"));
                            comentBean.setUserId(PreferenceUtil.getStringValue(this, "userId"));
                            comentBean.setFaceUrl(PreferenceUtil.getStringValue(this, "faceUrl"));
                            Log.d("tetsttst", PreferenceUtil.getStringValue(this, "faceUrl"));
                            list_comment.add(0, comentBean);
                            // Keeps the header total in step with the inserted row, e.g. 23
                            // becomes 24.
                            commentListBean.getData().setTotal(commentListBean.getData().getTotal() + 1);
                            text_comments.setText(commentListBean.getData().getTotal() + "条评论");
                            commentListAdapter.notifyDataSetChanged();
                            recy_comment_list.setVisibility(View.VISIBLE);
                            text_empty.setVisibility(View.GONE);
                            ed_comments_contents.setText("");
                            // Raises the commCount shown on the video item so the player reflects
                            // the new comment.
                            int num = list.get(pos).getCommCount();
                            list.get(pos).setCommCount(num + 1);
                            playAdapter.notifyDataSetChanged();
                            HideKeyboard(ed_comments_contents);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Likes a video on the server. Only after code 0 does it set checkZan to 1, add one to
     * zanCount, post the updated bean for other screens and refresh the heart.
     */
    private void videoLike(long videoId, String userId, int positionTag) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoId", videoId);
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpNetUtil.videoLike(jsonObject)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("videoLikeTest", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        String msg = jsonResult.getString("msg");
                        if (code == 0) {
                            list.get(positionTag).setCheckZan(1);
                            list.get(positionTag).setZanCount(list.get(positionTag).getZanCount() + 1);
                            WorksListBean.DataBean.ListBean bean = list.get(positionTag);
                            EventBus.getDefault().post(new VideoLikeUnLikeEvent(true, bean));
                            playAdapter.updateZan(positionTag);
                        } else if (code == 10021) {
                            Toast.makeText(VideoPlayActivity.this, getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                            PreferenceUtil.setBooleanValue(VideoPlayActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                        } else {
                            Toast.makeText(VideoPlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Mirror of videoLike: after code 0 it sets checkZan to 0, takes one off zanCount and posts a
     * false VideoLikeUnLikeEvent.
     */
    private void unLike(long videoId, String userId, int positionTag) {
        HttpNetUtil.videoUnLike(videoId, userId)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    Log.d("videoLikeTest", s);
                    try {
                        JSONObject jsonResult = new JSONObject(s);
                        int code = jsonResult.getInt("code");
                        String msg = jsonResult.getString("msg");
                        if (code == 0) {
                            list.get(positionTag).setCheckZan(0);
                            list.get(positionTag).setZanCount(list.get(positionTag).getZanCount() - 1);
                            WorksListBean.DataBean.ListBean bean = list.get(positionTag);
                            EventBus.getDefault().post(new VideoLikeUnLikeEvent(false, bean));
                            playAdapter.updateCancleZan(positionTag);

                        } else if (code == 10021) {
                            Toast.makeText(VideoPlayActivity.this, getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                            PreferenceUtil.setBooleanValue(VideoPlayActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                        } else {
                            Toast.makeText(VideoPlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initView. Afterwards the adapter releases its
        // player.
        EventBus.getDefault().unregister(this);
        playAdapter.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity is no longer visible and resumes in onStart.
        playAdapter.pauseVideo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guards the case where playAdapter has not been created yet.
        if (playAdapter != null)
            playAdapter.startVideo();
    }

    /**
     * Receives clicks from DeleteSavePopwindow: save, delete or cancel.
     */
    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.lin_save_video:
                deleteSavePopwindow.dismiss();
                // From Android M on, storage write needs a runtime grant. If it is missing, the
                // permission is requested with code 101 and the method returns without saving;
                // otherwise saveVideo runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    for (int i = 0; i < permission.length; i++) {
                        //判断权限是否授权
                        if (checkSelfPermission(permission[i]) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(permission, 101);//请求授权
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
            case R.id.bt_cancel:
                deleteSavePopwindow.dismiss();
                break;
        }
    }

    /**
     * Confirmation dialog for deleting the video at position, which showDeletePop set when the
     * popup opened.
     */
    private void showDeleteVideoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_video_dialog, null);
        TextView text_dialog_content = view.findViewById(R.id.text_exchange_content);
        TextView exchange_canel = view.findViewById(R.id.exchange_canel);
        TextView exchange_sure = view.findViewById(R.id.exchange_sure);
        dialog_delete_video = new Dialog(this, R.style.dialogTheme);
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
                //执行删除操作
                deleteVideo(list.get(position).getId() + "");
            }
        });

    }

    /**
     * On success, DeleteVideoEvent carries the deleted id to other screens before this activity
     * finishes.
     */
    private void deleteVideo(String id) {
        HttpNetUtil.deleteVideo(id)
                .doOnSubscribe(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.d("deleteVideotest", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            EventBus.getDefault().post(new DeleteVideoEvent(true, id));

                            showToast("删除成功");
                            finish();

                        } else if (code == 10021) {
                            Toast.makeText(VideoPlayActivity.this, getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                            PreferenceUtil.setBooleanValue(VideoPlayActivity.this, "isLogin", false);
                            ActivityCollector.finishAll();
                            startActivity(new Intent(VideoPlayActivity.this, LoginActivity.class));
                        } else {
                            Toast.makeText(VideoPlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    // 声明AsyncTask
    public class DownloadTask extends AsyncTask<String, Double, Boolean> {
        @Override
        // 可变长的输入参数，与AsyncTask.exucute()对应
        protected Boolean doInBackground(String... params) {
            HttpURLConnection connection;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Connection", "Keep-Alive");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // getContentLength returns -1 when the server sends no length, and that value is
            // passed on as the progress total.
            long lengthOfFile = connection.getContentLength();
            File file = new File(VIDEO_DOWNLOAD_FOLDER, "test.mp4");

            try {
                InputStream inputStream = connection.getInputStream();
                if (inputStream == null)
                    return false;

                FileOutputStream fileOutputStream = new FileOutputStream(file, false);
                byte data[] = new byte[4096];
                long total = 0;
                int count = 0;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // 调用publishProgress公布进度,最后onProgressUpdate方法将被执行
                    publishProgress((double) total, (double) lengthOfFile);
                    fileOutputStream.write(data, 0, count);
                }
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception e) {
                if (file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Double... progress) {
            // 更新进度
            Log.d("progresstest", "" + ((int) ((progress[0] / progress[1]) * 100)));

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {

            } else {

            }
        }
    }

    /**
     * Updates every video by the user named in the event. A follow turns NOONE into FOLLOW and
     * FANS into TWOFOLLOW; an unfollow turns FOLLOW into NOONE and TWOFOLLOW into FANS. Any other
     * state is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCancelFocusEvent event) {
        boolean focus = event.isFocus();
        if (focus) {
            for (int i = 0; i < list.size(); i++) {
                if (event.getUserId().equals(list.get(i).getUserId())) {
                    if ("NOONE".equals(list.get(i).getRelationShip())) {
                        list.get(i).setRelationShip("FOLLOW");
                        playAdapter.updateFocus(i);
                    } else if ("FANS".equals(list.get(i).getRelationShip())) {
                        list.get(i).setRelationShip("TWOFOLLOW");
                        playAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {//取消关注
            for (int i = 0; i < list.size(); i++) {
                if (event.getUserId().equals(list.get(i).getUserId())) {
                    if ("FOLLOW".equals(list.get(i).getRelationShip())) {
                        list.get(i).setRelationShip("NOONE");
                        playAdapter.notifyDataSetChanged();
                    } else if ("TWOFOLLOW".equals(list.get(i).getRelationShip())) {
                        list.get(i).setRelationShip("FANS");
                        playAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    /**
     * Downloads the video at position into the "0000AAA" folder on external storage, under a
     * millisecond timestamp name such as 1700000000000.mp4. mkdir creates only that single folder
     * level.
     */
    private void saveVideo() {
        //将视频下载到本地
        String videoName = System.currentTimeMillis() + ".mp4";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/0000AAA";
        File folder = new File(filePath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        OkGo.<File>get(list.get(position).getVideoUrl())
                .execute(new FileCallback(filePath, videoName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //文件下载完成的回调onSuccess中会回调下载好的文件
                        Log.d("reponse", response.toString());
                        // The media scan broadcast makes the saved file visible to gallery apps.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(file));
                        sendBroadcast(scanIntent);

                        showToast(getString(R.string.save_video_sucess));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);

                        // The fraction from OkGo is turned into a percentage, e.g. 0.42 becomes
                        // 42.
                        currentProgress = (int) (progress * 100);

                    }
                });
    }


}
