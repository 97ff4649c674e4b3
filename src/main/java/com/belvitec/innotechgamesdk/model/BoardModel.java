/*
 * Board answer data as Gson fills it: a has-board flag, false when absent, and the board's
 * details.
 */
package com.belvitec.innotechgamesdk.model;

public class BoardModel {
    private boolean has_board;
    private BoardInfoModel board_data;

    public boolean isHas_board() {
        return has_board;
    }

    public BoardInfoModel getBoard_data() {
        return board_data;
    }
}
