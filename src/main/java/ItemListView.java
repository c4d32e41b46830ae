/*
 * Shows a popup chooser over the current screen for a Vector of MenuItem entries, either as a
 * horizontal strip (setItems with four arguments, active true) or as a vertical text list
 * (showList, active false). Either setup stores the layout and registers the view as
 * GameScreen3.overlay. After that, handleInput turns keys and pointer drags into selection and
 * scroll changes, onHide runs the per-frame slide, fling and spring animation, and paint draws
 * from the animated scrollTarget. Choosing an entry through activateSelected, or closing the
 * popup, clears the overlay, and getInstance hands out one lazily created instance.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Popup selector for MenuItem entries, laid out either as a horizontal strip
// or as a vertical list, with pointer drag + fling and keyboard navigation.
public final class ItemListView extends BasePanel2 {
    private static ItemListView instance;

    private Vector items;          // the MenuItem entries
    private int selectedIndex;
    public int left, top, width, height;
    private int anchorY;
    public int itemSize;           // pixel height/width of one entry
    public static Source source;
    public static TileSheet font;        // 24x24 icon sheet of the strip
    /**
     * True while the horizontal strip is showing and false for the vertical list; paint,
     * handleInput and the pointer-to-index math all branch on it.
     */
    private boolean active;
    private boolean hideSelection;  // touch layouts draw no selection bar

    private int scrollPos;         // scroll offset the view moves toward
    private int scrollTarget;      // displayed scroll offset
    private int scrollFraction;    // 4-bit fractional accumulator of the scroll spring
    private int scrollDelta;
    /**
     * Largest in-range scroll offset, never negative; onHide lets scrollTarget overshoot either
     * end by at most scrollRange / 2.
     */
    private int maxScroll;
    /**
     * Vertical slide offset applied in paint; setup sets it to screenHeight and onHide halves it
     * toward 0.
     */
    private int yOffset;
    private int itemCount;

    public static Task closeAction;  // invoked when the list is closed without a choice
    public static short[] itemIcons;         // per-item icon id, -1 for none

    /**
     * scrollTarget at the moment the drag began; the drag distance is added to it.
     */
    private int pressOffset;
    /**
     * pointerY sampled every third tickCounter frame while held, used to measure the fling
     * distance on release.
     */
    private int pressPos;
    private boolean dragging;

    private long pressTime;     // when the pointer last went down (10 ms units)
    private long tick;          // counts handleInput calls
    private long releaseTick;   // tick of the last sampled pointer position

    /**
     * onHide moves scrollTarget by a tenth of this per frame and decays it by a tenth.
     */
    private int flingVelocity;
    /**
     * The strip width or the list height; the view may scroll past either end by half of it.
     */
    private int scrollRange;

    public static ItemListView getInstance(Object[] args) {
        if (instance == null) {
            instance = new ItemListView();
            return instance;
        }
        return instance;
    }

    public ItemListView() {
        itemCount = 0;
        pressOffset = 0;
        dragging = false;
        active = false;
        onShow(new Object[0]);
    }

    public final void onShow(Object[] args) {
        // The select command is only created when scale is 0; showList also drops it on scaled
        // layouts.
        if (GameScreen3.scale == 0) {
            leftCommand = new MenuItem(Strings.selectLabel, 0);
        }
        fireCommand = new MenuItem(Strings.closeLabel, 1);
    }

    /**
     * Runs one animation frame: slides the panel in, advances any fling, and eases scrollTarget
     * toward scrollPos.
     */
    public final void onHide(Object[] args) {
        // slide the panel in
        if (yOffset != 0) {
            // Halves the remaining slide each call, e.g. 240, 120, 60, 30, 15, 7, 3, 1, 0.
            yOffset += -yOffset >> 1;
        }
        // -1 would never move, because -(-1) >> 1 is 0.
        if (yOffset == -1) {
            yOffset = 0;
        }

        if (flingVelocity != 0) {
            if (scrollTarget < 0 || scrollTarget > maxScroll) {
                // overshoot: damp the velocity harder
                flingVelocity -= flingVelocity / 4;
                scrollTarget += flingVelocity / 20;
                if (flingVelocity / 10 <= 1) {
                    flingVelocity = 0;
                }
            }
            // Overshoot is capped at half of scrollRange; hitting the cap stops the fling and puts
            // scrollPos at the edge so the spring pulls back.
            if (scrollTarget < 0) {
                if (scrollTarget < -scrollRange / 2) {
                    scrollTarget = -scrollRange / 2;
                    scrollPos = 0;
                    flingVelocity = 0;
                }
            } else if (scrollTarget > maxScroll) {
                if (scrollTarget > maxScroll + scrollRange / 2) {
                    scrollTarget = maxScroll + scrollRange / 2;
                    scrollPos = maxScroll;
                    flingVelocity = 0;
                }
            } else {
                scrollTarget += flingVelocity / 10;
            }
            // scrollPos follows the fling directly, so the spring stays idle while flinging; the
            // fling stops once its magnitude drops under 10.
            scrollPos = scrollTarget;
            flingVelocity -= flingVelocity / 10;
            if (flingVelocity / 10 == 0) {
                flingVelocity = 0;
            }
        } else if (scrollTarget < 0) {
            scrollPos = 0;
        } else if (scrollTarget > maxScroll) {
            scrollPos = maxScroll;
        }

        // spring animator
        if (scrollTarget != scrollPos) {
            // Moves a quarter of the gap per frame, carrying the low 4 bits in scrollFraction: gap
            // 100 gives 400 and a step of 25; gap 75 gives 300, a step of 18 and 12 carried.
            scrollDelta = scrollPos - scrollTarget << 2;
            scrollFraction += scrollDelta;
            scrollTarget += scrollFraction >> 4;
            scrollFraction &= 0xf;
        }

        if (anchorY > top) {
            int step = anchorY - top >> 2;
            if (step <= 0) {
                step = 1;
            }
            anchorY -= step;
        }
        anchorY = top;
    }

    /**
     * args[0] is a command id matching those given in onShow: 0 activates the highlighted entry, 1
     * closes the popup and runs closeAction.
     */
    public final void onPointerPressed(Object[] args) {
        int s = (Integer) args[0];
        ((Integer) args[1]).intValue();
        switch (s) {
            case 0:
                activateSelected(new Object[0]);
                return;
            case 1:
                active = false;
                GameScreen3.overlay = null;
                if (closeAction != null)
                    closeAction.execute(new Object[0]);
                break;
        }
    }

    /**
     * Called once per frame. A press inside the frame starts a drag, and the release either
     * activates the entry under the pointer or starts a fling; a release with no drag closes the
     * popup.
     */
    public final void handleInput(Object[] args) {
        super.handleInput(new Object[0]);
        tick++;

        boolean scrolledByKey = false;

        // Codes 2 or 4 step back and 8 or 6 step forward, wrapping at either end.
        if (GameScreen3.consumeKey(new Object[]{new Integer(2)})
                || GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
            scrolledByKey = true;
            selectedIndex--;
            if (selectedIndex < 0)
                selectedIndex = itemCount - 1;
            hideSelection = false;
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(8)})
                || GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
            scrolledByKey = true;
            selectedIndex++;
            if (selectedIndex > itemCount - 1)
                selectedIndex = 0;
            hideSelection = false;
        }

        if (GameScreen3.pointerEvent) {
            // Same rectangle paint uses for the list frame; clearing pointerEvent consumes the
            // press.
            if (GameScreen3.isInRect(new Object[] {new Integer(left-2), new Integer(anchorY-7), new Integer(width+4), new Integer(height+15) })) {
                GameScreen3.pointerEvent = false;
                pressOffset = scrollTarget;
                pressTime = System.currentTimeMillis() / 10;
                dragging = true;
            }
        }

        if (dragging) {
            // Drag distance along the layout's axis: X for the strip, Y for the list.
            int deltaY = GameScreen3.remainingY(new Object[0]);
            if (active)
                deltaY = GameScreen3.remainingX(new Object[0]);
            // Press duration in 10 ms units, so the checks against 10 and 20 mean 100 ms and 200
            // ms.
            long drag = System.currentTimeMillis() / 10;
            drag -= pressTime;

            if (GameScreen3.pointerDown) {
                if (GameScreen3.tickCounter % 3 == 0) {
                    pressPos = GameScreen3.pointerY;
                    releaseTick = tick;
                }
                flingVelocity = 0;

                // Under 20 * scale pixels of movement the highlight tracks the pointer: scrollPos
                // 30, pointer 50 below anchorY and itemSize 20 give row (30 + 50) / 20 = 4, then
                // clamped.
                if (Math.abs(deltaY) < 20 * GameScreen2.scale) {
                    int idx;
                    if (active) {
                        idx = (scrollPos + GameScreen3.pointerX - left) / itemSize;
                    } else {
                        idx = (scrollPos + GameScreen3.pointerY - anchorY) / itemSize;
                    }
                    selectedIndex = idx;
                    clampSelection(new Object[0]);
                }
                // A larger move counts as scrolling and hides the highlight; a steady hold of 100
                // to 200 ms shows it again.
                if (GameUtils.abs(new Object[]{new Integer(deltaY)}) >= 20 * GameScreen2.scale) {
                    hideSelection = true;
                } else {
                    if (drag > 10 && drag < 20) {
                        hideSelection = false;
                    }
                }
                // Scroll follows the finger, but outside 0..maxScroll only a third of the drag
                // applies, which gives a rubber-band pull.
                scrollPos = pressOffset + deltaY;

                if (scrollPos < 0 || scrollPos > maxScroll) {
                    scrollPos = pressOffset + deltaY / 3;
                }
                scrollTarget = scrollPos;
            }

            // pointerDragging marks the release; inside the frame it is consumed here.
            if (GameScreen3.pointerDragging) {
                if (GameScreen3.isInRect(new Object[] {new Integer(left-2), new Integer(anchorY-7), new Integer(width+4), new Integer(height+15) })) {
                    // dr counts ticks since the last sample. A move over 40 pixels within 10
                    // ticks, away from both ends, sets the velocity to l / dr * 10, e.g. 60 pixels
                    // over 3 ticks gives 200.
                    int dr = (int)(tick - releaseTick);
                    int l = pressPos - GameScreen3.pointerY;
                    if (GameUtils.abs(new Object[]{new Integer(l)}) > 40
                            && dr < 10 && scrollPos > 0 && scrollPos < maxScroll) {
                        flingVelocity = l / dr * 10;
                    }
                    releaseTick = -1;
                    if (Math.abs(deltaY) < 20 * GameScreen2.scale) {
                        // A tap of at most 100 ms always shows and activates the entry under the
                        // pointer; a longer hold activates only while the highlight is visible.
                        if (drag <= 10) hideSelection = false;
                        if (!hideSelection) {
                            int idx2;
                            if (active) {
                                idx2 = (scrollPos + GameScreen3.pointerX - left) / itemSize;
                            } else {
                                idx2 = (scrollPos + GameScreen3.pointerY - anchorY) / itemSize;
                            }
                            selectedIndex = idx2;
                            clampSelection(new Object[0]);
                            activateSelected(new Object[0]);
                        }
                    }
                    GameScreen3.pointerDragging = false;
                }
            }
        }
        // Release still unconsumed: if no drag started, the tap fell outside the frame and closes
        // the popup like command 1.
        if (GameScreen3.pointerDragging) {
            if (!dragging) {
                active = false;
                GameScreen3.overlay = null;
                if (closeAction != null)
                    closeAction.execute(new Object[0]);
            }
            dragging = false;
            GameScreen3.pointerDragging = false;

        }

        if (scrolledByKey) {
            // center the selected entry
            scrollPos = selectedIndex * itemSize - width / 2 + itemSize / 2;
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            } else if (scrollPos < 0) {
                scrollPos = 0;
            }
        }
    }

    /**
     * With itemCount 0 this leaves -1, because the upper check runs after the lower one.
     */
    private void clampSelection(Object[] args) {
        if (selectedIndex < 0)
            selectedIndex = 0;
        if (selectedIndex >= itemCount)
            selectedIndex = itemCount - 1;
    }

    /**
     * The overlay is cleared before dispatch, so a popup the handler opens stays up. Dispatch
     * order: target.onSelect with actionId, else action.execute, else the current screen's
     * onPointerDragged with actionId and value.
     */
    private void activateSelected(Object[] args) {
        active = false;
        GameScreen3.overlay = null;
        MenuItem entry = (MenuItem) items.elementAt(selectedIndex);
        if (entry.target != null) {
            entry.target.onSelect(new Object[]{new Integer(entry.actionId)});
        } else if (entry.action != null) {
            entry.action.execute(new Object[0]);
        } else {
            GameScreen3.currentScreen.onPointerDragged(new Object[]{
                new Integer(entry.actionId),
                new Integer(entry.value)
            });
        }
    }

    // ---- setItems: horizontal strip layout ----
    public final void setItems(Object[] args) {
        if (args.length == 2) {      // {items, align}: the vertical list
            showList(args);
            return;
        }
        // Strip arguments are {items, centerX, maxW, itemH}; scrolling steps itemH per entry.
        Vector items = (Vector) args[0];
        int baseX = (Integer) args[1];
        int maxW = (Integer) args[2];
        int itemH = (Integer) args[3];

        // An empty vector leaves the previous state and overlay untouched.
        if (items.size() == 0) return;
        if (GameScreen3.scale > 0) hideSelection = true;

        itemCount = items.size();
        yOffset = GameScreen3.screenHeight;
        active = true;
        // All entries plus frameCounter of border on each side and 4 pixels of padding, e.g. 3 *
        // 24 + 8 + 4 = 84 with frameCounter 4, capped to the screen.
        width = itemCount * maxW + (GameScreen2.frameCounter << 1) + 4;
        if (width > GameScreen3.screenWidth) {
            width = GameScreen3.screenWidth;
        }
        left = baseX - width / 2;
        height = itemH + (GameScreen2.frameCounter << 1) + 4;

        if (left < 0) left = 0;
        // place just above bottomY
        top = GameScreen3.bottomY - GameScreen3.lineCount - height
              - (GameScreen2.frameCounter << 1);
        anchorY = top;
        itemSize = itemH;

        this.items = items;
        // The previous selectedIndex is kept and only pulled into the new range.
        clampSelection(new Object[0]);
        // Content length minus inner width: 10 entries of 24 in an inner width of 164 give
        // maxScroll 76.
        maxScroll = itemCount * itemSize
                       - (width - (GameScreen2.frameCounter << 1) - 4);
        if (maxScroll < 0) maxScroll = 0;
        scrollRange = width;
        // Both statics are cleared here, so any value set before this call is lost.
        closeAction = null;
        itemIcons = null;
        GameScreen3.overlay = this;
    }

    // ---- showList: vertical list layout; args[1] is 0 = left, 1 = right, else centered ----
    public final void showList(Object[] args) {
        Vector items = (Vector) args[0];
        int align = (Integer) args[1];

        if (items.size() == 0) return;
        if (GameScreen3.scale > 0) hideSelection = true;

        itemSize = GameCanvasScreen.fontHeight;
        itemIcons = null;
        yOffset = GameScreen3.screenHeight;
        this.items = items;
        itemCount = this.items.size();
        height = 0;
        width = 0;
        for (int i = 0; i < itemCount; i++) {
            MenuItem item = (MenuItem) this.items.elementAt(i);
            // The widest label plus 20, later held between a third of the screen and screenWidth -
            // 4; height adds one font line per entry.
            int w = GameScreen3.fontNormal.getCount(new Object[]{item.label}) + 20;
            if (w > width) {
                width = w;
            }
            height += itemSize;
        }
        if (width < GameScreen3.screenWidth / 3) {
            width = GameScreen3.screenWidth / 3;
        }
        if (width > GameScreen3.screenWidth - 4) {
            width = GameScreen3.screenWidth - 4;
        }
        height += 4;

        if (align == 0) {
            left = 2 * (GameScreen3.scale != 0 ? 2 : 1);
        } else if (align == 1) {
            left = GameScreen3.screenWidth - width - 2;
        } else {
            left = (GameScreen3.screenWidth >> 1) - (width >> 1);
        }

        // at most five rows are visible
        if (itemCount > 5) {
            height = GameCanvasScreen.fontHeight * 5 + 4;
        }
        top = GameScreen3.screenHeight - height - GameScreen2.frameCounter - GameScreen3.lineCount;
        if (LevelSelectScreen2.ready) {
            top = GameScreen3.bottomY - GameScreen3.lineCount - height - 5;
        }
        if (GameScreen3.screenHeight < 200) {
            top += 10;
        }
        // paint and the hit rectangle use anchorY, and onHide sets it to top.
        anchorY = GameScreen3.screenHeight - itemSize;
        if (GameScreen3.scale > 0) {
            top = GameScreen3.bottomY - height - GameScreen2.frameCounter - 3;
            if (GameScreen3.scale == 1) {
                top -= 7;
            }
            leftCommand = null;
        }
        active = false;
        selectedIndex = 0;
        // Five rows are visible, so 8 entries of 16 pixels give maxScroll 48.
        maxScroll = (itemCount - 5) * itemSize;
        if (maxScroll < 0) maxScroll = 0;
        scrollPos = 0;
        scrollTarget = 0;
        // A pending settings change triggers one relayout of the game screen.
        if (SettingsMenu.dirty) {
            SettingsMenu.dirty = false;
            GameScreen3.instance.relayout(new Object[0]);
        }
        closeAction = null;
        scrollRange = height;
        GameScreen3.overlay = this;
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];

        // Shifts the strip down by yOffset for the slide-in.
        g.translate(0, yOffset);

        if (active) {
            // MenuItem popup strip
            GameScreen3.resetClip(new Object[]{});
            GameScreen3.cache.drawFrameAt(new Object[]{g, new Integer(left), new Integer(top), new Integer(width), new Integer(height)});
            g.translate(left + GameScreen2.frameCounter + 2, top + GameScreen2.frameCounter + 2);
            // Clips to the inner strip, one entry tall, so entries scroll under the frame.
            g.setClip(0, 0, width - (GameScreen2.frameCounter << 1) - 4, itemSize);
            g.translate(-scrollTarget, 0);

            // Only entries that can be visible are drawn: scrollTarget 50, itemSize 24 and width
            // 176 give start 2 and end 2 + 7 + 2 = 11, capped at itemCount.
            int start = scrollTarget / itemSize;
            if (start < 0) start = 0;
            int end = start + width / itemSize + 2;
            if (end > itemCount) end = itemCount;

            if (!hideSelection) {
                PagedMenu.drawFrame(new Object[] {g, new Integer(selectedIndex * itemSize), new Integer(0), new Integer(itemSize), new Integer(itemSize)});
            }

            for (int i = start; i < end; i++) {
                MenuItem item = (MenuItem) items.elementAt(i);
                item.draw(new Object[] {g, new Integer(i * itemSize + itemSize / 2), new Integer(itemSize / 2) });
            }
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                MenuItem item = (MenuItem) items.elementAt(selectedIndex);
                // Widens the clip so the label can be drawn above the strip.
                g.setClip(scrollTarget - 50, -100, scrollTarget + GameScreen3.screenWidth + 100, height + 200);
                int x = selectedIndex * itemSize + itemSize / 2;
                // When the strip is wider than the screen, the label is kept within scrollTarget
                // to scrollTarget + screenWidth - 15: x 12 with half width 30 at scrollTarget 0
                // becomes 30.
                if (itemCount * itemSize + (GameScreen2.frameCounter << 1) + 10 > GameScreen3.screenWidth) {
                    // keep the label of the selected entry on screen
                    int halfWidth = GameScreen3.fontSmall.getCount(new Object[]{item.label}) / 2;
                    if (x - halfWidth < scrollTarget) {
                        x = scrollTarget + halfWidth;
                    } else if (x + halfWidth > GameScreen3.screenWidth + scrollTarget - 15) {
                        x = GameScreen3.screenWidth + scrollTarget - halfWidth - 15;
                    }
                }
                GameScreen3.fontSmall.run(new Object[] {g, item.label, new Integer(x), new Integer(-GameScreen2.pageFlag - GameScreen2.frameCounter - 6 - (GameScreen2.scale == 2 ? 15 : 0)), new Integer(2) });
            }
            GameScreen3.resetClip(new Object[]{});
            super.paint(new Object[]{g});
            return;
        }

        if (itemCount == 0) {
            super.paint(new Object[]{g});
            return;
        }

        // vertical list
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The translation was just reset to the origin, which cancels the yOffset slide for the
        // list.
        GameScreen3.resetClip(new Object[]{});

        if (LevelSelectScreen2.ready) {
            // The frame matches the pointer hit area in handleInput.
            GameScreen3.cache.drawTiledFrame(new Object[]{g, new Integer(left - 2), new Integer(anchorY - 7), new Integer(width + 4), new Integer(height + 15) });
        } else {
            GameScreen3.cache.drawFrameAt(new Object[]{g, new Integer(left - 2), new Integer(anchorY - 7), new Integer(width + 4), new Integer(height + 15) });
        }

        g.setClip(left, anchorY, width, height);
        g.translate(left + 3, anchorY + 1);
        g.translate(0, -scrollTarget);

        int y = (itemSize - GameScreen2.pageCount) / 2;
        // Every row is drawn, and the clip hides those outside the visible window.
        for (int i = 0; i < itemCount; i++) {
            g.setColor(0x0000);
            if (!hideSelection && i == selectedIndex) {
                if (LevelSelectScreen2.ready) {
                    g.setColor(0x8991);
                    g.fillRect(0, i * itemSize, width - 6, itemSize);
                } else {
                    GameScreen3.cache.fillLeftStrip(new Object[]{g, new Integer(i * itemSize), new Integer(width - 6), new Integer(itemSize) });
                }
            }

            short icon = 0;
            // When the sprite slot exists, the icon is drawn at x 3 and pushes the label right by
            // the sprite width.
            if (itemIcons != null && i < itemIcons.length && itemIcons[i] != -1) {
                if (SaveManager.getSpriteSlot(new Object[]{new Integer(itemIcons[i])}) != null) {
                    icon = (short) SaveManager.getSpriteSlot(new Object[]{new Integer(itemIcons[i])}).width;
                    SaveManager.drawSpriteTile(new Object[]{g, new Integer(itemIcons[i]), new Integer(3), new Integer(i * itemSize + y + 1), new Integer(0) });
                }
            }
            if (LevelSelectScreen2.ready) {
                GameScreen3.fontSmall.run(new Object[]{g, ((MenuItem) items.elementAt(i)).label, new Integer(5 + icon), new Integer(i * itemSize + y), new Integer(0) });
            } else {
                GameScreen3.cache.drawText(new Object[]{g, ((MenuItem) items.elementAt(i)).label, new Integer(5 + icon), new Integer(i * itemSize + y), new Integer(0) });
            }
        }
        super.paint(new Object[]{g});
    }
}
