/*
 * Pairs a string value with a music id. The string field shares the class's name, so the setter
 * and constructor assign it without this.
 */
package com.braravel.my_library.model;

public class StoryPause {
    private String StoryPause;
    private int musicId;

    public String getStoryPause() {
        return StoryPause;
    }

    public void setStoryPause(String storyPause) {
        StoryPause = storyPause;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public StoryPause(String storyPause, int musicId) {
        StoryPause = storyPause;
        this.musicId = musicId;
    }
}
