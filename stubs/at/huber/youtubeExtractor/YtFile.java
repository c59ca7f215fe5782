package a.a.a;

/**
 * Stand-in for the YouTube extractor's YtFile (the extractor is not served here): one stream, its
 * format and URL.
 */
public class d_2 {
    private final a_2 format;
    private final String url;

    public d_2(a_2 format, String url) {
        this.format = format;
        this.url = url;
    }

    /**
     * getUrl
     */
    public String a() {
        return url;
    }

    /**
     * getFormat
     */
    public a_2 b() {
        return format;
    }
}
