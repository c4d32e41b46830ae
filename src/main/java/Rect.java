/**
 * Mutable rectangle stored as x and y position plus width and height.
 */
public final class Rect {
    public int x;
    public int y;
    public int width;
    public int height;
}
