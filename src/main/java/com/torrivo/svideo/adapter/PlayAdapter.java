/*
 * Drives a paged video feed: it binds each page's cover, author, like and comment counts and
 * action buttons, and plays the video of whichever page is selected. The constructor used fixes
 * playType, and with it whether the video list (1) or the works list (2) backs every lookup; the
 * other list stays null. All pages share one VideoPlayer and one TextureView. onPageSelected wraps
 * the selected page in mCurrentHolder and calls playVideo, which moves the TextureView into that
 * page, picks a direct or cache-proxied URL and prepares playback. Player callbacks and the update
 * methods act on mCurrentHolder, and button taps are passed to the OnItemVideoClick set through
 * setOnVideoClick; after three seconds of rendering, a background thread may report a play count
 * to the server.
 */
package com.torrivo.svideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrivo.svideo.R;
import com.torrivo.svideo.MiLeApplication.MileApplication;
import com.torrivo.svideo.bean.TaskListBean;
import com.torrivo.svideo.bean.VideoListBean;
import com.torrivo.svideo.bean.WorksListBean;
import com.torrivo.svideo.interfaces.OnItemVideoClick;
import com.torrivo.svideo.util.CircleImageView;
import com.torrivo.svideo.util.GlideRoundTransform;
import com.torrivo.svideo.util.PreferenceUtil;
import com.torrivo.svideo.util.RegexUtil;
import com.torrivo.svideo.util.net.HttpNetUtil;
import com.torrivo.svideo.view.ImageLoaderImpl;
import com.torrivo.svideo.view.ImageLoaderOptions;
import com.torrivo.svideo.view.ImageLoaderRequestListener;
import com.torrivo.svideo.view.LoadingView;
import com.torrivo.svideo.view.VideoPlayer;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lmx.library.media.VideoPlayAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Extends the library's VideoPlayAdapter, whose onPageSelected hook is where playback for a page
 * starts; binding a page never starts its video.
 */
