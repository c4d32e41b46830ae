import java.util.Hashtable;
import java.util.Vector;

public final class GameFlow {
    public static boolean messageShown = false;

    public static void showInfoText(Object[] args) {
        String text = (String) args[0];
        GameScreen3.showInfo(new Object[] { text });
    }

    public static void resetGame(Object[] args) {
        String[] labelTable = GameCanvasScreen.getLabelTable();

        GameMidlet.profile.setCaption(
                new Object[] { MainMenuScreen.getInstance(new Object[0]).nameField.text });
        PacketReader.install(new Object[0]);
        if (SaveManager.pendingWrites == -1) {
            Controller.getInstance(new Object[0]).sendLaunch(new Object[0]);
            if (labelTable == null) {
                MapScreen2.getInstance(new Object[0]).loadLevel(new Object[0]);
            }
        } else {
            MapScreen2.getInstance(new Object[0]).loadLevel(new Object[0]);
        }

        Controller.getInstance(new Object[0]).sendEmptyC(new Object[] {
                new Integer(GameMidlet.profile.level)
        });

        // Clear caches
        SaveManager.spriteCache = new Hashtable();
        SaveManager.iconCache = new Hashtable();
    }

    public static void showAlert(Object[] args) {
        String title = (String) args[0];
        String message = (String) args[1];

        ShowMessageAction2 callback = new ShowMessageAction2(message);

        Vector options = new Vector();
        options.addElement(new MenuItem(Strings.alertLabel, callback));
        options.addElement(new MenuItem(Strings.closeLabel, new NoOpAction()));

        GameScreen3.dialogs.setExpanded(new Object[] { new Boolean(false) });
        GameScreen3.showDialog(new Object[] { title, options });

        messageShown = true;
    }

