import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameRenderer implements GameCommands {
    private byte leftPending;
    private byte middlePending;
    private byte rightPending;

    private static TileSheet iconSprite;
    private static Image pieceImage;
    private static Image pieceImageAlt;
    private static Image selectedImage;
    private static Image backgroundTile;
    private static Image[] spriteImages;
    private static TileSheet[] spriteSheets;
    private static TileSheet indicatorIcon;
    private static TileSheet arrowIcon;
    private static Image[] borderImages;
    private static TileSheet listIcon;
    private static TileSheet cornerIcon;
    // per frame: triples of (image index, x offset, y offset)
    private static byte[][] frameTable;
    private static int animTick;
    private static int panelColor = 35217;
    private static int barColor = 32382;
    private static int borderColor = 23135;
    private static int separatorColor = 14414578;

    public GameRenderer() {
        ResourceArchive.load(new Object[]{Strings.packName});
        MapActor.attackRenderer = TileSheet.loadTileSheet(new Object[]{"attack", new Integer(50), new Integer(48)});
        MapActor.hitRenderer = TileSheet.loadTileSheet(new Object[]{"hit", new Integer(11), new Integer(10)});
        GameScreen3.backdrop = ResourceArchive.loadImage(new Object[]{stringTable[29]});
        TrailWalker.frames[0] = ResourceArchive.loadImage(new Object[]{stringTable[28]});
        TrailWalker.frames[1] = ResourceArchive.loadImage(new Object[]{stringTable[31]});
        PagedMenu.primaryFont = TileSheet.loadTileSheet(new Object[]{stringTable[1], new Integer(9), new Integer(6)});
        OptionPopup.frameIcon = TileSheet.loadTileSheet(new Object[]{stringTable[12], new Integer(16), new Integer(16)});
        ItemListView.font = TileSheet.loadTileSheet(new Object[]{stringTable[11], new Integer(24), new Integer(24)});
        MapScreen2.barImage = ResourceArchive.loadImage(new Object[]{stringTable[5]});
        MapScreen2.icon = ResourceArchive.loadImage(new Object[]{stringTable[32]});
        TileSheet.loadTileSheet(new Object[]{stringTable[27], new Integer(17), new Integer(19)});
        MapActor.badgeRenderer = new TileSheet(ResourceArchive.loadImage(new Object[]{stringTable[26]}), 9, 9);
        indicatorIcon = TileSheet.loadTileSheet(new Object[]{stringTable[33], new Integer(12), new Integer(12)});
        TextEditor.theme = TileSheet.loadTileSheet(new Object[]{stringTable[17], new Integer(4), new Integer(19)});
        iconSprite = TileSheet.loadTileSheet(new Object[]{stringTable[18], new Integer(8), new Integer(8)});
        PagedMenu.secondaryFont = TileSheet.loadTileSheet(new Object[]{stringTable[22], new Integer(4), new Integer(6)});
        arrowIcon = new TileSheet(ResourceArchive.loadImage(new Object[]{stringTable[0]}), 6, 11);
        for (int i = 0; i < 2; i++) {
            Config.markerImages[i] = ResourceArchive.loadImage(new Object[]{stringTable[8] + i});
        }
        ResourceArchive.unload(new Object[0]);
        try {
            GameCanvasScreen.iconImage = Image.createImage(Strings.basePath(new Object[0]) + stringTable[3]);
            ItemScreen.screenOwner = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[7]), 11, 11);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void drawListItem(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        TextEditor editor = (TextEditor) paramArrayOfObject[5];
        boolean obj = ((Boolean) paramArrayOfObject[6]).booleanValue();
        if (obj) {
            TextEditor.theme.drawTileRow(new Object[]{new Integer(2), new Integer(paramInt1 + 1), new Integer(paramInt2 + 1), new Integer(0), paramGraphics});
            TextEditor.theme.drawTileRow(new Object[]{new Integer(3), new Integer(paramInt1 + paramInt3 - 5), new Integer(paramInt2 + 1), new Integer(0), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 1), new Integer(paramInt3 - 8), new Integer(2), new Integer(2716523), paramGraphics});
            paramGraphics.fillRect(paramInt1 + 4, paramInt2 + 18, paramInt3 - 8, 2);

            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 3), new Integer(paramInt3 - 8), new Integer(1), new Integer(2704964), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 4), new Integer(paramInt3 - 8), new Integer(1), new Integer(5014141), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 5), new Integer(paramInt3 - 8), new Integer(13), new Integer(6201499), paramGraphics});
        } else {
            TextEditor.theme.drawTileRow(new Object[]{new Integer(0), new Integer(paramInt1 + 1), new Integer(paramInt2 + 1), new Integer(0), paramGraphics});
            TextEditor.theme.drawTileRow(new Object[]{new Integer(1), new Integer(paramInt1 + paramInt3 - 5), new Integer(paramInt2 + 1), new Integer(0), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 2), new Integer(paramInt3 - 9), new Integer(1), new Integer(11074288), paramGraphics});
            paramGraphics.fillRect(paramInt1 + 4, paramInt2 + 18, paramInt3 - 9, 1);

            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 3), new Integer(paramInt3 - 9), new Integer(1), new Integer(2704964), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 4), new Integer(paramInt3 - 9), new Integer(1), new Integer(5014141), paramGraphics});
            PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 4), new Integer(paramInt2 + 5), new Integer(paramInt3 - 9), new Integer(13), new Integer(6201499), paramGraphics});
        }

        paramGraphics.setClip(paramInt1 + 3, paramInt2 + 1, paramInt3 - 8, paramInt4 - 2);
        paramGraphics.setColor(0);
        if (editor.displayText.equals("")) {
            GameScreen3.fontNormal.run(new Object[]{paramGraphics, editor.hint, new Integer(5 + editor.scrollOffset + paramInt1), new Integer(paramInt2 + (paramInt4 - GameScreen2.pageCount) / 2), new Integer(0)});
        } else {
            GameScreen3.fontBold.run(new Object[]{paramGraphics, editor.displayText, new Integer(5 + editor.scrollOffset + paramInt1), new Integer(paramInt2 + (paramInt4 - GameScreen2.pageCount) / 2 + 1), new Integer(0)});
        }

        // blinking caret
        if (editor.focused && editor.multiTapTimer == 0 && (editor.blinkCounter > 0 || (editor.frames / 5) % 2 == 0)) {
            paramGraphics.setColor(16777215);
            paramGraphics.fillRect(5 + editor.scrollOffset + paramInt1 + GameScreen3.fontBold.getCount(new Object[]{editor.displayText.substring(0, editor.cursor)}) - 1 + 1, paramInt2 + (paramInt4 - TextEditor.tick) / 2 + 2, 1, paramInt4 - 5 * GameScreen2.scale);
        }

        if (obj) {
            int i = GameScreen3.currentTimeSeconds(new Object[0]) - TextEditor.timestamp;
            if (i < 2) {
                // shows the input mode name briefly after it changes
                int j = GameScreen3.fontNormal.getCount(new Object[]{TextEditor.modeNames[TextEditor.caseMode]});
                paramGraphics.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
                PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + paramInt3 - j - 4), new Integer(paramInt2 + 4), new Integer(j + 1), new Integer(paramInt4 - 6), new Integer(8969676), paramGraphics});
                PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + paramInt3 - j - 4), new Integer(paramInt2 + 4), new Integer(j + 1), new Integer(1), new Integer(5614233), paramGraphics});
                GameScreen3.fontNormal.run(new Object[]{paramGraphics, TextEditor.modeNames[TextEditor.caseMode], new Integer(paramInt1 + paramInt3 - 3), new Integer(paramInt2 + 3), new Integer(1)});
            }
        }
    }

    public final void drawFrame(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        int paramInt5 = ((Integer) paramArrayOfObject[5]).intValue();
        int paramInt6 = ((Integer) paramArrayOfObject[6]).intValue();
        int paramInt7 = ((Integer) paramArrayOfObject[7]).intValue();

        iconSprite.drawTileRow(new Object[]{new Integer(0 + (paramInt7 << 2)), new Integer(paramInt1), new Integer(paramInt2), new Integer(0), paramGraphics});
        iconSprite.drawTileRow(new Object[]{new Integer(1 + (paramInt7 << 2)), new Integer(paramInt1 + paramInt3 - 8), new Integer(paramInt2), new Integer(0), paramGraphics});
        iconSprite.drawTileRow(new Object[]{new Integer(2 + (paramInt7 << 2)), new Integer(paramInt1), new Integer(paramInt2 + paramInt4 - 8), new Integer(0), paramGraphics});
        iconSprite.drawTileRow(new Object[]{new Integer(3 + (paramInt7 << 2)), new Integer(paramInt1 + paramInt3 - 8), new Integer(paramInt2 + paramInt4 - 8), new Integer(0), paramGraphics});

        PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 8), new Integer(paramInt2), new Integer(paramInt3 - 16), new Integer(8), new Integer(paramInt5), paramGraphics});
        paramGraphics.fillRect(paramInt1 + 8, paramInt2 + paramInt4 - 8, paramInt3 - 16, 7);
        paramGraphics.fillRect(paramInt1, paramInt2 + 8, paramInt3, paramInt4 - 16);

        PagedMenu.fillRectangle(new Object[]{new Integer(paramInt1 + 8), new Integer(paramInt2), new Integer(paramInt3 - 16), new Integer(1), new Integer(paramInt6), paramGraphics});
        paramGraphics.fillRect(paramInt1 + 8, paramInt2 + paramInt4 - 1, paramInt3 - 16, 1);
        paramGraphics.fillRect(paramInt1, paramInt2 + 8, 1, paramInt4 - 16);
        paramGraphics.fillRect(paramInt1 + paramInt3 - 1, paramInt2 + 8, 1, paramInt4 - 16);
    }

    public final void drawAnimatedMeter(Object[] paramArrayOfObject) {
        Graphics g = (Graphics) paramArrayOfObject[0];
        int x = ((Integer) paramArrayOfObject[1]).intValue();
        int y = ((Integer) paramArrayOfObject[2]).intValue();
        int totalH = ((Integer) paramArrayOfObject[3]).intValue();
        int totalW = ((Integer) paramArrayOfObject[4]).intValue();
        int selectedIndex = ((Integer) paramArrayOfObject[5]).intValue();
        int startIndex = ((Integer) paramArrayOfObject[6]).intValue();
        int spacing = ((Integer) paramArrayOfObject[7]).intValue();
        int segW = ((Integer) paramArrayOfObject[8]).intValue();
        int segH = ((Integer) paramArrayOfObject[9]).intValue();
        int segmentCount = ((Integer) paramArrayOfObject[10]).intValue();
        int visibleCount = ((Integer) paramArrayOfObject[11]).intValue();
        int[] frames = (int[]) paramArrayOfObject[12];
        int[] faces = (int[]) paramArrayOfObject[13];
        String label = (String) paramArrayOfObject[14];
        GameScreen3.resetClip(new Object[0]);
        int framePalette = PagedMenu.palette[0];
        int frameEdge = PagedMenu.palette[1];
        drawFrame(new Object[]{g, new Integer(x), new Integer(y), new Integer(totalW), new Integer(totalH), new Integer(framePalette), new Integer(frameEdge), new Integer(0)});

        // tabs left of the selected one
        for (int i = startIndex; i < selectedIndex; i++) {
            frames[i]++;
            if (frames[i] > 20) {
                frames[i] = 0;
            }
            int f = faces[i];
            if (PagedMenu.getInstance(new Object[0]).timers[i] > 5) {
                f = 0;
            }
            int idx = i - startIndex;
            iconSprite.drawTileRow(new Object[]{new Integer(f + 4), new Integer(x + 3 + idx * spacing), new Integer(y + 3), new Integer(0), g});
            int meterPalette = PagedMenu.palette[2 + f / 2];
            PagedMenu.fillRectangle(new Object[]{new Integer(x + 11 + idx * spacing), new Integer(y + 3), new Integer(segW - 16), new Integer(segH - 2), new Integer(meterPalette), g});
            g.fillRect(x + 3 + idx * spacing, y + 11, segW - 1, segH);
            int meterEdge = PagedMenu.palette[3 + f / 2];
            PagedMenu.fillRectangle(new Object[]{new Integer(x + 11 + idx * spacing), new Integer(y + 3), new Integer(segW - 16), new Integer(1), new Integer(meterEdge), g});
            g.fillRect(x + 3 + idx * spacing, y + 11, 1, segH + 1);
            g.fillRect(x + 2 + segW + idx * spacing, y + 11, 1, segH + 1);
        }

        int step = segmentCount;
        if (segmentCount >= visibleCount) {
            step = visibleCount + startIndex;
        }
        // remaining tabs, right to left down to the selected one
        for (int i = step - 1; i >= selectedIndex; i--) {
            frames[i]++;
            if (frames[i] > 20) {
                frames[i] = 0;
            }
            int f = faces[i];
            if (frames[i] > 5) {
                f = 0;
            }
            int idx = i - startIndex;
            if (i == selectedIndex) {
                iconSprite.drawTileRow(new Object[]{new Integer(f + 4), new Integer(x + 3 + idx * spacing), new Integer(y + 3), new Integer(0), g});
            }
            iconSprite.drawTileRow(new Object[]{new Integer(f + 5), new Integer(x + 3 + segW - 8 + idx * spacing), new Integer(y + 3), new Integer(0), g});
            int meterPalette = PagedMenu.palette[2 + f / 2];
            PagedMenu.fillRectangle(new Object[]{new Integer(x + 11 + idx * spacing), new Integer(y + 3), new Integer(segW - 16), new Integer(8), new Integer(meterPalette), g});
            g.fillRect(x + 3 + idx * spacing, y + 11, segW - 1, 15);
            int meterEdge = PagedMenu.palette[3 + f / 2];
            PagedMenu.fillRectangle(new Object[]{new Integer(x + 11 + idx * spacing), new Integer(y + 3), new Integer(segW - 16), new Integer(1), new Integer(meterEdge), g});
            g.fillRect(x + 3 + idx * spacing, y + 11, 1, 20);
            g.fillRect(x + 2 + segW + idx * spacing, y + 11, 1, 15);
        }

        int majorPal = PagedMenu.palette[2];
        int majorEdge = PagedMenu.palette[3];
        drawFrame(new Object[]{g, new Integer(x + 3), new Integer(y + segH), new Integer(totalW - 6), new Integer(totalH - segH - 3), new Integer(majorPal), new Integer(majorEdge), new Integer(1)});
        int tabY = y + segH / 2;
        PagedMenu.fillRectangle(new Object[]{new Integer(x + 4 + (selectedIndex - startIndex) * spacing), new Integer(tabY), new Integer(segW - 2), new Integer(segH), new Integer(PagedMenu.palette[2]), g});
        Source fontNormal = GameScreen3.fontNormal;
        fontNormal.run(new Object[]{g, label, new Integer(x + 3 + segW / 2 + (selectedIndex - startIndex) * spacing), new Integer(y + segH / 2 - GameScreen2.pageCount / 2), new Integer(2)});
    }

    public final void drawLabels(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        MenuItem menuItem1 = (MenuItem) paramArrayOfObject[1];
        MenuItem menuItem2 = (MenuItem) paramArrayOfObject[2];
        MenuItem menuItem3 = (MenuItem) paramArrayOfObject[3];
        if ((menuItem1 != null) && (menuItem1.label != null)) {
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, menuItem1.label, new Integer(GameScreen3.touchCells[0].x + 2), new Integer(GameScreen3.touchCells[0].y + GameScreen3.lineCount / 2 - GameScreen2.pageFlag / 2), new Integer(0)});
        }
        if ((menuItem2 != null) && (menuItem2.label != null)) {
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, menuItem2.label, new Integer(GameScreen3.touchCells[1].x + GameCanvasScreen.itemCount / 2), new Integer(GameScreen3.touchCells[1].y + GameScreen3.lineCount / 2 - GameScreen2.pageFlag / 2), new Integer(2)});
        }
        if ((menuItem3 != null) && (menuItem3.label != null)) {
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, menuItem3.label, new Integer(GameScreen3.touchCells[2].x + GameCanvasScreen.itemCount - 2), new Integer(GameScreen3.touchCells[2].y + GameScreen3.lineCount / 2 - GameScreen2.pageFlag / 2), new Integer(1)});
        }
    }

    public final void drawFrameAt(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        drawBorder(new Object[]{paramGraphics, new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4), new Integer(0)});
    }

    public final void loadImages(Object[] paramArrayOfObject) {
        if (pieceImage != null) {
            return;
        }
        try {
            spriteImages = new Image[14];
            spriteSheets = new TileSheet[2];
            for (int i = 0; i < 14; i++) {
                spriteImages[i] = Image.createImage(Strings.basePath(new Object[0]) + stringTable[16] + i + stringTable[19]);
            }
            int width = spriteImages[12].getWidth();
            int height = spriteImages[12].getHeight();
            // builds a 2x2 mirrored version of the empty-cell image
            Image img = Image.createImage(width << 1, height << 1);
            Graphics g = img.getGraphics();
            g.setColor(-523560);
            g.fillRect(0, 0, width << 1, height << 1);
            g.drawImage(spriteImages[12], 0, 0, 0);
            g.drawRegion(spriteImages[12], 0, 0, width, height, 2, width, 0, 0);
            g.drawRegion(spriteImages[12], 0, 0, width, height, 1, 0, height, 0);
            g.drawRegion(spriteImages[12], 0, 0, width, height, 3, width, height, 0);
            Image img2 = GameUtils.makeColorTransparent(new Object[]{img, new Integer(-65315)});
            spriteImages[12] = img2;

            spriteSheets[0] = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[9]), 8, 9);
            spriteSheets[1] = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[35]), 8, 9);
            pieceImage = Image.createImage(Strings.basePath(new Object[0]) + stringTable[13]);
            pieceImageAlt = Image.createImage(Strings.basePath(new Object[0]) + stringTable[25]);
            selectedImage = Image.createImage(Strings.basePath(new Object[0]) + stringTable[14]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawPieceDown(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Sprite2 paramBlock = (Sprite2) paramArrayOfObject[1];
        if (paramBlock.kind == -1) {
            paramGraphics.drawImage(spriteImages[12], paramBlock.curX - 27, paramBlock.curY - 36, 0);
        } else {
            paramGraphics.drawImage(pieceImageAlt, paramBlock.curX - 27, paramBlock.curY - 36, 0);
            drawSprites(new Object[]{paramGraphics, paramBlock});
        }
    }

    public final void drawPieceUp(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Sprite2 paramBlock = (Sprite2) paramArrayOfObject[1];
        if (paramBlock.kind == -1) {
            paramGraphics.drawImage(spriteImages[12], paramBlock.curX - 27, paramBlock.curY - 36, 0);
        } else {
            paramGraphics.drawImage(pieceImage, paramBlock.curX - 27, paramBlock.curY - 36, 0);
            drawSprites(new Object[]{paramGraphics, paramBlock});
        }
    }

    private static void drawSprites(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Sprite2 paramBlock = (Sprite2) paramArrayOfObject[1];
        for (int i = 0; i < 2; i++) {
            int j;
            if (((j = frameTable[paramBlock.frames[paramBlock.row]][i]) == 0) || (j == 4)) {
                j += paramBlock.column;
            }
            if ((paramBlock.column == 0) && (paramBlock.frames[paramBlock.row] == 11) && (j == 0)) {
                j = 11;
            }

            byte k = frameTable[paramBlock.frames[paramBlock.row]][(++i)];
            byte m = frameTable[paramBlock.frames[paramBlock.row]][(++i)];
            paramGraphics.drawImage(spriteImages[j], paramBlock.curX - 27 + k, paramBlock.curY - 36 + m, 3);
        }
        spriteSheets[paramBlock.half].drawTile(new Object[]{new Integer(paramBlock.frames[paramBlock.row]), new Integer(paramBlock.curX - 27 + 5), new Integer(paramBlock.curY - 36 + 7), new Integer(0), new Integer(3), paramGraphics});
    }

    public final void drawAnimatedPiece(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Sprite2 paramBlock = (Sprite2) paramArrayOfObject[1];

        if (paramBlock.kind == -1) {
            paramGraphics.drawImage(spriteImages[12], paramBlock.curX - 27, paramBlock.curY - 36, 0);
        } else {
            paramGraphics.drawImage(pieceImage, paramBlock.curX - 27, paramBlock.curY - 36, 0);
            for (int i = 0; i < frameTable[paramBlock.frames[paramBlock.row]].length; i++) {
                int j;
                if (((j = frameTable[paramBlock.frames[paramBlock.row]][i]) == 0) || (j == 4)) {
                    j += paramBlock.column;
                }
                if ((paramBlock.column == 0) && (paramBlock.frames[paramBlock.row] == 11) && (j == 0)) {
                    j = 11;
                }
                byte k = frameTable[paramBlock.frames[paramBlock.row]][(++i)];
                byte m = frameTable[paramBlock.frames[paramBlock.row]][(++i)];
                paramGraphics.drawImage(spriteImages[j], paramBlock.curX - 27 + k, paramBlock.curY - 36 + m, 3);
                // mirrored copy for the lower half
                if (m < 30) {
                    paramGraphics.drawRegion(spriteImages[j], 0, 0, spriteImages[j].getWidth(), spriteImages[j].getHeight(), 1, paramBlock.curX + 27 - k, paramBlock.curY + 36 - m, 3);
                }
            }

            spriteSheets[paramBlock.half].drawTile(new Object[]{new Integer(paramBlock.frames[paramBlock.row]), new Integer(paramBlock.curX - 27 + 5), new Integer(paramBlock.curY - 36 + 7), new Integer(0), new Integer(3), paramGraphics});
            spriteSheets[paramBlock.half].drawTile(new Object[]{new Integer(paramBlock.frames[paramBlock.row]), new Integer(paramBlock.curX + 27 - 5), new Integer(paramBlock.curY + 36 - 7), new Integer(3), new Integer(3), paramGraphics});
        }
    }

    public final void drawButton(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Sprite2 paramSprite = (Sprite2) paramArrayOfObject[1];
        boolean paramBoolean = ((Boolean) paramArrayOfObject[2]).booleanValue();

        if (paramSprite.kind == -1) {
            paramGraphics.drawImage(spriteImages[12], paramSprite.curX - 13, paramSprite.curY - 16, 0);
        } else {
            paramGraphics.drawImage(selectedImage, paramSprite.curX - 13, paramSprite.curY - 16, 0);
            spriteSheets[paramSprite.half].drawTile(new Object[]{new Integer(paramSprite.frames[paramSprite.row]), new Integer(paramSprite.curX - 13 + 6), new Integer(paramSprite.curY - 16 + 7), new Integer(0), new Integer(3), paramGraphics});
            if (paramBoolean) {
                paramGraphics.drawImage(spriteImages[(4 + paramSprite.column)], paramSprite.curX - 13 + 6 + 7, paramSprite.curY - 16 + 7, 3);
                paramGraphics.drawImage(spriteImages[(paramSprite.column)], paramSprite.curX - 13 + 17, paramSprite.curY - 16 + 17, 3);
            } else {
                paramGraphics.drawImage(spriteImages[(4 + paramSprite.column)], paramSprite.curX - 13 + 6, paramSprite.curY - 16 + 17, 3);
                paramGraphics.drawImage(spriteImages[(paramSprite.column)], paramSprite.curX - 13 + 17, paramSprite.curY - 16 + 17, 3);
            }
        }
    }

    public final void resetTimer(Object[] paramArrayOfObject) {
        GameScreen2.frameCounter = 5;
    }

    public final void drawHud(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt = 0;
        if ((GameScreen3.currentScreen == MainMenuScreen.instance) || (GameScreen3.currentScreen == Config.instance)) {
            paramInt = 14;
        }
        if ((GameCanvasScreen.scrollY > 0) && (GameScreen3.popup == null)) {
            paramGraphics.drawImage(GameCanvasScreen.iconImage, GameScreen3.screenWidth - 8 * GameScreen2.scale - 2, paramInt + 2, 17);
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, new StringBuffer().append(GameCanvasScreen.scrollY).toString(), new Integer(GameScreen3.screenWidth - 16 * GameScreen2.scale - 4), new Integer(1 + 6 * GameScreen2.scale - GameScreen2.pageFlag / 2 + paramInt), new Integer(1)});
        }
        if ((GameCanvasScreen.tileImage != null) && (GameScreen3.canShowPopup(new Object[0]))) {
            paramGraphics.drawImage(GameCanvasScreen.tileImage, 25, 25, 3);
            if (GameMidlet.levelCount == 9) {
                paramGraphics.drawImage(GameCanvasScreen.cursorImage, 75, 25, 3);
            }
        }
    }

    public final void layoutScreen(Object[] paramArrayOfObject) {
        GameCanvasScreen.pageSize = (GameScreen3.screenHeight / 12);
        GameCanvasScreen.scrollLimit = (GameScreen3.screenHeight / 18);
        if (GameCanvasScreen.scrollLimit < 18) {
            GameCanvasScreen.scrollLimit = 18;
        }
        if (GameCanvasScreen.scrollLimit > 45) {
            GameCanvasScreen.scrollLimit = 45;
        }
        if (GameScreen3.hasPointer) {
            GameCanvasScreen.scrollLimit = 35;
        }
        GameScreen3.lineCount = GameCanvasScreen.scrollLimit;
        if ((GameCanvasScreen.pageSize < 20) || (GameScreen3.instance == null) || (!GameScreen3.hasPointer)) {
            GameCanvasScreen.pageSize = 20;
        }
        if (GameCanvasScreen.pageSize > 50) {
            GameCanvasScreen.pageSize = 50;
        }
        GameCanvasScreen.itemCount = (GameScreen3.screenWidth / 4);
        GameScreen3.touchCells[0] = new Point3(2, GameScreen3.screenHeight - GameScreen3.lineCount, 2);
        GameScreen3.touchCells[1] = new Point3(GameScreen3.centerX - GameCanvasScreen.itemCount / 2, GameScreen3.screenHeight - GameScreen3.lineCount, 2);
        GameScreen3.touchCells[2] = new Point3(GameScreen3.screenWidth - GameCanvasScreen.itemCount - 2, GameScreen3.screenHeight - GameScreen3.lineCount, 2);
        GameScreen3.touchCell = new Point3(GameScreen3.screenWidth - 2, 1, 1);
    }

    public final int findTouchedSlot(Object[] paramArrayOfObject) {
        for (int i = 0; i < 3; i++) {
            int j = GameScreen3.touchCells[i].x;
            int k = GameScreen3.touchCells[i].y;
            int m = GameCanvasScreen.itemCount;
            int n = GameScreen3.lineCount;
            if (GameScreen3.isPointerInside(new Object[]{new Integer(j), new Integer(k), new Integer(m), new Integer(n)})) {
                return i;
            }
        }
        return -1;
    }

    public final void layoutMenu(Object[] paramArrayOfObject) {
        MainMenuScreen paramMainMenuScreen = (MainMenuScreen) paramArrayOfObject[0];
        paramMainMenuScreen.panelWidth = 176;
        paramMainMenuScreen.panelHeight = 140;
        if (paramMainMenuScreen.panelWidth > GameScreen3.screenWidth) {
            paramMainMenuScreen.panelWidth = (GameScreen3.screenWidth);
            paramMainMenuScreen.panelHeight = (100);
        }
        paramMainMenuScreen.panelX = (GameScreen3.centerX - paramMainMenuScreen.panelWidth / 2);
        paramMainMenuScreen.panelY = (GameScreen3.centerY - paramMainMenuScreen.panelHeight / 2 + 5);
        paramMainMenuScreen.nameField.y = (paramMainMenuScreen.panelY + paramMainMenuScreen.panelWidth / 7);
        paramMainMenuScreen.passwordField.y = (paramMainMenuScreen.panelY + paramMainMenuScreen.panelWidth / 7 * 2 + 10);
        paramMainMenuScreen.confirmField.y = (paramMainMenuScreen.panelY + paramMainMenuScreen.panelWidth / 7 * 3 + 20);
        paramMainMenuScreen.passwordField.x = (paramMainMenuScreen.nameField.x = paramMainMenuScreen.confirmField.x = paramMainMenuScreen.panelTop);
        paramMainMenuScreen.passwordField.width = (paramMainMenuScreen.nameField.width = paramMainMenuScreen.confirmField.width = paramMainMenuScreen.panelHeightTarget);
        paramMainMenuScreen.cursorX = (paramMainMenuScreen.passwordField.x - 40);
        paramMainMenuScreen.cursorY = (paramMainMenuScreen.panelY + paramMainMenuScreen.panelHeight / 7 * 4 + 10);
    }

    public final void drawBorder(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        int paramInt5 = ((Integer) paramArrayOfObject[5]).intValue();
        drawFrame(new Object[]{paramGraphics, new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4), new Integer(PagedMenu.palette[paramInt5]), new Integer(PagedMenu.palette[(paramInt5 + 1)]), new Integer(0)});
        drawFrame(new Object[]{paramGraphics, new Integer(paramInt1 + 3), new Integer(paramInt2 + 3), new Integer(paramInt3 - 6), new Integer(paramInt4 - 6), new Integer(PagedMenu.palette[2]), new Integer(PagedMenu.palette[3]), new Integer(1)});
    }

    public final void drawTitle(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int i = ((Integer) paramArrayOfObject[1]).intValue();
        int j = ((Integer) paramArrayOfObject[2]).intValue();
        int k = ((Integer) paramArrayOfObject[3]).intValue();
        boolean m = ((Boolean) paramArrayOfObject[4]).booleanValue();
        k = (k == 2 ? 1 : 0);
        indicatorIcon.drawTileRow(new Object[]{new Integer(k), new Integer(i), new Integer(j + GameScreen2.pageCount / 2), new Integer(0), paramGraphics});
        if (m) {
            indicatorIcon.drawTileRow(new Object[]{new Integer(2), new Integer(i), new Integer(j + GameScreen2.pageCount / 2), new Integer(0), paramGraphics});
        }
        GameScreen3.fontNormal.run(new Object[]{paramGraphics, Strings.optionLabel, new Integer(i + 15), new Integer(j + indicatorIcon.tileHeight / 2), new Integer(0)});
    }

    public final void fillBackground(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        paramGraphics.setColor(15530985);
        paramGraphics.fillRect(0, paramInt1, paramInt2, paramInt3);
    }

    public final void drawSpinner(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        int paramInt5 = ((Integer) paramArrayOfObject[5]).intValue();

        PagedMenu.secondaryFont.drawTile(new Object[]{new Integer(paramInt4), new Integer(paramInt1 - animTick / 5), new Integer(paramInt2 - 3), new Integer(0), new Integer(3), paramGraphics});

        PagedMenu.secondaryFont.drawTile(new Object[]{new Integer(paramInt5), new Integer(paramInt1 + paramInt3 + animTick / 5), new Integer(paramInt2 - 3), new Integer(3), new Integer(3), paramGraphics});
        animTick++;
        if (animTick >= 15) {
            animTick = 0;
        }
    }

    public final void drawText(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        String paramString = (String) paramArrayOfObject[1];
        int paramInt1 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[4]).intValue();
        GameScreen3.fontNormal.run(new Object[]{paramGraphics, paramString, new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3)});
    }

    public final void fillBackgroundColor(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        paramGraphics.setColor(14279153);
        paramGraphics.fillRect(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    public final void handleSizeChange(Object[] paramArrayOfObject) {
        int paramInt = ((Integer) paramArrayOfObject[0]).intValue();
        if ((paramInt == 14) || (paramInt == 15) || (paramInt == 16)) {
            if (GameScreen2.pendingToggle) {
                TextEditor.letterMode = true;
            }
            SettingsMenu.dirty = true;
            GameScreen3.instance.sizeChanged(0, 0);
        }
    }

    public final void layoutPanels(Object[] paramArrayOfObject) {
        int paramInt = GameScreen3.screenHeight;
        Point3[] panelAnchors = new Point3[]{new Point3(GameScreen3.centerX + 5, 5, 0), new Point3(5, paramInt / 2, 0), new Point3(GameScreen3.centerX + 5, paramInt - 50, 0), new Point3(GameScreen3.screenWidth - 5, paramInt / 2, 1)};
        Point3[] panelOffsets = {new Point3(GameScreen3.centerX, 2, 3), new Point3(10, paramInt / 2, 20), new Point3(GameScreen3.centerX - 10, paramInt - 75 - GameCanvasScreen.scrollLimit, 3), new Point3(GameScreen3.screenWidth - 60, paramInt / 2, 3)};
        int i = GameScreen3.screenHeight - 24;
        int j = paramInt - 15 - GameScreen3.lineCount;
        if (GameScreen3.screenWidth < 200) {
            GameBoardScreen.basePositions = new Point3[]{new Point3(GameScreen3.centerX, GameScreen.cellHeight / 2, 0), new Point3(GameScreen.cellWidth / 2, i / 2, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight + 20, 0), new Point3(GameScreen3.screenWidth - GameScreen.cellWidth / 2 - 3, i / 2, 0)};
            GameBoardScreen.bottomPositions = new Point3[]{new Point3(GameScreen3.centerX, GameScreen.cellHeight, 0), new Point3(GameScreen.cellWidth + 3, i / 2, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight / 2 + 20, 0), new Point3(GameScreen3.screenWidth - 3, i / 2, 0)};
            GameBoardScreen.targetPositions = new Point3[]{new Point3(GameScreen3.centerX, GameScreen.cellHeight + GameScreen.cellHeight / 2 + 2, 2), new Point3(GameScreen.cellWidth / 4 * 3 + GameScreen.cellWidth / 2 + 5, i / 2, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight - GameScreen2.pageOffset - 5, 2), new Point3(GameScreen3.screenWidth - GameScreen.cellWidth - 5, i / 2 - 5, 1)};
            return;
        }
        GameBoardScreen.basePositions = new Point3[]{new Point3(GameScreen3.centerX, GameScreen.cellHeight / 2, 0), new Point3(GameScreen.cellWidth / 2, i / 2, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight / 2, 0), new Point3(GameScreen3.screenWidth - GameScreen.cellWidth / 2, i / 2, 0)};
        GameBoardScreen.bottomPositions = new Point3[]{new Point3(GameScreen3.centerX, 0, 0), new Point3(GameScreen.cellWidth / 4 * 3, i / 2, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight / 2 + GameScreen.cellHeight / 4, 0), new Point3(GameScreen3.screenWidth - GameScreen.cellWidth / 4, i / 2, 0)};
        GameBoardScreen.targetPositions = new Point3[]{new Point3(GameScreen3.centerX, GameScreen.cellHeight + 2, 2), new Point3(GameScreen.cellWidth / 4 * 3 + GameScreen.cellWidth / 2 + 5, i / 2 - 10, 0), new Point3(GameScreen3.centerX, j - GameScreen.cellHeight - GameScreen2.pageOffset - 1, 2), new Point3(GameScreen3.screenWidth - GameScreen.cellWidth - 5, i / 2 - 10, 1)};
    }

    public final void drawGridCell(Object[] paramArrayOfObject) {
        Graphics g = (Graphics) paramArrayOfObject[0];
        int index = ((Integer) paramArrayOfObject[1]).intValue();
        int columns = ((Integer) paramArrayOfObject[2]).intValue();
        int cellSize = ((Integer) paramArrayOfObject[3]).intValue();
        int cellW = ((Integer) paramArrayOfObject[4]).intValue();
        int cellH = ((Integer) paramArrayOfObject[5]).intValue();
        int visible = ((Integer) paramArrayOfObject[6]).intValue();
        int count = ((Integer) paramArrayOfObject[7]).intValue();
        String name = (String) paramArrayOfObject[8];
        int leftValue = ((Integer) paramArrayOfObject[9]).intValue();
        int rightValue = ((Integer) paramArrayOfObject[10]).intValue();

        int x = (index % columns) * cellSize;
        int y = ((index / columns) + 1) * cellSize;

        int centerX = x + cellSize / 2;
        g.setClip(centerX - cellW / 2, y, cellW, cellH);

        int segmentHeight = (cellH - (GameScreen2.frameCounter << 1)) / 4;

        drawBorder(new Object[]{g, new Integer(centerX - cellW / 2), new Integer(y), new Integer(cellW), new Integer(cellH), new Integer(0)});

        int blockY = y + (GameScreen2.frameCounter + 8);

        if (visible == 1) {
            ((SpriteFrame2) GameDataLoader.linkDefs.elementAt(index)).draw(new Object[]{g, new Integer(centerX), new Integer(blockY + segmentHeight / 2)});
        } else {
            GameDataLoader.spriteDefs[index].paint(new Object[]{g, new Integer(7), new Integer(centerX), new Integer(blockY + segmentHeight / 2), new Integer(3)});
        }

        GameScreen3.fontSmall.run(new Object[]{g, new StringBuffer(String.valueOf(count)).toString(), new Integer(centerX), new Integer(blockY + segmentHeight / 2 + segmentHeight - 2), new Integer(2)});

        GameScreen3.fontNormal.run(new Object[]{g, new StringBuffer(String.valueOf(name)).toString(), new Integer(centerX), new Integer(blockY + segmentHeight / 2 + segmentHeight * 2), new Integer(2)});

        int arrowY = blockY + segmentHeight / 2 + segmentHeight + GameScreen2.pageCount / 2;
        arrowIcon.drawTile(new Object[]{new Integer(leftValue / 3), new Integer(centerX - 17), new Integer(arrowY + 1), new Integer(2), new Integer(3), g});
        arrowIcon.drawTile(new Object[]{new Integer(rightValue / 3), new Integer(centerX - 17 + 35), new Integer(arrowY), new Integer(0), new Integer(3), g});
    }

    public final void drawBoard(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int blockSize = ((Integer) paramArrayOfObject[1]).intValue();
        int blockCount = ((Integer) paramArrayOfObject[2]).intValue();
        int gridW = ((Integer) paramArrayOfObject[3]).intValue();
        boolean clearBoard = ((Boolean) paramArrayOfObject[4]).booleanValue();
        int levelNum = ((Integer) paramArrayOfObject[5]).intValue();
        int[] blocks = (int[]) paramArrayOfObject[6];
        GameScreen3.fontTiny.run(new Object[]{paramGraphics, new StringBuffer(String.valueOf(Strings.levelPrefix)).append(levelNum).toString(), new Integer(GameScreen3.centerX), new Integer(GameScreen3.centerY + blockSize * gridW / 2 - 20), new Integer(2)});
        paramGraphics.translate(GameScreen3.centerX - (blockSize * blockCount + 10) / 2 + 4, GameScreen3.centerY - blockSize * gridW / 2 + 4);
        paramGraphics.setClip(0, 3, blockSize * blockCount + 2, blockSize * gridW - 32);
        paramGraphics.translate(1, -ScrollController.fixedOffsetX);
        if (!clearBoard) {
            GameScreen3.cache.fillBackgroundColor(new Object[]{paramGraphics, new Integer(levelNum % blockCount * blockSize), new Integer(levelNum / blockCount * blockSize), new Integer(blockSize), new Integer(blockSize)});
        }
        // only the rows in view
        int i = ScrollController.fixedOffsetX / blockSize * blockCount;
        int j = i + blockSize * 7 / blockSize * blockCount + blockCount;
        if (j > blocks.length) {
            j = blocks.length;
        }
        for (int k = i; k < j; k++) {
            ItemScreen.screenOwner.drawTile(new Object[]{new Integer(blocks[k]), new Integer(k % blockCount * blockSize + blockSize / 2), new Integer(k / blockCount * blockSize + blockSize / 2), new Integer(0), new Integer(3), paramGraphics});
        }
    }

    public final void drawTiledBackground(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        for (int i = 0; i < GameScreen3.screenWidth / 50 + 1; i++) {
            for (int j = 0; j < GameScreen3.bottomY / 71 + 1; j++) {
                paramGraphics.drawImage(backgroundTile, i * 50, j * 71, 0);
            }
        }
    }

    public final void drawLogo(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        paramGraphics.drawImage(SplashScreen2.splashImage, paramInt1, paramInt2, 3);
    }

    public final void drawHeader(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        String paramString1 = (String) paramArrayOfObject[1];
        String paramString2 = (String) paramArrayOfObject[2];
        String paramString3 = (String) paramArrayOfObject[3];
        paramGraphics.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.cache.drawTiledBackground(new Object[]{paramGraphics});
        GameScreen3.fontAlt.run(new Object[]{paramGraphics, paramString1, new Integer(GameScreen3.centerX), new Integer(2), new Integer(2)});
        paramGraphics.setColor(6192786);
        paramGraphics.fillRect(0, 25, GameScreen3.screenWidth, GameCanvasScreen.fontHeight);
        GameScreen3.fontBold.run(new Object[]{paramGraphics, paramString2, new Integer(10), new Integer(28), new Integer(0)});
        GameScreen3.fontBold.run(new Object[]{paramGraphics, paramString3, new Integer(GameScreen3.screenWidth - 10), new Integer(28), new Integer(1)});
    }

    public final void loadTypeImage(Object[] paramArrayOfObject) {
        int paramInt = ((Integer) paramArrayOfObject[0]).intValue();
        try {
            if (paramInt == 0) {
                LevelSelectScreen.sheetRenderer = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[23]), 60, 46);
            } else if (paramInt == 1) {
                LevelSelectScreen.sheetRenderer = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[30]), 60, 46);
            } else {
                LevelSelectScreen.sheetRenderer = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[20]), 60, 46);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void loadSprites(Object[] paramArrayOfObject) {
        try {
            PagedMenu.palette = new int[]{0xE8F4F2, 0x244B52, 0xBDDCD6, 0x29736B, 0xD9E1F1, 0x5EA09B};
            iconSprite = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[6]), 8, 8);
            backgroundTile = Image.createImage(Strings.basePath(new Object[0]) + stringTable[15]);
            borderImages = new Image[8];
            for (int i = 0; i < 8; i++) {
                borderImages[i] = Image.createImage(Strings.basePath(new Object[0]) + stringTable[10] + i + stringTable[21]);
            }
            cornerIcon = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[4]), 10, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void releaseResources(Object[] paramArrayOfObject) {
        PagedMenu.palette = (new int[]{0xE8F4F2, 0x244B52, 0xBDDCD6, 0x29736B, 0xD9E1F1, 0x5EA09B});
        ResourceArchive.load(new Object[]{Strings.packName});
        iconSprite = TileSheet.loadTileSheet(new Object[]{stringTable[24], new Integer(8), new Integer(8)});
        ResourceArchive.unload(new Object[0]);
        backgroundTile = null;
        cornerIcon = null;
        ProfileScreen.instance = null;
        FriendListScreen.instance = null;
        GameBoardScreen.sharedInstance = null;
        SplashScreen2.instance = null;
        GameScreen.centerCamera = null;
        NetworkMessageHandler.screen = null;
    }

    public final void loadAssets(Object[] paramArrayOfObject) {
        try {
            listIcon = new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[36]), 45, 44);
            new TileSheet(Image.createImage(Strings.basePath(new Object[0]) + stringTable[2]), 11, 4);
            LevelSelectScreen.cursorImage4 = Image.createImage(Strings.basePath(new Object[0]) + stringTable[34]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void releaseScreenImages(Object[] paramArrayOfObject) {
        ItemScreen.instance = null;
        LevelSelectScreen.instance = null;
        GameScreen.centerCamera = null;
        GemBoardScreen.instance = null;
        GridScreen2.instance = null;
    }

    public final void drawDialog(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();

        paramGraphics.setColor(12442838);
        int i = 0;
        int j = 30;
        if (paramInt1 > 0) {
            j = 50;
            i = 40;
        }
        paramGraphics.fillRect(4, PagedMenu.styleCode + 20 + GameScreen2.pageCount / 2 + i - j / 2, PagedMenu.getInstance(new Object[0]).viewWidth - 8, j);

        GameScreen3.fontNormal.run(new Object[]{paramGraphics, paramInt2 == 1 ? Strings.dialogTitles[0] : Strings.dialogTitles[1], new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2), new Integer(PagedMenu.styleCode + 20), new Integer(2)});

        PagedMenu.primaryFont.drawTile(new Object[]{new Integer(0), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2 - 35 - paramInt3 / 2), new Integer(PagedMenu.styleCode + 20 + GameScreen2.pageCount / 2 + i), new Integer(4), new Integer(3), paramGraphics});

        PagedMenu.primaryFont.drawTile(new Object[]{new Integer(0), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2 + 35 + paramInt4 / 2), new Integer(PagedMenu.styleCode + 20 + GameScreen2.pageCount / 2 + i), new Integer(7), new Integer(3), paramGraphics});

        GameMidlet.profile.drawFrame(new Object[]{paramGraphics, new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2 + 1), new Integer(PagedMenu.styleCode + 87), new Boolean(false)});

        GameScreen3.fontNormal.run(new Object[]{paramGraphics, new StringBuffer(String.valueOf(Strings.labelPrefix)).append(GameMidlet.profile.label).toString(), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2), new Integer(PagedMenu.styleCode + 100), new Integer(2)});

        GameScreen3.fontNormal.run(new Object[]{paramGraphics, new StringBuffer(String.valueOf(Strings.valuePrefix)).append(GameMidlet.profile.getActiveStat(new Object[0])).toString(), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth / 2), new Integer(PagedMenu.styleCode + 115), new Integer(2)});
    }

    public final void handleInput(Object[] paramArrayOfObject) {
        if (GameScreen3.pointerDown) {
            if (GameScreen3.isInRect(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX + PagedMenu.getInstance(new Object[0]).viewWidth / 2 - 20), new Integer(PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.pageCount / 2), new Integer(40), new Integer(40)})) {
                PlayScreen.getInstance(new Object[0]).setSelection(new Object[]{new Integer(0)});
                GameScreen3.pointerDown = false;
            } else if (GameScreen3.isInRect(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX + PagedMenu.getInstance(new Object[0]).viewWidth / 2 - 20), new Integer(PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + 95 - GameMidlet.profile.spriteHeight / 2 - 20), new Integer(40), new Integer(45)})) {
                PlayScreen.getInstance(new Object[0]).setSelection(new Object[]{new Integer(1)});
                GameScreen3.pointerDown = false;
            } else if (GameScreen3.isInRect(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX + PagedMenu.getInstance(new Object[0]).viewWidth / 2 - 20 - 40), new Integer(PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.pageCount / 2 + 50 * PlayScreen.getInstance(new Object[0]).selection), new Integer(40), new Integer(40)})) {
                PlayScreen.getInstance(new Object[0]).moveSelection(new Object[]{new Integer(-1)});
                PlayScreen.getInstance(new Object[0]).countdownA = 6;
                GameScreen3.pointerDown = false;
            } else if (GameScreen3.isInRect(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX + PagedMenu.getInstance(new Object[0]).viewWidth / 2 - 20 + 40), new Integer(PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.pageCount / 2 + 50 * PlayScreen.getInstance(new Object[0]).selection), new Integer(40), new Integer(40)})) {
                PlayScreen.getInstance(new Object[0]).moveSelection(new Object[]{new Integer(1)});
                PlayScreen.getInstance(new Object[0]).countdownB = 6;
                GameScreen3.pointerDown = false;
            }
        }
        if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
            PlayScreen.getInstance(new Object[0]).setSelection(new Object[]{new Integer(PlayScreen.getInstance(new Object[0]).selection - 1)});
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
            PlayScreen.getInstance(new Object[0]).moveSelection(new Object[]{new Integer(-1)});
            PlayScreen.getInstance(new Object[0]).countdownA = 6;
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
            PlayScreen.getInstance(new Object[0]).moveSelection(new Object[]{new Integer(1)});
            PlayScreen.getInstance(new Object[0]).countdownB = 6;
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
            PlayScreen.getInstance(new Object[0]).setSelection(new Object[]{new Integer(PlayScreen.getInstance(new Object[0]).selection + 1)});
        }
    }

    public final void drawBottomLabels(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        MenuItem paramMenuItem1 = (MenuItem) paramArrayOfObject[1];
        MenuItem paramMenuItem2 = (MenuItem) paramArrayOfObject[2];
        MenuItem paramMenuItem3 = (MenuItem) paramArrayOfObject[3];
        int i = GameScreen3.bottomY - GameScreen3.lineCount / 2 - GameScreen2.pageFlag / 2;
        if ((paramMenuItem1 != null) && (paramMenuItem1.label != ""))
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, paramMenuItem1.label, new Integer(4), new Integer(i), new Integer(0)});
        if ((paramMenuItem2 != null) && (paramMenuItem2.label != ""))
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, paramMenuItem2.label, new Integer(GameScreen3.centerX), new Integer(i), new Integer(2)});
        if ((paramMenuItem3 != null) && (paramMenuItem3.label != ""))
            GameScreen3.fontSmall.run(new Object[]{paramGraphics, paramMenuItem3.label, new Integer(GameScreen3.screenWidth - 4), new Integer(i), new Integer(1)});
    }

    public final void drawTiledFrame(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();
        int tileW = borderImages[0].getWidth();
        int tileH = borderImages[0].getHeight();
        paramGraphics.drawImage(borderImages[0], paramInt1, paramInt2, 0);
        for (int i = 1; i < paramInt3 / tileW - 1; i++) {
            paramGraphics.drawImage(borderImages[1], paramInt1 + tileW * i, paramInt2, 0);
        }
        paramGraphics.drawImage(borderImages[1], paramInt1 + paramInt3 - tileW * 2, paramInt2, 0);
        paramGraphics.drawImage(borderImages[2], paramInt1 + paramInt3 - tileW, paramInt2, 0);
        if (paramInt4 / tileH > 2) {
            for (int i = 1; i < paramInt4 / tileH; i++) {
                paramGraphics.drawImage(borderImages[3], paramInt1, paramInt2 + tileH * i, 0);
                paramGraphics.drawImage(borderImages[4], paramInt1 + paramInt3 - tileW, paramInt2 + tileH * i, 0);
            }
            paramGraphics.drawImage(borderImages[3], paramInt1, paramInt2 + paramInt4 - tileH * 2, 0);
            paramGraphics.drawImage(borderImages[4], paramInt1 + paramInt3 - tileW, paramInt2 + paramInt4 - tileH * 2, 0);
        }
        if ((paramInt4 > tileH * 2 - 20) && (paramInt4 <= tileH * 3)) {
            paramGraphics.drawImage(borderImages[3], paramInt1, paramInt2 + paramInt4 / 2 - tileH / 2, 0);
            paramGraphics.drawImage(borderImages[4], paramInt1 + paramInt3 - tileW, paramInt2 + paramInt4 / 2 - tileH / 2, 0);
        }
        paramGraphics.drawImage(borderImages[5], paramInt1, paramInt2 + paramInt4 - tileH, 0);
        for (int i = 1; i < paramInt3 / tileW - 1; i++) {
            paramGraphics.drawImage(borderImages[6], paramInt1 + tileW * i, paramInt2 + paramInt4 - tileH, 0);
        }
        paramGraphics.drawImage(borderImages[6], paramInt1 + paramInt3 - tileW * 2, paramInt2 + paramInt4 - tileH, 0);
        paramGraphics.drawImage(borderImages[7], paramInt1 + paramInt3 - tileW, paramInt2 + paramInt4 - tileH, 0);
        paramGraphics.setColor(borderColor);
        paramGraphics.fillRect(paramInt1 + 10, paramInt2 + 10, paramInt3 - 20, paramInt4 - 20);
    }

    public final void drawBottomBar(Object[] handleback) {
        Graphics g = (Graphics) handleback[0];
        int y = ((Integer) handleback[1]).intValue();
        int w = ((Integer) handleback[2]).intValue();
        int h = ((Integer) handleback[3]).intValue();

        if (GameScreen2.scale != 1) {
            g.setColor(barColor);
            g.fillRect(0, y + 1, w, h - y + 2);
        } else {
            g.setColor(barColor);
            g.fillRect(0, y + 1, w, h - y + 1);
        }
    }

    public final void fillLeftStrip(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();

        paramGraphics.setColor(panelColor);
        paramGraphics.fillRect(2, paramInt1, paramInt2, paramInt3);
    }

    public final void drawTopBar(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        paramGraphics.setColor(barColor);
        paramGraphics.fillRect(0, GameScreen3.bottomY - GameScreen3.lineCount + 1, GameScreen3.screenWidth, GameScreen3.lineCount);
        paramGraphics.setColor(separatorColor);
        paramGraphics.fillRect(0, GameScreen3.bottomY - GameScreen3.lineCount, GameScreen3.screenWidth, 1);
    }

    public final void updateButtonStates(Object[] handleback) {
        MenuItem paramMenuItem1 = (MenuItem) handleback[0];
        MenuItem paramMenuItem2 = (MenuItem) handleback[1];
        MenuItem paramMenuItem3 = (MenuItem) handleback[2];
        // press arms a button, drag disarms, release fires the armed one
        if (GameScreen3.pointerDown) {
            switch (getPressedButton(new Object[]{paramMenuItem1, paramMenuItem2, paramMenuItem3})) {
                case 1:
                    leftPending = 1;
                    GameScreen3.pointerDown = (false);
                    break;
                case 2:
                    middlePending = 1;
                    GameScreen3.pointerDown = (false);
                    break;
                case 3:
                    rightPending = 1;
                    GameScreen3.pointerDown = (false);
                    break;
            }
        }
        if (GameScreen3.pointerDragging) {
            switch (getPressedButton(new Object[]{paramMenuItem1, paramMenuItem2, paramMenuItem3})) {
                case 1:
                    rightPending = 0;
                    middlePending = 0;
                    break;
                case 2:
                    rightPending = 0;
                    leftPending = 0;
                    break;
                case 3:
                    leftPending = 0;
                    middlePending = 0;
                    break;
                default:
                    rightPending = 0;
                    leftPending = 0;
                    middlePending = 0;
                    break;
            }
        }
        if (GameScreen3.pointerDragging) {
            switch (getPressedButton(new Object[]{paramMenuItem1, paramMenuItem2, paramMenuItem3})) {
                case 1:
                    if (leftPending == 1) {
                        paramMenuItem1.activate(new Object[0]);
                        GameScreen3.pointerDragging = (false);
                        leftPending = 0;
                    }
                    break;
                case 2:
                    if (middlePending == 1) {
                        middlePending = 0;
                        paramMenuItem2.activate(new Object[0]);
                        GameScreen3.pointerDragging = (false);
                    }
                    break;
                case 3:
                    if (rightPending == 1) {
                        rightPending = 0;
                        paramMenuItem3.activate(new Object[0]);
                        GameScreen3.pointerDragging = (false);
                    }
                    break;
            }
        }
    }

    private static int getPressedButton(Object[] paramArrayOfObject) {
        MenuItem paramMenuItem1 = (MenuItem) paramArrayOfObject[0];
        MenuItem paramMenuItem2 = (MenuItem) paramArrayOfObject[1];
        MenuItem paramMenuItem3 = (MenuItem) paramArrayOfObject[2];
        if ((paramMenuItem1 != null) && (!paramMenuItem1.label.equals(""))) {
            if (GameScreen3.isPointerInside(new Object[]{new Integer(0), new Integer(GameScreen3.bottomY - GameScreen3.lineCount), new Integer(95), new Integer(GameScreen3.lineCount)})) {
                return 1;
            }
        }
        if ((paramMenuItem2 != null) && (!paramMenuItem2.label.equals(""))) {
            if (GameScreen3.isPointerInside(new Object[]{new Integer(GameScreen3.screenWidth / 2 - 43 - 8), new Integer(GameScreen3.bottomY - GameScreen3.lineCount), new Integer(95), new Integer(GameScreen3.lineCount)})) {
                return 2;
            }
        }
        if ((paramMenuItem3 != null) && (!paramMenuItem3.label.equals(""))) {
            if (GameScreen3.isPointerInside(new Object[]{new Integer(GameScreen3.screenWidth - 87 - 8), new Integer(GameScreen3.bottomY - GameScreen3.lineCount), new Integer(95), new Integer(GameScreen3.lineCount)})) {
                return 3;
            }
        }
        return 0;
    }

    public final void drawList(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        Vector vector = (Vector) paramArrayOfObject[1];
        int paramInt1 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[3]).intValue();
        GameScreen3.resetClip(new Object[0]);
        paramGraphics.translate(0, GameScreen3.scroller.startY);
        paramGraphics.translate(0, -ScrollController.fixedOffsetX);
        int i = (paramInt1 - GameScreen2.pageFlag) / 2;
        int j = ScrollController.fixedOffsetX / paramInt1 - 2;
        if (j < 0) {
            j = 0;
        }
        int k = j + (GameScreen3.screenHeight - 40) / paramInt1 + 3;
        if (k > vector.size()) {
            k = vector.size();
        }
        int m = 4 + j * paramInt1;
        for (int n = j; n < k; n++) {
            ByteTriple entry = (ByteTriple) vector.elementAt(n);
            if ((n == paramInt2) && (entry.first != -1)) {
                GameScreen3.cache.fillLeftStrip(new Object[]{paramGraphics, new Integer(m), new Integer(GameScreen3.screenWidth - 4), new Integer(paramInt1)});
            }
            // a number of -1 marks a section header row
            if (entry.first == -1) {
                GameScreen3.fontSmall.run(new Object[]{paramGraphics, Strings.sectionTitles[entry.third], new Integer(15), new Integer(m + 8 + (GameScreen3.scale == 0 ? -4 : 0)), new Integer(0)});

                GameScreen3.cache.drawBottomBar(new Object[]{paramGraphics, new Integer(m + 25), new Integer(GameScreen3.screenWidth), new Integer(m + 25)});
            } else {
                listIcon.drawTile(new Object[]{new Integer(0), new Integer(22), new Integer(m + paramInt1 / 2 + 1), new Integer(0), new Integer(3), paramGraphics});
                GameScreen3.fontBold.run(new Object[]{paramGraphics, new StringBuffer(String.valueOf(Strings.entryPrefix)).append(entry.first).toString(), new Integer(50), new Integer(m + i), new Integer(0)});
                if ((entry.second >= 0) && (entry.second <= 2)) {
                    ItemScreen.screenOwner.drawTile(new Object[]{new Integer(entry.second), new Integer(GameScreen3.screenWidth - 20), new Integer(m + paramInt1 / 2), new Integer(0), new Integer(3), paramGraphics});
                }
            }
            m += paramInt1;
        }
    }

    public final void drawRoundedBox(Object[] paramArrayOfObject) {
        Graphics paramGraphics = (Graphics) paramArrayOfObject[0];
        int paramInt1 = ((Integer) paramArrayOfObject[1]).intValue();
        int paramInt2 = ((Integer) paramArrayOfObject[2]).intValue();
        int paramInt3 = ((Integer) paramArrayOfObject[3]).intValue();
        int paramInt4 = ((Integer) paramArrayOfObject[4]).intValue();

        cornerIcon.drawTileRow(new Object[]{new Integer(0), new Integer(paramInt1), new Integer(paramInt2), new Integer(0), paramGraphics});
        cornerIcon.drawTileRow(new Object[]{new Integer(1), new Integer(paramInt1 + paramInt3 - 10), new Integer(paramInt2), new Integer(0), paramGraphics});
        cornerIcon.drawTileRow(new Object[]{new Integer(2), new Integer(paramInt1), new Integer(paramInt2 + paramInt4 - 10), new Integer(0), paramGraphics});
        cornerIcon.drawTileRow(new Object[]{new Integer(3), new Integer(paramInt1 + paramInt3 - 10), new Integer(paramInt2 + paramInt4 - 10), new Integer(0), paramGraphics});

        paramGraphics.setColor(29555);
        paramGraphics.fillRect(paramInt1 + 10, paramInt2 + 1, paramInt3 - 20, paramInt4 - 2);
        paramGraphics.fillRect(paramInt1 + 1, paramInt2 + 10, 9, paramInt4 - 20);
        paramGraphics.fillRect(paramInt1 + paramInt3 - 10, paramInt2 + 10, 9, paramInt4 - 20);

        paramGraphics.setColor(16777215);
        paramGraphics.fillRect(paramInt1 + 10, paramInt2, paramInt3 - 20, 1);
        paramGraphics.fillRect(paramInt1 + 10, paramInt2 + paramInt4 - 1, paramInt3 - 20, 1);
        paramGraphics.fillRect(paramInt1, paramInt2 + 10, 1, paramInt4 - 20);
        paramGraphics.fillRect(paramInt1 + paramInt3 - 1, paramInt2 + 10, 1, paramInt4 - 20);
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x19);
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0, len = chars.length; len > i; ++i) {
            switch (i % 7) {
                case 0:
                    chars[i] = (char) (chars[i] ^ key ^ 116);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ key ^ 98);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ key ^ 37);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ key ^ 39);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ key ^ 96);
                    break;
                case 5:
                    chars[i] = (char) (chars[i] ^ key ^ 91);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ key ^ 25);
                    break;
            }
        }
        return new String(chars).intern();
    }

    private static final String[] stringTable;

    static {
        // two packed runs of length-prefixed segments, each with its own key and first segment length
        String payload = "\u0001\u0004C\u0007\u0006\u0019_GM7;\u000c\u0002\u0017ClE~uTXA]\u0013\u0008\u0009\u0015^]Z?c\u0007\n\u0003\u0019C]\u0011=#\u0010\u0018V\u0003\u0002\u0017C\u000b\u0009\u0015^]\u0007\u00105N\u0006_T\u0009\u000f\u0001_V\u0006a}\u000e\u0011\u0006\r\u0017CX\u0011=\u000b\u0013\u001eTV\u0000\u0010lN\u0006_T\u0007\u0002\u0019CW\u0011=R\u0008\u000c\u001fBG\u0012 c\u0014\u0009\u0006\u0004P^\u0011&n\u000f\u0018\u0009\u0010\u001fTP\u0011a}\u000e\u0011\u000c\u0013\u0013]V\u0017;h\u0004XA]\u0013\n\u0002\u0011EZ\u0018*#\u0010\u0018V\u0007\u0013\u0006CZ\u0000*R\u0005\u0014\u001eT^\u0011\u0006\u0009\u0015^]\u0007w\u0004N\u0006_T\n\u0014\u000fAV+,#\u0010\u0018V\u0004N\u0006_T\u0007\u0006\u0019_G@7;\n\u0014\u000fAV+.#\u0010\u0018V\u0007\u0009\u0015^]\u0007wo";
        String[] table = new String[37];
        int tablePtr = 0;
        int key = 20;
        int copyLen = 3;
        int readPos = -1;
        boolean secondRun = false;
        while (true) {
            readPos++;
            table[tablePtr++] = decodeString(key, toXorChars(payload.substring(readPos, readPos + copyLen)));
            if ((readPos += copyLen) < payload.length()) {
                copyLen = payload.charAt(readPos);
            } else if (!secondRun) {
                secondRun = true;
                payload = "DK\u0000\u0004ED;\u001aR\u000b\u0000\u0005VC\u0001\u0000E\u0006G\u0013R\u001f\u0011\"\u0005CC\u0009\u000c\u0010\u0008VC\u0006\u000cDi6D\n@[\u0015\u0002\u007fywDL\u0002\u0005CC\u0009\u000c\u0011\u0007YC\u0015\u000eCt7\u0009]L\u0001\u000eCz-[P\u000bWW\u0017\u0014Oim\u001aR\u000b\u0000\u000bGJ\u0000\u0002TD;\u001aR\u000b\u0000\u000eXK\u0016\u0013\u007fr:[L\u0016IPu>";
                key = 64;
                copyLen = 11;
                readPos = -1;
            } else {
                break;
            }
        }
        stringTable = table;
        frameTable = new byte[][]{
                {4, 6, 17, 0, 27, 14, 0, 27, 36},
                {4, 6, 17, 0, 17, 13, 0, 37, 13},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 30},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36},
                {4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20},
                {4, 6, 17, 8, 27, 36},
                {4, 6, 17, 9, 27, 36},
                {4, 6, 17, 10, 27, 36},
                {4, 6, 17, 0, 27, 36},
                {4, 6, 17, 0, 27, 14}
        };
        PagedMenu.palette = new int[]{0xE8F4F2, 0x244B52, 0xBDDCD6, 0x29736B, 0xD9E1F1, 0x5EA09B};
        animTick = 0;
    }
}
