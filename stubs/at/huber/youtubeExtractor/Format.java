package a.a.a;

/**
 * Stand-in for the YouTube extractor's Format (the extractor is not served here): the height of a
 * stream's picture, -1 for sound only.
 */
public class a_2 {
    private final int height;

    public a_2(int height) {
        this.height = height;
    }

    /**
     * getHeight
     */
    public int b() {
        return height;
    }
}
