/*
 * Plain stand-in for the Aliyun short-video SDK's QupaiHttpFinal (com.aliyun.common.httpfinal):
 * initOkHttpFinal is a no-op. Only the members the app calls.
 */
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {
    private static QupaiHttpFinal instance;

    private QupaiHttpFinal() {
    }

    public static synchronized QupaiHttpFinal getInstance() {
        if (instance == null) {
            instance = new QupaiHttpFinal();
        }
        return instance;
    }

    public void initOkHttpFinal() {
    }
}
