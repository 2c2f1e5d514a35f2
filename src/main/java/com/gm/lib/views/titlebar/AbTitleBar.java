/*
 * Custom title bar built in code inside a RelativeLayout: a back label on the left, a centred
 * title with an optional centred image over it, and a right button, each placed by layout rules in
 * init. Both constructors run the same init, so inflating from XML and creating in code give the
 * same children. The setters fill in text or images and switch hidden parts to VISIBLE; no method
 * hides them again.
 */
package com.gm.lib.views.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回、中间标题或图片、右侧按钮。
 * Built in code; only the title is shown until the setters reveal the other parts.
 * Background and height come from the layout that includes it (at least 48dp).
 */
public class AbTitleBar extends RelativeLayout {

    private TextView mLeftView;
    private TextView mTitleView;
    private ImageView mCenterImg;
    private Button mRightButton;

    public AbTitleBar(Context context) {
        super(context);
        init(context);
    }

    public AbTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Keeps the bar at least 48dp tall; dp rounds to whole pixels for the current density.
        setMinimumHeight(dp(48));
        // Shared 12dp horizontal padding for the back label and the right button.
        int padding = dp(12);

        mLeftView = new TextView(context);
        mLeftView.setText("‹ 返回");
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLeftView.setTextColor(Color.DKGRAY);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        // A 48dp minimum height gives the back label a full-height touch area.
        mLeftView.setMinHeight(dp(48));
        mLeftView.setPadding(padding, 0, padding, 0);
        mLeftView.setVisibility(GONE);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftLp);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.BLACK);
        // One line with a trailing ellipsis, so a long title is cut instead of wrapping.
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title in the whole bar, independent of the side controls.
        titleLp.addRule(CENTER_IN_PARENT);
        // Equal side margins keep a long title clear of the back and right controls.
        titleLp.leftMargin = dp(80);
        // At density 2 each margin is dp(80) = 160px.
        titleLp.rightMargin = dp(80);
        addView(mTitleView, titleLp);

        mCenterImg = new ImageView(context);
        mCenterImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Adjusting bounds keeps the image's aspect ratio while it is capped at 36dp high.
        mCenterImg.setAdjustViewBounds(true);
        mCenterImg.setMaxHeight(dp(36));
        mCenterImg.setVisibility(GONE);
        LayoutParams imgLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgLp.addRule(CENTER_IN_PARENT);
        // Added after the title, so it draws on top of the title when both are shown.
        addView(mCenterImg, imgLp);

        mRightButton = new Button(context);
        // A transparent background drops the default button look so only the text shows.
        mRightButton.setBackgroundColor(Color.TRANSPARENT);
        mRightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightButton.setTextColor(Color.DKGRAY);
        mRightButton.setPadding(padding, 0, padding, 0);
        // Both calls clear the Button's default minimum width so short text stays compact:
        // setMinWidth is TextView's limit, setMinimumWidth is View's.
        mRightButton.setMinWidth(0);
        mRightButton.setMinimumWidth(0);
        mRightButton.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightButton, rightLp);
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    public void setTitleText(int resId) {
        // Resolves the string resource through the TextView's own Context.
        mTitleView.setText(resId);
    }

    /**
     * 显示返回，点击关闭所在的Activity
     */
    public void setLeftVisible() {
        mLeftView.setVisibility(VISIBLE);
        // Each call installs a new listener, replacing the previous one.
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may be a wrapper such as a ContextThemeWrapper around the Activity,
                // so the Activity is searched for.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    // When no Activity is found the click does nothing.
                    activity.finish();
                }
            }
        });
    }

    /**
     * Shows the right button with text and returns it, so the caller can set its click listener.
     */
    public Button setRightButton(String text) {
        mRightButton.setText(text);
        mRightButton.setVisibility(VISIBLE);
        return mRightButton;
    }

    /**
     * 中间显示图片
     */
    public void setCenterImg(int drawableId) {
        mCenterImg.setImageResource(drawableId);
        mCenterImg.setVisibility(VISIBLE);
    }

    private static Activity findActivity(Context context) {
        // Each step unwraps one ContextWrapper layer; reaching a context that is not a wrapper
        // ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float dp) {
        // Same rounding as GMDipHelper: 12dp at density 2.625 is 31.5 + 0.5, truncated to 32px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
