/*
 * Base ListView adapter keeping its rows in a List: getView asks ViewHolder for a recycled or
 * newly inflated row of the item layout, then calls the subclass's convert to bind the item at
 * that position. onRefresh swaps the list reference, onLoadMore appends to it and
 * removeDataForPosition drops one row; each then calls notifyDataSetChanged so the list redraws.
 */
package com.gm.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用列表Adapter，子类只需实现convert
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The list passed in is kept, not copied, so removals here show in the caller's list too.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * The array is copied into a list, so rows can be appended or removed later.
     */
    public CommonAdapter(Context context, T[] datas, int itemLayoutId) {
        this(context, new ArrayList<T>(Arrays.asList(datas)), itemLayoutId);
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Indexes the list directly, so position must lie in 0..size-1.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        // The holder's root view is returned; it is the same view that convertView carried when a
        // holder was reused.
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);

    /**
     * 刷新：用新数据替换全部行
     */
    public void onRefresh(List<T> datas) {
        // The new list is kept by reference; passing null makes getCount report zero rows.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到末尾
     */
    public void onLoadMore(List<T> datas) {
        if (mDatas == null) {
            // Starts a fresh list when none is held, e.g. after onRefresh(null).
            mDatas = new ArrayList<T>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void removeDataForPosition(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
