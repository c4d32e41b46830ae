import java.util.Vector;

/**
 * Builds a three-page listing and shows it on the BlankPageScreen. Page one lists each sprite
 * definition and, on any map other than 24, each frame definition. Page two lists link definitions
 * that are visible and have a positive countA or countB. Page three is MapScreen3's pending list.
 * The shop flag is set before anything is built. After the pages are set, a new LevelMenu HUD may
 * be built over the page screen.
 */
public final class BuildMenuAction2 implements Task {
    public final void execute(Object[] args) {
        Vector items = new Vector();
        MapScreen3.setShopOpen(true);
        String[] labels = GameCanvasScreen.getLabelTable();
        int index = 0;
        String[] labelsCopy = labels;
        // Each entry gets the shared row label, a PacketAction made from that definition's flags
        // and index, and the index itself. Without a label table, the loop stops after the first
        // entry.
        while (index < GameDataLoader.spriteDefs.length) {
            items.addElement(
                new IndexedSpriteItem(
                    Strings.rowLabel,
                    new PacketAction(GameDataLoader.spriteDefs[index].flags, index),
                    index
                )
            );
            ++index;
            if (labelsCopy == null) {
                break;
            }
        }
        // On map 24, frame definitions are left out, so page one lists only sprite definitions.
        if (Config2.mapId != 24) {
            int frameIndex = 0;
            do {
                // The bound check sits at the top of the do-loop body, so an empty frameDefs list
                // adds nothing.
                if (frameIndex >= GameDataLoader.frameDefs.size()) {
                    break;
                }
                GameState item =
                    (GameState) GameDataLoader.frameDefs.elementAt(frameIndex);
                items.addElement(
                    new StatusLineItem(
                        Strings.rowLabel,
                        new ScreenOpenerAlt(item),
                        item,
                        frameIndex
                    )
                );
                ++frameIndex;
            } while (labelsCopy != null);
        }

        Vector links = new Vector();
        int linkIndex = 0;
        while (linkIndex < GameDataLoader.linkDefs.size()) {
            SpriteFrame2 link;
            // Hidden links, and links with both counts at zero or below, are skipped. linkIndex
            // still advances for them, so each kept entry carries its own position in linkDefs.
            if ((link = (SpriteFrame2) GameDataLoader.linkDefs.elementAt(linkIndex)).visible && (link.countA > 0 || link.countB > 0)) {
                links.addElement(
                    new FooterItem(
                        Strings.rowLabel,
                        new ScreenOpener(link),
                        link,
                        linkIndex
                    )
                );
            }
            ++linkIndex;
            if (labelsCopy == null) {
                break;
            }
        }


            // onEnter runs before initialize. Page names and item vectors pair up by array
            // position: A with items, B with links, C with the pending list.
            BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
            BlankPageScreen.getInstance(new Object[0]).initialize(
    new Object[] {
        new String[] {
            Strings.pageNameA,
            Strings.pageNameB,
            Strings.pageNameC
        },
        new Vector[] {
            items,
            links,
            MapScreen3.getInstance(new Object[0]).buildPendingList(new Object[0])
        },
        null
    }
);
            // The HUD is replaced only when a repaint is pending and LevelMenu is not locked. The
            // new menu's third build stage receives the shared BlankPageScreen instance.
            if (GameScreen3.repaintPending && !LevelMenu.locked) {
                GameScreen3.hud = new LevelMenu();
                GameScreen3.hud.buildStageThree(new Object[]{BlankPageScreen.instance});
            }
        }
    }
