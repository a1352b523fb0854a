/*
 * Banner response shape: a status string and a data object whose image list holds one url string
 * per banner.
 */
package com.garranix.bean;

import java.util.List;

/** bannerlist：status 与 data.image 轮播图列表 */
public class BeannerBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so code that loops over the images must check both data and this list
         * first.
         */
        private List<ImageBean> image;

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        /**
         * Only the url is stored for each banner image.
         */
        public static class ImageBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
