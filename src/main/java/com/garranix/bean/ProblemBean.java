/*
 * FAQ list response: each entry pairs a title with a detail text.
 */
package com.garranix.bean;

import java.util.List;

/** questionlist：常见问题列表 */
public class ProblemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * QuestionAdapter reads only the title, so this body must be passed on separately where a
         * detail is shown.
         */
        private String detail;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
