package net.gartelor.energybar.adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gm.lib.utils.GMImageLoaderIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import net.gartelor.energybar.R;

/**
 * Grid of picked images (file paths) followed by an add cell while fewer than max are picked.
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Kept by reference; when the caller changes this list, the adapter must be notified for the
     * grid to update.
     */
    private ArrayList<String> mPaths;
    private int mMax;
    private OnImgClickListener mListener;

    public GridSelectedAdapter(Activity activity, ArrayList<String> paths, int max) {
        mActivity = activity;
        mPaths = paths;
        mMax = max;
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // With max 9, 3 paths give 4 cells and 9 paths give 9 with no add cell.
        return mPaths.size() < mMax ? mPaths.size() + 1 : mPaths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.cell_grid_selected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < mPaths.size()) {
            GMImageLoaderIUtil.loadImage("file://" + mPaths.get(position), holder.iv_grid_img);
        } else {
            // A recycled cell may still be loading an image; stop it before showing the add icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_grid_img);
            holder.iv_grid_img.setImageResource(android.R.drawable.ic_input_add);
        }
        // The listener is set again on every bind; getAdapterPosition is read at click time so a
        // moved cell reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_grid_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_grid_img = (ImageView) itemView.findViewById(R.id.iv_grid_img);
        }
    }
}
