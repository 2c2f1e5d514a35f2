// Stand-in for the baoyz SwipeMenuListView library, which no registry serves: one list row, the
// adapter's view beside its menu, which stays hidden until the row is swiped left.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

class SwipeMenuLayout extends LinearLayout {
    private final SwipeMenuListView listView;
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View contentView;
    private int position = -1;

    SwipeMenuLayout(Context context, SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(context);
        this.listView = listView;
        this.menu = menu;
        setOrientation(HORIZONTAL);

        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            menuView.addView(createItemView(context, items.get(i), i));
        }
        menuView.setVisibility(GONE);

        setContentView(contentView);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private View createItemView(Context context, SwipeMenuItem item, final int index) {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        if (item.getBackground() != null) {
            itemView.setBackground(item.getBackground());
        }
        if (item.getIconRes() != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.getIconRes());
            itemView.addView(icon);
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                listView.onMenuItemClick(position, menu, index);
            }
        });
        return itemView;
    }

    View getContentView() {
        return contentView;
    }

    /** Puts the adapter's view in the row, keeping the height it asked for. */
    void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        addView(view, 0, new LayoutParams(0, height, 1f));
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * This stub shows the menu at once by making it visible, unlike the library, which slides the
     * row aside with a scroller to reveal it.
     */
    void openMenu() {
        menuView.setVisibility(VISIBLE);
    }

    void closeMenu() {
        menuView.setVisibility(GONE);
    }
}
