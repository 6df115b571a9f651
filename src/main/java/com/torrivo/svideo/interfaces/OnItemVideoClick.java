/*
 * Callback contract whose eleven methods each receive only an int position, so the implementer
 * must map that position back to its own item data.
 */
package com.torrivo.svideo.interfaces;

public interface OnItemVideoClick {
    void setProgessClick(int position);
    void setOnItemHeartClick(int position);
    void setOnItemCommentClick(int position);
    void showGiftList(int position);
    void setOnItemFocusClcik(int position);
    void showGiftRankingList(int position);
    void toQuestion(int position);
    void showDeletePop(int position);
    void setCheckDetail(int position);
    void setOnHeadClick(int position);
    void showTimuDialog(int position);
}
