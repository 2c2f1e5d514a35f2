// Stand-in for the zxl DropDownMenu library, which no registry serves: the app only declares a
// field of this type, so it is a bare view.
package com.zxl.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DropDownMenu extends LinearLayout {

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
