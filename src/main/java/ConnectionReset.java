/*
 * Receives game packets and applies them to the shared ReorderScreen and GameScreen state.
 * activate shows the reorder screen and then registers the single instance as the listener of
 * NetworkMessageHandler.instance, so invoke receives incoming PacketBuffers. invoke reads two
 * leading bytes and drops the packet unless GameScreen.isLevel accepts them. It then branches on
 * the packet type and reads that type's payload in a fixed field order. The branches deal a hand,
 * animate a played set, pass the turn, load bonus and reward results, report a disconnect or show
 * a text bubble, updating slots, entries, turn owner, right command and turn deadline.
 */
import java.util.Vector;

public final class ConnectionReset extends PacketWriter implements Callback
{
    /**
     * Created when the class loads, so activate can register it right away without any setup call.
     */
    private static ConnectionReset instance=new ConnectionReset();

    /**
     * Switches to the reorder screen and registers this handler for incoming packets.
     */
    public static void activate(Object[] args)
    {
        // Resets the unit count and selection mode before the screen is obtained, so the screen
        // starts from these values.
        GameScreen.unitCount = 4;
        LevelSelectScreen.mode = LevelSelectScreen.MODE_NORMAL;
        ReorderScreen screen = ReorderScreen.getInstance(new Object[0]);
        ItemScreen.showMessage(new Object[] {
            new Integer(0), screen
        });
        // The listener is installed last, after the screen has been handed to
        // ItemScreen.showMessage with code 0.
        NetworkMessageHandler.instance.listener = instance;
    }

