/*
 * Decides on each start whether to show a three-page swipe guide. If a first-login key is already
 * stored, it opens StartPageActivity and closes. Otherwise it builds three guide pages into the
 * ViewPager, and the button on the last page stores the key and opens MainActivity. initView needs
 * vp_guide, which setupViews looks up.
 */
package net.gartelor.energybar.ui.guidepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.utils.UserInfoDB;

import java.util.ArrayList;

import net.gartelor.energybar.R;
import net.gartelor.energybar.adpater.ActivityGuideAdapter;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.ui.MainActivity;

public class GuidePagerActivity extends GMBaseActivity {

    public static void launch(Context _context) {
        ActivityUtil.startActivity(_context, GuidePagerActivity.class);
    }

    private LayoutInflater inflater;
    private View view_0;
    private View view_1;
    private View view_2;
    private ArrayList<View> viewArrayList;
    private ViewPager vp_guide;
    /**
     * This value is saved as the first-login key when the guide is left. Any non-null stored value
     * makes later starts skip the guide.
     */
    private String key = "yes";

    @Override
    protected int getRootViewId() {
        return R.layout.activity_guide_pager;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        vp_guide = (ViewPager) v(R.id.vp_guide);
    }

    @Override
    public void initData() {
        super.initData();


        // A null key means the guide has never been finished, so only that case builds the pages.
        if (UserInfoDB.getFirstLoginkey(mContext) != null) {

            StartPageActivity.launch(mContext);
            finish();
        } else {

            initView();
        }


    }

    private void initView() {

        inflater = LayoutInflater.from(mContext);


        view_0 = inflater.inflate(R.layout.cell_guide_one, null);
        view_1 = inflater.inflate(R.layout.cell_guide_two, null);
        view_2 = inflater.inflate(R.layout.cell_guide_three, null);
        // Only the third page carries the exit button, so the user leaves the guide by swiping to
        // the end.
        Button btn_go = (Button) view_2.findViewById(R.id.btn_go);

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //保存到sp,下次登录不再跳转到引导页面
                UserInfoDB.saveFirstLoginKey(mContext, key);
                MainActivity.launch(mContext);
                finish();
            }
        });

        // List order is page order, so view_0 is shown first.
        viewArrayList = new ArrayList<>();
        viewArrayList.add(view_0);
        viewArrayList.add(view_1);
        viewArrayList.add(view_2);

        vp_guide.setAdapter(new ActivityGuideAdapter(mContext, viewArrayList));


    }
}
