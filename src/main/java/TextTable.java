/**
 * Texts of the favourite-players list (HighScoreMenu): [0] record name,
 * [1] added, [2] saved, [3] clear list, [4] cleared, [5] list, [6] add current.
 * They are StringConstants' seven-entry list X.
 */
public final class TextTable {
   public static String[] items = StringConstants.decodedListX;
}
