/**
 * Places a sprite item on a board, and also offers two static helpers for byte arrays. execute
 * builds a kind-1 SpriteItem at the level's origin scaled by 24 pixels per cell and sends it
 * through the Controller singleton, then shows a placement message with the item name. sortBytes
 * orders a byte array ascending in place. classifyShape labels an array by how its values group
 * when divided by four; its run checks step upward, so they match only ascending input such as
 * sortBytes produces.
 */
public final class PlaceItemAction implements Task
{
    private BoardScreen level;
    /**
     * Only srcX is read from it, and it becomes the last SpriteItem argument.
     */
    private FrameData item;
    private String itemName;
    
    PlaceItemAction(final BoardScreen level, final FrameData item, final String itemName) {
        super();
        this.level = level;
        this.item = item;
        this.itemName = itemName;
    }
    
    @Override
    public final void execute(final Object[] array) {
        // The first and fourth arguments are 1, and origin cells are scaled by 24, so an origin of
        // (3, 5) places the sprite at (72, 120).
        final SpriteItem spriteItem = new SpriteItem(" ".length(), BoardScreen.getOriginX(new Object[] { this.level }) * 24, BoardScreen.getOriginY(new Object[] { this.level }) * 24, " ".length(), this.item.srcX);
        final Controller instance = Controller.getInstance(new Object[0]);
        final Object[] array2 = new Object[" ".length()];
        array2["".length()] = spriteItem;
        instance.sendSpriteItem(array2);
        // The message is shown only after the sprite has been handed to the Controller.
        BoardScreen.showPlaceMessage(new Object[] { this.level, this.itemName });
    }
    
    /**
     * Leaves all three fields null, and execute dereferences level and item, so execute needs an
     * instance built by the other constructor.
     */
    public PlaceItemAction() {
        super();
    }
    
    /**
     * Exchange sort in place: for each position i, any later smaller byte is swapped forward. For
     * example, {5, 2, 9, 1} passes through {1, 5, 9, 2} and {1, 2, 9, 5} to {1, 2, 5, 9}.
     */
    public static void sortBytes(final Object[] array) {
        final byte[] array2 = (byte[])array[0];
        final String[] labels = GameCanvasScreen.getLabelTable();
        int i = 0;
        // without the label table each loop body runs once before its bound is tested
        boolean testOuter = labels != null;
        while (true) {
            if (testOuter) {
                if (i >= array2.length - 1) {
                    return;
                }
                testOuter = false;
                continue;
            }
            int j = i + 1;
            boolean testInner = labels != null;
            while (true) {
                if (testInner) {
                    if (j >= array2.length) {
                        ++i;
                        testOuter = true;
                        break;
                    }
                    testInner = false;
                    continue;
                }
                // Bytes compare as signed values, so negative entries sort ahead of positive ones.
                if (array2[i] > array2[j]) {
                    final byte b = array2[i];
                    array2[i] = array2[j];
                    array2[j] = b;
                }
                ++j;
                testInner = true;
            }
        }
    }
    
    // classifies sorted values grouped by value / 4; -1 when no shape matches
    public static byte classifyShape(final Object[] array) {
        // Return codes: 0 for one value; 2 for a same-group pair; 3 for a same-group triple; 4 for
        // three consecutive pairs; 5 for four consecutive pairs; 6 for four of one group; 1 for a
        // qualifying run; -1 otherwise, including for an empty array.
        final byte[] array2 = (byte[])array[0];
        final String[] labels = GameCanvasScreen.getLabelTable();
        if (array2.length == 1) {
            return 0;
        }
        // Values share a group when their quotients by 4 match, so 9 and 11 both fall in group 2
        // and return 2.
        if (array2.length == 2 && array2[0] / 4 == array2[1] / 4) {
            return 2;
        }
        if (array2.length == 3 && array2[0] / 4 == array2[1] / 4 && array2[1] / 4 == array2[2] / 4) {
            return 3;
        }
        // three consecutive pairs
        boolean pairRun3;
        // For example, {0, 1, 4, 5, 8, 9} has groups 0, 0, 1, 1, 2, 2 and returns 4.
        if (array2.length == 6) {
            int n = 1;
            boolean testBound = labels != null;
            while (true) {
                if (testBound) {
                    if (n >= array2.length) {
                        pairRun3 = true;
                        break;
                    }
                    testBound = false;
                }
                else {
                    // An odd n compares the two halves of one pair, and an even n requires the
                    // next pair's group to be one higher.
                    if (n % 2 == 1 && array2[n - 1] / 4 != array2[n] / 4) {
                        pairRun3 = false;
                        break;
                    }
                    if (n % 2 == 0 && array2[n - 1] / 4 != array2[n] / 4 - 1) {
                        pairRun3 = false;
                        break;
                    }
                    ++n;
                    testBound = true;
                }
            }
        }
        else {
            pairRun3 = false;
        }
        if (pairRun3) {
            return 4;
        }
        // four consecutive pairs
        boolean pairRun4;
        // The same pair test on eight values, so groups 3, 3, 4, 4, 5, 5, 6, 6 return 5.
        if (array2.length == 8) {
            int n = 1;
            boolean testBound = labels != null;
            while (true) {
                if (testBound) {
                    if (n >= array2.length) {
                        pairRun4 = true;
                        break;
                    }
                    testBound = false;
                }
                else {
                    if (n % 2 == 1 && array2[n - 1] / 4 != array2[n] / 4) {
                        pairRun4 = false;
                        break;
                    }
                    if (n % 2 == 0 && array2[n - 1] / 4 != array2[n] / 4 - 1) {
                        pairRun4 = false;
                        break;
                    }
                    ++n;
                    testBound = true;
                }
            }
        }
        else {
            pairRun4 = false;
        }
        if (pairRun4) {
            return 5;
        }
        // For example, {20, 21, 22, 23} all fall in group 5 and return 6.
        if (array2.length == 4 && array2[0] / 4 == array2[1] / 4 && array2[1] / 4 == array2[2] / 4 && array2[2] / 4 == array2[3] / 4) {
            return 6;
        }
        // a run of at least three that does not end on group 12
        boolean straight;
        // Each group must be exactly one above the one before it, so {4, 8, 12} with groups 1, 2,
        // 3 returns 1; a two-value run falls through to -1.
        if (array2.length >= 3) {
            int n = 1;
            boolean testBound = labels != null;
            while (true) {
                if (testBound) {
                    if (n >= array2.length) {
                        // A run whose last value lies in 48 to 51 (group 12) is rejected, so {40,
                        // 44, 48} returns -1.
                        straight = array2[array2.length - 1] / 4 != 12;
                        break;
                    }
                    testBound = false;
                }
                else {
                    if (array2[n - 1] / 4 != array2[n] / 4 - 1) {
                        straight = false;
                        break;
                    }
                    ++n;
                    testBound = true;
                }
            }
        }
        else {
            straight = false;
        }
        if (straight) {
            return 1;
        }
        return -1;
    }
}
