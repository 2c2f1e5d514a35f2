package com.gm.lib.utils;

import com.gm.common.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GMDateUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";

    /**
     * Formats epoch milliseconds given as text. Text that is not a number counts as 0
     * (FormatUtil.str2Long).
     */
    public static String getDate(String millis, String format) {
        return new SimpleDateFormat(format).format(new Date(FormatUtil.str2Long(millis)));
    }
}
