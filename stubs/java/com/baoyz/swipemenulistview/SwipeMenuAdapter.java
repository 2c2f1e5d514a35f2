// Stand-in for the baoyz SwipeMenuListView library, which no registry serves: wraps the list's
// adapter so that each row is a SwipeMenuLayout.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

class SwipeMenuAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final SwipeMenuListView listView;
    private final Context context;

    SwipeMenuAdapter(Context context, SwipeMenuListView listView, ListAdapter adapter) {
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            View content = adapter.getView(position, layout.getContentView(), parent);
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            View content = adapter.getView(position, null, parent);
            // The creator gets this menu without a view type in this stub, while the library first
            // sets it from getItemViewType(position), so one creator can't build different menus
            // for different row types here.
            SwipeMenu menu = new SwipeMenu();
            if (listView.getMenuCreator() != null) {
                listView.getMenuCreator().create(menu);
            }
            layout = new SwipeMenuLayout(context, listView, content, menu);
        }
        // ListView may rebind a row in place on a layout pass; only a row moved to another
        // position starts closed.
        if (layout.getPosition() != position) {
            layout.closeMenu();
            layout.setPosition(position);
        }
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
