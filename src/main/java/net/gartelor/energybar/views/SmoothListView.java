package net.gartelor.energybar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header (always at position 0, so adapter rows start at 1) and a
 * load-more footer. Both are built in code.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // Finger travel is divided by this, so the header follows the finger with some resistance.
    private static final float OFFSET_RATIO = 1.8f;
    private static final int REFRESH_HEIGHT_DP = 60;

    private ISmoothListViewListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mRefreshHeight;
    private float mLastY = -1;
    private boolean mRefreshEnable = false;
    private boolean mLoadMoreEnable = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    public SmoothListView(Context context) {
        super(context);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

        // Header: a text whose height grows while pulling; 0 when idle.
        LinearLayout header = new LinearLayout(context);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText("下拉刷新");
        header.addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        // Footer: tapping it loads more; hidden while load more is disabled.
        LinearLayout footer = new LinearLayout(context);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setText("点击加载更多");
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderView.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooterView.setText("点击加载更多");
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    // The header (position 0) is 0 high when idle, so the top is reached once the first row shows
    // whole; a list that is not in touch mode keeps that row, not the header, first.
    private boolean isAtTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0);
    }

    private void startLoadMore() {
        if (!mLoadMoreEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mRefreshEnable && !mRefreshing && isAtTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
                    mHeaderView.setText(getHeaderHeight() >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                }
                break;
            default:
                // ACTION_UP or ACTION_CANCEL
                mLastY = -1;
                if (mRefreshEnable && !mRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderView.setText("正在刷新...");
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scrolling down to the footer loads more, like tapping it. A list that fits on the screen
        // never scrolls, so there only the tap loads more.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && !isAtTop()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
