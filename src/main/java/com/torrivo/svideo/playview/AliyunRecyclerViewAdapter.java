/*
 * Adapter for a vertical feed of full-screen video rows. Each row shows a cover image sized to the
 * screen, the uploader's avatar and name, the post text, a like heart, a follow button, ad
 * buttons, and like and comment counts shortened with k/m. Tapping the like area stores that row's
 * holder in mCurrentHolder and sends a like request. On success it updates the item, posts a
 * LikeUnLikeVideoEvent and calls updateZan, which redraws the stored holder. playType picks the
 * list: onBindViewHolder fills rows only when it is 1, and getItemCount always counts listBeans.
 */
package com.torrivo.svideo.playview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.bean.VideoListBean;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.event.LikeUnLikeVideoEvent;
import com.torrivo.svideo.interfaces.OnItemVideoClick;
import com.torrivo.svideo.ui.LoginActivity;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ActivityCollector;
import com.torrivo.svideo.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.aliyun.svideo.common.utils.image.ImageLoaderRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.ViewHolder> {


    /**
     * Feed items read by binding, counting, like handling and updateZan when playType is 1. The
     * adapter keeps the caller's list reference, so addMoreData also grows the caller's list.
     */
    private List<VideoListBean.DataBean.ListBean> listBeans;
    /**
     * Items read by updateZan when playType is 2.
     */
    private List<WorksListBean.DataBean.ListBean> list_works_like;
    private Context mContext;
    /**
     * 1 selects listBeans and 2 selects list_works_like. Only the constructors assign it.
     */
    private int playType = 1;
    private OnItemVideoClick onItemVideoClick;

    /**
     * Screen size in pixels, read once in the constructor. loadPicture compares its aspect ratio
     * with each cover's ratio.
     */
    private Point mScreenPoint = new Point();

    /**
     * Points at the holder whose like was tapped last. updateZan draws on this holder, the row
     * of the liked item.
     */
    private ViewHolder mCurrentHolder;


    /**
     * 构造
     *
     * @param context
     * @param list
     */
    public AliyunRecyclerViewAdapter(Context context, List<VideoListBean.DataBean.ListBean> list) {
        mContext = context;
        listBeans = list;
        playType = 1;
        // Display metrics give the full screen size. loadPicture uses x as the fallback cover
        // width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }


    /**
     * Always sets playType to 2, whatever type is passed. With that value onBindViewHolder fills
     * in no views, and getItemCount still reads listBeans.
     */
    public AliyunRecyclerViewAdapter(Context context, List<VideoListBean.DataBean.ListBean> list, int type) {
        mContext = context;
        list_works_like = list_works_like;
        playType = 2;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }

    /**
     * Inflates item_play_video with attachToRoot false because the RecyclerView attaches the row
     * itself. The holder looks up every child view once.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_video, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills a recycled row from listBeans when playType is 1. Each branch below sets visibility or
     * images only for the values it knows. Unknown relationship or adType values leave whatever
     * the holder showed for its previous item.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView ivThumb = null;
        String thumbPath = null;
        if (playType == 1) {
            VideoListBean.DataBean.ListBean videoListData = listBeans.get(position);
            if (!TextUtils.isEmpty(videoListData.getCoverUrl())) {
                thumbPath = videoListData.getCoverUrl();
            } else {
                thumbPath = videoListData.getCoverUrl();
            }
            ivThumb = holder.getCoverView();
            // The listener captures the position passed to this bind. It also sets mCurrentHolder
            // before the request, so updateZan later draws on this row.
            holder.lin_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentHolder = holder;
                    videoLike(listBeans.get(position).getId(), listBeans.get(position).getUserId(), position);
                }
            });

            // Covers load only when the context is an Activity that is still alive. isDestroyed
            // exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing alone.
            if (mContext != null && mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!activity.isFinishing() || !activity.isDestroyed()) {
                        loadPicture(holder, thumbPath, ivThumb);
                    }
                } else if (!activity.isFinishing()) {
                    loadPicture(holder, thumbPath, ivThumb);
                }
            }
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 45));
            if (!"".equals(videoListData.getFaceUrl()) && videoListData.getFaceUrl() != null) {
                Glide.with(mContext).load("https://" + videoListData.getFaceUrl()).apply(options).into(holder.img_head);
            } else {
                Glide.with(mContext).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
            }

            holder.text_nickName.setText("@" + videoListData.getUsername());
            holder.text_content.setText(videoListData.getContent());

            // Only 0 and 1 set a heart. Any other checkZan value keeps the heart from the
            // holder's previous bind.
            if (videoListData.getCheckZan() == 0) {
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like);
            } else if (videoListData.getCheckZan() == 1) {
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);
            }

            // The follow button is hidden for FOLLOW, TWOFOLLOW or the viewer's own video, which
            // is matched against the saved "userId" preference. It is shown only for NOONE.
            if ("FOLLOW".equals(videoListData.getRelationShip()) || "TWOFOLLOW".equals(videoListData.getRelationShip()) || PreferenceUtil.getStringValue(mContext, "userId").equals(videoListData.getUserId())) {
                holder.img_add_user.setVisibility(View.GONE);
            } else if ("NOONE".equals(videoListData.getRelationShip())) {
                holder.img_add_user.setVisibility(View.VISIBLE);
            }
            // adType 0 hides both ad buttons. 1 shows the details button and 2 shows the progress
            // button. Both ad types also hide the follow button, overriding the relationship
            // result above.
            if (videoListData.getAdType() == 0) {
                holder.bt_details.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);
            } else if (videoListData.getAdType() == 1) {
                holder.bt_details.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);
            } else if (videoListData.getAdType() == 2) {
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.bt_details.setVisibility(View.GONE);
            }
            // At most one fraction digit is kept. For example, 1234 likes become 1.234, which
            // formats as "1.2k", and 1560000 become "1.6m". Values under 1000 are shown as plain
            // integers.
            NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
            format.setMaximumFractionDigits(1);
            if (videoListData.getZanCount() < 1000) {
                holder.zan_count.setText(String.valueOf(videoListData.getZanCount()));
            } else if (videoListData.getZanCount() < 1000 * 1000) {
                String zan = format.format(Double.valueOf(videoListData.getZanCount()) / 1000);
                holder.zan_count.setText(zan + "k");
            } else {
                String zan = format.format(Double.valueOf(videoListData.getZanCount()) / (1000 * 1000));
                holder.zan_count.setText(zan + "m");
            }


            // Same thresholds and scale as the like count.
            if (videoListData.getCommCount() < 1000) {
                holder.comment_count.setText(String.valueOf(videoListData.getCommCount()));
            } else if (videoListData.getCommCount() < 1000 * 1000) {
                String comm = format.format(Double.valueOf(videoListData.getCommCount()) / 1000);
                holder.comment_count.setText(comm + "k");
            } else {
                String comm = format.format(Double.valueOf(videoListData.getCommCount()) / (1000 * 1000));
                holder.comment_count.setText(comm + "m");
            }

        }
    }

    /**
     * Loads the cover as a bitmap with a black placeholder and a preview at 0.1 of full size. It
     * then resizes ivThumb to the bitmap's shape once the bitmap arrives.
     */
    private void loadPicture(final ViewHolder holder, String thumbPath, final ImageView ivThumb) {
        ImageLoaderImpl loader = new ImageLoaderImpl();
        loader.loadImage(mContext, thumbPath, new ImageLoaderOptions.Builder().asBitmap().placeholder(android.R.color.black).thumbnail(0.1f).build()).listener(new ImageLoaderRequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, boolean isFirstResource) {
                // Multiplying by 1f forces float division. Integer division would turn a 720x1280
                // cover into 0.
                float bitmapRatio = bitmap.getWidth() / (bitmap.getHeight() * 1f);
                float screen = mScreenPoint.x / (mScreenPoint.y * 1f);

                // Near-9:16 cover on a taller screen: fit to the container height, otherwise fit to the screen width
                if (bitmapRatio <= 0.5725 && bitmapRatio >= 0.5525 && screen < 0.5525) {
                    // The container must already be laid out, or its height reads 0 and the cover
                    // collapses.
                    float height = holder.getContainerView().getHeight();
                    float width = height * bitmap.getWidth() / bitmap.getHeight();
                    ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();
                    layoutParams.width = (int) width;
                    layoutParams.height = (int) height;
                    ivThumb.setLayoutParams(layoutParams);
                } else {
                    // Example: a 1080-pixel-wide screen and a 1280x720 cover give height
                    // 1080*720/1280 = 607.
                    float width = mScreenPoint.x;
                    ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();
                    float height = (width * bitmap.getHeight()) / bitmap.getWidth();
                    layoutParams.width = (int) width;
                    layoutParams.height = (int) height;
                    ivThumb.setLayoutParams(layoutParams);
                }
                // Returning false lets the loader go on and put the bitmap into ivThumb.
                return false;
            }

            @Override
            public boolean onLoadFailed(String model, boolean isFirstResource) {
                return false;
            }
        }).into(ivThumb);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return listBeans == null ? 0 : listBeans.size();
    }


    /*
    更新数据
     */
    public void setData(List<VideoListBean.DataBean.ListBean> list) {
        // Replaces the list reference without any notify call, so rows change only after the
        // adapter is notified.
        listBeans = list;
    }

    /**
     * The start index is the new size minus the added count. For example, 10 items plus 5 gives a
     * range starting at 10 with 5 items. moreList must not be null, and listBeans must accept
     * addAll.
     */
    public void addMoreData(List<VideoListBean.DataBean.ListBean> moreList) {
        listBeans.addAll(moreList);
        notifyItemRangeInserted(listBeans.size() - moreList.size(), moreList.size());
    }


    /**
     * Static, so it holds no reference to the adapter. The adapter reads its private views
     * directly because it encloses the class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        private FrameLayout flVideo;
        private ImageView img_head;
        private ImageView ivCover;
        private LoadingView pbLoading;
        private LinearLayout lin_zan, lin_pop_delete, lin_message;
        private TextView text_nickName, text_content, zan_count, comment_count;
        private ImageView img_pasue, img_add_user, img_message;
        private RelativeLayout rel_click;
        private ImageView iconFontTextView;
        private LottieAnimationView lottieAnimationView, lottieAnimationView_addfocus;
        private Button progressButton, bt_details;
        private RelativeLayout rel_guanggao;
        private ImageView mThumb;
        private ViewGroup mRootView;
        private FrameLayout mPlayerViewRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // flVideo and mPlayerViewRoot share one id, as do ivCover and mThumb, so each pair
            // refers to the same view.
            flVideo = itemView.findViewById(R.id.flVideo);
            img_head = itemView.findViewById(R.id.user_head);
            ivCover = itemView.findViewById(R.id.ivCover);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            lin_zan = itemView.findViewById(R.id.lin_zan);
            lin_pop_delete = itemView.findViewById(R.id.lin_deletevideo);
            lin_message = itemView.findViewById(R.id.lin_shouye_mess);
            text_nickName = itemView.findViewById(R.id.tvNickname);
            text_content = itemView.findViewById(R.id.tvContent);
            zan_count = itemView.findViewById(R.id.zan_count);
            comment_count = itemView.findViewById(R.id.comment_count);
            img_pasue = itemView.findViewById(R.id.img_pause);
            img_add_user = itemView.findViewById(R.id.img_add_user);
            rel_click = itemView.findViewById(R.id.rel_click);
            iconFontTextView = itemView.findViewById(R.id.iv_like);
            lottieAnimationView = itemView.findViewById(R.id.lottie_anim);
            lottieAnimationView_addfocus = itemView.findViewById(R.id.loti_addfocus);
            progressButton = itemView.findViewById(R.id.progress_button);
            bt_details = itemView.findViewById(R.id.bt_1);
            rel_guanggao = itemView.findViewById(R.id.rel_guanggao);
            mThumb = itemView.findViewById(R.id.ivCover);
            mPlayerViewRoot = itemView.findViewById(R.id.flVideo);
            mRootView = itemView.findViewById(R.id.root_views);
        }

        /**
         * Returns the cover view that loadPicture resizes.
         */
        public ImageView getCoverView() {
            return mThumb;
        }

        /**
         * Returns the row root whose height sets the cover height for near-9:16 images.
         */
        public ViewGroup getContainerView() {
            return mRootView;
        }

    }

    /**
     * 设置视频点击事件
     *
     * @param onVideoClick
     */
    public void setOnVideoClick(OnItemVideoClick onVideoClick) {
        // Stores the row click callback.
        onItemVideoClick = onVideoClick;
    }

    /**
     * 点赞和取消点赞
     *
     * @param videoId
     * @param userId
     */

    private void videoLike(final long videoId, String userId, final int i) {
        // The request body carries the video id and its uploader's id. put can only throw for
        // invalid numbers, so a failure is just printed.
        JSONObject map = new JSONObject();
        try {
            map.put("videoId", videoId);
            map.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // observeOn moves the result callbacks to the main thread, where the toasts, the activity
        // launch and updateZan must run.
        HttpNetUtil.videoLike(map)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        Log.d("videoLikeTest", s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            int code = obj.getInt("code");
                            String msg = obj.getString("msg");
                            // On code 0 the item is always marked liked and its count grows by
                            // one. The event is posted before the row is redrawn from the updated
                            // item.
                            if (code == 0) {

                                listBeans.get(i).setCheckZan(1);
                                int zanCount = listBeans.get(i).getZanCount();
                                listBeans.get(i).setZanCount(zanCount + 1);
                                EventBus.getDefault().post(new LikeUnLikeVideoEvent(true, listBeans.get(i)));
                                updateZan(i);
                            } else if (code == 10021) {
                                Toast.makeText(mContext, mContext.getString(R.string.your_login_info_out), Toast.LENGTH_SHORT).show();
                                PreferenceUtil.setBooleanValue(mContext, "isLogin", false);
                                ActivityCollector.finishAll();
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                // Any other code shows the server's msg text.
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(mContext, mContext.getString(R.string.net_exception), Toast.LENGTH_SHORT).show();
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Plays like.json and shows the liked heart on mCurrentHolder. Then it rewrites
     * that holder's count from item i using the same k/m scale as binding.
     */
    public void updateZan(int i) {
        // mCurrentHolder must have been set by a tap, or these calls throw. The row shows item i
        // only if the holder was not rebound since the tap.
        if (playType == 1) {
            mCurrentHolder.lottieAnimationView.setVisibility(View.VISIBLE);
            mCurrentHolder.lottieAnimationView.setAnimation("like.json");
            mCurrentHolder.lottieAnimationView.playAnimation();
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);

            NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
            format.setMaximumFractionDigits(1);

            if (listBeans.get(i).getZanCount() < 1000) {
                mCurrentHolder.zan_count.setText(String.valueOf(listBeans.get(i).getZanCount()));
            } else if (listBeans.get(i).getZanCount() < 1000 * 1000) {
                String zan = format.format(Double.valueOf(listBeans.get(i).getZanCount()) / 1000);
                mCurrentHolder.zan_count.setText(zan + "k");
            } else {
                String zan = format.format(Double.valueOf(listBeans.get(i).getZanCount()) / (1000 * 1000));
                mCurrentHolder.zan_count.setText(zan + "m");
            }
        } else if (playType == 2) {
            mCurrentHolder.lottieAnimationView.setVisibility(View.VISIBLE);
            mCurrentHolder.lottieAnimationView.setAnimation("like.json");
            mCurrentHolder.lottieAnimationView.playAnimation();
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);

            NumberFormat format = NumberFormat.getNumberInstance(Locale.CHINA);
            format.setMaximumFractionDigits(1);

            // This branch reads list_works_like, so that list must hold index i.
            if (list_works_like.get(i).getZanCount() < 1000) {
                mCurrentHolder.zan_count.setText(String.valueOf(list_works_like.get(i).getZanCount()));
            } else if (list_works_like.get(i).getZanCount() < 1000 * 1000) {
                String zan = format.format(Double.valueOf(list_works_like.get(i).getZanCount()) / 1000);
                mCurrentHolder.zan_count.setText(zan + "k");
            } else {
                String zan = format.format(Double.valueOf(list_works_like.get(i).getZanCount()) / (1000 * 1000));
                mCurrentHolder.zan_count.setText(zan + "m");
            }
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void updateFocus(int i) {

    }
}
