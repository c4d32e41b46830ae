public final class CharacterStats {
    public byte strength;
    public byte agility;
    public byte vitality;
    public byte intellect;
    public byte luck;
    public byte charm;
    public short level;
    // hits and misses of the current match
    public int hits;
    public int misses;
}
