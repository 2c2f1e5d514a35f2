/*
 * Shows images cropped to a circle through the image loader's own displayer, with an optional
 * stroke of the given color and width.
 */
package com.gm.lib.views;

/**
 * 圆形图片显示，可带描边
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {

    public CircleBitmapDisplayer() {
        super();
    }

    /**
     * @param color 描边颜色
     * @param width 描边宽度(px)
     */
    public CircleBitmapDisplayer(int color, int width) {
        super(color, width);
    }
}
