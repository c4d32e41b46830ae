/*
 * Decodes incoming battle packets by type and applies them to the BattleScreen singleton and to
 * the popup and dialog state of GameScreen3. Each case reads its fields from the packet's data
 * stream in a fixed order, so the read order here defines the packet layout. Type 1 opens a battle
 * with newly read monsters or refreshes the stage tables of existing units; the other types set a
 * unit's bounty, show a selectable list, fill in result info, attach a floating message or store a
 * reward panel. Any exception during decoding ends handling of that packet and is only printed.
 */
import java.util.Vector;

public final class MessageHandler implements Callback {

    public static MessageHandler instance;

    public final void invoke(Object[] args) {
        // args[0] must be the received PacketBuffer; its type selects the case below.
        PacketBuffer packet = (PacketBuffer) args[0];
        // The label table only steers the loop flags below: when it exists each loop tests its
        // bound before the first element, otherwise the first element is handled before any test.
        String[] labels = GameCanvasScreen.getLabelTable();

        try {
            switch (packet.type) {

                // Type 5 layout: a unit kind byte, then an int bounty.
                case 5:
                    byte unitType = packet.dataIn.readByte();
                    int bounty = packet.dataIn.readInt();

                    int index = 0;
                    boolean i = labels != null;

                    while (true) {
                        if (i) {
                            if (index >= BattleScreen.getInstance(new Object[0]).units.length) {
                                break;
                            }
                            i = false;
                            continue;
                        }

                        // Each unit whose kind matches gets the bounty and becomes the selected
                        // unit index; with a label table the search stops at the first match,
                        // otherwise later matches overwrite the index.
                        if (unitType == BattleScreen.getInstance(new Object[0]).units[index].kind) {
                            BattleScreen.getInstance(new Object[0]).units[index].bounty = bounty;
                            BattleScreen.getInstance(new Object[0]).unitIndex = (byte) index;
                            if (labels != null) {
                                break;
                            }
                        }

                        index++;
                        i = true;
                    }

                    // The dialog is closed whether or not any unit matched.
                    GameScreen3.closeDialog(new Object[0]);
                    break;

                // Type 8 layout: a count byte, then count pairs of a short id and a UTF name.
                case 8:
                    byte count = packet.dataIn.readByte();
                    // A negative count makes the array creation throw, which the catch below
                    // absorbs.
                    short[] ids = new short[count];
                    String[] names = new String[count];

                    int j = 0;
                    boolean j2 = labels != null;

                    while (true) {
                        if (j2) {
                            if (j >= count) {
                                break;
                            }
                            j2 = false;
                            continue;
                        }

                        ids[j] = packet.dataIn.readShort();
                        names[j] = packet.dataIn.readUTF();
                        j++;
                        j2 = true;
                    }

                    // A non-empty list replaces the popup with a scrollable list of the pairs; a
                    // count of zero only closes the dialog.
                    if (count > 0) {
                        GameScreen3.popup = new ScrollableList(ids, names);
                        break;
                    } else {
                        GameScreen3.closeDialog(new Object[0]);
                    }
                    break;

                // Type 1 has three forms chosen by a leading byte and then a boolean: byte 0
                // builds new monsters with facing and spawn delay, a false boolean builds new
                // monsters with stage tables, and a true boolean refreshes the stage tables of six
                // existing units.
                case 1:
                    int k;
                    if (packet.dataIn.readByte() == 0) {
                        // Exactly six monster records are read, each with kind, facing, sprite id
                        // and spawn delay; bounty starts at zero.
                        Monster[] monstersA = new Monster[6];
                        k = 0;
                        boolean k2 = labels != null;

                        while (true) {
                            if (k2) {
                                if (k >= 6) {
                                    break;
                                }
                                k2 = false;
                                continue;
                            }

                            monstersA[k] = new Monster();
                            monstersA[k].bounty = 0;
                            monstersA[k].kind = packet.dataIn.readByte();
                            monstersA[k].facing = packet.dataIn.readByte();
                            monstersA[k].spriteId = packet.dataIn.readShort();
                            monstersA[k].spawnDelay = packet.dataIn.readShort();
                            k++;
                            k2 = true;
                        }

                        // A trailing sprite id follows the six records and is passed to open
                        // together with the flags false and true.
                        short spriteId = packet.dataIn.readShort();
                        BattleScreen.getInstance(new Object[0]).open(new Object[]{monstersA, new Integer(spriteId), new Boolean(false), new Boolean(true)});
                        break;
                    }

                    if (!packet.dataIn.readBoolean()) {
                        // This form reads six monsters with kind and sprite id, then a stage count
                        // byte and that many pairs of duration and step shorts.
                        Monster[] monstersB = new Monster[6];
                        k = 0;
                        boolean k3 = labels != null;

                        while (true) {
                            if (k3) {
                                if (k >= 6) {
                                    break;
                                }
                                k3 = false;
                                continue;
                            }

                            monstersB[k] = new Monster();
                            monstersB[k].bounty = 0;
                            monstersB[k].kind = packet.dataIn.readByte();
                            monstersB[k].spriteId = packet.dataIn.readShort();
                            // Example: a stage count of 2 reads four shorts in the order
                            // duration0, step0, duration1, step1.
                            byte stageCount = packet.dataIn.readByte();
                            monstersB[k].durations = new short[stageCount];
                            monstersB[k].steps = new short[stageCount];

                            int stage = 0;
                            boolean s = labels != null;

                            while (true) {
                                if (s) {
                                    if (stage >= stageCount) {
                                        break;
                                    }
                                    s = false;
                                    continue;
                                }

                                monstersB[k].durations[stage] = packet.dataIn.readShort();
                                monstersB[k].steps[stage] = packet.dataIn.readShort();
                                stage++;
                                s = true;
                            }

                            k++;
                            k3 = true;
                        }

                        // After the records come a sprite id and a bonus count; the current time
                        // is stored as lastSecondMillis before the screen opens with both trailing
                        // flags false.
                        short spriteId2 = packet.dataIn.readShort();
                        BattleScreen.getInstance(new Object[0]).bonusCount = packet.dataIn.readShort();
                        BattleScreen.getInstance(new Object[0]).lastSecondMillis = System.currentTimeMillis();
                        BattleScreen.getInstance(new Object[0]).open(new Object[]{monstersB, new Integer(spriteId2), new Boolean(false), new Boolean(false)});
                        break;
                    }

                    // Refresh form: units 0 to 5 of the existing screen get new stage tables in
                    // place, so the screen must already hold at least six units.
                    k = 0;
                    boolean k4 = labels != null;

                    while (true) {
                        if (k4) {
                            if (k >= 6) {
                                break;
                            }
                            k4 = false;
                            continue;
                        }

                        byte stageCount2 = packet.dataIn.readByte();
                        BattleScreen.getInstance(new Object[0]).units[k].durations = new short[stageCount2];
                        BattleScreen.getInstance(new Object[0]).units[k].steps = new short[stageCount2];

                        int stage2 = 0;
                        boolean s2 = labels != null;

                        while (true) {
                            if (s2) {
                                if (stage2 >= stageCount2) {
                                    break;
                                }
                                s2 = false;
                                continue;
                            }

                            BattleScreen.getInstance(new Object[0]).units[k].durations[stage2] = packet.dataIn.readShort();
                            BattleScreen.getInstance(new Object[0]).units[k].steps[stage2] = packet.dataIn.readShort();
                            BattleScreen.getInstance(new Object[0]);
                            stage2++;
                            s2 = true;
                        }

                        k++;
                        k4 = true;
                    }

                    short spriteId3 = packet.dataIn.readShort();
                    BattleScreen.getInstance(new Object[0]).bonusCount = packet.dataIn.readShort();
                    BattleScreen.getInstance(new Object[0]).lastSecondMillis = System.currentTimeMillis();
                    // Unlike the other forms, no monster array is passed, since the units were
                    // updated in place above.
                    BattleScreen.getInstance(new Object[0]).open(new Object[]{null, new Integer(spriteId3), new Boolean(true), new Boolean(false)});
                    break;

                // Type 2 layout: a short reward, a UTF title, a short total score, then three
                // bytes; all are copied onto the screen and showInfo is set.
                case 2:
                    short rewardAmount = packet.dataIn.readShort();
                    String title = packet.dataIn.readUTF();
                    short totalScore = packet.dataIn.readShort();
                    byte bonusLevel = packet.dataIn.readByte();
                    byte classIndexA = packet.dataIn.readByte();
                    byte classIndexB = packet.dataIn.readByte();
                    BattleScreen debugScreen = BattleScreen.getInstance(new Object[0]);
                    debugScreen.showInfo = true;
                    debugScreen.rewardAmount = rewardAmount;
                    debugScreen.title = title;
                    debugScreen.totalScore = totalScore;
                    debugScreen.bonusLevel = bonusLevel;
                    debugScreen.classIndexA = classIndexA;
                    debugScreen.classIndexB = classIndexB;
                    break;

                // Type 9 shows a UTF message over a randomly picked layer-9 entity whose scaled x
                // lies inside a window one screen wide.
                case 9:
                    String message = packet.dataIn.readUTF();
                    BattleScreen popupScreen = BattleScreen.getInstance(new Object[0]);
                    Vector candidates = new Vector();
                    int min = Camera.getInstance(new Object[0]).targetX;
                    // When loading from a save or not auto-playing, the window starts a third of a
                    // screen further right; example: targetX 100 and width 240 give min 180,
                    // accepting scaled x strictly between 180 and 420.
                    if (popupScreen.fromSave || !popupScreen.autoPlay) {
                        min += GameScreen3.screenWidth / 3;
                    }

                    int idx = 0;
                    boolean idxk = labels != null;

                    while (true) {
                        if (idxk) {
                            if (idx >= Config2.entities.size()) {
                                break;
                            }
                            idxk = false;
                            continue;
                        }

                        Widget2 entity = (Widget2) Config2.entities.elementAt(idx);
                        // Entity x is multiplied by GameScreen2.scale so it is compared in the
                        // same units as the camera position and screen width.
                        if (entity.layer == 9
                                && entity.x * GameScreen2.scale > min
                                && entity.x * GameScreen2.scale < min + GameScreen3.screenWidth) {
                            candidates.addElement(entity);
                        }
                        idx++;
                        idxk = true;
                    }

                    // With no candidate the message is dropped; otherwise the picked entity's
                    // current task becomes a 50, type-0 TextPopup, replacing any task it had.
                    if (candidates.size() > 0) {
                        int pick = GameUtils.randomInt(new Object[]{new Integer(candidates.size())});
                        Widget2 target = (Widget2) candidates.elementAt(pick);
                        target.currentTask = new TextPopup(50, message, (byte) 0);
                    }
                    break;

                // Type 10 layout: a kind byte, a UTF title, one skipped byte, then four ints; the
                // result becomes the screen's pending reward, replacing any earlier one.
                case 10:
                    BattleScreen statScreen = BattleScreen.getInstance(new Object[0]);
                    statScreen.pendingReward = new StatusPanel();
                    statScreen.pendingReward.kind = packet.dataIn.readByte();
                    statScreen.pendingReward.title = packet.dataIn.readUTF();
                    BattleScreen.getInstance(new Object[0]);
                    // This byte is read only to keep the stream aligned with the four ints that
                    // follow.
                    packet.dataIn.readByte();
                    statScreen.pendingReward.primaryValue = packet.dataIn.readInt();
                    statScreen.pendingReward.secondaryValue = packet.dataIn.readInt();
                    statScreen.pendingReward.tertiaryValue = packet.dataIn.readInt();
                    statScreen.pendingReward.quaternaryValue = packet.dataIn.readInt();
                    break;
            }
        } catch (Exception e) {
            // A truncated or malformed packet surfaces here; nothing is rethrown, so fields set by
            // the failed case before the error remain.
            e.printStackTrace();
        }
    }
}
