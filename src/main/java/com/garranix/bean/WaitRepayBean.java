/*
 * Pending repayment: data holds status, money, jiekuan_id and time, each as an unparsed string.
 */
package com.garranix.bean;

/** daihuan：待还款 */
public class WaitRepayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        /**
         * The amount stays text; parse it before any arithmetic, because parsing throws on null or
         * non-numeric values.
         */
        private String money;
        private String jiekuan_id;
        private String time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getJiekuan_id() {
            return jiekuan_id;
        }

        public void setJiekuan_id(String jiekuan_id) {
            this.jiekuan_id = jiekuan_id;
        }

        /**
         * The time is returned exactly as set, with no formatting or time-zone handling.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
