/*
 * User-centre profile: one data object with name, mobile, headimage, yue and edu strings. Every
 * value is kept as raw text, including the amounts, so display code gets exactly what was set.
 */
package com.garranix.bean;

/** userinfo：用户中心信息 */
public class UserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String mobile;
        private String headimage;
        /**
         * yue and edu are strings: parse them before comparing, since string order puts "9" after
         * "10".
         */
        private String yue;
        private String edu;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }
    }
}
