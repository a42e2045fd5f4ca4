/*
 * Holds the plan list from the pay-config response; each InfoBean has an id, a name and separate
 * Alipay and WeChat prices, while the two boolean flags are only changed on the device after
 * parsing.
 */
package com.rallalio.mylibrary.bean;

import java.util.List;

/**
 * The VIP plans. selected and show are screen state (chosen plan, "recommended" badge).
 */
public class PayConfigResponse {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private String name;
        /**
         * Prices stay strings, so no number parsing or rounding happens here.
         */
        private String alipay_amount;
        private String wechat_amount;
        /**
         * This is false when the JSON omits it, so every plan starts unselected until setSelected
         * is called.
         */
        private boolean selected;
        private boolean show;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }

        public String getWechat_amount() {
            return wechat_amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
