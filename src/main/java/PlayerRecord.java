/*
 * Plain data holder grouping a player's name, tag, score, text fields and entries.
 */
import java.util.Vector;

public final class PlayerRecord {
	public String name;
	public String tag;
	public int score;
	public String detail;
	public String extra;
	public String description;
	public Vector entries;
}
