/*
 * Popup built from the pop_photo layout. The constructor inflates it, sets up the PopupWindow and
 * routes the three items' clicks to onClick, which forwards the clicked View to the single
 * OnItemClickListener. Showing it with showAtLocation dims the host Activity's window through
 * getBackColor, and the dismiss listener restores full opacity, so both rely on the Activity kept
 * in context.
 */
package com.torrivo.svideo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrivo.svideo.R;

/**
 * Bottom popup with take photo, choose from album and cancel items. Every click goes to one
 * listener, which tells them apart by the clicked View's id (take_photo, choose_from_photo,
 * text_cancel).
 */
public class PhotoPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The host Activity; its window is dimmed on show and restored on dismiss.
     */
    private Activity context;
    private View mPopView;
    private TextView take_photo;
    private TextView choose_from_photo;
    private TextView text_cancel;
    private OnItemClickListener mListener;


    @SuppressLint("InflateParams")
    public PhotoPopWindow(Activity context) {
        super(context);
        this.context = context;
        // init must run first, because setPopWindow and the click listeners use the views it
        // inflates.
        init(context);
        setPopWindow();
        take_photo.setOnClickListener(this);
        choose_from_photo.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
    }


    /**
     * 设置窗体的相关属性
     */
    private void setPopWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        // Focus lets the popup receive Back key presses instead of the window below.
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // Restores full window opacity on any dismissal, undoing the dim applied in
        // showAtLocation.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Window attributes take effect only when written back with setAttributes. This
                // runs for every dismissal, including shows that did not dim, where alpha 1
                // changes nothing.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        // A background drawable, even a transparent one, lets outside touches and Back dismiss the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this overload dims the window.
        getBackColor();
    }


    // 初始化弹出窗体
    @SuppressLint("InflateParams")
    private void init(final Context context) {
        // Inflated with no parent, so the root's layout_ attributes are ignored. Size comes from
        // setWidth and setHeight.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_photo, null);
        // These ids must exist in pop_photo, or findViewById returns null and the constructor's
        // setOnClickListener calls throw.
        take_photo = mPopView.findViewById(R.id.take_photo);
        choose_from_photo = mPopView.findViewById(R.id.choose_from_photo);
        text_cancel = mPopView.findViewById(R.id.text_cancel);
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (mListener != null) {
            // The popup does not dismiss itself on a click; the listener decides whether to call
            // dismiss.
            mListener.setOnItemClick(v);
        }
    }


    /**
     * Can be set after construction, since onClick reads the field on every click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        public void setOnItemClick(View view);
    }


    /**
     * Dims the host Activity window to 0.7 alpha. The dismiss listener sets it back to 1.
     */
    public void getBackColor() {
        // Alpha 0.7 fades the whole content of that Activity's window rather than adding a
        // separate overlay.
        WindowManager.LayoutParams waylayoutParams = context.getWindow().getAttributes();
        waylayoutParams.alpha = 0.7f;
        context.getWindow().setAttributes(waylayoutParams);
    }


}
