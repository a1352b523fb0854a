/*
 * Holds a list of bank card entries. Each entry has id, card and cardnum strings plus two
 * booleans, select and isShow, which are state for the screen rather than card data.
 */
package com.garranix.bean;

import java.util.List;

/** cardlist：银行卡列表；select、isShow 是界面用的选择状态 */
public class BankCardBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One card; every value stays null or false until it is set.
     */
    public static class DataBean {
        private String id;
        private String card;
        private String cardnum;
        /**
         * Defaults to false; one way to track a single choice is to keep at most one entry set at
         * a time.
         */
        private boolean select;
        private boolean isShow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
