// A saved favourite player: "id|name" line of HighScoreMenu.
final class NumberedLine {
    public int number;
    public String text;

    public NumberedLine(int number, String text) {
        this.number = number;
        this.text = text;
    }
}
