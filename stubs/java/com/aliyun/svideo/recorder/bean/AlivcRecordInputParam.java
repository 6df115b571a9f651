/*
 * Plain stand-in for the Aliyun short-video recorder's input parameters
 * (com.aliyun.svideo.recorder.bean): the app builds it with defaults only, so it carries nothing.
 */
package com.aliyun.svideo.recorder.bean;

public class AlivcRecordInputParam {

    private AlivcRecordInputParam() {
    }

    public static class Builder {

        public Builder() {
        }

        public AlivcRecordInputParam build() {
            return new AlivcRecordInputParam();
        }
    }
}
