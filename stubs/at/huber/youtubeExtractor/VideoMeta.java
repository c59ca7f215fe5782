/*
 * Keeps the id without a getter, unlike the library's getVideoId.
 */
package at.huber.youtubeExtractor;

/**
 * Stand-in for the YouTube extractor's VideoMeta (the extractor is not served here): the video id.
 */
public class VideoMeta {
    private final String videoId;

    public VideoMeta(String videoId) {
        this.videoId = videoId;
    }
}
