/*
 * A coupon answer parsed whole, not through HttpResultModel: the server's code plus a list of
 * entries, each an id and a count. Missing numbers read as 0 and a missing list as null.
 */
package com.belvitec.innotechgamesdk.model;

import java.util.List;

public class CouponModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int count;

        public int getId() {
            return id;
        }

        public int getCount() {
            return count;
        }
    }
}
