/*
 * onFormatError and onFormatRight take a type code; TYPE_NICK (1) and TYPE_CHANNEL (2) are the
 * defined values.
 */
package com.torrivo.svideo.interfaces;

/**
 * @function 监听edittext状态，使按钮状态改变

 */

public interface TextChangeListener {

    int TYPE_NICK = 1;
    int TYPE_CHANNEL = 2;

    void onEnableBtn(String content);
    void onFormatError(int type);
    void onFormatRight(int type);
}
