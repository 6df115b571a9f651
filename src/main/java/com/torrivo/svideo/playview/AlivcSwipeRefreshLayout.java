/*
 * Pull-to-refresh layout that replaces the parent's interception decision with its own. Once the
 * child can no longer scroll up, it records the down position and intercepts as soon as a move
 * goes below it; up or cancel clears the drag flag.
 */
package com.torrivo.svideo.playview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY;

    private float startX;
    private boolean mIsDragger;
    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent's answer is discarded; the call is kept for its effect on the layout's own
        // state.
        super.onInterceptTouchEvent(ev);
        boolean canChildScrollUp = canChildScrollUp();
        // While the child can still scroll up, never intercept, so the child keeps the whole
        // gesture; a down event still goes on below to reset the gesture state.
        if (canChildScrollUp && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        //不可以上滑，表示在最顶部,处理事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragger = false;
                startY = ev.getY();
                startX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                // Example: down at y=100, a move to y=130 gives distanceY=30, so the gesture is
                // intercepted; a move to y=80 gives -20 and stays with the child.
                float distanceY = endY - startY;
                Log.e("test","distanceY"+distanceY);
                if (distanceY > 0) {
                    mIsDragger = true;
                    return mIsDragger;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsDragger = false;
                break;
        }
        return mIsDragger;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        Log.e("test","onTouchEvent"+handled);
        return handled;
    }
}
