/*
 * A tab button made of an icon and a label, whose checked state is kept in the selected flags of
 * those views. AndroidAnnotations generates TabSelectedButton_, which inflates tab_selected_button
 * and fills the @ViewById fields. Until that happens the fields are null, so instances should come
 * from getView or XML rather than the plain constructors here.
 */
package net.gartelor.energybar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.gartelor.energybar.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tab_selected_button)
public class TabSelectedButton extends RelativeLayout {

    @ViewById
    TextView tv_tab_selected_text;
    @ViewById
    ImageView iv_tab_selected_img;

    private Context mContext;

    /**
     * Returns the generated subclass, already inflated and bound, typed as the base class.
     */
    public static TabSelectedButton getView(Context context) {
        return TabSelectedButton_.build(context);
    }

    public TabSelectedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public TabSelectedButton(Context context) {
        super(context);

        init(context);

    }

    private void init(Context context) {
    }

    public void initData(int textId, int imgRes) {
        tv_tab_selected_text.setText(textId);
        iv_tab_selected_img.setImageResource(imgRes);
    }

    /**
     * Reads the image's selected flag, which setChecked keeps in step with the label's flag.
     */
    public boolean isChecked() {
        return iv_tab_selected_img.isSelected();
    }

    public void setChecked(boolean value) {
        iv_tab_selected_img.setSelected(value);
        tv_tab_selected_text.setSelected(value);
        // The color is picked from the label's selected flag, which was just set, so it always
        // matches value.
        if(tv_tab_selected_text.isSelected()){
            tv_tab_selected_text.setTextColor(getResources().getColor(R.color.tv_tab_select_text));
        }else{
            tv_tab_selected_text.setTextColor(getResources().getColor(R.color.tv_tab_normal_text));
        }
    }


    public String getText() {
        return tv_tab_selected_text.getText().toString();
    }


}
