/*
 * Holds a works or liked-videos reply as plain data: a status code and message, then a data object
 * with a total and a list of entries. Each entry carries an author, media, counts, ad fields, an
 * optional quiz, a play count and a review state. There are only getters and setters and no logic;
 * unset numbers read 0 and unset objects read null. Unlike the outer reply and DataBean, the
 * entries and their quiz implement Serializable, so a list of entries can be written out on its
 * own while the wrapper objects cannot.
 */
package com.torrivo.svideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply shared by the user's works list and liked-videos list.
 */
public class WorksListBean {
    /**
     * Result status; the activities here treat 0 as success and 10021 as an expired login, and an
     * unset int also reads 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set; check it before calling getList() or getTotal().
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer WorksListBean; it is not Serializable itself.
     */
    public static class DataBean {
        /**
         * Kept apart from list; nothing here ties it to list.size(), and it reads 0 when absent.
         */
        private int total;
        /**
         * Entries as received, returned by reference; to go into an Intent extra the list type
         * itself must also be serializable, as ArrayList is.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One of the user's works or liked videos. Serializable, with its quiz class, because lists
         * of it travel as an Intent extra. Its members match VideoListBean.DataBean.ListBean, plus
         * playNum and state.
         */
        public static class ListBean implements Serializable {
            /**
             * 64-bit video id; the String videoId in DeleteVideoEvent has to be converted before
             * it can be compared with this.
             */
            private long id;
            private String userId;
            private String username;
            /**
             * Avatar path without scheme; may be null or empty.
             */
            private String faceUrl;
            private String content;
            private String coverUrl;
            /**
             * May be null.
             */
            private String videoUrl;
            /**
             * Like count; with commCount, an int that reads 0 when absent.
             */
            private int zanCount;
            private int commCount;
            /**
             * 1 when the user liked the video, else 0.
             */
            private int checkZan;
            /**
             * FOLLOW, TWOFOLLOW, NOONE or FANS.
             */
            private String relationShip;
            /**
             * 0 normal video, 1 link ad, 2 download ad.
             */
            private int adType;
            /**
             * Goes with adType, which reads 0, the normal-video value, when the reply omits it.
             */
            private String adUrl;
            /**
             * The video's quiz; null when the video has none.
             */
            private SingleDTOBean singleDTO;
            /**
             * Play count; an int, so it reads 0 both for no plays and when absent.
             */
            private int playNum;
            /**
             * 1 published, 2 under review.
             */
            private int state;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public void setFaceUrl(String faceUrl) {
                this.faceUrl = faceUrl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getZanCount() {
                return zanCount;
            }

            public void setZanCount(int zanCount) {
                this.zanCount = zanCount;
            }

            public int getCommCount() {
                return commCount;
            }

            public void setCommCount(int commCount) {
                this.commCount = commCount;
            }

            public int getCheckZan() {
                return checkZan;
            }

            public void setCheckZan(int checkZan) {
                this.checkZan = checkZan;
            }

            public String getRelationShip() {
                return relationShip;
            }

            public void setRelationShip(String relationShip) {
                this.relationShip = relationShip;
            }

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            /**
             * Null for a video without a quiz; a non-null quiz is written out too whenever the
             * entry is serialized.
             */
            public SingleDTOBean getSingleDTO() {
                return singleDTO;
            }

            public void setSingleDTO(SingleDTOBean singleDTO) {
                this.singleDTO = singleDTO;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }

            public int getState() {
                return state;
            }

            /**
             * No check on the value; anything other than 1 or 2 is stored as given.
             */
            public void setState(int state) {
                this.state = state;
            }

            /**
             * Must stay Serializable: serializing a ListBean whose singleDTO is set writes this
             * object too, and a non-serializable one would fail with NotSerializableException.
             * answer counts from 1, so answer 2 points at option2 and the unset 0 points at none.
             */
            public static class SingleDTOBean implements Serializable {
                private long id;
                private String subject;
                private String option1;
                private String option2;
                private String option3;
                private String option4;
                /**
                 * Number of the right option, counted from 1.
                 */
                private int answer;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getSubject() {
                    return subject;
                }

                public void setSubject(String subject) {
                    this.subject = subject;
                }

                public String getOption1() {
                    return option1;
                }

                public void setOption1(String option1) {
                    this.option1 = option1;
                }

                public String getOption2() {
                    return option2;
                }

                public void setOption2(String option2) {
                    this.option2 = option2;
                }

                public String getOption3() {
                    return option3;
                }

                public void setOption3(String option3) {
                    this.option3 = option3;
                }

                public String getOption4() {
                    return option4;
                }

                public void setOption4(String option4) {
                    this.option4 = option4;
                }

                public int getAnswer() {
                    return answer;
                }

                public void setAnswer(int answer) {
                    this.answer = answer;
                }
            }
        }
    }
}
