/*
 * Serializable holder for a board's title, title color, content, type and update URL, with two
 * helpers that split the URL at its last slash into a directory part and a file name.
 */
package com.belvitec.innotechgamesdk.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BoardInfoModel implements Serializable {
    private String board_title;
    private String board_title_color;//字体颜色
    private String board_content;
    private String board_update_url;
    private int board_type;

    /**
     * Keeps everything through the last '/': "dir/sub/app.apk" gives "dir/sub/". A null or empty
     * URL yields "", and so does a URL without '/', because lastIndexOf returns -1 and the
     * substring is 0 to 0.
     */
    public String getBaseUrl() {
        String url = "";
        if (!TextUtils.isEmpty(board_update_url)) {
            url = board_update_url.substring(0, board_update_url.lastIndexOf("/") + 1);
        }
        return url;
    }

    /**
     * Keeps what follows the last '/': "dir/sub/app.apk" gives "app.apk". A URL with no '/' comes
     * back whole, because the start index becomes -1 + 1 = 0.
     */
    public String getUrlName() {
        String name = "";
        if (!TextUtils.isEmpty(board_update_url)) {
            name = board_update_url.substring(board_update_url.lastIndexOf("/") + 1);
        }
        return name;
    }

    public String getBoard_title() {
        return board_title;
    }

    public void setBoard_title(String board_title) {
        this.board_title = board_title;
    }

    public String getBoard_content() {
        return board_content;
    }

    public void setBoard_content(String board_content) {
        this.board_content = board_content;
    }

    public String getBoard_update_url() {
        return board_update_url;
    }

    public void setBoard_update_url(String board_update_url) {
        this.board_update_url = board_update_url;
    }

    public int getBoard_type() {
        return board_type;
    }

    public void setBoard_type(int board_type) {
        this.board_type = board_type;
    }

    public String getBoard_title_color() {
        return board_title_color;
    }

    public void setBoard_title_color(String board_title_color) {
        this.board_title_color = board_title_color;
    }
}
