/*
 * Shows the member card screen: initData binds the list and the title bar, then setAdapter fills
 * the list with a header view followed by placeholder rows whose cells bind no data.
 */
package net.gartelor.energybar.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

public class Membercardparent extends GMBaseActivity {
    private ListView lv_membercard;
    private List<String> mDatas;
    private CommonAdapter<String> commonAdapter;
    private AbTitleBar titleBar;

    /**
     * Opens the screen with no extras.
     */
    public static void luanch(Context context){
        ActivityUtil.startActivity(context, Membercardparent.class);
    }
    @Override
    protected int getRootViewId() {
        return R.layout.parent_membercard_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();
        lv_membercard= (ListView) v(R.id.lv_membercard);
        titleBar= (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("会员卡");
        titleBar.setLeftVisible();
        setAdapter();
    }

    private void setAdapter() {
        // Ten null items give ten rows of the given cell layout. convert ignores its item, so each
        // row shows the layout unchanged.
        String mDatas[] = new String[10];
        commonAdapter=new CommonAdapter<String>(mContext,mDatas,R.layout.cell_thedoor_homedetails_list) {
            @Override
            public void convert(ViewHolder holder, String s) {

            }
        };
        View headerView = getLayoutInflater().inflate(R.layout.cell_membercar_header_list, null);
        // The header is added before setAdapter, which is the order older ListView versions
        // require for headers.
        lv_membercard.addHeaderView(headerView);
        lv_membercard.setAdapter(commonAdapter);
    }
}
