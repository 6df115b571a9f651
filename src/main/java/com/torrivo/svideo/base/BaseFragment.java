/*
 * Gives fragments a shared layout and loading flow: onAttach keeps the host activity, and
 * onCreateView inflates the subclass layout, prepares a non-cancelable ProgressDialog and then
 * calls initView. There are two independent loading indicators: a LoadingDialog driven by
 * showDialog and hideDialog, and the ProgressDialog driven by startProgressDialog and
 * stopProgressDialog. onDestroyView dismisses a showing ProgressDialog and then signals
 * viewDestroyed.
 */
package com.torrivo.svideo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrivo.svideo.R;
import com.torrivo.svideo.view.LoadingDialog;

import rx.subjects.PublishSubject;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected LoadingDialog dialog;
    /** Emits when the view is destroyed; a request chain that takes until it ends there too. */
    protected final PublishSubject<Void> viewDestroyed = PublishSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
       // The cast throws ClassCastException if the fragment is attached to a context that isn't an
       // Activity.
       mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        //创建加载中的对话框
        mDialog = new ProgressDialog(getActivity());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("请稍后...");

        // Runs after rootView is set, so subclasses look up their views in rootView.
        initView();
        return rootView;
    }

    protected abstract void initView();

    protected abstract int getLayout();

    /**
     * Shows unless a dialog is already up. hideDialog closes it and clears the field.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "玩命加载中...");
            dialog.show();
        }
    }

    /**
     * Null only after onDestroyView has dismissed a showing dialog; a dialog that wasn't showing
     * at that point keeps its reference.
     */
    private ProgressDialog mDialog;

    //显示加载中的对话框
    public void startProgressDialog(String message) {
        // Must be called while the view exists, because mDialog is used unchecked and is null once
        // onDestroyView has dismissed it.
        mDialog.setMessage(message);
        mDialog.show();
    }

    //关闭加载中的对话框
    public void stopProgressDialog() {
        // onDestroyView may have dropped a showing dialog before a pending callback gets here.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed only while it is showing, and only in that case is the field
        // cleared.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Emitted after the dialog cleanup; a PublishSubject delivers only to the subscribers
        // present at this moment, and null is the only value a Void subject can carry.
        viewDestroyed.onNext(null);
    }

    public void showToast(String msg) {
        // getActivity() is null when the fragment isn't attached, so this must run while it is
        // attached.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.text_toast, null);
        TextView text_message = root.findViewById(R.id.text_message);
        text_message.setText(msg);
        Toast toast = new Toast(getActivity());
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 17, 0);
        toast.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }
}
