/*
 * Shows a screen listing messages fetched from the server. setupViews binds the title bar and the
 * list, then initData sets up the title and requests page 1. The request callback builds a fresh
 * CommonAdapter over the returned content and attaches it to the list, so each successful response
 * replaces the rows already shown. Each row shows a title, an image loaded from UserInfoDB.url
 * joined with the item's content, and a creation-to-modification time range.
 */
package net.gartelor.energybar.ui.statiomessages;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.text.SimpleDateFormat;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.StionMessageReq;
import net.gartelor.energybar.entity.personalcenter.StionMessageResp;

public class MessagesActivity extends GMBaseActivity {
    private AbTitleBar titleBar;
    private ListView lv_view;
    private CommonAdapter<StionMessageResp.ContentBean> commonAdapter;
    /**
     * Starts this screen from any Context through ActivityUtil, with no extras passed.
     */
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, MessagesActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_messages;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        titleBar = (AbTitleBar) v(R.id.title_bar);
        lv_view = (ListView) v(R.id.lv_view);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses titleBar, so it only works after setupViews has assigned it.
        titleBar.setLeftVisible();
        titleBar.setTitleText(R.string.title_activity_messages);
        messages(1);
    }

    private void messages(int pageNumber) {
        StionMessageReq smReq = new StionMessageReq();
        // initData asks for page 1 with 10 items per page.
        smReq.pageNumber=pageNumber;
        smReq.pageSize=10;
        smReq.mcontext=mContext;
        smReq.httpData(mContext, new GMApiHandler<StionMessageResp>() {
            @Override
            public void onGMSuccess(StionMessageResp data) {
                // A new adapter is built for every response instead of the old one being updated,
                // so the list shows exactly the latest page.
                commonAdapter = new CommonAdapter<StionMessageResp.ContentBean>(mContext, data.getContent(), R.layout.cell_statiomessages_messages_list) {
                    @Override
                    public void convert(ViewHolder holder, StionMessageResp.ContentBean data) {
                        holder.setText(R.id.tv_membername,data.getTitle());
                        GMImageLoaderIUtil.loadImage(UserInfoDB.url+data.getContent(),(ImageView)holder.getView(R.id.iv_imag));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                       Long date1 = new Long(data.getCreateDate());
                        Long date2 = new Long(data.getModifyDate());
                        // format takes the Long as milliseconds since the epoch and renders it in
                        // the device's default time zone. The row then reads as two such stamps
                        // joined by a hyphen.
                        String time1=sdf.format(date1);
                        String time2=sdf.format(date2);
                        holder.setText(R.id.tv_time,time1+"-"+time2);
                     }
                };
           lv_view.setAdapter(commonAdapter);

            }
        });
    }
}
