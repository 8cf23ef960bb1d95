// Stand-in for com.liaoinstan.springview (not served here): only the members this app calls.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content child. Dragging down while the content is at its top calls onRefresh, dragging
 * up while it is at its bottom calls onLoadmore (the content follows the finger, FOLLOW); the footer
 * stays shown under the content until onFinishFreshAndLoad.
 */
public class SpringView extends FrameLayout {
    /**
     * Only FOLLOW exists in this stub, and setType ignores its argument; SpringView itself also
     * offers OVERLAP.
     */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener mListener;
    private View mFooter;
    private boolean mEnable = true, mDragging, mLoading;
    private float mDownY;
    private int mDirection;
    private final int mSlop, mLimit;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLimit = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** FOLLOW is the only kind: the content moves with the finger. */
    public void setType(Type type) {
    }

    public void setFooter(View footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = footer;
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** While false, pulls do nothing. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Ends a refresh or load-more: the content springs back and the footer hides. */
    public void onFinishFreshAndLoad() {
        mLoading = false;
        getChildAt(0).animate().translationY(0);
        if (mFooter != null) mFooter.setVisibility(INVISIBLE);
    }

    private boolean startsDrag(float dy) {
        View content = getChildAt(0);
        if (!mEnable || mLoading || content == null || Math.abs(dy) <= mSlop) return false;
        mDirection = dy > 0 && !content.canScrollVertically(-1) ? 1 : dy < 0 && !content.canScrollVertically(1) ? -1 : 0;
        return mDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = startsDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = startsDrag(dy);
                if (mDragging) move(mDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) release(mDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                mDragging = false;
                break;
        }
        return true;
    }

    private void move(float offset) {
        getChildAt(0).setTranslationY(offset);
        if (mFooter != null && offset < 0) {
            mFooter.setVisibility(VISIBLE);
            mFooter.setTranslationY(Math.max(0, mFooter.getHeight() + offset));
        }
    }

    private void release(float offset) {
        if (offset <= -mLimit) {
            mLoading = true;
            getChildAt(0).animate().translationY(mFooter == null ? 0 : -mFooter.getHeight());
            if (mFooter != null) mFooter.animate().translationY(0);
            if (mListener != null) mListener.onLoadmore();
        } else {
            onFinishFreshAndLoad();
            if (offset >= mLimit && mListener != null) mListener.onRefresh();
        }
    }
}