public class PlayAdapter extends VideoPlayAdapter<PlayAdapter.ViewHolder> {
    /**
     * Holder for the page last passed to onPageSelected and null until then. updateFocus,
     * updateZan, updateCancleZan and playVideo use it without a null check, so a page must be
     * selected before they are called.
     */
    private ViewHolder mCurrentHolder;
    /**
     * The single player shared by every page; its state belongs to the whole adapter, not to any
     * one item.
     */
    private  VideoPlayer videoPlayer;
    /**
     * One TextureView, created once and moved into the selected page's flVideo by playVideo.
     */
    private TextureView textureView;
    private Context context;
    /**
     * Backing list when playType is 1; stays null under the works constructor.
     */
    private List<VideoListBean.DataBean.ListBean> listBeans;
    /**
     * Backing list when playType is 2; stays null under the video-list constructor.
     */
    private List<WorksListBean.DataBean.ListBean> list_works_like;
    private OnItemVideoClick onItemVideoClick;
    /**
     * Cache proxy, fetched again from MileApplication on each playVideo call that doesn't play an
     * m3u8 URL.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Count of completed playback loops since the last onReset; the three-second check started in
     * onRenderingStart reads it from a background thread.
     */
    private int tag=0;
    /**
     * Incremented once for each play-count report the server answers with code 0.
     */
    private int tagPlayNums=0;
    /**
     * 1 selects the video list and 2 the works list; only the constructors set it.
     */
    private int playType=1;
    private boolean isTask=false;
    /**
     * Tap-to-pause flag shared by all pages. Only the flVideo click listener changes it, so
     * pauseVideo and startVideo called from outside leave it as it was.
     */
    private boolean isPause=false;
    /**
     * Screen size in pixels, captured at construction and used by setRecources for its ratio
     * checks.
     */
    private Point mScreenPoint = new Point();
    List<TaskListBean.DataBean> list=new ArrayList<>();
    /**
     * Video-list constructor: sets playType 1 and attaches the TextureView to a new player before
     * any page is bound.
     */
    public PlayAdapter(Context context,List<VideoListBean.DataBean.ListBean> listBean){
        this.context=context;
        this.listBeans=listBean;
        this.playType=1;
        videoPlayer=new VideoPlayer();
        textureView=new TextureView(context);
        videoPlayer.setTextureView(textureView);
        // Display metrics are read only here, so a later rotation or resize doesn't update
        // mScreenPoint.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x=dm.widthPixels;
        mScreenPoint.y=dm.heightPixels;
    }
    /**
     * Works-list constructor: the int argument only tells this overload apart from the first; sets
     * playType 2.
     */
    public PlayAdapter(Context context,List<WorksListBean.DataBean.ListBean> listBean,int works){
        this.context=context;
        this.list_works_like=listBean;
        this.playType=2;
        videoPlayer=new VideoPlayer();
        textureView=new TextureView(context);
        videoPlayer.setTextureView(textureView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x=dm.widthPixels;
        mScreenPoint.y=dm.heightPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_play_video, parent, false);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rounded transform with radius argument 45, applied to both avatar loads below.
        RequestOptions options=new RequestOptions().transform(new GlideRoundTransform(context,45));

        // Each tap reports the position captured at this bind; onItemVideoClick must already be
        // set through setOnVideoClick.
        holder.img_dati.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.showTimuDialog(position);
            }
        });

        holder.img_zixun.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onItemVideoClick.toQuestion(position);
            }
        });
        holder.lin_zan.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.setOnItemHeartClick(position);
            }
        });
        holder.img_head.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.setOnHeadClick(position);
            }
        });

        // Toggles the shared player using the adapter-wide isPause, so the flag carries over
        // between pages, while the pause icon changes only on this holder.
        holder.flVideo.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPause){
                    holder.img_pasue.setVisibility(View.VISIBLE);
                    isPause=true;
                    pauseVideo();
                }else {
                    isPause=false;
                    holder.img_pasue.setVisibility(View.GONE);
                    startVideo();
                }
            }
        });


        // This checks the shared player, so a page bound while any video is still preparing hides
        // its pause icon.
        if(videoPlayer.getState()== VideoPlayer.State.PREPAREING){
            holder.img_pasue.setVisibility(View.GONE);
        }

        holder.lin_message.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scale animation gives tap feedback before the callback runs; the same pattern is
                // used for lin_pop_delete and lin_gift.
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.scale_view);
                holder. lin_message.startAnimation(animation);
                onItemVideoClick.setOnItemCommentClick(position);
            }
        });


        holder.img_add_user.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.setOnItemFocusClcik(position);
            }
        });
        holder.lin_pop_delete.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.scale_view);
                holder.lin_pop_delete.startAnimation(animation);
                onItemVideoClick.showDeletePop(position);
            }
        });

        holder.bt_details.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.setCheckDetail(position);
            }
        });

        holder.progressButton.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemVideoClick.setProgessClick(position);
            }
        });
        holder.rel_gift_ranking.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemVideoClick.showGiftRankingList(position);
            }
        });
        holder.lin_gift.setOnClickListener(new RecyclerView.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(context,R.anim.scale_view);
                holder. lin_gift.startAnimation(animation);
                onItemVideoClick.showGiftList(position);
            }
        });

        if(playType==1){
            VideoListBean.DataBean.ListBean  list=listBeans.get(position);
            // The cover loads as a bitmap with a black placeholder and a 0.1 thumbnail. Once it is
            // ready, setRecources resizes the cover and video area to the bitmap's aspect ratio.
            new ImageLoaderImpl()
                    .loadImage(context, listBeans.get(position).getCoverUrl(), new ImageLoaderOptions.Builder()
                            .asBitmap()
                            .placeholder(android.R.color.black)
                            .thumbnail(0.1f)
                            .build())
                    .listener(new ImageLoaderRequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(String msg, boolean first) {
                            // On a failed cover load, the bound page's video area takes the
                            // cover view's height, as laid out (it may not be measured yet).
                            holder.flVideo.getLayoutParams().height = holder.ivCover.getLayoutParams().height;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, boolean first) {

                            return setRecources(resource,holder);

                        }
                    }).into(holder.ivCover);
            if(!"".equals(list.getFaceUrl())&&list.getFaceUrl()!=null){
                Glide.with(context).load("https://"+list.getFaceUrl()).apply(options).into(holder.img_head);
            }else {
                Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
            }

            holder.text_nickName.setText("@"+list.getUsername());
            holder.text_content.setText(list.getContent());
            // img_dati starts disabled, with its not-yet image, on every bind; onComplete enables
            // it after the current page's first full loop.
            holder. img_dati.setEnabled(false);
            holder.img_dati.setImageResource(R.mipmap.img_not_dati);
            // lin_dati shows only when the entry carries a SingleDTO.
            if(listBeans.get(position).getSingleDTO()==null){
                holder.lin_dati.setVisibility(View.GONE);
            }else {
                holder.lin_dati.setVisibility(View.VISIBLE);
            }

            // A value of 0 shows the plain icon and 1 the filled heart; any other value keeps the
            // recycled holder's icon.
            if(list.getCheckZan()==0){
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like);
            }else if(list.getCheckZan()==1){
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);

            }
            // The follow button is hidden for "FOLLOW", for "TWOFOLLOW", and for the viewer's own
            // video. "NOONE" and "FANS" (an author the viewer doesn't follow) show it. Any other
            // value leaves the visibility from the previous bind of this recycled holder.
            if("FOLLOW".equals(list.getRelationShip())||"TWOFOLLOW".equals(list.getRelationShip())||PreferenceUtil.getStringValue(context,"userId").equals(list.getUserId())){
                holder.img_add_user.setVisibility(View.GONE);
            }else if("NOONE".equals(list.getRelationShip())||"FANS".equals(list.getRelationShip())){
                holder.img_add_user.setVisibility(View.VISIBLE);
            }
            // adType 1 shows bt_details and adType 2 shows progressButton, and both hide the
            // follow button, overriding the relationship result above. adType 0 hides both ad
            // buttons; other values change nothing.
            if(list.getAdType()==0){
                holder.bt_details.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);
            }else if(list.getAdType()==1){
                holder.bt_details.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);

            }else if(list.getAdType()==2){
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.bt_details.setVisibility(View.GONE);
            }
            // Counts below 1000 show as they are. Below a million they are divided by 1000 with at
            // most one decimal and a k suffix, e.g. 1234 → 1.234 → "1.2k". From a million on they
            // are divided by 1,000,000 with an m suffix, e.g. 2500000 → "2.5m".
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);
            if(list.getZanCount()<1000){
                holder.zan_count.setText(String.valueOf(list.getZanCount()));
            }else if(list.getZanCount()<1000000){
                String result=nf.format(Double.valueOf(list.getZanCount())/1000);
                holder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(list.getZanCount())/1000000);
                holder.zan_count.setText(result+"m");
            }

            // Same k and m thresholds as the like count.
            if(list.getCommCount()<1000){
                holder.comment_count.setText(String.valueOf(list.getCommCount()));
            }else if(list.getCommCount()<1000000){
                String result=nf.format(Double.valueOf(list.getCommCount())/1000);
                holder.comment_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(list.getCommCount())/1000000);
                holder.comment_count.setText(result+"m");
            }

        }else if(playType==2){
            // Works-list branch, mirroring the video-list branch rule for rule but reading from
            // list_works_like.
            WorksListBean.DataBean.ListBean  listWorks=list_works_like.get(position);
            new ImageLoaderImpl()
                    .loadImage(context, list_works_like.get(position).getCoverUrl(), new ImageLoaderOptions.Builder()
                            .asBitmap()
                            .placeholder(android.R.color.black)
                            .thumbnail(0.1f)
                            .build())
                    .listener(new ImageLoaderRequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(String msg, boolean first) {
                            holder.flVideo.getLayoutParams().height = holder.ivCover.getLayoutParams().height;
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Bitmap resource, boolean first) {
                            return setRecources(resource,holder);
                        }
                    }).into(holder.ivCover);
            if(!"".equals(listWorks.getFaceUrl())&&listWorks.getFaceUrl()!=null){
                Glide.with(context).load("https://"+listWorks.getFaceUrl()).apply(options).into(holder.img_head);
            }else {
                Glide.with(context).load(R.mipmap.app_icon).apply(options).into(holder.img_head);
            }

            if(list_works_like.get(position).getSingleDTO()==null){
                holder.lin_dati.setVisibility(View.GONE);
            }else {
                holder.lin_dati.setVisibility(View.VISIBLE);
            }

            holder.text_nickName.setText("@"+listWorks.getUsername());

            holder.text_content.setText(listWorks.getContent());
            holder. img_dati.setEnabled(false);
            holder.img_dati.setImageResource(R.mipmap.img_not_dati);

            if(listWorks.getCheckZan()==0){
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like);
            }else if(listWorks.getCheckZan()==1){
                holder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);

            }
            // Same follow-button rules as the video-list branch, including the recycled visibility
            // for unlisted relationship values.
            if("FOLLOW".equals(listWorks.getRelationShip())||"TWOFOLLOW".equals(listWorks.getRelationShip())||PreferenceUtil.getStringValue(context,"userId").equals(listWorks.getUserId())){
                holder.img_add_user.setVisibility(View.GONE);
            }else if("NOONE".equals(listWorks.getRelationShip())||"FANS".equals(listWorks.getRelationShip())){
                holder.img_add_user.setVisibility(View.VISIBLE);
            }
            if(listWorks.getAdType()==0){
                holder.bt_details.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);
            }else if(listWorks.getAdType()==1){
                holder.bt_details.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.progressButton.setVisibility(View.GONE);

            }else if(listWorks.getAdType()==2){
                holder.progressButton.setVisibility(View.VISIBLE);
                holder.img_add_user.setVisibility(View.GONE);
                holder.bt_details.setVisibility(View.GONE);
            }
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);
            if(listWorks.getZanCount()<1000){
                holder.zan_count.setText(String.valueOf(listWorks.getZanCount()));
            }else if(listWorks.getZanCount()<1000000){
                String result=nf.format(Double.valueOf(listWorks.getZanCount())/1000);
                holder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(listWorks.getZanCount())/1000000);
                holder.zan_count.setText(result+"m");
            }

            if(listWorks.getCommCount()<1000){
                holder.comment_count.setText(String.valueOf(listWorks.getCommCount()));
            }else if(listWorks.getCommCount()<1000000){
                String result=nf.format(Double.valueOf(listWorks.getCommCount())/1000);
                holder.comment_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(listWorks.getCommCount())/1000000);
                holder.comment_count.setText(result+"m");
            }
        }

    }




    /**
     * Sizes the cover and the video container from the decoded cover's aspect ratio. It returns
     * false, the same value onLoadFailed returns.
     */
    private boolean setRecources(Bitmap resource,ViewHolder holder){
        float width=resource.getWidth();
        float height=resource.getHeight();
        float videoRatio = width/height;
        // The cast makes this float division; dividing the integer pixel sizes would give 0 for
        // any portrait screen.
        float screenRatio = mScreenPoint.x / (float) mScreenPoint.y;
        Log.d("OkHttpUtils", "aspectRatio : " + videoRatio + " ,screenRatio : " + screenRatio + "\n mScreenPoint : " + mScreenPoint.toString());
        //封面约为 9:16 且屏幕更窄时按高度铺满，否则按屏幕宽度铺满
        if(videoRatio<=0.5725&&videoRatio>=0.5525&&screenRatio<0.5525)
        {
            // Here maxWidth holds the item's height. Example: a 720×1280 cover (ratio 0.5625) on a
            // 1080×2340 screen (0.4615) takes this branch, and with an item height of 2200 the
            // width becomes 720×2200/1280 = 1237.5, stored as 1237.
            float maxWidth=holder.itemView.getHeight();
            float widthnew=width*maxWidth/height;
            ViewGroup.LayoutParams viewParams = holder.ivCover.getLayoutParams();
            viewParams.width =(int) widthnew;
            viewParams.height = (int) maxWidth;
            holder.ivCover.setLayoutParams(viewParams);
            // ivCover and flVideo now share one LayoutParams instance, so a later change to either
            // one's params reaches both.
            holder.flVideo.setLayoutParams(viewParams);

        }else {
            // Example: a 1280×720 cover on a 1080-pixel-wide screen gives a height of
            // 1080×720/1280 = 607.5, stored as 607.
            float maxWidth=mScreenPoint.x;
            ViewGroup.LayoutParams viewParams = holder.ivCover.getLayoutParams();
            float heightnew=maxWidth*height/width;
            viewParams.width = (int) maxWidth;
            viewParams.height = (int) heightnew;
            holder.ivCover.setLayoutParams(viewParams);
            holder.flVideo.setLayoutParams(viewParams);
            Log.d("bitmapwidth : ", maxWidth+" height : "+heightnew);
        }

        return false;
    }
    /**
     * Returns PLAYING without asking videoPlayer; inside the adapter the player's actual state is
     * read directly from videoPlayer, in onBindViewHolder and startVideo.
     */
    public VideoPlayer.State getState() {
        return VideoPlayer.State.PLAYING;
    }


    /**
     * 关注按钮动画效果
     */
    public void updateFocus(int position) {
        // Acts only on mCurrentHolder, whatever position is passed: it plays the follow animation
        // asset and hides the follow button.
        mCurrentHolder.lottieAnimationView_addfocus.setVisibility(View.VISIBLE);
        mCurrentHolder.lottieAnimationView_addfocus.setAnimation("sojson.json");
        mCurrentHolder.lottieAnimationView_addfocus.playAnimation();
        mCurrentHolder.img_add_user.setVisibility(View.GONE);
    }
    /**
     * 点赞按钮动画效果
     */
    public void updateZan(int position) {
        // Shows the like animation and the filled heart on the selected page. The label is rebuilt
        // from the entry's current zanCount, so it changes only if that count was updated before
        // this call. The position picks the list entry, but the views changed are always
        // mCurrentHolder's.
        if(playType==1){
            mCurrentHolder.lottieAnimationView.setVisibility(View.VISIBLE);
            mCurrentHolder.lottieAnimationView.setAnimation("like.json");
            mCurrentHolder.lottieAnimationView.playAnimation();
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);
            if(listBeans.get(position).getZanCount()<1000){
                mCurrentHolder.zan_count.setText(String.valueOf(listBeans.get(position).getZanCount()));
            }else if(listBeans.get(position).getZanCount()<1000000){
                String result=nf.format(Double.valueOf(listBeans.get(position).getZanCount())/1000);
                mCurrentHolder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(listBeans.get(position).getZanCount())/1000000);
                mCurrentHolder.zan_count.setText(result+"m");
            }
        }else if(playType==2){
            mCurrentHolder.lottieAnimationView.setVisibility(View.VISIBLE);
            mCurrentHolder.lottieAnimationView.setAnimation("like.json");
            mCurrentHolder.lottieAnimationView.playAnimation();
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like_heart);
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);
            if(list_works_like.get(position).getZanCount()<1000){
                mCurrentHolder.zan_count.setText(String.valueOf(list_works_like.get(position).getZanCount()));
            }else if(list_works_like.get(position).getZanCount()<1000000){
                String result=nf.format(Double.valueOf(list_works_like.get(position).getZanCount())/1000);
                mCurrentHolder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(list_works_like.get(position).getZanCount())/1000000);
                mCurrentHolder.zan_count.setText(result+"m");
            }
        }

    }
    /**
     * 取消点赞后的按钮状态
     */
    public void updateCancleZan(int position) {
        // Hides the like animation with INVISIBLE, which keeps its space, and restores the plain
        // icon; the count uses the same k and m formatting as binding.
        if(playType==1){
            mCurrentHolder.lottieAnimationView.setVisibility(View.INVISIBLE);
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like);
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);

            if(listBeans.get(position).getZanCount()<1000){
                mCurrentHolder.zan_count.setText(String.valueOf(listBeans.get(position).getZanCount()));
            }else if(listBeans.get(position).getZanCount()<1000000){
                String result=nf.format(Double.valueOf(listBeans.get(position).getZanCount())/1000);
                mCurrentHolder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(listBeans.get(position).getZanCount())/1000000);
                mCurrentHolder.zan_count.setText(result+"m");
            }
        }else if(playType==2){
            mCurrentHolder.lottieAnimationView.setVisibility(View.INVISIBLE);
            mCurrentHolder.iconFontTextView.setImageResource(R.mipmap.icon_like);
            NumberFormat nf= NumberFormat.getNumberInstance(Locale.CHINA);
            nf.setMaximumFractionDigits(1);
            if(list_works_like.get(position).getZanCount()<1000){
                mCurrentHolder.zan_count.setText(String.valueOf(list_works_like.get(position).getZanCount()));
            }else if(list_works_like.get(position).getZanCount()<1000000){
                String result=nf.format(Double.valueOf(list_works_like.get(position).getZanCount())/1000);
                mCurrentHolder.zan_count.setText(result+"k");
            }else {
                String result=nf.format(Double.valueOf(list_works_like.get(position).getZanCount())/1000000);
                mCurrentHolder.zan_count.setText(result+"m");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Size of the list chosen by playType; 0 for any other playType.
        if(playType==1){
            return  listBeans.size();
        }else if(playType==2){
            return  list_works_like.size();
        }
        return 0;
    }

    @Override
    public void onPageSelected(final int position, View itemView) {
        mCurrentHolder = new ViewHolder(itemView);
        if(playType==1){
            // Only "FOLLOW" hides the button here; the bind-time rules cover the other
            // relationship values.
            if("FOLLOW".equals(listBeans.get(position).getRelationShip())){
                mCurrentHolder.img_add_user.setVisibility(View.GONE);
            }
        }else {
            if("FOLLOW".equals(list_works_like.get(position).getRelationShip())){
                mCurrentHolder.img_add_user.setVisibility(View.GONE);
            }
        }
        playVideo(position);
    }

    /**
     * 播放视频
     */
    public void playVideo( final int position) {
        videoPlayer.reset();
        if(mCurrentHolder.img_pasue.getVisibility()== View.VISIBLE){
            mCurrentHolder.img_pasue.setVisibility(View.GONE);
        }
        mCurrentHolder.pbLoading.setVisibility(View.VISIBLE);
        // The callbacks read the mCurrentHolder field when they fire, so they update whichever
        // page is selected at that moment, not necessarily the one this call started with.
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onReset() {
                Log.d("positionpos",""+position);
                tag=0;
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);

            }
            @Override
            public void onProgressUpdate(float percent) {
            }
            @Override
            public void onRenderingStart() {
                mCurrentHolder.ivCover.setVisibility(View.GONE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
                // Saves the page that started rendering, so the delayed check can tell whether
                // another page was selected during the wait.
                final ViewHolder playing=mCurrentHolder;
                //开线程
                Thread thread=new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        //播放3秒后，若还未播完一遍则上报播放量
                        try {
                            // The sleep runs off the main thread; an interrupt skips the report
                            // and only prints the stack trace.
                            Thread.sleep(3000);
                            Log.d("tagtest",""+tag);
                            // tag is reset to 0 in onReset and raised in onComplete, so the play
                            // count is reported only when the first full loop has not ended within
                            // the 3000 ms wait. A clip that completes before then is not reported,
                            // nor one whose page was left (another page selected) within the wait.
                            // Only playType 1 reports from here; the works list never does.
                            if(tag==0&&playing==mCurrentHolder){
                                if(playType==1){
                                    // The size check keeps the lookup in bounds if the list shrank
                                    // during the three-second wait.
                                    if(listBeans.size()!=0&&listBeans.size()>position){
                                        getVideoPlayNums(position);

                                    }
                                }
                            }


                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();

            }
            @Override
            public void onPause() {
                // Pausing only hides the loading view; the cover stays hidden and the last frame
                // stays on the TextureView.
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onStop() {
                // Shows the cover again once playback stops, so the page doesn't go blank.
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onComplete() {
                // Counting the loop makes tag non-zero, which stops the pending play-count report.
                // The same source then restarts to loop, and img_dati is enabled once the clip has
                // played through.
                tag++;
                videoPlayer.start();
                mCurrentHolder.img_dati.setImageResource(R.mipmap.img_dati);
                mCurrentHolder. img_dati.setEnabled(true);
            }
        });
        // A view that already has a parent can't be added elsewhere, so the TextureView is first
        // removed from the previous page. The cast expects that parent to be a FrameLayout, which
        // flVideo is.
        if (textureView.getParent() != mCurrentHolder.flVideo) {
            if (textureView.getParent() != null) {
                ((FrameLayout) textureView.getParent()).removeView(textureView);
            }
            mCurrentHolder. flVideo.addView(textureView);
        }
        String currentUrl;
        if(playType==1){
            currentUrl=listBeans.get(position).getVideoUrl();
        }else {
            currentUrl=list_works_like.get(position).getVideoUrl();
        }

        if(currentUrl==null){
            return;
        }
        // URLs with a query string go through RegexUtil.resultUrl, and its result drives the m3u8
        // test and direct playback. The proxy path below uses the entry's raw URL, not this
        // rewritten one.
        if(currentUrl.contains("?")){
            currentUrl= RegexUtil.resultUrl(currentUrl);
            Log.d("urltest",currentUrl);
        }else {
            Log.d("urltest",currentUrl);
        }

        // HLS playlists (m3u8) skip the cache proxy and play the URL directly.
        if(currentUrl.contains("m3u8")){
            videoPlayer.setDataSource(currentUrl);
        }else {
           Log.d("caechUrls","sssssssss");
            if(playType==1){
                proxy= MileApplication.getProxy(context);
                // Preloads the next five entries only when all five exist. With 10 items, position
                // 4 preloads 5–9 (9 < 10), but position 5 preloads nothing (10 < 10 is false).
                if((position+5)<listBeans.size()){
                    //预加载后面5个视频
                    if(listBeans.get(position+1).getVideoUrl()!=null){
                        proxy.preLoad(listBeans.get(position+1).getVideoUrl(),100);
                    }
                    if(listBeans.get(position+2).getVideoUrl()!=null){
                        proxy.preLoad(listBeans.get(position+2).getVideoUrl(),100);
                    }
                    if(listBeans.get(position+3).getVideoUrl()!=null){
                        proxy.preLoad(listBeans.get(position+3).getVideoUrl(),100);
                    }
                    if(listBeans.get(position+4).getVideoUrl()!=null){
                        proxy.preLoad(listBeans.get(position+4).getVideoUrl(),100);
                    }
                    if(listBeans.get(position+5).getVideoUrl()!=null){
                        proxy.preLoad(listBeans.get(position+5).getVideoUrl(),100);
                    }
                }
                // Plays through the proxy URL derived from the entry's raw URL.
                if(listBeans.get(position).getVideoUrl()!=null){
                    String proxyUrl = proxy.getProxyUrl(listBeans.get(position).getVideoUrl());
                    Log.d("currentUrls",currentUrl);
                    videoPlayer.setDataSource(proxyUrl);
                }
            }else {
                // Same proxy and preload logic, applied to the works list.
                proxy= MileApplication.getProxy(context);
                if((position+5)<list_works_like.size()){
                    //预加载后面5个视频
                    if(list_works_like.get(position+1).getVideoUrl()!=null){
                        proxy.preLoad(list_works_like.get(position+1).getVideoUrl(),100);
                    }
                    if(list_works_like.get(position+2).getVideoUrl()!=null){
                        proxy.preLoad(list_works_like.get(position+2).getVideoUrl(),100);
                    }

                    if(list_works_like.get(position+3).getVideoUrl()!=null){
                        proxy.preLoad(list_works_like.get(position+3).getVideoUrl(),100);
                    }
                    if(list_works_like.get(position+4).getVideoUrl()!=null){
                        proxy.preLoad(list_works_like.get(position+4).getVideoUrl(),100);
                    }
                    if(list_works_like.get(position+5).getVideoUrl()!=null){
                        proxy.preLoad(list_works_like.get(position+5).getVideoUrl(),100);
                    }
                }
                if(list_works_like.get(position).getVideoUrl()!=null){
                    String proxyUrl = proxy.getProxyUrl(list_works_like.get(position).getVideoUrl());
                    Log.d("currentUrls",currentUrl);
                    videoPlayer.setDataSource(proxyUrl);
                }
            }

        }
        // Runs for direct and proxied sources alike; the cover stays up until onRenderingStart
        // hides it.
        videoPlayer.prepare();
    }
    /**
     * 观看视频的任务
     */
    private void getWatchVideoList(long id) {
        // The response is handled on the main thread. A missing or non-integer "code" throws a
        // JSONException, which is caught and printed; network errors go to the error handler,
        // which prints them.
        HttpNetUtil.getWatchVideoList(id)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.d("getwatchList",data);
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        String code=jsonObject.getInt("code")+"";
                        if("0".equals(code)){
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());

    }
    /**
     * 观看视频后上报播放量
     */
    private void getVideoPlayNums(int position){
        // Picks the entry by playType and reports its id; an empty list reports nothing.
        if(playType==1){
            if(listBeans.size()!=0){
                //获取到的id的和当前的id，如果相同么视频的播放量不增加
                if(!PreferenceUtil.getStringValue(context,"userId").equals(listBeans.get(position).getUserId())){
                    getPlayNums(listBeans.get(position).getId());
                }
            }
        }else if(playType==2){
            if(list_works_like.size()!=0){
                //获取到的id的和当前的id，如果相同么视频的播放量不增加
                if(!PreferenceUtil.getStringValue(context,"userId").equals(list_works_like.get(position).getUserId())){
                    getPlayNums( list_works_like.get(position).getId());
                }
            }
        }

    }
    /**
     * 上报播放量
     */
    private void getPlayNums(long id){
        // Sends the play-count request and handles the reply on the main thread. Code 0 increments
        // tagPlayNums; malformed JSON or a missing code is caught and printed.
        HttpNetUtil.getPlayNums(id)
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.d("playnumstest",data);
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        String code=jsonObject.getInt("code")+"";
                        if("0".equals(code)){
                            tagPlayNums++;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }, throwable -> throwable.printStackTrace());
    }

    public void release() {
        // Releases the one player every page uses.
        videoPlayer.release();
    }
    public void resets() {
        // Resets the shared player without releasing it.
        videoPlayer.reset();
    }
    /**
     * Pauses without changing isPause or the pause icon; the flVideo tap handler manages both.
     */
    public void pauseVideo() {
        if(videoPlayer!=null) {
            videoPlayer.pause();
        }
    }

    /**
     * Starts the player, then hides the selected page's pause icon only if the state reads PLAYING
     * right afterwards; isPause is left unchanged.
     */
    public void startVideo() {
        if(videoPlayer!=null){
            videoPlayer.start();
        }
        if(videoPlayer.getState()== VideoPlayer.State.PLAYING){
            mCurrentHolder.img_pasue.setVisibility(View.GONE);
        }
    }


    /**
     * Must be called before any bound button is tapped, because every listener calls
     * onItemVideoClick without a null check.
     */
    public void setOnVideoClick(OnItemVideoClick onItemVideoClick){
        this.onItemVideoClick=onItemVideoClick;
    }


    /**
     * Caches the child views of item_play_video; both onCreateViewHolder and onPageSelected build
     * one for the same item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flVideo;
        private ImageView ivCover;
        private LoadingView pbLoading;
        private CircleImageView img_head;
        private LinearLayout lin_zan;
        private LinearLayout lin_pop_delete;
        private LinearLayout lin_message;
        private TextView text_nickName,text_content;
        private TextView zan_count;
        private TextView comment_count;
        private ImageView img_pasue,img_add_user;
        private RelativeLayout rel_click;
        private ImageView iconFontTextView;
        private LottieAnimationView lottieAnimationView;
        private LottieAnimationView lottieAnimationView_addfocus;
        private Button progressButton;
        private ImageView img_message;
        private Button bt_details;
        private RelativeLayout rel_guanggao;
        private RelativeLayout rel_gift_ranking;
        private LinearLayout lin_gift;
        private ImageView img_dati;
        private ImageView img_zixun;
        private LinearLayout lin_dati;

        /**
         * Looks up each child by id once; an id missing from the inflated layout leaves that field
         * null.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.flVideo);
            img_head=itemView.findViewById(R.id.user_head);
            ivCover=itemView.findViewById(R.id.ivCover);
            pbLoading=itemView.findViewById(R.id.pbLoading);
            lin_zan=itemView.findViewById(R.id.lin_zan);
            lin_pop_delete=itemView.findViewById(R.id.lin_deletevideo);
            lin_message=itemView.findViewById(R.id.lin_shouye_mess);
            text_nickName=itemView.findViewById(R.id.tvNickname);
            text_content=itemView.findViewById(R.id.tvContent);
            zan_count=itemView.findViewById(R.id.zan_count);
            comment_count=itemView.findViewById(R.id.comment_count);
            img_pasue=itemView.findViewById(R.id.img_pause);
            img_add_user=itemView.findViewById(R.id.img_add_user);
            rel_click=itemView.findViewById(R.id.rel_click);
            iconFontTextView=itemView.findViewById(R.id.iv_like);
            lottieAnimationView=itemView.findViewById(R.id.lottie_anim);
            lottieAnimationView_addfocus=itemView.findViewById(R.id.loti_addfocus);
            progressButton=itemView.findViewById(R.id.progress_button);
            bt_details=itemView.findViewById(R.id.bt_1);
            rel_guanggao=itemView.findViewById(R.id.rel_guanggao);
            rel_gift_ranking=itemView.findViewById(R.id.rel_gift_ranking);
            lin_gift=itemView.findViewById(R.id.lin_gift);
            img_dati=itemView.findViewById(R.id.dati);
            img_zixun=itemView.findViewById(R.id.zixun);
            lin_dati=itemView.findViewById(R.id.lin_datis);
        }
    }

}
