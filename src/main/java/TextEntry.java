// One row of the friends list (server message -23).
public final class TextEntry {
    public String name;
    public String status;
    public String text;
}
