package at.huber.youtubeExtractor;

/**
 * Stand-in for the YouTube extractor's YtFile (the extractor is not served here): one stream, its
 * format and URL.
 */
public class YtFile {
    private final Format format;
    private final String url;

    public YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }
}
