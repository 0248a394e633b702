package com.ixleno.pptduck.network.bean;

import java.util.List;

/**
 * A VIP coupon (times in Unix seconds), and the coupon list of the coupon answer.
 */
public class CouponInfos {
    public String price;
    public String start_time;
    public String end_time;
    public List<CouponInfos> coupo;
}
