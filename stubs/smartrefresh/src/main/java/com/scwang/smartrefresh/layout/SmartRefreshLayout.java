/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: a container for one scrollable content child with a refresh / load-more state machine.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-down drag past the trigger distance, with the content at its top, starts a refresh. A
 * pull-up drag past it, or scrolling the content to its end, starts a load-more. The state stays
 * Refreshing / Loading until the matching finish call. Without a listener nothing starts.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int TRIGGER_DISTANCE_DP = 60;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshFooter mFooter;

    private float mDownY;
    private boolean mDragging;
    private boolean mDraggingDown;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = () -> {
        View content = getContent();
        if (content != null && canLoadMore() && content.canScrollVertically(-1)
                && !content.canScrollVertically(1)) {
            // Posted so the listener does not run inside the content's scroll or layout pass.
            post(this::autoLoadMore);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                TRIGGER_DISTANCE_DP, getResources().getDisplayMetrics());
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout finishRefresh() {
        // The state returns to None at once, with no closing animation. SmartRefreshLayout itself
        // animates the header shut and passes through RefreshFinish before None.
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Here too load-more ends at once, while the library passes through LoadFinish as the
        // footer slides away.
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData && mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        if (mFooter != null) {
            boolean shown = mFooter.setNoMoreData(noMoreData);
            ((View) mFooter).setVisibility(noMoreData && shown ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (!(footer instanceof View)) {
            throw new IllegalArgumentException("the footer must be a View");
        }
        if (mFooter != null) {
            removeView((View) mFooter);
        }
        mFooter = footer;
        View view = (View) footer;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boolean shown = footer.setNoMoreData(mNoMoreData);
        view.setVisibility(mNoMoreData && shown ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshListener == null
                || (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh)) {
            return false;
        }
        // This stub calls onRefresh synchronously and draws no header. The library first animates
        // its header open and only then enters Refreshing and calls the listener.
        mState = RefreshState.Refreshing;
        mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        mState = RefreshState.Loading;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                && mState == RefreshState.None;
    }

    // ---- dragging ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None) {
                    if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null
                            && !content.canScrollVertically(-1)) {
                        startDrag(ev, true);
                    } else if (dy < -mTouchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                        startDrag(ev, false);
                    }
                }
                if (mDragging) {
                    // Only the content moves, by half the finger's travel. Unlike the library, no
                    // header or footer is pulled into view.
                    content.setTranslationY(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    content.setTranslationY(0);
                    boolean reached = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dy) / 2 >= mTriggerDistance;
                    if (mDraggingDown) {
                        if (!reached || !autoRefresh()) {
                            mState = RefreshState.None;
                        }
                    } else if (reached) {
                        autoLoadMore();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gesture over from the content, which gets a CANCEL. */
    private void startDrag(MotionEvent ev, boolean down) {
        mDragging = true;
        mDraggingDown = down;
        if (down) {
            // An upward drag leaves the state at None, and passing the trigger distance sets no
            // release state. The library moves through PullUpToLoad and the ReleaseToRefresh or
            // ReleaseToLoad states during a drag.
            mState = RefreshState.PullDownToRefresh;
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    // ---- layout: the content fills the layout, a visible footer sits below it ----

    /** The first child that is not the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private View getVisibleFooter() {
        View footer = (View) mFooter;
        return footer != null && footer.getVisibility() != GONE ? footer : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View footer = getVisibleFooter();
        int footerHeight = 0;
        int wantedWidth = 0;
        if (footer != null) {
            measureChildWithMargins(footer, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) footer.getLayoutParams();
            footerHeight = footer.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            wantedWidth = footer.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        View content = getContent();
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, footerHeight);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            wantedWidth = Math.max(wantedWidth,
                    content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        int width = resolveSize(wantedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + footerHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int w = width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int h = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin
                    - footerHeight;
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = getPaddingTop();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = content.getBottom() + lp.bottomMargin;
        }
        View footer = getVisibleFooter();
        if (footer != null) {
            LayoutParams lp = (LayoutParams) footer.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = bottom + lp.topMargin;
            footer.layout(left, top, left + footer.getMeasuredWidth(), top + footer.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
