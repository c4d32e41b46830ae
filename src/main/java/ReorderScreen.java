import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ReorderScreen extends GameScreen
{

    public static ReorderScreen instance;

	public static ReorderScreen getInstance(Object args[])
	{
        if(instance == null)
            instance = new ReorderScreen();
        return instance;
    }

    public final void resetBoard(Object args[])
    {
        entries = new Vector();
        savedKind = -1;
        savedBytes = new byte[0];
        offsetY = -1;
        currentBytes = new byte[0];
        activeStatCount = -1;
        turnOwnerId = -1;
        extraItems = new Vector();
        super.resetBoard(new Object[0]);
    }
    
    public final void onPointerPressed(Object args[])
    {        
        int i = ((Integer)args[0]).intValue();
        int j = ((Integer)args[1]).intValue();        
        String keys[] = GameCanvasScreen.getLabelTable();
        switch(i)
        {
        case 20: // '\024'
            swapMode = -1;
            if(keys != null)
                break;
            // fall through

        case 21: // '\025'
            GameScreen3.showPrompt(new Object[] {
                Strings.warningText, new Integer(70)
            });
            if(keys != null)
                break;
            // fall through

        case 70: // 'F'
            turnOwnerId = -1;
            pendingCommand = false;
            SendQueue.getInstance(new Object[0]).sendNotify(new Object[0]);
            GameScreen3.closeDialog(new Object[0]);
            break;
        }
        super.onPointerPressed(new Object[] {
            new Integer(i), new Integer(j)
        });
    }
    
    public ReorderScreen()
    {
        animating = false;
        swapMode = -1;
        pendingCommand = false;
        hintEnabled = true;
        moveCommand = new MenuItem(Strings.backLabel, 20);
        startCommand = new MenuItem(Strings.applyLabel, 21);
        layout(new Object[0]);
    }
    
    private void layout(Object args[])
    {
        String keys[] = GameCanvasScreen.getLabelTable();
        slotY = GameScreen3.screenHeight - GameScreen3.lineCount;
        if(GameScreen3.screenWidth < 150)
        {
            popupWidth = 26;
            popupHeight = 32;
            slotY = GameScreen3.bottomY - GameScreen3.lineCount - 10;
            if(keys == null)
            {
                popupWidth = 54;
                popupHeight = 72;
            }
        } else
        {
            popupWidth = 54;
            popupHeight = 72;
        }
        if(GameScreen2.scale == 2)
        {
            popupWidth = 144;
            popupHeight = 194;
        }
        String labels[] = new String[13];
        labels[0] = "";
        labels[1] = "";
        labels[2] = "";
        labels[3] = "";
        labels[4] = "";
        labels[5] = "";
        labels[6] = "";
        labels[7] = labels6[0];
        labels[8] = "";
        labels[9] = "";
        labels[10] = "";
        labels[11] = "";
        labels[12] = labels6[1];
    }
    
    public final void layoutButtons(Object args[])
    {
        super.layoutButtons(new Object[0]);
        layout(new Object[0]);
        if(GameScreen.paused)
            arrangeSlots(new Object[] {
                Boolean.FALSE
            });
        entries = null;
    }
    public final void clearBoard(Object args[])
    {
        resetBoard(new Object[0]);
        super.clearBoard(new Object[0]);
    }
    
    private void toggleSelected(Object args[])
    {
        ((Sprite2)slots.elementAt(offsetY)).visible = !((Sprite2)slots.elementAt(offsetY)).visible;
        currentBytes = collectSelected(new Object[0]);
        byte shape = PlaceItemAction.classifyShape(new Object[] {
            currentBytes
        });
        activeStatCount = shape;
        if(activeStatCount != -1)
            GameScreen.showBubble(new Object[] {
                Strings.itemNames[activeStatCount], new Integer(10), new Integer(-1)
            });
        arrangeSlots(new Object[] {
            Boolean.FALSE
        });
    }
    
    protected final void confirm(Object args[])
    {
        String keys[] = GameCanvasScreen.getLabelTable();
        super.confirm(new Object[0]);
        if(pendingCommand)
        {
            boolean flag = false;
            int i = 0;
            // without flow keys the first pass runs before the bound check
            for(boolean check = keys != null; !check || i < currentBytes.length; check = true)
            {
                if(currentBytes[i] == 0)
                    flag = true;
                i++;
            }
            if(!flag)
            {
                GameScreen.showPlayerMessage(new Object[] {
                    new Integer(GameMidlet.profile.kind), Strings.fullMessage
                });
                return;
            }
            pendingCommand = false;
        }
        if(entries != null && entries.size() != 0)
        {
            byte played[] = currentBytes;
            byte shape = activeStatCount;
            byte previous[] = savedBytes;
            int j;
            switch(savedKind)
            {
            case -1: 
                if(shape != -1)
                {
                    j = 1;
                    break;
                }
                // fall through

            case 0: // '\0'
                if(shape == 0 && played[0] > previous[0])
                {
                    j = 1;
                    break;
                }
                if(previous[0] / 4 == 12 && (shape == 4 || shape == 5 || shape == 6))
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 1: // '\001'
                if(shape == 1 && played.length == previous.length && played[played.length - 1] > previous[previous.length - 1])
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 2: // '\002'
                if(shape == 2 && played[1] > previous[1])
                {
                    j = 1;
                    break;
                }
                if(previous[0] / 4 == 12 && (shape == 6 || shape == 5))
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 3: // '\003'
                if(shape == 3 && played[2] > previous[2])
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 4: // '\004'
                if(shape == 4 && played[5] > previous[5] || shape == 6 || shape == 5)
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 5: // '\005'
                if(shape == 5 && played[7] > previous[7])
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            case 6: // '\006'
                if(shape == 6 && played[3] > previous[3] || shape == 5)
                {
                    j = 1;
                    break;
                }
                j = 0;
                break;

            default:
                j = 0;
                break;
            }
            if(j == 0)
            {
                GameScreen.showPlayerMessage(new Object[] {
                    new Integer(GameMidlet.profile.kind), Strings.invalidMessage
                });
                return;
            }
        }
        SendQueue.getInstance(new Object[0]).sendByteArray(new Object[] {
            currentBytes
        });
        turnOwnerId = -1;
        super.rightCommand = null;
    }
    
    private void setSelected(Object args[])
    {
        boolean flag = ((Boolean)args[0]).booleanValue();
        ((Sprite2)slots.elementAt(offsetY)).visible = flag;
        currentBytes = collectSelected(new Object[0]);
        byte shape = PlaceItemAction.classifyShape(new Object[] {
            currentBytes
        });
        activeStatCount = shape;
        arrangeSlots(new Object[] {
            Boolean.FALSE
        });
    }
    
    private void moveSelection(Object args[])
    {
        int i = ((Integer)args[0]).intValue();
        if(swapMode == -1)
        {
            offsetY += i;
            if(offsetY >= slots.size())
                offsetY = 0;
            if(offsetY < 0)
                offsetY = slots.size() - 1;
        } else
        {
            if(swapMode + i >= 0 && swapMode + i < slots.size())
            {
                Sprite2 moved = (Sprite2)slots.elementAt(swapMode + i);
                slots.setElementAt(slots.elementAt(swapMode), swapMode + i);
                slots.setElementAt(moved, swapMode);
                swapMode += i;
                offsetY = swapMode;
            }
            arrangeSlots(new Object[] {
                Boolean.TRUE
            });
        }
    }
    
    public final void handleInput(Object args[])
    {
        String keys[] = GameCanvasScreen.getLabelTable();
        super.handleInput(new Object[0]);
        if(GameScreen.paused)
        {
            int i = slots.size();
            if(slots != null && i > 0)
            {
                if(GameScreen3.pointerEvent)
                {
                    int j = popupX - popupWidth / 2;
                    int l = slotY - popupHeight / 2 - 30;
                    int j1 = popupWidth + popupSpacing * (i - 1);
                    int k1 = popupHeight + 15;
                    if(GameScreen3.isPointerInside(new Object[] {
                            new Integer(j), new Integer(l), new Integer(j1), new Integer(k1)
                        }))
                    {
                        pointerTracking = true;
                        GameScreen3.pointerEvent = false;
                        touchIndex = (GameScreen3.pressX - (popupX - popupWidth / 2)) / popupSpacing;
                        if(touchIndex >= i)
                            touchIndex = i - 1;
                        pointerHeld = true;
                        offsetY = touchIndex;
                    }
                }
                if(pointerTracking)
                {
                    int k = GameScreen3.remainingX(new Object[0]);
                    int i1 = GameScreen3.remainingY(new Object[0]);
drag:
                    if(GameScreen3.pointerDown)
                    {
                        if(i1 > 10)
                        {
                            setSelected(new Object[] {
                                Boolean.TRUE
                            });
                            if(keys != null)
                                break drag;
                        }
                        if(i1 < -10)
                        {
                            setSelected(new Object[] {
                                Boolean.FALSE
                            });
                            if(keys != null)
                                break drag;
                        }
                        if(GameUtils.abs(new Object[] {
                                new Integer(k)
                            }) > 10)
                        {
                            if(pointerHeld)
                                swapMode = offsetY;
                            pointerHeld = false;
                            int l1 = (GameScreen3.pointerX - (popupX - popupWidth / 2)) / popupSpacing;
                            if(offsetY != l1)
                            {
                                if(swapMode != -1)
                                {
                                    if(l1 < swapMode)
                                    {
                                        moveSelection(new Object[] {
                                            new Integer(-1)
                                        });
                                        if(keys != null)
                                        {
                                            offsetY = swapMode;
                                            pointerHeld = true;
                                            return;
                                        }
                                    }
                                    if(l1 > swapMode)
                                        moveSelection(new Object[] {
                                            new Integer(1)
                                        });
                                    offsetY = swapMode;
                                    pointerHeld = true;
                                    return;
                                }
                                pointerHeld = false;
                            }
                            offsetY = l1;
                            if(offsetY < 0)
                                offsetY = 0;
                            if(offsetY >= slots.size())
                                offsetY = slots.size() - 1;
                            arrangeSlots(new Object[] {
                                Boolean.TRUE
                            });
                        }
                    }
                    if(GameScreen3.pointerDragging)
                    {
                        pointerTracking = false;
                        swapMode = -1;
                        if(GameUtils.abs(new Object[] {
                                new Integer(k)
                            }) <= 10 && GameUtils.abs(new Object[] {
                                new Integer(i1)
                            }) <= 10)
                        {
                            boolean flag = !((Sprite2)slots.elementAt(offsetY)).visible;
                            setSelected(new Object[] {
                                new Boolean(flag)
                            });
                        }
                    }
                }
            }
arrows:
            {
                if(GameScreen3.consumeKey(new Object[] {
                        new Integer(6)
                    }))
                {
                    moveSelection(new Object[] {
                        new Integer(1)
                    });
                    if(keys != null)
                        break arrows;
                }
                if(GameScreen3.consumeKey(new Object[] {
                        new Integer(4)
                    }))
                    moveSelection(new Object[] {
                        new Integer(-1)
                    });
            }
            if(GameScreen3.consumeKey(new Object[] {
                    new Integer(2)
                }))
            {
                if(swapMode != -1)
                {
                    swapMode = -1;
                    arrangeSlots(new Object[] {
                        Boolean.TRUE
                    });
                    return;
                }
                toggleSelected(new Object[0]);
                arrangeSlots(new Object[] {
                    Boolean.TRUE
                });
            }
            if(GameScreen3.consumeKey(new Object[] {
                    new Integer(8)
                }))
            {
                if(((Sprite2)slots.elementAt(offsetY)).visible)
                {
                    toggleSelected(new Object[0]);
                    arrangeSlots(new Object[] {
                        Boolean.TRUE
                    });
                    return;
                }
                swapMode = offsetY;
                arrangeSlots(new Object[] {
                    Boolean.TRUE
                });
            }
        }
    }
    
    public final void onHide(Object args[])
    {
        String keys[] = GameCanvasScreen.getLabelTable();
        super.onHide(new Object[0]);
        if(GameScreen.paused && slots != null && slots.size() > 0)
        {
            int i = slots.size() - 1;
            for(boolean check = keys != null; !check || i >= 0; check = true)
            {
                Sprite2 slot;
                int j;
                if((j = (slot = (Sprite2)slots.elementAt(i)).stepTowardTarget(new Object[0])) == 1)
                    break;
                if(j == -1)
                    slot.moving = false;
                i--;
            }
        }
        if(GameScreen.turnDeadline != 0L && (GameScreen.animTick = System.currentTimeMillis()) > GameScreen.turnDeadline)
        {
            if(turnOwnerId == GameMidlet.profile.kind)
            {
                SendQueue.getInstance(new Object[0]).sendNotify(new Object[0]);
                turnOwnerId = -1;
            }
            GameScreen.turnDeadline = 0L;
        }
        if(!GameScreen.paused && !GameScreen.gameOver)
        {
            updateIdle(new Object[0]);
            super.rightCommand = null;
            return;
        }
        if(swapMode != -1)
        {
            leftCommand = null;
            super.rightCommand = null;
            if(GameScreen3.scale == 0)
                fireCommand = moveCommand;
            return;
        }
commands:
        {
            if(GameScreen.finished)
            {
                leftCommand = null;
                fireCommand = GameScreen.menuMain;
                super.rightCommand = null;
                if(keys != null)
                    break commands;
            }
            if(turnOwnerId == GameMidlet.profile.kind)
            {
                super.rightCommand = startCommand;
                if(collectSelected(new Object[0]).length > 0)
                {
                    if(activeStatCount != -1)
                    {
                        fireCommand = GameScreen.menuOptions;
                        if(keys != null)
                            break commands;
                    }
                    fireCommand = null;
                    if(keys != null)
                        break commands;
                }
                fireCommand = null;
                if(keys == null)
                {
                    super.rightCommand = null;
                    fireCommand = null;
                }
            } else
            {
                super.rightCommand = null;
                fireCommand = null;
            }
        }
        if(entries != null && animating)
        {
            int i = 0;
            for(boolean check = keys != null; !check || i < entries.size(); check = true)
            {
                Sprite2 entry;
                if((entry = (Sprite2)entries.elementAt(i)) != null)
                {
                    int j = entry.stepTowardTarget(new Object[0]);
                    if(i == entries.size() - 1 && j == 0)
                        animating = false;
                }
                i++;
            }
        }
    }
    
    void arrangeSlots(Object args[])
    {
        boolean flag = ((Boolean)args[0]).booleanValue();
        String keys[] = GameCanvasScreen.getLabelTable();
        if(slots.size() > 0 && !flag)
        {
            int i = 12;
            if(GameScreen3.hasPointer)
            {
                i = (GameScreen3.screenWidth - popupWidth / 2) / slots.size();
                if(i > (popupWidth / 3) << 1)
                    i = (popupWidth / 3) << 1;
            }            
            popupSpacing = (GameScreen3.screenWidth - 60) / slots.size() + 1;
            if(popupSpacing > i)
                popupSpacing = i;
            if(popupSpacing < 9)
                popupSpacing = 9;
            if(GameScreen3.hasPointer)
                popupSpacing = i;
            popupX = ((GameScreen3.screenWidth - (popupSpacing * slots.size() + (popupWidth - popupSpacing))) >> 1) + popupWidth / 2;
            if(popupX < popupWidth / 2)
                popupX = popupWidth / 2;
        }
        int j = slots.size();
        int k = popupX;
        int j1 = 0;
        for(boolean check = keys != null; !check || j1 < j; check = true)
        {
            Sprite2 slot = (Sprite2)slots.elementAt(j1);
            int i1 = 0;
            if(slot.visible)
                i1 = -8 * (GameScreen3.scale + 1);
            int l = slotY + i1;
            slot.targetX = k;
            slot.targetY = l;
            slot.size = GameUtils.distance(new Object[] {
                new Integer(slot.curX), new Integer(slot.curY), new Integer(slot.targetX), new Integer(slot.targetY)
            });
            if(j1 == swapMode && !GameScreen3.hasPointer)
                slot.targetY += 8 * (GameScreen3.scale + 1);
            k += popupSpacing;
            if(flag)
            {
                slot.curX = slot.targetX;
                slot.curY = slot.targetY;
            }
            j1++;
        }
    }
    
    public final void paint(Object args[])
    {
        Graphics graphics = (Graphics)args[0];
        paintOverlay(new Object[] {
            graphics
        });
        super.paint(new Object[] {
            graphics
        });
    }
    
    public final void paintUnits(Object args[])
    {
        Graphics graphics = (Graphics)args[0];
        String keys[] = GameCanvasScreen.getLabelTable();
        int i = 0;
        for(boolean check = keys != null; !check || i < GameScreen.unitCount; check = true)
        {
            MapActor actor;
            if((actor = (MapActor)GameScreen.paintHud.elementAt(i)).kind != -1)
            {
                if(actor.kind != GameMidlet.profile.kind || !GameScreen.paused)
                {
                    int j = actor.x;
                    int l = actor.y;
                    actor.drawFrame(new Object[] {
                        graphics, new Integer(j), new Integer(l), Boolean.FALSE
                    });
                }
                int k = actor.x;
                int i1 = actor.y;
                actor.drawHeader(new Object[] {
                    graphics, new Integer(k), new Integer(i1)
                });
                GameScreen.drawUnitInfo(new Object[] {
                    graphics, new Integer(actor.x), new Integer(actor.y - 50), actor
                });
            }
            i++;
        }
    }
    
    public final void paintOverlay(Object args[])
    {
        Graphics graphics = (Graphics)args[0];
        super.paintOverlay(new Object[] {
            graphics
        });
        String keys[] = GameCanvasScreen.getLabelTable();
        paintUnits(new Object[] {
            graphics
        });
        if(GameScreen.paused || GameScreen.gameOver)
        {
            if(entries != null && entries.size() != 0 || keys == null)
            {
                int i = entries.size();
                int l = 0;
                for(boolean check = keys != null; !check || l < i; check = true)
                {
                    Sprite2 entry = (Sprite2)entries.elementAt(l);
draw:
                    {
                        if(GameScreen3.screenWidth < 150)
                        {
                            entry.drawHighlight(new Object[] {
                                graphics, Boolean.FALSE
                            });
                            if(keys != null)
                                break draw;
                        }
                        if(l == i - 1)
                        {
                            entry.drawHovered(new Object[] {
                                graphics
                            });
                            if(keys == null)
                                entry.draw(new Object[] {
                                    graphics
                                });
                        } else
                        {
                            entry.draw(new Object[] {
                                graphics
                            });
                        }
                    }
                    l++;
                }
                if(!animating)
                    animating = true;
            }
        }
        if(GameScreen.paused || GameScreen.gameOver)
        {
            int j = 0;
            for(boolean check = keys != null; !check || j < 4; check = true)
            {
                MapActor actor;
                if((actor = (MapActor)GameScreen.paintHud.elementAt(j)).kind != -1)
                {
                    int i1 = 0;
                    int j1 = 0;
                    if(GameScreen.computeLayout[j] == 2)
                        i1 = -80;
offset:
                    {
                        if(GameScreen.computeLayout[j] == 1)
                        {
                            j1 = -10;
                            if(keys != null)
                                break offset;
                        }
                        if(GameScreen.computeLayout[j] == 3)
                            j1 = 10;
                    }
                    if(GameScreen3.screenWidth > 160)
                        GameScreen3.fontTitle.run(new Object[] {
                            graphics, (new StringBuffer()).append(actor.getActiveStat(new Object[0])).append(" ").append(Strings.currentLabel(new Object[0])).toString(), new Integer(GameScreen.buttons[GameScreen.computeLayout[j]].x + j1), new Integer(GameScreen.buttons[GameScreen.computeLayout[j]].y + 5 + i1), new Integer(GameScreen.buttons[GameScreen.computeLayout[j]].z)
                        });
                    if(actor.kind == turnOwnerId && fireCommand != GameScreen.menuMain)
                    {
                        String s = "";
                        if(GameScreen.turnDeadline != 0L)
                        {
                            long l1 = (GameScreen.animTick - GameScreen.turnDeadline) / 1000L;
                            s = (new StringBuffer()).append(s).append(-l1).toString();
                        }
                        int k1 = GameScreen.buttons[GameScreen.computeLayout[j]].x;
                        int i2 = GameScreen.buttons[GameScreen.computeLayout[j]].y + 13 * GameScreen2.scale;
                        if(GameScreen.computeLayout[j] == 2)
                            i2 = slotY - popupHeight / 2 - 20 * GameScreen2.scale;
                        int j2 = k1 - 10 * GameScreen2.scale;
                        int k2 = 20 * GameScreen2.scale;
                        PagedMenu.fillRectangle(new Object[] {
                            new Integer(j2), new Integer(i2), new Integer(k2), new Integer(GameScreen2.pageIndex), new Integer(16776365), graphics
                        });
                        graphics.setColor(332544);
                        graphics.drawRect(k1 - 10 * GameScreen2.scale, i2, 20 * GameScreen2.scale, GameScreen2.pageIndex);
                        GameScreen3.fontTiny.run(new Object[] {
                            graphics, s, new Integer(k1), new Integer(i2 + 1), new Integer(2)
                        });
                    }
                }
                j++;
            }
        }
        if(GameScreen.paused)
            paintSlotList(new Object[] {
                graphics
            });
        if(GameScreen.paused || GameScreen.gameOver)
            paintExtraItems(new Object[] {
                graphics
            });
        GameScreen.drawHud(new Object[] {
            graphics
        });
        GameScreen3.resetClip(new Object[0]);
    }
    
    private void paintSlotList(Object args[])
    {
        Graphics graphics = (Graphics)args[0];
        String keys[] = GameCanvasScreen.getLabelTable();
        if(GameScreen.paused && slots != null && slots.size() > 0)
        {
            int i = slots.size();
            int l = 0;
            int k1 = 0;
            int l1 = 0;
            for(boolean check = keys != null; !check || l1 < i; check = true)
            {
                Sprite2 slot = (Sprite2)slots.elementAt(l1);
                Sprite2 shown = new Sprite2((byte)-1, false);
                shown.curX = slot.curX;
                shown.curY = slot.curY;
                if(!slot.moving)
                    shown = (Sprite2)slots.elementAt(l1);
draw:
                {
                    if(GameScreen3.screenWidth < 150)
                    {
                        shown.drawHighlight(new Object[] {
                            graphics, Boolean.FALSE
                        });
                        if(keys != null)
                            break draw;
                    }
                    if(l1 == i - 1 || l1 == swapMode || slot.visible || l1 == swapMode - 1 || shown != null && shown.visible)
                    {
                        shown.drawHovered(new Object[] {
                            graphics
                        });
                        if(keys != null)
                            break draw;
                    }
                    if(popupSpacing > 14 || shown.curX != shown.targetX || shown.curY != shown.targetY)
                    {
                        shown.drawSelected(new Object[] {
                            graphics
                        });
                        if(keys == null)
                            shown.draw(new Object[] {
                                graphics
                            });
                    } else
                    {
                        shown.draw(new Object[] {
                            graphics
                        });
                    }
                }
                if(l1 == offsetY)
                {
                    k1 = (shown.curY - popupHeight / 2) - 2 + (GameScreen3.tickCounter % 10 <= 4 ? 0 : 2);
                    l = shown.curX - popupWidth / 2 + 5 * GameScreen2.scale;
                }
                if(GameScreen3.scale == 0 && l1 == swapMode && GameScreen3.tickCounter % 10 > 6 && GameScreen2.scale == 1)
                {
                    TileSheet tiles = PagedMenu.secondaryFont;
                    int k = slot.curX - 40;
                    int i1 = slot.curY - 30;
                    tiles.drawTileRow(new Object[] {
                        new Integer(0), new Integer(k), new Integer(i1), new Integer(0), graphics
                    });
                    TileSheet tilesRight = PagedMenu.secondaryFont;
                    int j1 = slot.curX - 10;
                    int j2 = slot.curY - 30;
                    tilesRight.drawTileRow(new Object[] {
                        new Integer(0), new Integer(j1), new Integer(j2), new Integer(3), graphics
                    });
                }
                l1++;
            }
            if(GameScreen3.scale == 0)
                Config.getInstance(new Object[0]).cursorSprite.drawTile(new Object[] {
                    new Integer(0), new Integer(l), new Integer(k1), new Integer(0), new Integer(33), graphics
                });
        }
    }
    
    private void paintExtraItems(Object args[])
    {
        Graphics graphics = (Graphics)args[0];
        String keys[] = GameCanvasScreen.getLabelTable();
        if(extraItems == null || extraItems.size() == 0)
            return;
        int i = extraItems.size();
        int j = 12;
        if(j > (GameScreen3.screenWidth - 60) / i + 1)
            j = (GameScreen3.screenWidth - 60) / i + 1;
        int i1 = GameScreen3.centerX - (j * i >> 1) + 6;
        int j1 = (GameScreen3.screenHeight + GameScreen3.lineCount) / 2;
        int l = 0;
        for(boolean check = keys != null; !check || l < i; check = true)
        {
            Sprite2 item;
            (item = (Sprite2)extraItems.elementAt(l)).curX = i1;
            item.curY = j1;
            i1 += j * GameScreen2.scale;
draw:
            {
                if(GameScreen3.screenWidth < 150)
                {
                    item.drawHighlight(new Object[] {
                        graphics, Boolean.FALSE
                    });
                    if(keys != null)
                        break draw;
                }
                if(l == i - 1)
                {
                    item.drawHovered(new Object[] {
                        graphics
                    });
                    if(keys == null)
                        item.draw(new Object[] {
                            graphics
                        });
                } else
                {
                    item.draw(new Object[] {
                        graphics
                    });
                }
            }
            l++;                
        }
    }
    
    public final void enterLevel(Object args[])
    {
        int i = ((Integer)args[0]).intValue();
        int j = ((Integer)args[1]).intValue();
        Vector vector = (Vector)args[2];
        GameCanvasScreen.paintTransition(new Object[0]);
        layout(new Object[0]);
        String keys[] = GameCanvasScreen.getLabelTable();
        computeLayout(new Object[0]);
        GameScreen.paused = true;
        pendingCommand = false;
        if(hintEnabled && i == GameMidlet.profile.kind)
        {
            int k = 0;
            for(boolean check = keys != null; !check || k < vector.size(); check = true)
            {
                if(((Sprite2)vector.elementAt(k)).kind == 0)
                {
                    pendingCommand = true;
                    if(keys != null)
                        break;
                }
                k++;
            }
        }
        extraItems = null;
        entries = new Vector();
        savedKind = -1;
        savedBytes = new byte[0];
        GameScreen.finished = false;
        slots = vector;
        Vector vector1 = vector;
        int l = vector.size();
        int l1 = 0;
        for(boolean check = keys != null; !check || l1 < l - 1; check = true)
        {
            int i1 = l1 + 1;
            for(boolean innerCheck = keys != null; !innerCheck || i1 < l; innerCheck = true)
            {
                Sprite2 first = (Sprite2)vector1.elementAt(l1);
                Sprite2 second = (Sprite2)vector1.elementAt(i1);
                if(first.kind > second.kind)
                {
                    int j1 = i1;
                    int k1 = l1;
                    Vector vector2 = vector1;
                    Object obj = vector1.elementAt(j1);
                    vector2.setElementAt(vector2.elementAt(k1), j1);
                    vector2.setElementAt(obj, k1);
                }
                i1++;
            }
            l1++;
        }
        int j2 = 0;
        for(boolean check = keys != null; !check || j2 < slots.size(); check = true)
        {
            Sprite2 slot;
            (slot = (Sprite2)slots.elementAt(j2)).curX = GameScreen3.centerX;
            slot.curY = (GameScreen3.screenHeight + GameScreen3.lineCount) / 2;
            slot.moving = true;
            j2++;
        }
        int k2 = 0;
        for(boolean check = keys != null; !check || k2 < GameScreen.unitCount; check = true)
        {
            GameScreen.paintHud.elementAt(k2);
            k2++;
        }
        GameScreen.pressCount = j;
        GameScreen.turnDeadline = System.currentTimeMillis() + j * 1000;
        if(i == GameMidlet.profile.kind)
            super.rightCommand = startCommand;
        Widget2 unit = GameScreen.findUnit(new Object[] {
            new Integer(i)
        });
        GameScreen.showBubble(new Object[] {
            (new StringBuffer()).append(unit.label).append(Strings.suffixText).toString(), new Integer(20), new Integer(unit.kind)
        });
        savedKind = -1;
        savedBytes = new byte[0];
        offsetY = 2;
        turnOwnerId = i;
        assignUnits(new Object[0]);
        arrangeSlots(new Object[] {
            Boolean.FALSE
        });
    }
    
    public final void loadBonus(Object args[])
    {
        int i = ((Integer)args[0]).intValue();
        byte bonus[] = (byte[])args[1];
        Widget2 unit = GameScreen.findUnit(new Object[] {
            new Integer(i)
        });
        PlaceItemAction.sortBytes(new Object[] {
            bonus
        });
        String keys[] = GameCanvasScreen.getLabelTable();
        extraItems = new Vector();
        int k = 0;
        for(boolean check = keys != null; !check || k < bonus.length; check = true)
        {
            extraItems.addElement(new Sprite2(bonus[k]));
            k++;				
        }
        if(unit != null && unit.kind == i && slots != null)
            slots.removeAllElements();
    }
    
    public static void applyReward(Object args[])
    {
        int i = ((Integer)args[0]).intValue();
        int j = ((Integer)args[1]).intValue();
        int l = ((Integer)args[2]).intValue();
        int i1 = ((Integer)args[3]).intValue();
        MapActor actor = GameScreen.findUnit(new Object[] {
            new Integer(i)
        });
        if(actor != null)
        {
            actor.solid = false;
            int j1 = actor.totalValue + i1;
            if(j1 < 0)
                j1 = 0;
            actor.paintLabels(new Object[] {
                new Integer(j1)
            });
            int k = actor.getActiveStat(new Object[0]) + l;
            actor.setActiveStat(new Object[] {
                new Integer(k)
            });
            if(actor.kind == GameMidlet.profile.kind)
                GameMidlet.profile.setActiveStat(new Object[] {
                    new Integer(actor.getActiveStat(new Object[0]))
                });
        }
        GameScreen.showPlayerMessage(new Object[] {
            new Integer(i), (new StringBuffer()).append(Strings.stageLabel).append(j + 1).toString()
        });
    }

    public static void markReady(Object args[])
    {
        GameScreen.finished = true;
    }
    
    public static void clearActive(Object args[])
    {
        GameCanvasScreen.paintTransition(new Object[0]);
        GameScreen.paused = false;
    }
    
    byte[] collectSelected(Object args[])
    {
        Vector vector = new Vector();
        String keys[] = GameCanvasScreen.getLabelTable();
        int i = slots.size();
        int j = 0;
        for(boolean check = keys != null; !check || j < i; check = true)
        {
            Sprite2 slot;
            if((slot = (Sprite2)slots.elementAt(j)).visible)
                vector.addElement(slot);
            j++;
        }
        int j1;
        byte selected[] = new byte[j1 = vector.size()];
        int l = 0;
        for(boolean check = keys != null; !check || l < j1; check = true)
        {
            selected[l] = ((Sprite2)vector.elementAt(l)).kind;
            l++;
        }
        PlaceItemAction.sortBytes(new Object[] {selected});        
        return selected;
    }
    
    private static char[] decodeString(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= '0';
        return chars;
    }
    
    private static String xorDecode(int key, char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            int mask;
            switch(j % 7)
            {
            case 0: // '\0'
                mask = 123;
                break;

            case 1: // '\001'
                mask = 70;
                break;

            case 2: // '\002'
                mask = 29;
                break;

            case 3: // '\003'
                mask = 20;
                break;

            case 4: // '\004'
                mask = 40;
                break;

            case 5: // '\005'
                mask = 46;
                break;

            default:
                mask = 48;
                break;
            }
            chars[j] = (char)(chars[j] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
   
    Vector slots;
    Vector entries;
    boolean animating = false;
    private byte activeStatCount;
    private byte currentBytes[];
    byte savedKind;
    byte savedBytes[];
    private int swapMode;
    private Vector extraItems;
    private static int popupWidth;
    private static int popupHeight;
    private int touchIndex;
    private int popupX;
    private int slotY;
    private boolean pointerHeld;
    private boolean pointerTracking;
    boolean pendingCommand;
    public boolean hintEnabled;
    private MenuItem moveCommand;
    MenuItem startCommand;
    private static final String labels6[];
    static 
    {
        String decoded[] = new String[2];
        int i = 0;
        String s = "\u000c5\u0004\u0001\u001fFG";
        int length = "\u000c5\u0004\u0001\u001fFG".length();
        char c = '\002';
        int l = -1;
        while(true)
        {
            l++;
            decoded[i++] = xorDecode(56, decodeString(s.substring(l, l + c)));
            if((l += c) >= length)
                break;
            c = s.charAt(l);
        }

        labels6 = decoded;
        GameUtils.random.setSeed(System.currentTimeMillis());
    }
}
