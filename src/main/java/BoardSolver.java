/**
 * Finds a one-move hint on an 8x8 match-three board, entirely inside the constructor. The
 * constructor copies each cell's maxHp into a flat 64-entry array indexed row * 8 + col. It then
 * scans for a single neighbouring move that lines up three equal values in a row, and tries
 * columns only if no row move was found. The result is kept in hintFrom (the cell to move) and
 * hintTo (where it goes), and callers read it through the two getters. A static deadline, once set
 * and passed, makes the constructor ask the midlet to shut down.
 */
public final class BoardSolver
{
    /**
     * Needs at least 8 rows of 8 non-null cells; the constructor reads it once and nothing later
     * uses it.
     */
    private final Actor[][] board;
    /**
     * Flat index of the piece to move; it stays 0 when no hint is found.
     */
    int hintFrom;
    /**
     * Flat index of the destination cell, or -1 when no move was found; each later match
     * overwrites an earlier one, so the last match scanned wins.
     */
    int hintTo;
    /**
     * Wall-clock time in milliseconds; zero or below turns the shutdown check off.
     */
    public static long deadline;
    static {
        BoardSolver.deadline = 0L;
    }
    
    public BoardSolver(final Actor[][] board) {
        super();
        final String[] labels = GameCanvasScreen.getLabelTable();
        this.hintFrom = "".length();
        // The empty string gives 0 and a one-character string gives -1; -1 is the "no hint" value
        // tested before the vertical pass.
        this.hintTo = -" ".length();
        this.board = board;
        // The scan still runs after notifyDestroyed, because construction continues.
        if (BoardSolver.deadline > 0L && System.currentTimeMillis() >= BoardSolver.deadline) {
            GameMidlet.instance.notifyDestroyed();
        }
        // flatten the 8x8 board row by row
        final short[] array = new short[64];
        int idx = 0;
        int row = 0;
        while (row < 8) {
            int col = 0;
            while (col < 8) {
                // The flat index is row * 8 + col, so row 2, col 3 lands at 19.
                array[idx++] = this.board[row][col].maxHp;
                ++col;
                // Without the label table, each loop here and below stops after its first pass.
                if (labels == null) {
                    break;
                }
            }
            ++row;
            if (labels == null) {
                break;
            }
        }
        // look for a swap that completes a horizontal line of three
        int idx2 = 0;
        int row2 = 0;
        while (row2 < 8) {
            int col2 = 0;
            while (col2 < 8) {
                // A pair at idx2 and idx2 + 1 in the same row; col2 < 7 keeps the right cell
                // inside the row.
                if (col2 < 7 && array[idx2] == array[idx2 + 1]) {
                    // A match two cells to the left slides right into the gap. With row 0, col 3,
                    // cells 3 and 4 equal and cell 1 equal, this gives hintFrom 1 and hintTo 2.
                    if (col2 > 1 && array[idx2] == array[idx2 - 2]) {
                        this.hintFrom = idx2 - 2;
                        this.hintTo = idx2 - 1;
                    }
                    if (col2 < 5 && array[idx2] == array[idx2 + 3]) {
                        this.hintFrom = idx2 + 3;
                        this.hintTo = idx2 + 2;
                    }
                    if (row2 > 0) {
                        // idx2 - 9 is one row up and one column left, so moving it down fills idx2
                        // - 1; col2 > 0 stops this from wrapping into the previous row.
                        if (col2 > 0 && array[idx2] == array[idx2 - 9]) {
                            this.hintFrom = idx2 - 9;
                            this.hintTo = idx2 - 1;
                        }
                        // idx2 - 6 is one row up at column col2 + 2, and moving it down fills idx2
                        // + 2; col2 < 6 keeps that column on the board.
                        if (col2 < 6 && array[idx2] == array[idx2 - 6]) {
                            this.hintFrom = idx2 - 6;
                            this.hintTo = idx2 + 2;
                        }
                    }
                    if (row2 < 7) {
                        // The same two cases from the row below: idx2 + 7 sits under idx2 - 1 and
                        // idx2 + 10 sits under idx2 + 2.
                        if (col2 > 0 && array[idx2] == array[idx2 + 7]) {
                            this.hintFrom = idx2 + 7;
                            this.hintTo = idx2 - 1;
                        }
                        if (col2 < 6 && array[idx2] == array[idx2 + 10]) {
                            this.hintFrom = idx2 + 10;
                            this.hintTo = idx2 + 2;
                        }
                    }
                }
                // A split pattern with equal cells at idx2 and idx2 + 2; the middle cell idx2 + 1
                // is filled from directly above (idx2 - 7) or directly below (idx2 + 9).
                if (col2 < 6 && array[idx2] == array[idx2 + 2]) {
                    if (row2 > 0 && array[idx2] == array[idx2 - 7]) {
                        this.hintFrom = idx2 - 7;
                        this.hintTo = idx2 + 1;
                    }
                    if (row2 < 7 && array[idx2] == array[idx2 + 9]) {
                        this.hintFrom = idx2 + 9;
                        this.hintTo = idx2 + 1;
                    }
                }
                ++idx2;
                ++col2;
                if (labels == null) {
                    break;
                }
            }
            ++row2;
            if (labels == null) {
                break;
            }
        }
        // otherwise look for a swap that completes a vertical line of three
        if (this.hintTo == -1) {
            int idx3 = 0;
            int attempts = 0;
            int row3 = 0;
            while (row3 < 8) {
                int col3 = 0;
                while (col3 < 8) {
                    // A vertical pair made of idx3 and the cell below it, idx3 + 8; the later
                    // cases place a third match above or below that pair.
                    if (row3 < 7 && array[idx3] == array[idx3 + 8]) {
                        if (row3 > 1 && array[idx3] == array[idx3 - 16]) {
                            this.hintFrom = idx3 - 16;
                            this.hintTo = idx3 - 8;
                        }
                        // row3 < 5 keeps idx3 + 24 within the board, so row 4, col 7 reaches 39 +
                        // 24 = 63.
                        if (row3 < 5 && array[idx3] == array[idx3 + 24]) {
                            this.hintFrom = idx3 + 24;
                            this.hintTo = idx3 + 16;
                        }
                        if (row3 > 0) {
                            // idx3 - 9 and idx3 - 7 are the left and right neighbours of the cell
                            // above the pair; either one shifts sideways into idx3 - 8.
                            if (col3 > 0 && array[idx3] == array[idx3 - 9]) {
                                this.hintFrom = idx3 - 9;
                                this.hintTo = idx3 - 8;
                            }
                            if (col3 < 7 && array[idx3] == array[idx3 - 7]) {
                                this.hintFrom = idx3 - 7;
                                this.hintTo = idx3 - 8;
                            }
                        }
                        if (row3 < 6) {
                            // idx3 + 15 and idx3 + 17 flank the cell two rows down, and either
                            // shifts sideways into idx3 + 16; row3 < 6 keeps that row on the
                            // board.
                            if (col3 > 0 && array[idx3] == array[idx3 + 15]) {
                                this.hintFrom = idx3 + 15;
                                this.hintTo = idx3 + 16;
                            }
                            if (col3 < 7 && array[idx3] == array[idx3 + 17]) {
                                this.hintFrom = idx3 + 17;
                                this.hintTo = idx3 + 16;
                            }
                        }
                    }
                    // Equal cells at idx3 and two rows below it; the middle cell idx3 + 8 is
                    // filled from its left (idx3 + 7) or its right (idx3 + 9).
                    if (row3 < 6 && array[idx3] == array[idx3 + 16]) {
                        if (col3 > 0 && array[idx3] == array[idx3 + 7]) {
                            this.hintFrom = idx3 + 7;
                            this.hintTo = idx3 + 8;
                        }
                        if (col3 < 7 && array[idx3] == array[idx3 + 9]) {
                            this.hintFrom = idx3 + 9;
                            this.hintTo = idx3 + 8;
                        }
                    }
                    ++idx3;
                    ++col3;
                    if (labels == null) {
                        break;
                    }
                }
                // attempts equals the index of the row just finished, so once row 4 or a later row
                // is done and a hint exists, the scan stops and the remaining rows are not
                // checked.
                if (attempts > 3 && this.hintTo != -1) {
                    return;
                }
                ++attempts;
                ++row3;
                if (labels == null) {
                    return;
                }
            }
        }
    }
    
    /**
     * The argument is ignored, as it is in getHintTo.
     */
    public final int getHintFrom(final Object[] array) {
        return this.hintFrom;
    }
    
    public final int getHintTo(final Object[] array) {
        return this.hintTo;
    }
}
