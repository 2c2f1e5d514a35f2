/*
 * BaseAdapter for a drop-down list of strings; getView reuses or inflates a row, sets its text and
 * colours it with the selected or normal tab colour depending on whether its position is the
 * checked one.
 */
package net.gartelor.energybar.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.gartelor.energybar.R;

/**
 * Text rows of a drop-down menu; the checked row is drawn in the selected tab colour.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * Row 0 counts as checked until setCheckItem is called.
     */
    private int mCheckItem = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setCheckItem(int position) {
        mCheckItem = position;
        // Redraws every row so the previously checked row returns to the normal colour.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_list_drop_down, parent, false);
        }
        // A reused row still shows an earlier position's content, so both text and colour are set
        // on every call.
        TextView tv_drop_text = (TextView) convertView.findViewById(R.id.tv_drop_text);
        tv_drop_text.setText(mList.get(position));
        int color = position == mCheckItem ? R.color.tv_tab_select_text : R.color.tv_tab_normal_text;
        // Resources.getColor takes the colour id chosen above, e.g. position 2 with mCheckItem 2
        // gets tv_tab_select_text.
        tv_drop_text.setTextColor(mContext.getResources().getColor(color));
        return convertView;
    }
}
