/*
 * Shows and edits the user's profile: nickname, gender, avatar and phone. On start the cached
 * mobile is shown, then updateInfo fetches the profile and fills name, gender, phone, user level
 * and avatar. Nickname and gender edits go through popups that dim the window, update the
 * on-screen text and send a request built by setupdateReq. The avatar goes through a lazily built
 * UploadImgAdapter that compresses, previews and uploads the image, then sends the returned
 * address in a second request. The popupWindow and req fields are shared between each popup's
 * creation and its button handlers.
 */
package net.gartelor.energybar.ui.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gm.common.utils.ActivityUtil;
import com.gm.common.utils.ToastUtil;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.net.RequestConfig;
import com.gm.lib.utils.GMDipHelper;
import com.gm.lib.utils.GMImageLoaderIUtil;
import com.gm.lib.utils.GMPopup;
import com.gm.lib.utils.UploadImgAdapter;
import com.gm.lib.utils.UserInfoDB;
import com.gm.lib.views.titlebar.AbTitleBar;

import java.io.File;

import net.gartelor.energybar.R;
import net.gartelor.energybar.base.GMBaseActivity;
import net.gartelor.energybar.entity.personalcenter.PersonSelectReq;
import net.gartelor.energybar.entity.personalcenter.PersonSelectResp;
import net.gartelor.energybar.entity.personalcenter.PersonalinformationReq;
import net.gartelor.energybar.entity.personalcenter.PersonalinformationResp;
import net.gartelor.energybar.entity.personalcenter.ReplaceImageheadReq;
import net.gartelor.energybar.entity.personalcenter.UploadImageheadReq;
import net.gartelor.energybar.entity.personalcenter.UploadheaderResp;
import net.gartelor.energybar.utils.Compress;

/**
 * 个人信息
 */
public class PersoninfoActivity extends GMBaseActivity implements View.OnClickListener {
    /**
     * Built on the first avatar tap and reused afterwards; it stays null until then, which
     * onActivityResult checks.
     */
    private UploadImgAdapter uploadImgAdapter;
    private LinearLayout ll_parent;
    private ImageView iv_title;
    private AbTitleBar titleBar;
    private Button bt_name;
    private Button bt_title;
    private Button bt_gender;
    private Button bt_phonenumber;
    private Button bt_gande;
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_phonenumber;
    /**
     * Holds the last request built by setupdateReq; the nickname OK handler reads customerName
     * back from it right after the call.
     */
    private PersonalinformationReq req;
    private TextView tv_gande;
    /**
     * Holds whichever popup was shown last; both popups' buttons dismiss through this field.
     */
    private PopupWindow popupWindow;


    public static void luanch(Context context) {
        ActivityUtil.startActivity(context, PersoninfoActivity.class);
    }

    /**
     * Callers: the gender popup passes (null, "1") for 男 and (null, "0") for 女, and the nickname
     * popup passes (name, "1"); an empty name sends the name shown instead.
     */
    private void setupdateReq(String customerName, String sex) {
        // Each call builds a new request and sets only one of gender or customerName, so a gender
        // change does not resend a previously entered name.
        req = new PersonalinformationReq();
        if (customerName == null) {
            req.gender = sex;
        } else if (sex.equals("1")) {
            req.customerName = customerName;
            if (customerName.equals("")) {
                req.customerName = tv_name.getText().toString();
            }
        }
        // The response is not read. Callers update the on-screen text themselves.
        req.httpData(mContext, new GMApiHandler<PersonalinformationResp>() {
            @Override
            public void onGMSuccess(PersonalinformationResp data) {
            }
        });
    }

