/*
 * Wraps one data object holding servicefei, yuefei and yue as strings. Any arithmetic needs
 * parsing first, and parsing throws on null or non-numeric text.
 */
package com.garranix.bean;

/** feilv：服务费率、月费率、可用额度 */
public class LoanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three values stay exactly as set, with no rounding or unit handling here.
     */
    public static class DataBean {
        private String servicefei;
        private String yuefei;
        private String yue;

        public String getServicefei() {
            return servicefei;
        }

        public void setServicefei(String servicefei) {
            this.servicefei = servicefei;
        }

        public String getYuefei() {
            return yuefei;
        }

        public void setYuefei(String yuefei) {
            this.yuefei = yuefei;
        }

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }
    }
}
