/*
 * One page of borrow or repay history: a list of money and create_time entries, plus total_pages.
 */
package com.garranix.bean;

import java.util.List;

/** daihistory / huankuan：借款或还款记录列表；按页请求时 total_pages 是总页数 */
public class PayHistoryBean {
    private List<DataBean> data;
    /**
     * A primitive int, so it reads 0 rather than null when it was never set.
     */
    private int total_pages;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public static class DataBean {
        /**
         * The amount is kept as text exactly as set, so parse it before summing or comparing.
         */
        private String money;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
