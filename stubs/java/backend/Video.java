/*
 * Part of the stand-in for the app's backend (see BackendServer): one video held in memory.
 * Likes and comments are kept by the backend; zanCount and commCount are counted from them.
 * The public getters are for tests that check the state.
 */
package backend;

public class Video {
    long id;
    String userId;
    String content;
    String coverUrl;
    String videoUrl;
    String channel = "recommend";
    int state = 1;
    int adType;
    String adUrl;
    int playNum;
    Quiz singleDTO;
    String createDate;
    boolean deleted;
    int zanCount;
    int commCount;

    static class Quiz {
        long id;
        String subject;
        String option1;
        String option2;
        String option3;
        String option4;
        int answer;
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getCommCount() {
        return commCount;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getState() {
        return state;
    }

    public boolean exists() {
        return !deleted;
    }
}
