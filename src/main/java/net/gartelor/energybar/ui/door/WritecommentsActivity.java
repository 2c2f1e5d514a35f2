/*
 * Lets the user rate an order, write feedback and attach up to nine photos, then posts the
 * evaluation. Photos come back from the picker or the photo pager in onActivityResult, which
 * updates imgPaths for the grid and starts one upload per photo, writing each returned URL into
 * PicUrl at that photo's index. The title bar's "发表" button refuses while any slot is still null;
 * otherwise it joins the URLs with commas and sends them with the text, rating and order id.
 */
package net.gartelor.energybar.ui.door;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.views.titlebar.AbTitleBar;

import io.github.wangeason.multiphotopicker.PhotoPagerActivity;
import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.gartelor.energybar.R;
import net.gartelor.energybar.adpater.GridSelectedAdapter;
import net.gartelor.energybar.adpater.OnImgClickListener;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.UploadImageheadReq;
import net.gartelor.energybar.entity.personalcenter.UploadheaderResp;
import net.gartelor.energybar.entity.personalcenter.myOder.MyodersResp;
import net.gartelor.energybar.entity.personalcenter.myOder.OrderevaluateReq;

public class WritecommentsActivity extends GMBaseActivity implements View.OnClickListener {

    private AbTitleBar titleBar;
    /**
     * Request codes that tell onActivityResult whether the result adds photos or replaces the
     * edited list.
     */
    private static final int ADD_CHOOSE = 0;
    /**
     * Cap on photos, shared by the grid adapter and the picker.
     */
    private static final int MAX_PIC_NUM = 9;
    private static final int MODIFY_CHOOSE = 1;
    private GridSelectedAdapter gridSelectedAdapter;
    /**
     * Local photo paths; the adapter is given this same list, so every change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    private RecyclerView rvPhotos;
    private RatingBar rba_server;
    private String ordid;
    private EditText ed_feedbackInfo;
    private OrderevaluateReq orderReq;

    public static void lanuch(Context context, String ordid) {
        Bundle bundle = new Bundle();
        bundle.putString("ordid", ordid);
        ActivityUtil.startActivity(context, WritecommentsActivity.class, bundle);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.therdoor_writecomments_activity;
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        rvPhotos = (RecyclerView) v(R.id.rvPhotos);
        ed_feedbackInfo = (EditText) v(R.id.ed_feedbackInfo);
        rba_server = (RatingBar) v(R.id.rba_server);
    }

    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        ordid = bundle.getString("ordid");
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitleText("写评价");
        titleBar.setRightButton("发表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PicUrl.contains(null)) { // 照片还没都传上去, 等它们的 URL
                    ToastUtil.show("图片还未上传完成");
                    return;
                }
                // Joins the URLs with commas, e.g. a, b, c give "a,b,c"; with no photos it stays
                // "".
                String url = "";
                int s = 0;
                for (String imageUrl : PicUrl) {
                    s++;
                    if (s != PicUrl.size()) {
                        url += imageUrl + ",";
                    } else {
                        url += imageUrl;
                    }

                }
                orderReq = new OrderevaluateReq();
                orderReq.urls = url;
                orderReq.evaluationType = "1";
                orderReq.feedbackInfo = ed_feedbackInfo.getText().toString();
                // The star rating as text, e.g. 4.5 stars gives "4.5".
                orderReq.point = rba_server.getRating() + "";
                orderReq.orderId = ordid;
                orderReq.status = 0 + "";
                Log.e("URL", url);
                orderReq.httpData(mContext, new GMApiHandler<MyodersResp>() {
                    @Override
                    public void onGMSuccess(MyodersResp data) {
                        ToastUtil.show(data.getMessage().getContent());
                    }
                });
            }
        });
        titleBar.setLeftVisible();
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, MAX_PIC_NUM);
        gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {
                // Positions below the photo count are existing photos and open the pager; the cell
                // after them is the add button.
                if (position < imgPaths.size()) {
                    Intent intent = new Intent(WritecommentsActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imgPaths);
                    startActivityForResult(intent, MODIFY_CHOOSE);
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(WritecommentsActivity.this);
                    // The picker may choose only the remaining slots, e.g. 9 - 3 chosen = 6.
                    intent.setPhotoCount(MAX_PIC_NUM - imgPaths.size());
                    intent.setMultiChoose(true);
                    intent.setShowCamera(true);
                    startActivityForResult(intent, ADD_CHOOSE);
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.setAdapter(gridSelectedAdapter);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // The pager returns the full edited list, so it replaces imgPaths; the picker's result is
        // appended instead.
        if (resultCode == RESULT_OK && requestCode == MODIFY_CHOOSE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            imgPaths.clear();
            if (photos != null) {
                imgPaths.addAll(photos);
            }
            gridSelectedAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == ADD_CHOOSE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                imgPaths.addAll(photos);
            }
            gridSelectedAdapter.notifyDataSetChanged();
        }
        if (resultCode != RESULT_OK) { // 取消了选图, 照片没变, 不再上传
            return;
        }
        // Each round uploads every photo still chosen, so its URLs replace the last round's, each
        // in its photo's place (null until that upload is done).
        final List<String> urls = PicUrl = new ArrayList<>();
        // With no photos PicUrl stays empty and the button sends an empty URL string.
        if (imgPaths.size() != 0) {
            for (String path : imgPaths) {
                File file = new File(path);
                // Reserves this photo's slot with null before its upload starts, so URLs keep
                // photo order whatever order the replies arrive in.
                final int at = urls.size();
                urls.add(null);
                UploadImageheadReq dianpuReq = new UploadImageheadReq();
                dianpuReq.files = file;
                dianpuReq.httpData(mContext, new GMApiHandler<UploadheaderResp>() {
                    @Override
                    public void onGMSuccess(UploadheaderResp data) {
                        // Takes the first URL of the response into the reserved slot; this is what
                        // clears the "still uploading" check.
                        urls.set(at, data.getUrls().get(0));
                        Log.e("imagUrl", urls.size() + "");

                    }
                });
            }
        }
    }

    private List<String> PicUrl = new ArrayList<>();

    @Override
    public void onClick(View view) {
    }
}
