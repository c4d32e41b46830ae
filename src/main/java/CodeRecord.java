import java.util.Vector;

/**
 * A record identified by its code.
 */
public final class CodeRecord {

    public short code;
    public short level;
    public String label = "";
    public int count;
    public int[] values = new int[2];
    public byte flag;

    /**
     * Finds a CodeRecord by its code value within a vector.
     * Returns the record if found, null otherwise.
     */
    public static CodeRecord findByCode(Object[] args) {
        Vector records = (Vector) args[0];
        int targetCode = ((Integer) args[1]).intValue();
        String[] labelTable = GameCanvasScreen.getLabelTable();

        int size = records.size();
        int i = 0;
        boolean check = labelTable != null;

        while (true) {
            if (check) {
                if (i >= size) {
                    return null;
                }
                check = false;
                continue;
            }
            CodeRecord record = (CodeRecord) records.elementAt(i);
            if (record.code == targetCode) {
                return record;
            }
            i++;
            check = true;
        }
    }
}
