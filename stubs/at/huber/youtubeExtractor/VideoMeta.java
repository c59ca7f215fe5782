package a.a.a;

/**
 * Stand-in for the YouTube extractor's VideoMeta (the extractor is not served here): the video id.
 */
public class b_2 {
    private final String videoId;

    public b_2(String videoId) {
        this.videoId = videoId;
    }
}
