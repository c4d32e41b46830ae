import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class PacketHandler2 extends PacketWriter implements Callback {

    public static PacketHandler2 instance = new PacketHandler2();

    static final String encodedKey = decodeString(56, toXorChars("H/z\u001b\u0001"));

    public static void bindHandler(Object[] args) {
        GameController.getInstance(new Object[0]).handler = instance;
    }

    public final void invoke(Object[] args) {
        PacketBuffer packet = (PacketBuffer) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            switch (packet.type) {

                case -75: {
                    int selectedVariant = packet.dataIn.readInt();
                    MessageScreen2 menu = GameScreen3.menu;
                    String title = Strings.messageTitle;
                    SetIntAction action = new SetIntAction(selectedVariant);
                    Object[] dialogArgs = new Object[3];
                    dialogArgs[0] = title;
                    dialogArgs[1] = action;
                    dialogArgs[2] = new Integer(0);
                    menu.showWithListener(dialogArgs);
                    break;
                }

                case -73: {
                    short width = packet.dataIn.readShort();
                    int size = packet.dataIn.readInt();
                    if (size < 0 || size > packet.dataIn.available()) {
                        throw new IOException("invalid board image size: " + size);
                    }
                    byte[] buffer = new byte[size];
                    packet.dataIn.read(buffer);

                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    BoardScreen.roomImageWidth = width;
                    screen.boardSprite.image = GameUtils.createImage(new Object[]{buffer});

                    ByteArrayOutputStream scratch = new ByteArrayOutputStream();
                    DataOutputStream scratchStream = new DataOutputStream(scratch);
                    try {
                        scratchStream.writeShort(screen.boardSprite.frameHeight);
                        scratchStream.writeShort(width);
                        scratchStream.write(buffer);
                        GameUtils.saveRecord(new Object[]{encodedKey, scratch.toByteArray()});
                        scratchStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (MapScreen2.pendingSlot != -1) {
                        Controller controller = Controller.getInstance(new Object[0]);
                        int slot = MapScreen2.pendingSlot;
                        controller.sendByteB(new Object[]{new Integer(slot)});
                        MapScreen2.pendingSlot = -1;
                    } else {
                        GameScreen3.closeDialog(new Object[0]);
                    }
                    break;
                }

                case -67: {
                    byte subType = packet.dataIn.readByte();
                    short mapId = 0;
                    byte serverFlag = -1;
                    Vector serverActors = null;

                    // without a label table the actor list is read for every sub type
                    actorList: {
                        if (subType == 0) {
                            mapId = packet.dataIn.readShort();
                            serverFlag = packet.dataIn.readByte();
                            if (labels != null) {
                                break actorList;
                            }
                        }
                        serverActors = new Vector();
                        short count = packet.dataIn.readShort();
                        int idx = 0;
                        boolean checkBound = labels != null;
                        while (true) {
                            if (checkBound) {
                                if (idx >= count) {
                                    break;
                                }
                                checkBound = false;
                            } else {
                                MapActor actor = new MapActor();
                                actor.kind = packet.dataIn.readInt();
                                actor.actionType = packet.dataIn.readByte();
                                serverActors.addElement(actor);
                                idx++;
                                checkBound = true;
                            }
                        }
                    }

                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    if (subType == 0) {
                        GameMidlet.profile.actionType = serverFlag;
                        MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                        boolean sizesMatch = true;
                        if (screen.boardSprite == null) {
                            screen.ensureSprite(new Object[0]);
                            sizesMatch = screen.boardSprite != null
                                    && mapId == screen.boardSprite.frameHeight;
                            if (!sizesMatch) {
                                if (screen.boardSprite == null) {
                                    screen.boardSprite = new Sprite();
                                    screen.boardSprite.frameHeight = mapId;
                                }
                                // request the board image from the server
                                PacketWriter request = Controller.getInstance(new Object[0]);
                                request.open(new Object[]{new Integer(-73)});
                                request.close(new Object[0]);
                            }
                        }
                        if (sizesMatch) {
                            if (MapScreen2.pendingSlot != -1) {
                                Controller controller = Controller.getInstance(new Object[0]);
                                int slot = MapScreen2.pendingSlot;
                                controller.sendByteB(new Object[]{new Integer(slot)});
                                MapScreen2.pendingSlot = -1;
                            } else {
                                GameScreen3.transitionState = 1;
                                GameScreen3.closeDialog(new Object[0]);
                            }
                        } else {
                            GameScreen3.transitionState = 1;
                        }
                    } else {
                        int idx = 0;
                        boolean checkBound = labels != null;
                        while (true) {
                            if (checkBound) {
                                if (idx >= serverActors.size()) {
                                    break;
                                }
                                checkBound = false;
                                continue;
                            }
                            MapActor actor = (MapActor) serverActors.elementAt(idx);
                            MapActor match = ListScreen.findById(new Object[]{new Integer(actor.kind)});
                            if (actor != null && match != null) {
                                match.actionType = actor.actionType;
                            }
                            idx++;
                            checkBound = true;
                        }
                        GameScreen3.closeDialog(new Object[0]);
                        screen.updateView(new Object[0]);
                    }
                    break;
                }

                case -66: {
                    SpriteItem item = new SpriteItem();
                    item.dataId = packet.dataIn.readShort();
                    item.x = packet.dataIn.readByte();
                    item.y = packet.dataIn.readByte();

                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    SpriteItem match;
                    int idx = 0;
                    boolean checkBound = labels != null;
                    while (true) {
                        if (checkBound) {
                            if (idx < screen.items.size()) {
                                checkBound = false;
                                continue;
                            }
                            match = null;
                        } else {
                            SpriteItem candidate = (SpriteItem) screen.items.elementAt(idx);
                            if (candidate.x / 24 != item.x
                                    || candidate.y / 24 != item.y
                                    || candidate.dataId != item.dataId) {
                                idx++;
                                checkBound = true;
                                continue;
                            }
                            match = candidate;
                        }
                        break;
                    }
                    Config2.displayList.removeElement(match);
                    screen.items.removeElement(match);
                    screen.removeItem(new Object[]{match});
                    ProtocolHandler.registerInstance(new Object[0]);
                    GameScreen3.closeDialog(new Object[0]);
                    break;
                }

                case -65: {
                    int anchorX = packet.dataIn.readByte();
                    int anchorY = packet.dataIn.readInt();
                    int groupCount = packet.dataIn.readShort();
                    short[] groups = new short[groupCount];
                    int idx = 0;
                    boolean checkBound = labels != null;
                    while (true) {
                        if (checkBound) {
                            if (idx >= groupCount) {
                                break;
                            }
                            checkBound = false;
                        } else {
                            groups[idx] = packet.dataIn.readByte();
                            idx++;
                            checkBound = true;
                        }
                    }
                    int totalCount = packet.dataIn.readByte();
                    Vector objects = new Vector();
                    int countValue = packet.dataIn.readShort();
                    idx = 0;
                    checkBound = labels != null;
                    while (true) {
                        if (checkBound) {
                            if (idx >= countValue) {
                                break;
                            }
                            checkBound = false;
                        } else {
                            SpriteItem item = new SpriteItem();
                            item.dataId = packet.dataIn.readShort();
                            item.x = packet.dataIn.readByte() * 24;
                            item.y = packet.dataIn.readByte() * 24;
                            item.transform = packet.dataIn.readByte();
                            objects.addElement(item);
                            idx++;
                            checkBound = true;
                        }
                    }
                    Vector sprites = GameController.readSpriteList(new Object[]{packet});
                    ProtocolHandler.registerInstance(new Object[0]);
                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    Object[] boardArgs = new Object[6];
                    boardArgs[0] = new Integer(anchorX);
                    boardArgs[1] = new Integer(anchorY);
                    boardArgs[2] = groups;
                    boardArgs[3] = new Integer(totalCount);
                    boardArgs[4] = objects;
                    boardArgs[5] = sprites;
                    screen.openDialog(boardArgs);
                    break;
                }

                case -46: {
                    short status = packet.dataIn.readShort();
                    String text = packet.dataIn.readUTF();
                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    GameScreen3.closeDialog(new Object[0]);
                    if (status == 0) {
                        Vector buttons = new Vector();
                        buttons.addElement(new MenuItem(Strings.okText, 50));
                        buttons.addElement(new MenuItem(Strings.cancelText, 51));
                        GameScreen3.showDialog(new Object[]{text, buttons});
                    } else {
                        GameScreen3.showInfo(new Object[]{text});
                        if (status == 2) {
                            Config2.codes = screen.pendingLevel;
                        }
                        screen.pendingLevel = null;
                        ProtocolHandler.registerInstance(new Object[0]);
                        GameMidlet.profile.originX = screen.origin.x;
                        GameMidlet.profile.originY = screen.origin.y;
                        screen.targetPage = MapScreen2.getInstance(new Object[0]).secondPage;
                        Camera camera = Camera.getInstance(new Object[0]);
                        int targetY = 70 + screen.levelIndex;
                        camera.clampView(new Object[]{new Integer(targetY)});
                    }
                    break;
                }

                case -43: {
                    int count = packet.dataIn.readShort();
                    LabelEntry[] entries = new LabelEntry[count];
                    int idx = 0;
                    boolean checkBound = labels != null;
                    while (true) {
                        if (checkBound) {
                            if (idx >= count) {
                                break;
                            }
                            checkBound = false;
                        } else {
                            entries[idx] = new LabelEntry();
                            entries[idx].text = packet.dataIn.readUTF();
                            entries[idx].value = packet.dataIn.readInt();
                            entries[idx].color = packet.dataIn.readInt();
                            idx++;
                            checkBound = true;
                        }
                    }
                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    screen.labelEntries = entries;
                    screen.refreshLabels(new Object[0]);
                    GameScreen3.closeDialog(new Object[0]);
                    break;
                }

                case 76: {
                    GameController.readStatusUpdate(new Object[]{packet});
                    break;
                }

                case 77: {
                    GameController.readNamedValue(new Object[]{packet});
                    break;
                }

                case 51: {
                    MapScreen2.getInstance(new Object[0]);
                    MapActor actor = ProtocolHandler.readEntity(new Object[]{packet});
                    MapScreen2.activateUnit(new Object[]{actor});
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static char[] toXorChars(String raw) {
        char[] chars = raw.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 20);
        }
        return chars;
    }

    private static String decodeString(int seed, char[] data) {
        int len = data.length;
        int i = 0;
        while (len > i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 24; break;
                case 1: mask = 120; break;
                case 2: mask = 55; break;
                case 3: mask = 80; break;
                case 4: mask = 92; break;
                case 5: mask = 63; break;
                default: mask = 20; break;
            }
            data[i] = (char) (data[i] ^ (seed ^ mask));
            i++;
        }
        return new String(data).intern();
    }
}
