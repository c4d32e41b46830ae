/**
 * Plain holder of paired short and byte stats plus two short lists; it has no behaviour, and every
 * field starts at zero or null.
 */
public final class StatBlock {

    public short idA;
    public short idB;
    public short levelA;
    public short levelB;
    public short flagA;
    public short flagB;
    public short valueA = 0;
    public short valueB;
    public short reserved;
    public byte smallA;
    public byte smallB;
    public int total;
    public short[] listA;
    public short[] listB;
}
