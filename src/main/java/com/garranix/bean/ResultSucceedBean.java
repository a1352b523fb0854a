/*
 * Register or login result carrying data.user_id as a string; both data and user_id are null until
 * set.
 */
package com.garranix.bean;

/** 注册/登录成功：data.user_id */
public class ResultSucceedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
