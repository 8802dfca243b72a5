/*
 * Models a response with a status, paging counters (total, page, size), a server time, an id
 * string and a nested data object. DataBean wraps a list of TotalSavingBean entries, and each
 * entry pairs a time with a coupon count. To reach a count, a caller goes through getData, then
 * getTotal_saving, then each entry. The data object and its list are null until set, so each step
 * needs a null check.
 */
package com.dorvinix.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 优惠券累计张数响应
 */
public class ResponseGetCouponTimes {

    private String cac_id;
    private int status;
    private int total;
    private int page;
    private int size;
    private long server_time;
    private DataBean data;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so it can be created on its own without an enclosing ResponseGetCouponTimes
     * instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        /**
         * Both fields are long, so times and counts beyond the int range still fit; both start at
         * 0 until set.
         */
        public static class TotalSavingBean {

            /**
             * 时间
             */
            private long time;
            /**
             * 优惠券张数
             */
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
