/*
 * Shows a share screen with five icons. Each icon shares the same title, text, launcher-icon image
 * and target URL to a different SHARE_MEDIA platform, using the Umeng ShareAction builder.
 * initData binds the icons and makes the activity their click listener. onClick picks the platform
 * by view id and builds a UMShareListener, which reports how the share ended as a toast that
 * starts with the platform value.
 */
package net.gartelor.energybar.ui.personalcenter.share;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gm.common.utils.ActivityUtil;
import com.gm.lib.views.titlebar.AbTitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;

/*分享*/
public class ShareActivity extends GMBaseActivity implements View.OnClickListener{
    private AbTitleBar titleBar;
    private LinearLayout ll_fenxiang;
    private ImageView iv_sinl;
    private ImageView iv_weixin;
    private ImageView iv_qqkongjian;
    private ImageView iv_pengyouquan;
    private ImageView iv_qq;

    /**
     * 分享 入口
     */
    public static void luanch(Context mContext) {
        ActivityUtil.startActivity(mContext, ShareActivity.class);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.person_shar_activity;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    public void initData() {
        super.initData();
        titleBar = (AbTitleBar) v(R.id.title_bar);
        titleBar.setTitleText("分享");
        titleBar.setLeftVisible();
        ll_fenxiang = (LinearLayout)this.v(R.id.ll_fenxiang);//分享布局
        // Every icon sends its clicks to the shared onClick, which chooses the platform from the
        // view id; an icon bound here without setOnClickListener would do nothing when tapped.
        iv_qq= (ImageView)v(R.id.iv_qq);
        iv_qq.setOnClickListener(this);
        iv_sinl= (ImageView)v(R.id.iv_sinl);
        iv_sinl.setOnClickListener(this);
        iv_weixin= (ImageView)v(R.id.iv_weixin);
        iv_weixin.setOnClickListener(this);
        iv_qqkongjian= (ImageView)v(R.id.iv_qqkongjian);
        iv_qqkongjian.setOnClickListener(this);
        iv_pengyouquan= (ImageView)v(R.id.iv_pengyouquan);
        iv_pengyouquan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /*友盟的回调监听*/
        UMShareListener um=new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Success path: called once the platform reports the share as done.
                Toast.makeText(ShareActivity.this, share_media+" 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            /*失败的回调*/
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The throwable is not shown or logged; the user only sees the platform and a
                // failure toast.
                Toast.makeText(ShareActivity.this, share_media+" 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                // Called when the user backs out of the platform's share screen without sending.
                Toast.makeText(ShareActivity.this, share_media+" 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        // Only the five icon ids have cases; a click from any other view builds the listener and
        // then leaves the switch without sharing.
        switch (v.getId())
        {
            case R.id.iv_qq://QQ分享
                // Each case builds its own UMImage from the launcher drawable; the cases differ
                // only in the SHARE_MEDIA value given to setPlatform.
                UMImage imageqq = new UMImage(mContext, R.drawable.ic_launcher);
                // share() starts the share on the chosen platform, and um later receives the
                // result, the error or the cancellation.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .withTitle("流动车吧")
                        .setCallback(um)
                        .withText("流动车吧")
                        .withMedia(imageqq)
                        .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=net.gartelor.energybar")
                        .share();
                // Every case ends with break, so one click starts exactly one share.
                break;
            case R.id.iv_sinl://新浪分享
                UMImage imagesinl = new UMImage(mContext, R.drawable.ic_launcher);
                // Same payload as the QQ case, sent to SHARE_MEDIA.SINA.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .withTitle("流动车吧")
                        .setCallback(um)
                        .withText("流动车吧")
                        .withMedia(imagesinl)
                        .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=net.gartelor.energybar")
                        .share();
                break;
            case R.id.iv_weixin://微信分享
                UMImage imageweixin = new UMImage(mContext, R.drawable.ic_launcher);
                // Same payload, sent to SHARE_MEDIA.WEIXIN.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle("流动车吧")
                        .setCallback(um)
                        .withText("流动车吧")
                        .withMedia(imageweixin)
                        .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=net.gartelor.energybar")
                        .share();

                break;
            case R.id.iv_qqkongjian://QQ空间分享
                UMImage imageqqkongjain = new UMImage(mContext, R.drawable.ic_launcher);
                // Same payload, sent to SHARE_MEDIA.QZONE.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .withTitle("流动车吧")
                        .setCallback(um)
                        .withText("流动车吧")
                        .withMedia(imageqqkongjain)
                        .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=net.gartelor.energybar")
                        .share();
                break;
            case R.id.iv_pengyouquan://朋友圈
                UMImage imagepengyouquan = new UMImage(mContext, R.drawable.ic_launcher);
                // Same payload, sent to SHARE_MEDIA.WEIXIN_CIRCLE; here withMedia is called before
                // withText, but the values are the same as in the other cases.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle("流动车吧")
                        .setCallback(um)
                        .withMedia(imagepengyouquan)
                        .withText("流动车吧")
                        .withTargetUrl("http://android.myapp.com/myapp/detail.htm?apkName=net.gartelor.energybar")
                        .share();
                break;

        }

    }
    public AlertDialog alertDialog;
    public void myDiolog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();//显示对话框
        Window window = alertDialog.getWindow();//对话框的窗口
        window.setContentView(R.layout.cell_prgress_dialog);//设置要显示的view
    }

    private CountDownTimer conutDown2;

    /*分享的各个平台*/
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
            {
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
            };

    private void openYoumeng() {
        new ShareAction(this)
                .setDisplayList(displaylist)
                .withText("测试")
                .withTitle("title")
                .withTargetUrl("http://www.baidu.com")
                .open();
    }
}
