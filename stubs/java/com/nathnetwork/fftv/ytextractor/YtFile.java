package com.nathnetwork.fftv.ytextractor;

/** Stand-in for the YouTube extractor's stream file: one format (itag, container) and its address. */
public class YtFile {
    private final int itag;
    private final String ext;
    private final String url;

    public YtFile(int itag, String ext, String url) {
        this.itag = itag;
        this.ext = ext;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "YtFile{itag=" + itag + ", ext=" + ext + ", url=" + url + "}";
    }
}
