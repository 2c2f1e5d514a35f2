// Stand-in for the baoyz SwipeMenuListView library, which no registry serves: a ListView whose
// rows show their menu (built by the SwipeMenuCreator) when swiped left; tapping a menu item calls
// the OnMenuItemClickListener with the row's position and the item's index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int swipeThreshold;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), this, adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !swiping && startSwipe(ev)) {
            // The row's own views get a cancel; the rest of the gesture comes to onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        }
        if (swiping) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        swiping = false;
    }

    /**
     * A drag mostly sideways past the threshold opens (leftwards) or closes (rightwards) the menu
     * of the row it started on. Returns whether this drag became such a swipe.
     */
    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) < swipeThreshold || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        SwipeMenuLayout row = rowAt(downPosition);
        if (row == null) {
            return false;
        }
        swiping = true;
        // Stops the list's own press/click handling for this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (dx < 0) {
            closeAllExcept(row);
            row.openMenu();
        } else {
            row.closeMenu();
        }
        return true;
    }

    private SwipeMenuLayout rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private void closeAllExcept(SwipeMenuLayout keep) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != keep && child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).closeMenu();
            }
        }
    }
}
