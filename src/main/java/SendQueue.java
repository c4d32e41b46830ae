/*
 * Builds outgoing packets for a single shared writer on top of PacketWriter: each send method
 * opens a packet with a numeric type, writes its payload to connection.dataOut and then calls
 * close. Most methods go through sendHeader, which adds GameScreen.roomId and GameScreen.tableId
 * after the type, while sendMarker, sendMarkedValue, sendByteByteString, sendOpen and sendCancel
 * call open directly and carry no room or table bytes. Write errors are caught inside each method,
 * and every method except sendHeader calls close afterwards, even when writing failed. The loops
 * switch between a bound check and a write step, starting with the check only when
 * GameCanvasScreen.getLabelTable() returns non-null.
 */
import java.io.IOException;
import java.util.Vector;

public final class SendQueue extends PacketWriter {

    private static SendQueue instance;

    /**
     * Returns the shared instance, creating it on the first call, so all callers write through the
     * same connection state.
     */
    public static SendQueue getInstance(Object[] args) {
        if (instance == null) {
            instance = new SendQueue();
        }
        return instance;
    }

    /**
     * Type 6 with no payload; because it uses open directly, no room or table bytes follow the
     * type.
     */
    public final void sendMarker(Object[] args) {
        open(new Object[]{new Integer(6)});
        close(new Object[0]);
    }

