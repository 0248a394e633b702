package com.ixleno.pptduck.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Settings kept in SPUtils: the ad's retain-first flag and the rewrite use counts. */
public class CommonSetting {
    private static final CommonSetting INSTANCE = new CommonSetting();

    public static CommonSetting instance() {
        return INSTANCE;
    }

    public void setIsRetainFirst(String retainFirst) {
        SPUtils.put("is_retain_first", retainFirst);
    }

    /** Uses since the last purchase. */
    public int getConsumeNums() {
        return (int) SPUtils.get("consume_nums", 0);
    }

    public void setConsumeNums(int nums) {
        SPUtils.put("consume_nums", nums);
    }

    /** Uses made today; a new day starts at 0. */
    public int getTodayNums() {
        return today().equals(SPUtils.get("today_date", "")) ? (int) SPUtils.get("today_nums", 0) : 0;
    }

    public void setTodayNums(int nums) {
        SPUtils.put("today_date", today());
        SPUtils.put("today_nums", nums);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
