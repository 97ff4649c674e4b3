/*
 * The banner answer's data as Gson fills it: a list of notices, each with an image and a URL.
 * getNotice is null when the answer has no notice field.
 */
package com.belvitec.innotechgamesdk.model;

import java.util.List;

public class BannerModel {
    private List<NoticeBean> notice;

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public static class NoticeBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
