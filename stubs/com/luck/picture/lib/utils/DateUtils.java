// Stand-in for PictureSelector v3's com.luck.picture.lib.utils.DateUtils (file-name helper).
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The prefix followed by the current time, e.g. "CMP_20240307_153012345".
     */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
