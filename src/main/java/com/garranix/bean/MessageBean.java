/*
 * Message list response: each entry has a title, a create_time string and a detail body. All
 * values are raw strings, and no dates are parsed.
 */
package com.garranix.bean;

import java.util.List;

/** newslist：消息列表 */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message; the title can serve as a list row, with the detail as its body text.
     */
    public static class DataBean {
        private String title;
        private String create_time;
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
