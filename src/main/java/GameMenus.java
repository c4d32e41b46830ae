import java.util.Vector;

public final class GameMenus {
    public static final byte[] menuBytes = new byte[]{};

    private static boolean initialized = false;

    public static long saveTimeout;

    private static String cachedKey;

    private static final String[] decodedStrings;

    static {
        // Decodes the obfuscated string table
        String[] decoded = new String[3];
        int idx = 0;
        String src = ".&\u001bo\"_L\u001c \u000eggA\u0009\u000e!\n qWG\u001bs\ry\"FA\ns\u000edf\u001fF\u0001hOkgWYO'\u0007iq\u0012B\n*OsgQ[\n'A\u0012<6\u0001t\"T[\u0000>Om{\u0012Y\u0007<\u0001e\u0009.&\u001bo\"BE\u000e*";
        int len = ".&\u001bo\"_L\u001c \u000eggA\u0009\u000e!\n qWG\u001bs\ry\"FA\ns\u000edf\u001fF\u0001hOkgWYO'\u0007iq\u0012B\n*OsgQ[\n'A\u0012<6\u0001t\"T[\u0000>Om{\u0012Y\u0007<\u0001e\u0009.&\u001bo\"BE\u000e*".length();
        char chunkSize = ';';
        int i = -1;
        do {
            i++;
            String chunk = src.substring(i, i + chunkSize);
            char[] arr = chunk.toCharArray();
            if (arr.length < 2) {
                arr[0] ^= 89;
            }
            for (int j = 0; j < arr.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 31;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 112;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 66;
                        break;
                    default:
                        mask = 89;
                        break;
                }
                char key = (char) (112 ^ mask);
                arr[j] = (char) (arr[j] ^ key);
            }
            String s = new String(arr).intern();
            decoded[idx++] = s;
            i += chunkSize;
            if (i < len) {
                chunkSize = src.charAt(i);
            } else {
                break;
            }
        } while (true);
        decodedStrings = decoded;
        saveTimeout = 25L;
        String raw = StringConstants.decodedListY[0];
        String saved;
        if ((saved = GameUtils.loadString(new Object[]{raw})) != null) {
            try {
                saveTimeout = Long.parseLong(saved);
            } catch (NumberFormatException e) {
                SaveManager.deleteRecord(
                        new Object[]{StringConstants.decodedListY[0]});
            }
        }
    }

    public static void buildMainMenu(Object[] args) {
        Vector items = (Vector) args[0];
        items.insertElementAt(
                new MenuItem(StringConstants.decodedGroupsD[0][0],
                        new MenuBuilder2()),
                0);
        String[] stringTable = GameCanvasScreen.getLabelTable();
        items.insertElementAt(
                new MenuItem(StringConstants.decodedGroupsD[0][1],
                        new MenuBuilder4()),
                1);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsD[0][3],
                        new OpenListAction()),
                2);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsD[0][2],
                        new MenuBuilderAction()),
                3);
        items.insertElementAt(
                new MenuItem(StringConstants.decodedListY[1],
                        new LightSettingsScreen()),
                4);
        items.insertElementAt(
                new MenuItem(StringConstants.decodedValueL,
                        new BootTask()),
                5);
        items.insertElementAt(
                new MenuItem(StringConstants.decodedListZ[2],
                        new EntryEditScreen()),
                6);
        HighScoreMenu.addMenuItems(new Object[]{items});
        if (Config2.mapId == 25) {
            items.insertElementAt(
                    new MenuItem(StringConstants.decodedGroupsC[1][2],
                            new DisconnectCommand()),
                    1);
            items.insertElementAt(
                    new MenuItem(StringConstants.decodedGroupsC[1][0],
                            new BuildMenuAction2()),
                    2);
            if (AutoRunner.running) {
                items.insertElementAt(
                        new MenuItem(
                                new StringBuffer(
                                        String.valueOf(
                                                StringConstants.decodedListQ[6]))
                                        .append(" ")
                                        .append(StringConstants.decodedListAf[1])
                                        .toString(),
                                new AutoRunner(false)),
                        0);
                if (stringTable == null) {
                    items.insertElementAt(
                            new MenuItem(
                                    decodedStrings[2],
                                    new MenuOpenAction2()),
                            0);
                }
            }
        } else {
            items.insertElementAt(
                    new MenuItem(
                            decodedStrings[2],
                            new MenuOpenAction2()),
                    0);
        }
        if (NetworkPinger.finished) {
            items.insertElementAt(
                    new MenuItem(
                            StringConstants.decodedListAa[5],
                            new SettingsAction(0)),
                    0);
        } else {
            if (Config2.mapId >= 13 && Config2.mapId <= 16 && MessageFilter.hitCount != 0) {
                items.insertElementAt(
                        new MenuItem(
                                StringConstants.decodedListAa[4],
                                new NetworkPinger(true)),
                        0);
            }
        }
    }

    public static void buildPauseMenu(Object[] args) {
        Vector items = (Vector) args[0];
        int index = 0;
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsC[0][3],
                        new MainMenuBuilder()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsC[1][2],
                        new DisconnectCommand()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsC[1][0],
                        new BuildMenuAction2()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListAf[1],
                        new MenuOpenAction2()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsD[0][3],
                        new OpenListAction()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListY[1],
                        new LightSettingsScreen()),
                index++);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedValueL,
                        new BootTask()),
                index++);
        items.addElement(
                new MenuItem(
                        StringConstants.decodedListZ[2],
                        new EntryEditScreen()));
    }

    public static void buildOptionsMenu(Object[] args) {
        Vector items = (Vector) args[0];
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListZ[1],
                        new ConfigUploader()),
                0);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListZ[2],
                        new EntryEditScreen()),
                1);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListY[1],
                        new LightSettingsScreen()),
                2);
        if (AutoRunner.running) {
            items.insertElementAt(
                    new MenuItem(
                            new StringBuffer(
                                    String.valueOf(
                                            StringConstants.decodedListQ[6]))
                                    .append(" ")
                                    .append(StringConstants.decodedListAf[1])
                                    .toString(),
                            new AutoRunner(false)),
                    0);
        }
    }

    public static void buildHelpMenu(Object[] args) {
        Vector items = (Vector) args[0];
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedGroupsD[1][3],
                        new WizardStep((byte) 1)),
                0);
        items.insertElementAt(
                new MenuItem(
                        StringConstants.decodedListZ[2],
                        new EntryEditScreen()),
                1);
        if (AutoRunner.running) {
            items.insertElementAt(
                    new MenuItem(
                            new StringBuffer(
                                    String.valueOf(
                                            StringConstants.decodedListQ[6]))
                                    .append(" ")
                                    .append(StringConstants.decodedListAf[1])
                                    .toString(),
                            new AutoRunner(false)),
                    0);
        }
    }

    public static String getCachedKey(Object[] args) {
        if (cachedKey == null) {
            ResourceArchive.load(new Object[]{Strings.textArchive});
            String text = ResourceArchive.getText(
                    new Object[]{StringConstants.decodedListAg[1]});
            AutoRunner.addonText = text;
            cachedKey = text;
            String[] messages = AutoRunner.messages = CommandUtil.splitString(
                    new Object[]{cachedKey,
                            StringConstants.decodedListAg[0]});
            messages[2] = CommandUtil.replaceAll(
                    new Object[]{decodedStrings[1],
                            StringTable2.fourteenthText(
                                    new Object[0]).substring(0, 7),
                            ""});
            ResourceArchive.unload(new Object[0]);
        }
        return decodedStrings[0];
    }

    public static void addMenuEntry(Object[] args) {
        String label = (String) args[0];
        String title = (String) args[1];
        Task action = (Task) args[2];
        Vector items = new Vector();
        items.addElement(
                new MenuItem(
                        label,
                        action));
        items.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(
                new Object[]{title, items});
    }

    public static void initOnce(Object[] args) {
        if (initialized) {
            return;
        }
        new ResetFlagTask();
        ResetFlagTask.markReady(new Object[0]);
        initialized = true;
    }

    public static void startGameAction(Object[] args) {
        boolean flag = (Boolean) args[0];
        new PlaylistRotator(flag).execute(new Object[0]);
    }
}
