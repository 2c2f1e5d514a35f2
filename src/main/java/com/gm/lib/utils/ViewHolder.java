package com.gm.lib.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 列表行的ViewHolder，缓存findViewById的结果
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder kept in convertView's tag, or inflates layoutId when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * An ImageView gets the drawable as its image; any other view gets it as its background.
     */
    public ViewHolder setImagView(int viewId, int drawableId) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableId);
        } else {
            view.setBackgroundResource(drawableId);
        }
        return this;
    }

    /**
     * Loads url into the view through GMImageLoaderIUtil. A view that is not an ImageView is
     * left unchanged.
     */
    public ViewHolder setImagView(int viewId, String url) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            GMImageLoaderIUtil.loadImage(url, (ImageView) view);
        }
        return this;
    }

    public ViewHolder setRatingBar(int viewId, double rating) {
        ((RatingBar) getView(viewId)).setRating((float) rating);
        return this;
    }
}
