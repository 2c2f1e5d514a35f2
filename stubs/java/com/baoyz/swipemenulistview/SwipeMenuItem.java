// Stand-in for the baoyz SwipeMenuListView library, which no registry serves: one item of a row's
// swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width;
    private int iconRes;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    int getIconRes() {
        return iconRes;
    }
}