    /**
     * Handles a reorder-game packet and applies it to the local game state.
     *
     * @param args {[0] PacketBuffer with the packet data}
     */
    public final void invoke(Object[] args)
    {
        // The caller must put a PacketBuffer at args[0]; its type field selects the branch below
        // and dataIn is read strictly in sequence.
        PacketBuffer packetBuffer = (PacketBuffer)args[0];
        String[] labelTable = GameCanvasScreen.getLabelTable();
        try {
            // These two bytes are read for every packet type, including ignored ones, so the
            // per-type payload always starts after them.
            byte first = packetBuffer.dataIn.readByte();
            byte second = packetBuffer.dataIn.readByte();
            if(!GameScreen.isLevel(new Object[] {
                new Integer(first), new Integer(second)
            }))
                return;
            switch(packetBuffer.type)
            {
            case 20: // '\024'
            {
                // Payload order for type 20: count byte, exactly 13 kind bytes, then the unit int.
                byte count = packetBuffer.dataIn.readByte();
                Vector entries = new Vector();
                // the sprite list always carries 13 entries
                for(int index = 0; index < 13; index++)
                    entries.addElement(new Sprite2(packetBuffer.dataIn.readByte()));
                int uiUnit = packetBuffer.dataIn.readInt();
                // Any open dialog is closed and the flags are cleared before enterLevel receives
                // the unit, count and 13 sprites; afterwards an update is queued for sending.
                GameScreen3.closeDialog(new Object[0]);
                GameScreen.clearFlags(new Object[0]);
                ReorderScreen screen = ReorderScreen.getInstance(new Object[0]);
                screen.enterLevel(new Object[] {
                    new Integer(uiUnit), new Integer(count), entries
                });
                SendQueue.getInstance(new Object[0]).sendUpdate(new Object[0]);
                return;
            }

            case 21: // '\025'
            {
                // Payload order for type 21: unit int, count byte, count kind bytes, then the next
                // turn owner int.
                int uiUnit = packetBuffer.dataIn.readInt();
                byte count = packetBuffer.dataIn.readByte();
                byte[] kinds = new byte[count];
                int index = 0;
                if(labelTable == null || index < count)
                {
                    do
                    {
                        kinds[index] = packetBuffer.dataIn.readByte();
                        index++;
                    } while(index < count);
                }
                int nextUnit = packetBuffer.dataIn.readInt();
                // The game-over flag and pendingCommand are set before anything else, whether or
                // not an animation follows.
                GameScreen.gameOver = true;
                ReorderScreen screen = ReorderScreen.getInstance(new Object[0]);
                screen.pendingCommand = false;
                // A unit id of -1 skips the fly-in animation entirely; the later slot removal and
                // turn handoff still run.
                if(uiUnit != -1)
                {
                    int unitSlot = GameScreen.indexOfUnit(new Object[] {
                        new Integer(uiUnit)
                    });
                    // The unit's layout type chooses where the played sprites start: 0 top centre,
                    // 3 past the right edge, 1 past the left edge, 2 the local player's own slots.
                    int type = GameScreen.computeLayout[unitSlot];
                    int startX = 0;
                    int startY = 0;
                    switch(type)
                    {
                    case 0: // '\0'
                        startX = GameScreen3.centerX;
                        startY = -27;
                        // With a non-null label table each case stops here; with a null table,
                        // cases 0 and 3 fall through, so their start ends up as case 1's left-edge
                        // position.
                        if(labelTable != null)
                            break;
                        // fall through

                    case 3: // '\003'
                        startX = GameScreen3.screenWidth + 10;
                        startY = (GameScreen3.screenHeight + GameScreen3.lineCount) / 2 - 20;
                        if(labelTable != null)
                            break;
                        // fall through

                    case 1: // '\001'
                        startX = -10;
                        startY = (GameScreen3.screenHeight + GameScreen3.lineCount) / 2 - 20;
                        break;

                    case 2: // '\002'
                        startX = GameScreen3.centerX;
                        startY = GameScreen3.screenHeight + GameScreen3.lineCount - 20;
                        // start from the own slot that holds one of the played kinds
                        int slot = screen.slots.size() - 1;
                        if(labelTable == null || slot >= 0)
                        {
                            do
                            {
                                Sprite2 sprite = (Sprite2)screen.slots.elementAt(slot);
                                int k = 0;
                                if(labelTable == null || k < kinds.length)
                                {
                                    do
                                    {
                                        if(sprite.kind == kinds[k])
                                        {
                                            startX = sprite.curX;
                                            startY = sprite.curY;
                                            if(labelTable != null)
                                                break;
                                        }
                                        k++;
                                    } while(k < kinds.length);
                                }
                                slot--;
                            } while(slot >= 0);
                        }
                        break;
                    }
                    // The target is jittered: x is centerX plus 0 to 19, y is half the screen
                    // height minus 20*scale plus 0 to 24.
                    int targetX = GameScreen3.centerX + GameUtils.random.nextInt(20);
                    int targetY = GameScreen3.screenHeight / 2 - 20 * GameScreen2.scale + GameUtils.random.nextInt(25);
                    int length = kinds.length;
                    // The spacing shrinks with more sprites and is capped at 12. Example: width
                    // 240 and 4 sprites gives 180/4+1 = 46, capped to 12; offset = (48>>1)+6 = 30.
                    // With scale 1, targets then fall at targetX-30, -18, -6 and +6.
                    int step = (GameScreen3.screenWidth - 60) / length + 1;
                    if(step > 12)
                        step = 12;
                    int offset = (step * length >> 1) + 6;
                    screen.animating = true;
                    screen.entries = new Vector();
                    screen.savedBytes = kinds;
                    int spriteIndex = 0;
                    if(labelTable == null || spriteIndex < length)
                    {
                        do
                        {
                            Sprite2 sprite = new Sprite2(kinds[spriteIndex]);
                            // Start points are spread horizontally by popupSpacing, while all
                            // sprites share one start row.
                            sprite.curX = startX + spriteIndex * screen.popupSpacing;
                            sprite.curY = startY;
                            sprite.targetX = targetX - offset;
                            sprite.targetY = targetY;
                            offset -= step * GameScreen2.scale;
                            screen.entries.addElement(sprite);
                            spriteIndex++;
                        } while(spriteIndex < length);
                    }
                    // Classifies the stored played bytes so the screen keeps the shape of the last
                    // played set alongside its bytes.
                    screen.savedKind = PlaceItemAction.classifyShape(new Object[] {
                        screen.savedBytes
                    });
                }
                if(uiUnit == GameMidlet.profile.kind)
                {
                    // drop the played kinds from the own slots
                    int slot = screen.slots.size() - 1;
                    if(labelTable == null || slot >= 0)
                    {
                        do
                        {
                            Sprite2 unit = (Sprite2)screen.slots.elementAt(slot);
                            int k = 0;
                            if(labelTable == null || k < kinds.length)
                            {
                                do
                                {
                                    if(unit.kind == kinds[k])
                                    {
                                        screen.slots.removeElementAt(slot);
                                        break;
                                    }
                                    k++;
                                } while(k < kinds.length);
                            }
                            slot--;
                        } while(slot >= 0);
                    }
                    // After removal the slots are re-laid out from a zero vertical offset.
                    screen.offsetY = 0;
                    screen.arrangeSlots(new Object[] {
                        new Boolean(false)
                    });
                }
                screen.turnOwnerId = nextUnit;
                if(screen.turnOwnerId == GameMidlet.profile.kind)
                {
                    // When it is the local player's turn, startCommand is offered if nothing is
                    // selected, otherwise the menu options. Both need a non-null label table; any
                    // other case clears the right command.
                    if(screen.collectSelected(new Object[0]).length == 0 && labelTable != null)
                        screen.rightCommand = screen.startCommand;
                    else if(labelTable != null)
                        screen.rightCommand = GameScreen.menuOptions;
                    else
                        screen.rightCommand = null;
                } else
                {
                    screen.rightCommand = null;
                }
                // A press count of 0 is treated as 30 seconds, so the deadline becomes now plus
                // 30000 ms.
                if(GameScreen.pressCount == 0)
                    GameScreen.pressCount = 30;
                GameScreen.turnDeadline = System.currentTimeMillis() + GameScreen.pressCount * 1000;
                ReorderScreen.getInstance(new Object[0]).assignUnits(new Object[0]);
                return;
            }

            case 49: // '1'
            {
                // Payload order for type 49: unit int, next turn owner int, reset flag.
                int uiUnit = packetBuffer.dataIn.readInt();
                int nextUnit = packetBuffer.dataIn.readInt();
                boolean reset = packetBuffer.dataIn.readBoolean();
                ReorderScreen screen = ReorderScreen.getInstance(new Object[0]);
                // On reset a transition is painted first, and later the shown entries and saved
                // set are cleared, with savedKind set to -1.
                if(reset)
                    GameCanvasScreen.paintTransition(new Object[0]);
                Widget2 unit = GameScreen.findUnit(new Object[] {
                    new Integer(uiUnit)
                });
                String text;
                // An empty label selects the unnamed-unit text, but only when a label table
                // exists; otherwise unitText is used.
                if(unit.label.equals("")) {
                    text = Strings.unnamedUnitText;
                    if(labelTable == null)
                        text = Strings.unitText;
                } else {
                    text = Strings.unitText;
                }
                GameScreen.showBubble(new Object[] {
                    text,
                    new Integer(60),
                    new Integer(unit.kind)
                });
                screen.turnOwnerId = nextUnit;
                if(reset)
                {
                    screen.entries = new Vector();
                    screen.savedKind = -1;
                    screen.savedBytes = new byte[0];
                }
                if(screen.turnOwnerId == GameMidlet.profile.kind)
                {
                    if(screen.collectSelected(new Object[0]).length == 0 && labelTable != null)
                        screen.rightCommand = screen.startCommand;
                    else if(labelTable != null)
                        screen.rightCommand = GameScreen.menuOptions;
                    else
                        screen.rightCommand = null;
                } else
                {
                    screen.rightCommand = null;
                }
                // Unlike type 21, the current press count is used as is, with no 30-second
                // default.
                GameScreen.turnDeadline = System.currentTimeMillis() + GameScreen.pressCount * 1000;
                return;
            }

            case 50: // '2'
            {
                ReorderScreen.getInstance(new Object[0]).hintEnabled = false;
                ReorderScreen.getInstance(new Object[0]);
                // Marks the screen ready for every type-50 packet. The bonus payload (unit int,
                // count byte, kinds) is optional and is read only if bytes remain.
                ReorderScreen.markReady(new Object[0]);
                if(packetBuffer.dataIn.available() > 0)
                {
                    int uiUnit = packetBuffer.dataIn.readInt();
                    byte count = packetBuffer.dataIn.readByte();
                    byte[] kinds = new byte[count];
                    int index = 0;
                    if(labelTable == null || index < count)
                    {
                        do
                        {
                            kinds[index] = packetBuffer.dataIn.readByte();
                            index++;
                        } while(index < count);
                    }
                    ReorderScreen.getInstance(new Object[0]).loadBonus(new Object[] {
                        new Integer(uiUnit), kinds
                    });
                    return;
                }
                break;
            }

            case 51: // '3'
            {
                int uiUnit = packetBuffer.dataIn.readInt();
                byte count = packetBuffer.dataIn.readByte();
                // Reads the unit int, count byte and two ints in wire order and passes them
                // unchanged to applyReward.
                int amountForSale = packetBuffer.dataIn.readInt();
                int currentGold = packetBuffer.dataIn.readInt();
                ReorderScreen.getInstance(new Object[0]);
                ReorderScreen.applyReward(new Object[] {
                    new Integer(uiUnit),
                    new Integer(count),
                    new Integer(amountForSale),
                    new Integer(currentGold)
                });
                return;
            }

            case 53: // '5'
            {
                int uiUnit = packetBuffer.dataIn.readInt();
                byte[] kinds = new byte[13];
                // A read failure inside the 13 kind bytes only drops the bonus; the dialog close,
                // ready mark and disconnect message still happen.
                try
                {
                    for(int index = 0; index < 13; index++)
                        kinds[index] = packetBuffer.dataIn.readByte();
                }
                catch(Exception readError)
                {
                    kinds = null;
                }
                GameScreen3.closeDialog(new Object[0]);
                ReorderScreen.getInstance(new Object[0]);
                ReorderScreen.markReady(new Object[0]);
                if(kinds != null)
                {
                    ReorderScreen.getInstance(new Object[0]).loadBonus(new Object[] {
                        new Integer(uiUnit), kinds
                    });
                }
                String disconnectReason = Strings.disconnectedMessage;
                GameScreen.showPlayerMessage(new Object[] {
                    new Integer(uiUnit), disconnectReason
                });
                return;
            }

            case 54: // '6'
            {
                String displayText = packetBuffer.dataIn.readUTF();
                GameScreen screen = ReorderScreen.getInstance(new Object[0]);
                GameScreen.showBubble(new Object[] {
                    displayText,
                    new Integer(100),
                    new Integer(GameMidlet.profile.kind)
                });
                // Type 54 shows the received UTF text for 100 at the local profile and hands the
                // turn to the local player.
                screen.turnOwnerId = GameMidlet.profile.kind;
                return;
            }

            default:
                return;
            }
        }
        catch(Exception e)
        {
            // Any exception during reading or applying ends handling here. Changes made before the
            // failure stay in place.
            e.printStackTrace();
        }
    }

}