    @Override
    protected int getRootViewId() {
        return R.layout.personalinformation_activity;
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        bt_name = (Button) v(R.id.bt_name);//选择名字按钮
        bt_title = (Button) v(R.id.bt_title);//选择头像
        bt_gender = (Button) v(R.id.bt_gender);//选择性别
        bt_phonenumber = (Button) v(R.id.bt_phonenumber);//电话号码
        bt_gande = (Button) v(R.id.bt_gande);
        titleBar = (AbTitleBar) v(R.id.title_bar);
        ll_parent = (LinearLayout) v(R.id.ll_parent);
        iv_title = (ImageView) v(R.id.iv_title);

        tv_name = (TextView) v(R.id.tv_name);
        tv_gender = (TextView) v(R.id.tv_gender);
        tv_phonenumber = (TextView) v(R.id.tv_phonenumber);
        tv_gande = (TextView) v(R.id.tv_gande);
    }


    @Override
    public void initData() {
        super.initData();
        // setListener runs before setView, so the cached RequestConfig.mobile is on screen until
        // the updateInfo response replaces it.
        setListener();
        setView();
    }

    private void setView() {
        titleBar.setLeftVisible();
        titleBar.setTitleText(R.string.title_activity_personalinfo);
        updateInfo();

    }

    private void setListener() {
        bt_name.setOnClickListener(this);
        bt_title.setOnClickListener(this);
        bt_gender.setOnClickListener(this);
        bt_phonenumber.setOnClickListener(this);
        bt_gande.setOnClickListener(this);
        tv_phonenumber.setText(RequestConfig.mobile);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view's id with the five buttons registered in
        // setListener.
        if (view.getId() == bt_name.getId()) {
            //昵称
            showNamePopupWindow();
        } else if (view.getId() == bt_title.getId()) {
            //头像
            if (uploadImgAdapter == null) {
                initUploadImgAdapter();
            }
            // Later taps reuse the same adapter instance, the one that also receives results in
            // onActivityResult.
            uploadImgAdapter.withMode(1).showDialog();
        } else if (view.getId() == bt_gender.getId()) {
            //性别
            showGenderPopupWindow();
        } else if (view.getId() == bt_phonenumber.getId()) {
            PhoneUpdateActivity.lunach(this);
        } else if (view.getId() == bt_gande.getId()) {

        }
    }

    private void initUploadImgAdapter() {
        uploadImgAdapter = new UploadImgAdapter((Activity) mContext, new UploadImgAdapter.Action2() {
            @Override
            public void call(File file, int mode) {
                // The preview shows the compressed copy, the one uploaded, not the full-size
                // original.
                File compressedFile = Compress.compressImage(file.getPath(), mContext);
                // When compression returns null, the toast is shown and the method stops before
                // any preview or upload.
                if (compressedFile == null) { // 选的不是能读的图片, 不上传
                    ToastUtil.show("图片无法读取");
                    return;
                }
                iv_title.setImageBitmap(BitmapFactory.decodeFile(compressedFile.getAbsolutePath()));
                UploadImageheadReq uploadImageheadReq = new UploadImageheadReq();
                uploadImageheadReq.files = compressedFile;
                uploadImageheadReq.httpData(mContext, new GMApiHandler<UploadheaderResp>() {
                    @Override
                    public void onGMSuccess(UploadheaderResp data) {
                        // Only a response whose message type is exactly "success" continues; the
                        // first returned address is then sent as the new avatar, and the reply to
                        // that second request is not read.
                        if (data.getMessage().getType().equals("success")) {
                            ReplaceImageheadReq replaceImageheadReq = new ReplaceImageheadReq();
                            replaceImageheadReq.urls = data.getUrls().get(0);
                            replaceImageheadReq.httpData(mContext, new GMApiHandler<UploadheaderResp>() {
                                @Override
                                public void onGMSuccess(UploadheaderResp data) {
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void showGenderPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.person_gander_popupwindow, null);
        GMPopup.setBackgroundAlpha(this, 0.5f);
        RelativeLayout btn_person_cler = (RelativeLayout) contentView.findViewById(R.id.rl_cler);
        btn_person_cler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                GMPopup.setBackgroundAlpha(PersoninfoActivity.this, 1f);
            }
        });
        RelativeLayout btn_person_man = (RelativeLayout) contentView.findViewById(R.id.rl_man);
        btn_person_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label changes before the request is sent and does not depend on the
                // request's outcome; the same holds for the 女 choice.
                tv_gender.setText("男");
                setupdateReq(null, "1");
                popupWindow.dismiss();
            }
        });
        RelativeLayout btn_person_woman = (RelativeLayout) contentView.findViewById(R.id.rl_woman);
        btn_person_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_gender.setText("女");
                setupdateReq(null, "0");
                popupWindow.dismiss();
            }
        });
        // Passing true makes the popup focusable, so it takes key input such as the back key while
        // shown; its size wraps its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置SelectPicPopupWindow弹出窗体的背景
        //设置SelectPicPopupWindow弹出窗体可软键盘弹出
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Vertical offset from the bottom edge, one dp converted to pixels, passed to
        // showAtLocation with Gravity.BOTTOM.
        int mAgin = GMDipHelper.dip2px(mContext, 1);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM, 0, mAgin);

