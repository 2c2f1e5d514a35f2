/*
 * A full-width popup anchored to the bottom of a given view's window. Constructing it inflates the
 * layout and shows it at once, so no separate show call is needed.
 */
package net.gartelor.energybar.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import net.gartelor.energybar.R;

public class MainPopupDoorList extends PopupWindow {
    private List<MainPopupDoorList> data;
    private Context context;
    private LayoutInflater inflater;
    private View PositionView;
    /**
     * v must already be attached to a window, because showAtLocation uses its window token.
     * Creating the popup before that, such as during onCreate, fails.
     */
    public MainPopupDoorList(Context context, List<MainPopupDoorList> data, View v) {
        super(context);
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.PositionView=v;

        setView();
    }
    public MainPopupDoorList(Context context, View v) {
        super(context);
        this.data=data;
        this.inflater = LayoutInflater.from(context);
        this.PositionView=v;
        setView();
    }

    private void setView() {
        View contentView = inflater.inflate(R.layout.popup_thedoor_homedetails, null);
        RecyclerView recyView = (RecyclerView) contentView.findViewById(R.id.recy_view);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a non-null background, which PopupWindow needs on older platform versions to be
        // dismissed by outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        // Gravity.BOTTOM with zero offsets places the popup flush with the bottom edge of the
        // anchor view's window.
        showAtLocation(this.PositionView, Gravity.BOTTOM, 0, 0);
    }

}
