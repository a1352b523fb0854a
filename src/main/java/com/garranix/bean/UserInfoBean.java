/*
 * Account check result: data holds status, level and step, all as strings. Compare them with
 * equals rather than as numbers, and expect data to be null until set.
 */
package com.garranix.bean;

/** checkuser / forgetpwd：data.status、level、step */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        private String level;
        private String step;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }
}
