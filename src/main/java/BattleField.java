// Lookup of a participant of the running race (BattleScreen): the race track keeps its
// players (the own player and the spectators) in the map's entity list.
public final class BattleField {
    public static MapActor findActor(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        for (int i = 0; i < Config2.entities.size(); ++i) {
            Object entity = Config2.entities.elementAt(i);
            if (entity instanceof MapActor && ((MapActor) entity).kind == id) {
                return (MapActor) entity;
            }
        }
        return null;
    }
}
