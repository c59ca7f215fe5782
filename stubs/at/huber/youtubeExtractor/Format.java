/*
 * Holds only a picture height.
 */
package at.huber.youtubeExtractor;

/**
 * Stand-in for the YouTube extractor's Format (the extractor is not served here): the height of a
 * stream's picture, -1 for sound only.
 */
public class Format {
    private final int height;

    public Format(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
