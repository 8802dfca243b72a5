package com.dorvinix.shoppingguide.model;

/**
 * A goods as the server sends it. Its coupon has ended once coupon_end (ms) has passed.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String pic;
    private double price;
    private double coupon;
    private long coupon_end;
    private int overdue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getOverdue() {
        return overdue;
    }

    /**
     * Compared with the device clock on each call, so the answer can change while the goods is
     * held. A coupon_end missing from the JSON stays 0 and so reads as ended.
     */
    public boolean isInvalid() {
        return coupon_end < System.currentTimeMillis();
    }
}