    /**
     * Type 7 followed by one byte through the base writeByte, which takes its value boxed in an
     * Object array.
     */
    public final void sendMarkedValue(Object[] args) {
        int dataId = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(7)});
        writeByte(new Object[]{new Integer(dataId)});
        close(new Object[0]);
    }

    /**
     * Type 56 with room and table bytes, then dataId; DataOutputStream.writeByte keeps only the
     * low 8 bits, so 300 goes out as 44.
     */
    public final void sendByte(Object[] args) {
        int dataId = ((Integer) args[0]).intValue();
        try {
            sendHeader(new Object[]{new Integer(56)});
            connection.dataOut.writeByte(dataId);
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 8 without room and table bytes: two single bytes, then the string in writeUTF form, a
     * two-byte length followed by modified UTF-8.
     */
    public final void sendByteByteString(Object[] args) {
        int first = ((Integer) args[0]).intValue();
        int second = ((Integer) args[1]).intValue();
        String s = (String) args[2];
        open(new Object[]{new Integer(8)});
        try {
            connection.dataOut.writeByte(first);
            connection.dataOut.writeByte(second);
            connection.dataOut.writeUTF(s);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendOpen(Object[] args) {
        open(new Object[]{new Integer(28)});
        close(new Object[0]);
    }

    /**
     * The type is negative; it is passed boxed like the other types.
     */
    public final void sendCancel(Object[] args) {
        open(new Object[]{new Integer(-18)});
        close(new Object[0]);
    }

    /**
     * Type 21 with a one-byte count followed by the raw bytes. The count keeps only its low 8 bits
     * while every element is still written, so 300 values send a count of 44 followed by 300
     * bytes.
     */
    public final void sendByteArray(Object[] args) {
        byte[] values = (byte[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(21)});
            connection.dataOut.writeByte(values.length);
            int index = 0;
            // without a label table the first element is written before the bound is checked
            boolean checkBound = labels != null;
            while (true) {
                if (checkBound) {
                    if (index >= values.length) {
                        break;
                    }
                    checkBound = false;
                } else {
                    connection.dataOut.write(values[index]);
                    index++;
                    checkBound = true;
                }
            }
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Header-only type 49; sendNotifyChecked and sendNotifyQuiet put the same bytes on the wire,
     * and only sendNotifyChecked prints the stack trace of a failure.
     */
    public final void sendNotify(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(49)});
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Declares IOException so that each caller can catch it and still call close. Room and table
     * are read from GameScreen statics at send time, so they must be current before any
     * header-based send.
     */
    public final void sendHeader(Object[] args) throws IOException {
        int type = ((Integer) args[0]).intValue();
        super.open(new Object[]{new Integer(type)});
        connection.dataOut.writeByte(GameScreen.roomId);
        connection.dataOut.writeByte(GameScreen.tableId);
    }

    // the owner starts the round; the game handlers read the deal (20)
    public final void sendStart(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(20)});
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Header-only type 53.
     */
    public final void sendUpdate(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(53)});
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Shares type 21 with sendByteArray, sendPair and sendVectorItems; the packets differ only in
     * the bytes after the header.
     */
    public final void sendSmallValue(Object[] args) {
        int value = ((Integer) args[0]).intValue();
        try {
            sendHeader(new Object[]{new Integer(21)});
            connection.dataOut.writeByte(value);
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 64: each int is cut to one byte with no count in front, then extra is written last, so
     * the element count is not stated in the packet.
     */
    public final void sendIntArrayWithValue(Object[] args) {
        int[] xs = (int[]) args[0];
        int extra = ((Integer) args[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(64)});
            int index = 0;
            boolean checkBound = labels != null;
            while (true) {
                if (checkBound) {
                    if (index >= xs.length) {
                        break;
                    }
                    checkBound = false;
                } else {
                    connection.dataOut.writeByte(xs[index]);
                    index++;
                    checkBound = true;
                }
            }
            connection.dataOut.writeByte(extra);
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 65: reads exactly ten terrain entries and writes the kind of each entry with a non-zero
     * frame. A -1 byte separates runs when the frame changes and closes a run when a zero frame
     * follows. Frames 1,1,0,2,3 then zeros give kinds k0 k1, -1, k3, -1, k4, -1.
     */
    public final void sendTileRuns(Object[] args) {
        Sprite2[] terrain = (Sprite2[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(65)});
            byte pending = -1;
            int index = 0;
            boolean checkBound = labels != null;
            while (true) {
                if (checkBound) {
                    if (index >= 10) {
                        break;
                    }
                    checkBound = false;
                } else {
                    tile: {
                        if (terrain[index].frame != 0) {
                            // A separator is needed only when a run is already open, which is when
                            // pending is not -1, and the new frame differs from it.
                            if (terrain[index].frame != pending && pending != -1) {
                                connection.dataOut.writeByte(-1);
                            }
                            pending = terrain[index].frame;
                            connection.dataOut.writeByte(terrain[index].kind);
                            // With a label table the run stays open for the next entry. Without
                            // one, control falls through to the close step, so every written kind
                            // is followed by -1.
                            if (labels != null) {
                                break tile;
                            }
                        }
                        // Reached for a zero-frame entry; it ends an open run once and resets
                        // pending so that the next non-zero frame starts without a separator.
                        if (pending != -1) {
                            connection.dataOut.writeByte(-1);
                            pending = -1;
                        }
                    }
                    index++;
                    checkBound = true;
                }
            }
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 67: entries equal to -1 are skipped, so [3,-1,5] sends 3 and 5 with no count.
     */
    public final void sendIntArray(Object[] args) {
        int[] xs = (int[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(67)});
            int index = 0;
            boolean checkBound = labels != null;
            while (true) {
                if (checkBound) {
                    if (index >= xs.length) {
                        break;
                    }
                    checkBound = false;
                } else {
                    if (xs[index] != -1) {
                        connection.dataOut.writeByte(xs[index]);
                    }
                    index++;
                    checkBound = true;
                }
            }
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 68: extra comes first, then at most five entries, stopping at the first -1;
     * [2,4,-1,7,9] sends extra, 2, 4.
     */
    public final void sendIntArrayPrefixed(Object[] args) {
        int[] xs = (int[]) args[0];
        int extra = ((Integer) args[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(68)});
            connection.dataOut.writeByte(extra);
            int index = 0;
            boolean checkBound = labels != null;
            while (true) {
                if (!checkBound) {
                    if (xs[index] != -1) {
                        connection.dataOut.writeByte(xs[index]);
                        index++;
                        checkBound = true;
                        continue;
                    }
                    break;
                }
                if (index >= 5) {
                    break;
                }
                checkBound = false;
            }
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    public final void sendString(Object[] args) {
        String text = (String) args[0];
        try {
            sendHeader(new Object[]{new Integer(9)});
            connection.dataOut.writeUTF(text);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendBoolean(Object[] args) {
        boolean flag = ((Boolean) args[0]).booleanValue();
        try {
            sendHeader(new Object[]{new Integer(16)});
            connection.dataOut.writeBoolean(flag);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendInt(Object[] args) {
        int value = ((Integer) args[0]).intValue();
        try {
            sendHeader(new Object[]{new Integer(19)});
            connection.dataOut.writeInt(value);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendName(Object[] args) {
        String name = (String) args[0];
        try {
            sendHeader(new Object[]{new Integer(18)});
            connection.dataOut.writeUTF(name);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendCount(Object[] args) {
        int value = ((Integer) args[0]).intValue();
        try {
            sendHeader(new Object[]{new Integer(11)});
            connection.dataOut.writeInt(value);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    /**
     * Type 64: scans an 8×8 grid row by row and reports each actor whose jumping flag is set. The
     * flag is cleared as the cell is written, so a cell is reported again only after it is flagged
     * again.
     */
    public final void sendGridFlags(Object[] args) {
        Actor[][] grid = (Actor[][]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(64)});
            int row = 0;
            boolean checkRow = labels != null;
            rows:
            while (true) {
                if (!checkRow) {
                    int col = 0;
                    boolean checkCol = labels != null;
                    while (true) {
                        if (checkCol) {
                            if (col >= 8) {
                                row++;
                                checkRow = true;
                                continue rows;
                            }
                            checkCol = false;
                            continue;
                        }
                        if (grid[row][col].jumping) {
                            Actor cell = grid[row][col];
                            cell.jumping = false;
                            // Packs the cell into one byte as row*8+col; row 2, column 5 gives 21.
                            connection.dataOut.writeByte((row << 3) + col);
                        }
                        col++;
                        checkCol = true;
                    }
                }
                if (row >= 8) {
                    break;
                }
                checkRow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    /**
     * Type 21 with two bytes; unlike the silent variants, it prints the stack trace of a write
     * failure.
     */
    public final void sendPair(Object[] args) {
        int first = ((Integer) args[0]).intValue();
        int second = ((Integer) args[1]).intValue();
        try {
            sendHeader(new Object[]{new Integer(21)});
            connection.dataOut.writeByte(first);
            connection.dataOut.writeByte(second);
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    public final void sendNotifyChecked(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(49)});
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    /**
     * Header-only type 24.
     */
    public final void sendRefresh(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(24)});
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    /**
     * Type 21: writes each Rect's y as one byte with no count, then sets y to 0, so a repeated
     * call sends zeros unless y is set again. The size check makes an empty vector send only the
     * header instead of reading element 0.
     */
    public final void sendVectorItems(Object[] args) {
        Vector items = (Vector) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            sendHeader(new Object[]{new Integer(21)});
            if (items.size() > 0) {
                int index = 0;
                boolean checkBound = labels != null;
                while (true) {
                    if (checkBound) {
                        if (index >= items.size()) {
                            break;
                        }
                        checkBound = false;
                    } else {
                        Rect item = (Rect) items.elementAt(index);
                        connection.dataOut.writeByte(item.y);
                        item.y = 0;
                        index++;
                        checkBound = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Uses type 65, the same type as sendTileRuns, with exactly two bytes as payload.
     */
    public final void sendPairAlt(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        try {
            sendHeader(new Object[]{new Integer(65)});
            connection.dataOut.writeByte(x);
            connection.dataOut.writeByte(y);
        } catch (Exception e) {
        }
        close(new Object[0]);
    }

    /**
     * Header-only type 49, with any failure dropped silently before close.
     */
    public final void sendNotifyQuiet(Object[] args) {
        try {
            sendHeader(new Object[]{new Integer(49)});
        } catch (Exception e) {
        }
        close(new Object[0]);
    }
}
