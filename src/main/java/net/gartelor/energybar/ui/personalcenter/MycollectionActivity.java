/*
 * Shows the user's saved mechanics in a swipe-menu list. From each row the user can open the
 * mechanic's details, dial them, open a chat, or remove the entry by swiping. initData wires the
 * parts in order: setCommonAdapter fires the list request, setItem attaches a row click listener,
 * and setChua installs the swipe menu. The list arrives asynchronously; on success the response
 * list is kept in content and a new adapter is built over that same list, so swipe positions index
 * straight into content. A successful removal calls setCommonAdapter again, which replaces both
 * content and the adapter with fresh server data.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.CommonAdapter;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.utils.ViewHolder;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.MycollectionReq;
import net.gartelor.energybar.entity.personalcenter.MycollectionResp;
import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderReq;
import net.gartelor.energybar.entity.personalcenter.myOder.CollectionOrderResp;
import net.gartelor.energybar.ui.door.DoorServiceListActivity;
import net.gartelor.energybar.ui.door.ServicedetailsActivity;
import net.gartelor.energybar.utils.Youmeng;
import net.gartelor.energybar.views.SmoothListView;

/**
 * 我的收藏 Activity
 */
public class MycollectionActivity extends GMBaseActivity implements SmoothListView.ISmoothListViewListener{
    MycollectionReq req;
    private CommonAdapter<MycollectionResp.ContentBean> commonAdapter;

    private AbTitleBar titleBar;
    private SwipeMenuListView lv_my_collection;
    private CollectionOrderReq collreq;
    /**
     * The same list the current adapter shows; the swipe handler reads it by position, so it must
     * be replaced together with the adapter on every reload, and it stays null until the first
     * load succeeds.
     */
    private List<MycollectionResp.ContentBean> content;


    public static void luanch(Context context) {
        ActivityUtil.startActivity(context, MycollectionActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_mycollection_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        lv_my_collection = (SwipeMenuListView) v(R.id.lv_my_collection);
    }


    @Override
    public void initData() {
        super.initData();
        titleBar.setLeftVisible();
        titleBar.setTitleText("我的收藏");
        setCommonAdapter();
        setItem();
        setChua();
    }
    //加载收藏列表
    private void setCommonAdapter() {
        // A new request object is built on every load, including the reload after a removal, so no
        // earlier request is reused.
        req = new MycollectionReq();
        req.httpData(mContext, new GMApiHandler<MycollectionResp>() {
            @Override
            public void onGMSuccess(MycollectionResp data) {
                content = data.getContent();
                // A new adapter is built on each successful load rather than updating the old one;
                // setAdapter below swaps it in so the rows match the freshly stored content.
                commonAdapter = new CommonAdapter<MycollectionResp.ContentBean>(MycollectionActivity.this, data.getContent(), R.layout.cell_person_mycollection_list) {
                    //text  img    ratingbar
                    @Override
                    public void convert(ViewHolder holder, final MycollectionResp.ContentBean contentBean) {
                        holder.setText(R.id.tv_pinpai, "" + contentBean.getMechanicName());//名称
                        holder.setText(R.id.tv_clxhs, contentBean.getOrdercount() + "次");//成交次数
                        holder.setText(R.id.tv_cph, contentBean.getResidentialAddress());//地址
                        // Whatever getMechanicpoint returns is turned into text and parsed, e.g.
                        // 4.5 becomes "4.5" and then 4.5 for the rating bar.
                        holder.setRatingBar(R.id.rba_server, Double.parseDouble("" + contentBean.getMechanicpoint()));//评分
                        // The image address is the UserInfoDB.url prefix followed by the entry's
                        // head portrait path.
                        holder.setImagView(R.id.iv_imag, UserInfoDB.url + contentBean.getHeadPortrait());
                        //点击进入详情
                        holder.getView(R.id.ll_llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The static field is written before the details screen is
                                // launched, so it always holds the mobile of the most recently
                                // tapped entry.
                                DoorServiceListActivity.mobile = "" + contentBean.getMobile();
                                Log.e("DoorServiceListActivity.mobile", "" + contentBean.getMobile());
                                ServicedetailsActivity.launch(MycollectionActivity.this, "2", contentBean.getMechanicId(), contentBean.getMechanicName());
                            }
                        });
                        //点击打电话
                        holder.getView(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialer opens 300 ms after the tap; the Handler is created
                                // inside a click callback, which runs on the UI thread, so the
                                // runnable also runs there.
                                new Handler() {
                                }.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setDialog(contentBean.getMobile());

                                    }
                                }, 300);

                            }
                        });
                        //点击打开聊天界面
                        holder.getView(R.id.btn_youmeng).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                youmengLog(contentBean.getMobile());
                            }
                        });
                    }
                };
                lv_my_collection.setAdapter(commonAdapter);
            }
        });

    }
    //刷新
    @Override
    public void onRefresh() {
    }

    //加载更多
    @Override
    public void onLoadMore() {
    }

    //左滑
    private void setChua() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row's menu holds exactly one item (white background, 92 dp wide, delete
                // icon), which is why the click listener below ignores index.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xFF, 0xFF)));
                deleteItem.setWidth(dp2px(92));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_my_collection.setMenuCreator(creator);
        lv_my_collection.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                // position is the row's index in content; rows exist only after a load has filled
                // content. The mechanic id is sent as text to collectionorder.
                collectionorder(""+content.get(position).getMechanicId());
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 92 dp at density 2.0 is 184 px and at
     * 1.5 is 138 px; the int cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void collectionorder(String partyId) {
        collreq = new CollectionOrderReq();
        collreq.vdMechanicId = ""+partyId;
        collreq.httpData(mContext, new GMApiHandler<CollectionOrderResp>() {
            @Override
            public void onGMSuccess(CollectionOrderResp data) {
                ToastUtil.show(""+data.getMessage());
                // Reloads the whole list after the server reports success, so the removed entry
                // disappears only once the server has processed it.
                setCommonAdapter();
            }
        });

    }

    public void setItem() {
        lv_my_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("aa","aaaa");
            }
        });
    }
    //跳入聊天界面
    public void youmengLog(String mobile) {
        Youmeng.youmenglog(this, mobile);
    }
    //点击打电话
    public void setDialog(String  phone) {  //打开拨号界面
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
