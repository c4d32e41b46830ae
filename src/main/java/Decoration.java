/*
 * Draws fixed map decorations on layer 1, choosing the art by kind. Negative kinds are map
 * features tied to shared MapScreen3 sheets, lists and state, and kind 0 draws one fixed sprite
 * tile. Slot decorations call drawItemsAt, which matches slots to this tile position and looks in
 * the entity list for a matching live item. Positions are world units scaled by tileSize.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Decoration extends Entity {
    public int kind;
    public short radius;
    public static String hoverKind = ""; // set from GameMidlet.homeUrl by PagedMenu.initTitles, read by GameDataLoader.computeKey

    public Decoration() {
        super.layer = 1;
    }

    /**
     * type becomes kind and picks the drawing. radius is used only for horizontal culling of
     * negative kinds.
     */
    public Decoration(int type, int worldX, int worldY, int radius) {
        super.layer = 1;
        this.kind = type;
        super.x = worldX;
        super.y = worldY;
        this.radius = (short) radius;
    }

    public void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        // Kind 0 and positive kinds skip this cull. For negative kinds the horizontal span is x
        // times tileSize plus or minus half the radius.
        if (kind < 0) {
            if (super.x * tileSize + (radius / 2) < Camera.getInstance(new Object[0]).cameraX) return;
            if (super.x * tileSize - (radius / 2) > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth)
                return;
        }
        int drawX = super.x * tileSize;
        int drawY = super.y * tileSize;
        switch (kind) {
            case -10:
            case -3:
                // 40 is Graphics.BOTTOM | Graphics.RIGHT, so the overlay ends at the decoration's
                // point.
                g.drawImage(MapScreen3.overlays, drawX, drawY, 40);
                return;
            case -9:
                // Drawn only while a HUD is open. The second sprite's Y follows the HUD's frame,
                // so it moves with the HUD animation.
                if (GameScreen3.hud != null) {
                    // 3 is Graphics.HCENTER | Graphics.VCENTER.
                    g.drawImage(Config2.markerImage, drawX, drawY, 3);
                    int labelY = drawY + GameScreen3.hud.frame - 10;
                    SaveManager.drawSpriteTile(new Object[]{g, new Integer(900), new Integer(drawX), new Integer(labelY), new Integer(33)});
                }
                return;
            case -8:
                // The two slot kinds differ only in which slot list is searched.
                drawItemsAt(new Object[]{g, new Integer(drawX), new Integer(drawY), MapScreen3.leftSlots});
                return;
            case -7:
                drawItemsAt(new Object[]{g, new Integer(drawX), new Integer(drawY), MapScreen3.rightSlots});
                return;
            case -6:
                TileSheet res = MapScreen3.troughSheet;
                Graphics g2 = g;
                res.drawTile(new Object[]{new Integer(0), new Integer(drawX), new Integer(drawY), new Integer(0), new Integer(3), g2});
                // Frame 1 is drawn over the base frame only while Runner.itemId is set, that is,
                // not -1.
                if (Runner.itemId != -1) {
                    TileSheet res2 = MapScreen3.troughSheet;
                    res2.drawTile(new Object[]{new Integer(1), new Integer(drawX), new Integer(drawY), new Integer(0), new Integer(3), g2});
                    return;
                }
                return;
            case -5:
                TileSheet res3 = MapScreen3.emptyPanel;
                Graphics g4 = g;
                res3.drawTile(new Object[]{new Integer(0), new Integer(drawX), new Integer(drawY), new Integer(0), new Integer(3), g4});
                // Frame 2 is added over the base frame unless Pursuer.speedLevel is -1.
                if (Pursuer.speedLevel == -1) return;
                TileSheet res4 = MapScreen3.emptyPanel;
                res4.drawTile(new Object[]{new Integer(2), new Integer(drawX), new Integer(drawY), new Integer(0), new Integer(3), g4});
                return;
            case -2:
                Graphics g6 = g;
                // Nothing is drawn while MapScreen3.mode is -1. Otherwise the player's mode picks
                // variant 2 for the default state and 0 for any other.
                if (MapScreen3.mode != -1) {
                    MapScreen3.logDebug.drawTile(new Object[]{new Integer(MapScreen3.frame), new Integer(drawX), new Integer(drawY), new Integer(GameMidlet.profile.mode == Widget2.defaultState ? 2 : 0), new Integer(3), g6});
                    return;
                }
                return;
            case 0:
                SaveManager.drawSpriteTile(new Object[]{g, new Integer(243), new Integer(drawX), new Integer(drawY), new Integer(33)});
                return;
            default:
                return;
        }
    }

    /**
     * args: Graphics, pixel X, pixel Y and a Vector of Point3 slots whose z is an item type. Only
     * the first slot at this position that has a live entity gets the second sprite.
     */
    private static void drawItemsAt(Object[] args) {
        Graphics g = (Graphics) args[0];
        int drawX = ((Integer) args[1]).intValue();
        int drawY = ((Integer) args[2]).intValue();
        Vector slots = (Vector) args[3];
        String[] labels = GameCanvasScreen.getLabelTable();
        int index = 0;
        boolean checkBounds = labels != null;
        // The flag alternates between a bounds check and one element's work, so each pass through
        // the loop handles either the check or an element.
        while (true) {
            if (checkBounds) {
                if (index >= slots.size()) return;
                checkBounds = false;
                continue;
            }
            Point3 slot = (Point3) slots.elementAt(index);
            // Slot coordinates are in world units, so they are scaled before being compared with
            // the pixel position.
            if (slot.x * tileSize == drawX && slot.y * tileSize == drawY) {
                GameState def = GameDataLoader.findFrameDef(new Object[]{new Integer(slot.z)});
                // A lastIndex of -1 means this item has no base sprite.
                if (def.lastIndex != -1) {
                    SaveManager.drawSpriteTile(new Object[]{g, new Integer(def.lastIndex), new Integer(drawX), new Integer(drawY), new Integer(3)});
                }
                int entityIndex = 0;
                boolean checkEntityBounds = labels != null;
                while (true) {
                    if (checkEntityBounds) {
                        if (entityIndex >= MapScreen3.entities.size()) {
                            break;
                        }
                        checkEntityBounds = false;
                    } else {
                        Actor2 entity = (Actor2) MapScreen3.entities.elementAt(entityIndex);
                        // The first entity of the same type with a positive counter adds the
                        // targetIndex sprite and ends the whole search.
                        if (entity.type == slot.z && entity.counter > 0) {
                            SaveManager.drawSpriteTile(new Object[]{g, new Integer(def.targetIndex), new Integer(drawX), new Integer(drawY), new Integer(3)});
                            return;
                        }
                        entityIndex++;
                        checkEntityBounds = true;
                    }
                }
            }
            index++;
            checkBounds = true;
        }
    }

}
