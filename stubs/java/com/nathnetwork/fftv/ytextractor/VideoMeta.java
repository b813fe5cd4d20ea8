package com.nathnetwork.fftv.ytextractor;

/** Stand-in for the YouTube extractor's video details: the video's id and title. */
public class VideoMeta {
    private final String videoId;
    private final String title;

    public VideoMeta(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

}
