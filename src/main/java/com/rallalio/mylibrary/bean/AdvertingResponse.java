/*
 * Gson holder for the ad payload: info carries the ad type, a general image, banner and home image
 * variants, and the target url, all read through getters only.
 */
package com.rallalio.mylibrary.bean;

public class AdvertingResponse {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int type;
        private String image;
        private String image_banner;
        private String image_home;
        private String url;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getImage_banner() {
            return image_banner;
        }

        public String getImage_home() {
            return image_home;
        }

        public String getUrl() {
            return url;
        }
    }
}
