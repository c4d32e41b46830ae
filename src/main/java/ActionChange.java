/**
 * One step of a player's action list (-85): at tick frames after the list starts,
 * the player's action becomes value.
 */
public final class ActionChange {
    public short value;
    public short tick;

    public ActionChange() {
    }
}
