// One prize of a meteor shot (server message -64), shown and credited by MeteorScreen.
public final class ItemInfo {
    // 1 = item, 2 = gold, 3 = points, 4 = gems
    public byte type;
    // item prize: the item id and its requirement text ("no requirement" or "N level")
    public short itemId;
    public String requirement;
    // gold prize
    public int price;
    // points prize
    public int cost;
    // gems prize
    public int reward;
    // screen position where the prize lands (x, y)
    public int weight;
    public int durability;
}