        // The window alpha is also lowered here, and the dismiss listener restores it to 1 on
        // every dismissal. This is how the 男 and 女 handlers, which do not reset the alpha
        // themselves, still undim the screen.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {            // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void showNamePopupWindow() {
        GMPopup.setBackgroundAlpha(this, 0.5f);
        // Unlike the gender popup, this one is centred over ll_parent and shown with no offset.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.person_nickname_popupwindow, null);
        Button btn_person_cler = (Button) contentView.findViewById(R.id.btn_person_cler);
        btn_person_cler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GMPopup.setBackgroundAlpha(PersoninfoActivity.this, 1f);
                popupWindow.dismiss();
            }
        });
        Button btn_person_ok = (Button) contentView.findViewById(R.id.btn_person_ok);
        final TextView tv_nametext = (TextView) contentView.findViewById(R.id.tv_nametext);
        btn_person_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name shown is the one sent.
                GMPopup.setBackgroundAlpha(PersoninfoActivity.this, 1f);
                setupdateReq(tv_nametext.getText().toString(), "1");
                // Must run after setupdateReq, which replaces req. With an empty input,
                // req.customerName holds the current label, so if the label reads A, A is sent and
                // the label stays A.
                tv_name.setText(req.customerName);
                popupWindow.dismiss();
            }
        });
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the input; the popup stays open.
                tv_nametext.setText("");
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置SelectPicPopupWindow弹出窗体的背景
        //设置SelectPicPopupWindow弹出窗体可软键盘弹出
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {            // 添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }


    //将拍照/选图结果交给上传适配器
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only once the adapter exists, i.e. after the first avatar tap;
        // before that they reach only the base class.
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadImgAdapter != null) {
            uploadImgAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void updateInfo() {
        // This local req hides the field of the same name, so loading the profile does not change
        // the request the nickname handler reads back.
        PersonSelectReq req = new PersonSelectReq();
        req.httpData(mContext, new GMApiHandler<PersonSelectResp>() {
            @Override
            public void onGMSuccess(PersonSelectResp data) {

                tv_name.setText(data.getCustomerName().toString());
                // A gender of "0" shows 女 and any other value shows 男; likewise a level of "0"
                // shows 普通用户 and any other value shows vip用户.
                if (data.getGender().toString().equals("0")) {
                    tv_gender.setText("女");
                } else {
                    tv_gender.setText("男");
                }
                tv_phonenumber.setText(data.getMobile());
                if (data.getCustomerLevel().equals("0")) {
                    tv_gande.setText("普通用户");

                } else {
                    tv_gande.setText("vip用户");
                }
                // The avatar address is the UserInfoDB.url prefix plus the head image path; it
                // replaces whatever iv_title showed, including a preview just picked.
                GMImageLoaderIUtil.loadImage(UserInfoDB.url + data.getHeadImagePath(), iv_title);
                Log.e("Imager", UserInfoDB.url + data.getHeadImagePath());
            }

        });
    }


}