    public static void changeState(Object[] args) {
        int idx = ((Integer) args[0]).intValue();
        String[] labelTable = GameCanvasScreen.getLabelTable();

        if (GameMidlet.levelCount == 9) {
            messageShown = false;
        }

        new StringBuffer(stringTable[0]).append(idx).append(stringTable[1])
                .append(MapScreen2.actionId);

        exit_label: {
            if (GameController.getInstance(new Object[0]).handler != null) {
                switch (idx) {
                    case 3:
                        NetworkMessageHandler.register(new Object[0]);
                        MapScreen2.getInstance(new Object[0]);
                        MapScreen2.showPhaseScreen(new Object[0]);
                        if (labelTable != null) {
                            break exit_label;
                        }
                    case 8:
                        MapScreen2.getInstance(new Object[0]).enabled = true;
                        PacketReader.install(new Object[0]);
                        if (MapScreen2.savedMode != -1) {
                            int savedMode = MapScreen2.savedMode;
                            PacketSender.getInstance(new Object[0]).sendIntCommandO(
                                    new Object[] { new Integer(savedMode) });
                            MapScreen2.savedMode = -1;
                            if (labelTable != null) {
                                break exit_label;
                            }
                        }
                        if (MapScreen2.actionId != -1) {
                            GameScreen3.effects.applyCode(new Object[] { new Integer(57 + MapScreen2.actionId) });

                            if (GameScreen3.hasPointer && Config2.mapId == 57) {
                                GameScreen3.hud = new LevelMenu();
                                ((LevelMenu) GameScreen3.hud)
                                        .buildStageFive(new Object[] { MapScreen2.instance });
                            }

                            GameMidlet.profile.action = 4;
                            GameScreen3.closeDialog(new Object[0]);

                            if (labelTable != null) {
                                break exit_label;
                            }
                        }

                        MapScreen2.getInstance(new Object[0]).loadLevel(new Object[0]);
                        GameScreen3.closeDialog(new Object[0]);
                        if (labelTable != null) {
                            break exit_label;
                        }
                    case 9:
                        ProtocolHandler.registerInstance(new Object[0]);
                        if (Config2.pendingState == -1) {
                            if (!LevelSelectScreen2.ready || GameScreen3.currentScreen != LevelSelectScreen2.instance && GameScreen3.currentScreen != ItemScreen.instance) { // ready = touch overlay now; the hub when it is shown or the card lobby's rooms are left
                                if (GameMidlet.levelCount == 12) {
                                    Config2.tileSize = 24;
                                    Config2.savedId = -1;
                                    NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                            new Integer(MapScreen2.targetId), new Integer(-1)
                                    });
                                    if (labelTable != null) {
                                        break exit_label;
                                    }
                                }
                                if (GameMidlet.levelCount == 3) {
                                    GameScreen3.cache.releaseScreenImages(new Object[0]);
                                    NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                            new Integer(MapScreen2.targetId), new Integer(-1)
                                    });
                                    if (labelTable != null) {
                                        break exit_label;
                                    }
                                }
                                if (MapScreen2.actionId != -1) {
                                    MapScreen2.getInstance(new Object[0]);
                                    MapScreen2.cancelMove(new Object[0]);
                                    if (labelTable != null) {
                                        break exit_label;
                                    }
                                }
                                if (MapScreen2.savedLevel != -1) {
                                    GameScreen3.showDefaultError(new Object[0]);
                                    NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                            new Integer(MapScreen2.savedLevel), new Integer(-1)
                                    });
                                    MapScreen2.savedLevel = -1;
                                    if (labelTable != null) {
                                        break exit_label;
                                    }
                                }
                                MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
                                if (screen.enabled) {
                                    screen.enabled = true;
                                    GameScreen3.showDefaultError(new Object[0]);
                                    if (Config.getInstance(new Object[0]).selectedIndex8 == 2) {
                                        PacketSender.getInstance(new Object[0]).sendIntCommandJ(
                                                new Object[] { new Integer(-1) });
                                        if (labelTable != null) {
                                            break exit_label;
                                        }
                                    }
                                    byte[] modeTargets = {
                                            0, 13, 20, 9, 23, 11, 17
                                    };
                                    NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                            new Integer(modeTargets[Config.getInstance(new Object[0]).selectedIndex8]),
                                            new Integer(-1)
                                    });
                                }
                                if (labelTable != null) {
                                    break exit_label;
                                }
                            }
                            GameScreen3.cache.releaseScreenImages(new Object[0]);
                            LevelSelectScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                            GameScreen3.closeDialog(new Object[0]);
                            if (labelTable != null) {
                                break exit_label;
                            }
                        }
                        Config2.pendingId = -1;
                        if (labelTable != null) {
                            break exit_label;
                        }
                    case 10:
                        if (ProtocolHandler2.instance == null) {
                            ProtocolHandler2.instance = new ProtocolHandler2();
                        }
                        GameController.getInstance(new Object[0]).handler = ProtocolHandler2.instance;
                        if (GameDataLoader.pendingCount == -1) {
                            PacketWriter writer = CommandSender.getInstance(new Object[0]);
                            writer.open(new Object[] { new Integer(51) });
                            writer.writeString(new Object[] { SaveManager.checksum });
                            writer.close(new Object[0]);
                            if (labelTable != null) {
                                break exit_label;
                            }
                        }
                        if (MapScreen3.processPending == null) {
                            CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
                            if (labelTable != null) {
                                break exit_label;
                            }
                        }

                        NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                new Integer(25), new Integer(0)
                        });
                        MapScreen3.reset(new Object[0]);
                        MapScreen3.getInstance(new Object[0]).openScreen(new Object[] {
                                new Integer(GameMidlet.profile.kind), new Boolean(true)
                        });
                        if (labelTable != null) {
                            break exit_label;
                        }
                    case 11:
                        PacketHandler2.bindHandler(new Object[0]);
                        Config2.mapId = -1;
                        NetworkCommands.getInstance(new Object[0]).sendMove(new Object[] {
                                new Integer(21), new Integer(0)
                        });
                        if (MapScreen2.pendingSlot == -1) {
                            break exit_label;
                        }
                        GameScreen3.showDefaultError(new Object[0]);
                        Controller.getInstance(new Object[0]).sendByteB(new Object[] {
                                new Integer(0)
                        });
                        if (labelTable != null) {
                            break exit_label;
                        }
                    case 12:
                        if (MessageHandler.instance == null) {
                            MessageHandler.instance = new MessageHandler();
                        }
                        GameController.getInstance(new Object[0]).handler = MessageHandler.instance;
                        PacketWriter commandWriter = PacketSender.getInstance(new Object[0]);
                        GameScreen3.showDefaultError(new Object[0]);
                        commandWriter.open(new Object[] { new Integer(1) });
                        commandWriter.close(new Object[0]);
                }
            }
        }

        GameMidlet.levelCount = idx;
    }

    public static void buildMenu(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        int id = ((Integer) args[1]).intValue();
        String[] labels = (String[]) args[2];
        String[] labelTable = GameCanvasScreen.getLabelTable();

        if (GameScreen3.overlay != null) {
            GameScreen3.overlay = null;
        }
        GameScreen3.closeDialog(new Object[0]);

        Vector items = new Vector();
        int i = 0;
        boolean check = labelTable != null;

        while (true) {
            if (check) {
                if (i >= labels.length) {
                    ItemListView.getInstance(new Object[0]).setItems(new Object[] { items,
                            new Integer(0) });
                    return;
                }
                check = false;
                continue;
            }
            items.addElement(new MenuItem(labels[i], new SaveOnceAction(
                    i, type, (byte) id)));
            i++;
            check = true;
        }
    }

    static {
        // Decode string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = ")7^\u0012T9<\u0006&A\u0018V#}\u0004E;LW";
        int length = encoded.length();
        char c = '\016';
        int pos = -1;
        do {
            String text = decode(96, toKeyChars(encoded.substring(++pos, pos += c)));
            decoded[count++] = text;
            if (pos >= length) {
                break;
            }
            c = encoded.charAt(pos);
        } while (true);
        stringTable = decoded;
    }

    private static char[] toKeyChars(String in) {
        char[] chars = in.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 61;
        }
        return chars;
    }

    private static String decode(int key, char[] data) {
        int len = data.length;
        int idx = 0;

        while (true) {
            if (len <= idx) {
                return new String(data).intern();
            }
            char c = data[idx];
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 72;
                    break;
                case 3:
                    mask = 23;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 61;
                    break;
            }
            data[idx] = (char) (c ^ (key ^ mask));
            idx++;
        }
    }

    private static final String[] stringTable;
}
