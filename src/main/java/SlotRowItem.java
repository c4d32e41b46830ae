/*
 * Menu row for a TileSet. draw shows the icon of the item definition found by the set's height in
 * a grid cell. When the row is the current selection, draw also lays out every slot in unit.tiles
 * across the panel. Each slot shows an icon and the number stored in tileIndex for that slot, with
 * "+" signs between slots. onSelect writes the set's label, depth, cost and a footer into the
 * BlankPageScreen message panel. Both methods read the label table from GameCanvasScreen to decide
 * how the branches proceed.
 */
import javax.microedition.lcdui.Graphics;

final class SlotRowItem
extends MenuItem {
    private final TileSet unit;
    private final int kind;

    /**
     * kind is the selection index at which this row shows its details.
     */
    SlotRowItem(String string, Task itemCheckCommand, TileSet tileSet, int n) {
        super(string, itemCheckCommand);
        this.unit = tileSet;
        this.kind = n;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        // unit.height is used as an item-definition id, and that definition's regionId picks the
        // row icon.
        SpriteFrame2 item = MapScreen3.findItemDef(new Object[]{new Integer(this.unit.height)});
        String[] labelTable = GameCanvasScreen.getLabelTable();
        short s = item.regionId;
        int n3 = x + BlankPageScreen.cellSize / 2;
        int n4 = y + BlankPageScreen.cellSize / 2;
        Object[] arrobject2 = new Object[]{graphics, new Integer(s), new Integer(n3), new Integer(n4), new Integer(3)};
        GameDataLoader.drawTile(arrobject2);
        // Shifts drawing down by ScrollController.fixedOffsetX and clips to five cells wide by the
        // panel height, so the slot strip is drawn in panel coordinates.
        graphics.translate(0, ScrollController.fixedOffsetX);
        graphics.setClip(0, 0, BlankPageScreen.cellSize * 5, BlankPageScreen.panelHeight);
        if (this.kind == BlankPageScreen.selectedIndex7) {
            // without a label table the first slot is drawn before the bounds check
            for (int i = 0; (i == 0 && labelTable == null) || i < this.unit.tiles.length; ++i) {
                // codeRecord holds the inventory record for the slot code; it decides below which
                // font the slot's number uses.
                CodeRecord codeRecord;
                // When a label table exists, each break stops after the branch that matches the
                // code. Codes below 50 draw a sprite definition. Codes from 50 to 99 draw a frame
                // tile. Codes of 100 and up draw the region tile of their item definition.
                icon : {
                    if (this.unit.tiles[i] < 50) {
                        codeRecord = MapScreen3.findItemById(new Object[]{new Integer(this.unit.tiles[i])});
                        SpriteDrawer2 spriteDrawer2 = GameDataLoader.findSpriteDef(new Object[]{new Integer(this.unit.tiles[i])});
                        // Slots are 30*scale pixels apart and the whole strip is centred on the
                        // panel. With panelWidth 240, three tiles and scale 1, x comes out as 75,
                        // 105 and 135.
                        int n = BlankPageScreen.panelWidth / 2 - this.unit.tiles.length * 30 * GameScreen2.scale / 2 + i * 30 * GameScreen2.scale + 15 * (GameScreen2.scale - 1);
                        // Strip height is two cells down plus 25*scale, plus 4 pixels per page
                        // index, plus an extra 10 pixels per scale step above 1.
                        int n5 = (BlankPageScreen.cellSize << 1) + 25 * GameScreen2.scale + (GameScreen2.pageIndex << 2) + 10 * (GameScreen2.scale - 1);
                        Object[] arrobject3 = new Object[]{graphics, new Integer(7), new Integer(n), new Integer(n5), new Integer(3)};
                        spriteDrawer2.paint(arrobject3);
                        if (labelTable != null) break icon;
                    }
                    if (this.unit.tiles[i] < 100) {
                        codeRecord = MapScreen3.findItemById(new Object[]{new Integer(this.unit.tiles[i])});
                        short s2 = GameDataLoader.findFrameDef(new Object[]{new Integer(this.unit.tiles[i])}).posY;
                        int n = BlankPageScreen.panelWidth / 2 - this.unit.tiles.length * 30 * GameScreen2.scale / 2 + i * 30 * GameScreen2.scale + 15 * (GameScreen2.scale - 1);
                        int n6 = (BlankPageScreen.cellSize << 1) + 25 * GameScreen2.scale + (GameScreen2.pageIndex << 2) + 10 * (GameScreen2.scale - 1);
                        Object[] arrobject4 = new Object[]{graphics, new Integer(s2), new Integer(n), new Integer(n6), new Integer(3)};
                        SaveManager.drawSpriteTile(arrobject4);
                        if (labelTable != null) break icon;
                    }
                    short s3 = this.unit.tiles[i];
                    codeRecord = MapScreen3.findItemRecord(new Object[]{new Integer(s3)});
                    SpriteFrame2 spriteFrame2 = MapScreen3.findItemDef(new Object[]{new Integer(this.unit.tiles[i])});
                    int n = BlankPageScreen.panelWidth / 2 - this.unit.tiles.length * 30 * GameScreen2.scale / 2 + i * 30 * GameScreen2.scale + 15 * (GameScreen2.scale - 1);
                    int n7 = (BlankPageScreen.cellSize << 1) + 25 * GameScreen2.scale + (GameScreen2.pageIndex << 2) + 10 * (GameScreen2.scale - 1);
                    s3 = spriteFrame2.regionId;
                    Object[] arrobject5 = new Object[]{graphics, new Integer(s3), new Integer(n), new Integer(n7), new Integer(3)};
                    GameDataLoader.drawTile(arrobject5);
                }
                Source source = GameScreen3.fontTiny;
                // The slot number is drawn bold when no record exists or when the held count is
                // below tileIndex[i]; otherwise it uses the tiny font.
                if (codeRecord == null || codeRecord.count < this.unit.tileIndex[i]) {
                    source = GameScreen3.fontBold;
                }
                String string = new StringBuffer(String.valueOf(this.unit.tileIndex[i])).toString();
                int n8 = BlankPageScreen.panelWidth / 2 - this.unit.tiles.length * 30 * GameScreen2.scale / 2 + i * 30 * GameScreen2.scale - 1 + 15 * (GameScreen2.scale - 1);
                // The number sits one pixel left of the icon centre and 8*scale pixels lower.
                int n7 = (BlankPageScreen.cellSize << 1) + 25 * GameScreen2.scale + (GameScreen2.pageIndex << 2) + 8 * GameScreen2.scale + 10 * (GameScreen2.scale - 1);
                Object[] arrobject6 = new Object[]{graphics, string, new Integer(n8), new Integer(n7), new Integer(2)};
                source.run(arrobject6);
                // A "+" is drawn after every slot but the last, 15*scale pixels right, halfway to
                // the next slot.
                if (i != this.unit.tiles.length - 1) {
                    source = GameScreen3.fontTiny;
                    int n9 = BlankPageScreen.panelWidth / 2 - this.unit.tiles.length * 30 * GameScreen2.scale / 2 + i * 30 * GameScreen2.scale + 15 * GameScreen2.scale + 15 * (GameScreen2.scale - 1);
                    int n10 = (BlankPageScreen.cellSize << 1) + 25 * GameScreen2.scale + (GameScreen2.pageIndex << 2) + 10 * (GameScreen2.scale - 1);
                    Object[] arrobject7 = new Object[]{graphics, "+", new Integer(n9), new Integer(n10), new Integer(2)};
                    source.run(arrobject7);
                }
            }
        }
        // Sets the clip to the list viewport height (visibleRows cells minus scrollLimit2) and
        // then undoes the vertical shift, so later items draw in list coordinates.
        graphics.setClip(0, 0, BlankPageScreen.cellSize * 5, BlankPageScreen.visibleRows * BlankPageScreen.cellSize - BlankPageScreen.scrollLimit2);
        graphics.translate(0, -ScrollController.fixedOffsetX);
    }

    @Override
    public final void onSelect(Object[] arrobject) {
        String[] arrstring = GameCanvasScreen.getLabelTable();
        // Reads no dirty flag; a matching kind alone rebuilds the panel.
        if (this.kind == BlankPageScreen.selectedIndex7) {
            BlankPageScreen.reset(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{this.unit.label});
            String string = new StringBuffer(String.valueOf(Strings.depthLabel)).append(this.unit.depth).append("").toString();
            BlankPageScreen.addMessage(new Object[]{string});
            SpriteFrame2 spriteFrame2 = MapScreen3.findItemDef(new Object[]{new Integer(this.unit.height)});
            cost : {
                // With a label table, countB is shown when positive. countA is used only as a
                // fallback, because the labelled break skips the second check.
                if (spriteFrame2.countB > 0) {
                    int n = spriteFrame2.countB;
                    String string2 = new StringBuffer(String.valueOf(Strings.costLabel)).append(GameScreen3.formatNumber(new Object[]{new Integer(n)})).append(Strings.currencySuffix).toString();
                    BlankPageScreen.addMessage(new Object[]{string2});
                    if (arrstring != null) break cost;
                }
                if (spriteFrame2.countA > 0) {
                    int n = spriteFrame2.countA;
                    String string2 = new StringBuffer(String.valueOf(Strings.costLabel)).append(GameScreen3.formatNumber(new Object[]{new Integer(n)})).append(Strings.currencySuffix).toString();
                    BlankPageScreen.addMessage(new Object[]{string2});
                }
            }
            BlankPageScreen.addMessage(new Object[]{Strings.slotFooter});
        }
    }
}
