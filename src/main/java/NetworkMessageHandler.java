/*
 * Dispatches incoming server packets by their type code, reading each payload from the buffer's
 * data stream in wire order and pushing the decoded values into game screens and shared static
 * state. The shared instance is installed as the controller's handler by register, and packet
 * types it does not decode go to the listener callback, which the bonus path of type 61 replaces
 * with a FollowUpHandler. Any exception raised while reading or applying a packet, such as a
 * truncated payload, is caught at the bottom and only printed. The label table fetched on entry
 * decides both how the hand-rolled loops start and whether the type 61 error exits run.
 */
import java.util.Vector;

public final class NetworkMessageHandler extends PacketWriter implements Callback {
	public final void invoke(Object[] args) {
		PacketBuffer buffer = (PacketBuffer)args[0];
		// When null, every guarded loop runs its body once before the loop condition is first checked.
		String[] guard = GameCanvasScreen.getLabelTable();
		try {
			switch (buffer.type) {
				default: {
					// Unrecognised types are passed on unchanged, so a chained callback can decode
					// them.
					listener.invoke(new Object[] {buffer});
					break;
				}
				// The first byte is a subcommand that picks how far down the labelled blocks
				// execution enters. With a null guard, subcommands 3 and 7 run register, then
				// bindInstance, then the bonus setup. Subcommand 21 starts at bindInstance, and 22
				// goes straight to the bonus setup. With a non-null guard, each path stops after
				// its first step, shows the error and sends a marker. Any other subcommand returns
				// without doing anything.
				case 61: {
					enterBonus: {
						bindHandler: {
							switch (buffer.dataIn.readByte()) {
								default:
									return;
								case 3: {
									ConnectionReset.activate(new Object[0]);
									if (guard == null) {
										break;
									}
									GameScreen3.showError(new Object[] {Strings.errorText});
									SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
									return;
								}
								case 7: {
									break;
								}
								case 21: {
									break bindHandler;
								}
								case 22: {
									break enterBonus;
								}
							}
							ServerPacketHandler.register(new Object[0]);
							if (guard != null) {
								GameScreen3.showError(new Object[] {Strings.errorText});
								SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
								return;
							}
						}
						PacketHandler.bindInstance(new Object[0]);
						if (guard != null) {
							GameScreen3.showError(new Object[] {Strings.errorText});
							SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
							return;
						}
					}
					// Bonus setup: it fixes the unit count at 5, switches level select into bonus
					// mode and shows the grid. It then routes later unhandled packets to a lazily
					// created FollowUpHandler through the shared instance's listener.
					GameScreen.unitCount = 5;
					LevelSelectScreen.mode = LevelSelectScreen.MODE_BONUS;
					GridScreen2 grid = GridScreen2.getInstance(new Object[0]);
					ItemScreen.showMessage(new Object[] {
						new Integer(3), grid
					});
					if (FollowUpHandler.instance == null) {
						FollowUpHandler.instance = new FollowUpHandler();
					}
					instance.listener = FollowUpHandler.instance;
					if (guard == null) {
						return;
					}
					GameScreen3.showError(new Object[] {Strings.errorText});
					SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
					return;
				}
				case 52: {
					// The two leading bytes are skipped. The payload is then a unit id, a signed
					// stat delta and a text tag.
					buffer.getDataInput(new Object[0]).readByte();
					buffer.getDataInput(new Object[0]).readByte();
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					int _pdelta = buffer.getDataInput(new Object[0]).readInt();
					String _ptag = buffer.getDataInput(new Object[0]).readUTF();
					MapActor unit = GameScreen.findUnit(new Object[] {new Integer(_pid)});
					// A zero delta or an unknown unit drops the whole packet, including the
					// message. Example: a stat of 10 with a delta of -3 becomes 7, and that value
					// is copied to the profile when the id is the player's own.
					if (_pdelta != 0 && unit != null) {
						int newValue = unit.getActiveStat(new Object[0]) + _pdelta;
						unit.setActiveStat(new Object[] {new Integer(newValue)});
						if (GameMidlet.profile.kind == _pid) {
							GameMidlet.profile.setActiveStat(
								new Object[] {
									new Integer(unit.getActiveStat(new Object[0]))
								});
						}
						GameScreen.showPlayerMessage(new Object[] {new Integer(_pid), _ptag});
						GameScreen.addCount(new Object[] {new Integer(_pid), new Integer(_pdelta)});
					}
					break;
				}
				case 6: {
					// The packet is read as four-byte records until the stream is empty; the third
					// byte of each record is discarded.
					Vector items = new Vector();
					do {
						if (buffer.dataIn.available() <= 0) {
							break;
						}
						ByteTriple tr = new ByteTriple();
						tr.first = buffer.dataIn.readByte();
						tr.second = buffer.dataIn.readByte();
						buffer.dataIn.readByte();
						tr.third = buffer.dataIn.readByte();
						items.addElement(tr);
					} while (true);
					// The records are sorted by ascending group byte using an in-place exchange
					// sort. Each pass swaps any later, smaller element into position i.
					ItemScreen itemScreen = ItemScreen.getInstance(new Object[0]);
					int i = 0;
					boolean check = guard != null;
					while (true) {
						if (check) {
							if (i >= items.size()) {
								break;
							}
							check = false;
							continue;
						}
						ByteTriple tr = (ByteTriple)items.elementAt(i);
						int j = i;
						boolean innerCheck = guard != null;
						while (true) {
							if (innerCheck) {
								if (j >= items.size()) {
									break;
								}
								innerCheck = false;
								continue;
							}
							ByteTriple tr2 = (ByteTriple)items.elementAt(j);
							if (tr2.third < tr.third) {
								items.setElementAt(tr, j);
								items.setElementAt(tr2, i);
								tr = tr2;
							}
							j++;
							innerCheck = true;
						}
						i++;
						check = true;
					}

					itemScreen.items = new Vector();
					// After sorting, a header entry (first = -1) carrying the group value is
					// inserted before each run of equal group bytes. Sorted groups 2,2,5 therefore
					// become header2, item, item, header5, item.
					byte group = -1;
					i = 0;
					check = guard != null;
					while (true) {
						if (check) {
							if (i >= items.size()) {
								break;
							}
							check = false;
							continue;
						}
						ByteTriple tr = (ByteTriple)items.elementAt(i);
						if (group == -1 || tr.third != group) {
							itemScreen.items.addElement(new ByteTriple((byte)-1, tr.third));
						}
						itemScreen.items.addElement(tr);
						group = tr.third;
						i++;
						check = true;
					}

					// When scaled, each header is padded so it sits alone on a grid row. With
					// columns = 4 and a header at index 6, col = 4 - 2 = 2. Two fillers (first =
					// -2) are inserted before it, moving it to index 8, and three fillers are then
					// added after it.
					if (GameScreen3.scale != 0) {
						i = 0;
						check = guard != null;
						while (true) {
							if (check) {
								if (i >= itemScreen.items.size()) {
									break;
								}
								check = false;
								continue;
							}
							ByteTriple tr = (ByteTriple)itemScreen.items.elementAt(i);
							if (tr.first == -1) {
								int col = itemScreen.columns - i % itemScreen.columns;
								if (col != itemScreen.columns) {
									int j = 0;
									boolean innerCheck = guard != null;
									while (true) {
										if (innerCheck) {
											if (j >= col) {
												i += col;
												break;
											}
											innerCheck = false;
											continue;
										}
										itemScreen.items.insertElementAt(
											new ByteTriple((byte)-2, tr.third), i
										);
										j++;
										innerCheck = true;
									}
								}
								int j = 0;
								boolean innerCheck = guard != null;
								while (true) {
									if (innerCheck) {
										if (j >= itemScreen.columns - 1) {
											i += itemScreen.columns;
											break;
										}
										innerCheck = false;
										continue;
									}
									itemScreen.items.insertElementAt(
										new ByteTriple((byte)-2, tr.third), i + 1
									);
									j++;
									innerCheck = true;
								}
							}
							i++;
							check = true;
						}

					}
					// The cursor starts at 1, past the first entry, which is always a header when
					// any item arrived.
					itemScreen.cursor = 1;
					itemScreen.layout(new Object[0]);
					ItemScreen.getInstance(new Object[0]).onEnter(new Object[0]);
					GameScreen3.closeDialog(new Object[0]);
					break;
				}
				case 7: {
					byte _chapter = buffer.dataIn.readByte();
					Vector levels = new Vector();
					boolean check = guard != null;
					while (true) {
						if (check) {
							if (buffer.dataIn.available() <= 0) {
								break;
							}
							check = false;
							continue;
						}
						StatusInfo si = new StatusInfo();
						si.kind = buffer.dataIn.readByte();
						// One byte packs two nibbles. For example, 0x35 gives level 5 in the low
						// nibble and mode 3 in the high nibble.
						int packed = buffer.dataIn.readUnsignedByte();
						si.level = (byte)(packed % 16);
						si.mode = (byte)(packed / 16);
						// Bit 0 is the visible flag and bit 1 the enabled flag.
						int bits = buffer.dataIn.readUnsignedByte();
						si.visible = (bits & 1) != 0;
						si.enabled = (bits & 2) != 0;
						si.count = buffer.dataIn.readInt();
						si.text = GameScreen3.formatNumber(
							new Object[] {new Integer(si.count)}
						) + Strings.getSuffix(new Object[0]);
						levels.addElement(si);
						check = true;
					}
					// The chapter and levels must be set before onEnter and updateScrollBounds,
					// because those calls work from them.
					LevelSelectScreen.getInstance(new Object[0]).chapter = _chapter;
					LevelSelectScreen.getInstance(new Object[0]).levels = levels;
					LevelSelectScreen.getInstance(new Object[0]).onEnter(new Object[0]);
					LevelSelectScreen.getInstance(new Object[0]).updateScrollBounds(new Object[0]);
					GameScreen3.closeDialog(new Object[0]);
					break;
				}
				case 8: {
					// The transition state stays 0 while the roster is rebuilt and is set to 1
					// only after every step has succeeded.
					GameScreen3.transitionState = 0;
					byte _pcap = buffer.dataIn.readByte();
					byte _ptype = buffer.dataIn.readByte();
					int _pid = buffer.dataIn.readInt();
					int _pdelta = buffer.dataIn.readInt();
					Vector units = new Vector();
					boolean check = guard != null;
					while (true) {
						if (check) {
							if (buffer.dataIn.available() <= 0) {
								break;
							}
							check = false;
							continue;
						}
						MapActor a = new MapActor();
						a.kind = buffer.dataIn.readInt();
						readActor: {
							// An actor with kind -1 gets an empty caption. Only when the guard is
							// non-null does it skip its remaining fields.
							if (a.kind == -1) {
								a.setCaption(new Object[] {""});
								if (guard != null) {
									break readActor;
								}
							}
							// The player's own entry reuses the profile object, so its fields are
							// updated in place rather than on a copy.
							if (a.kind == GameMidlet.profile.kind) {
								a = GameMidlet.profile;
							}
							String capt = buffer.dataIn.readUTF();
							a.setCaption(new Object[] {capt});
							int stat = buffer.dataIn.readInt();
							a.setActiveStat(new Object[] {new Integer(stat)});
							byte itemCount = buffer.dataIn.readByte();
							int i = 0;
							boolean innerCheck = guard != null;
							while (true) {
								if (innerCheck) {
									if (i >= itemCount) {
										int total = buffer.dataIn.readInt();
										a.paintLabels(new Object[] {new Integer(total)});
										a.solid = buffer.dataIn.readBoolean();
										a.paintLabels(new Object[] {new Integer(total)});
										stat = a.getActiveStat(new Object[0]);
										a.setActiveStat(new Object[] {new Integer(stat)});
										a.topIconId = buffer.dataIn.readShort();
										break;
									}
									innerCheck = false;
									continue;
								}
								// Item ids are always read to keep the stream aligned, but they
								// are kept only for actors other than the player.
								RecordEntry r = new RecordEntry(buffer.dataIn.readShort());
								if (a.kind != GameMidlet.profile.kind) {
									a.addItem(new Object[] {r});
								}
								i++;
								innerCheck = true;
							}
						}
						units.addElement(a);
						check = true;
					}
					screen.applyState(new Object[] {
						new Integer(_pcap), new Integer(_ptype), new Integer(_pid),
						new Integer(_pdelta), units
					});
					ReorderScreen.getInstance(new Object[0]).hintEnabled = true;
					GameScreen.gameOver = false;
					int size = units.size();
					int i = 0;
					check = guard != null;
					while (true) {
						if (check) {
							if (i >= size) {
								break;
							}
							check = false;
							continue;
						}
						// After the state is applied, the actor whose id matches the packet id is
						// marked solid, and the player's stat is mirrored into the profile.
						MapActor unit = (MapActor)units.elementAt(i);
						if (unit.kind == _pid) {
							unit.solid = true;
						}
						if (unit.kind == GameMidlet.profile.kind) {
							GameMidlet.profile.setActiveStat(
								new Object[] {new Integer(unit.getActiveStat(new Object[0]))}
							);
						}
						i++;
						check = true;
					}

					screen.refreshScreen(new Object[0]);
					screen.onEnter(new Object[0]);
					ReorderScreen.getInstance(new Object[0]).clearActive(new Object[0]);
					GameScreen3.closeDialog(new Object[0]);
					GameScreen3.transitionState = 1;
					break;
				}
				case 11: {
					byte _pcap = buffer.getDataInput(new Object[0]).readByte();
					byte _ptype = buffer.getDataInput(new Object[0]).readByte();
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					GameScreen3.popup = null;
					if (GameScreen.isLevel(new Object[] {
						new Integer(_pcap), new Integer(_ptype)
					})) {
						// The player's own removal asks for confirmation instead of removing the
						// unit; the ids of other players are removed from the camera's unit list.
						if (_pid == GameMidlet.profile.kind) {
							String confirmPrompt = Strings.confirmText;
							Confirmer confirmer = new Confirmer();
							GameScreen3.showConfirm(new Object[] {confirmPrompt, confirmer});
							break;
						}
						GameScreen.centerCamera.removeUnit(new Object[] {new Integer(_pid)});
					}
					break;
				}
				case 9: {
					byte _pcap = buffer.getDataInput(new Object[0]).readByte();
					byte _ptype = buffer.getDataInput(new Object[0]).readByte();
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					String data = buffer.getDataInput(new Object[0]).readUTF();
					// Chat-like text is shown only when the cap and type bytes match the current
					// level.
					if (GameScreen.isLevel(new Object[] {
						new Integer(_pcap), new Integer(_ptype)
					})) {
						GameScreen.showPlayerMessage(new Object[] {new Integer(_pid), data});
					}
					break;
				}
				case 12: {
					MapActor a = new MapActor();
					byte _pcap = buffer.dataIn.readByte();
					a.kind = buffer.getDataInput(new Object[0]).readInt();
					String capt = buffer.getDataInput(new Object[0]).readUTF();
					a.setCaption(new Object[] {capt});
					int stat = buffer.getDataInput(new Object[0]).readInt();
					a.setActiveStat(new Object[] {new Integer(stat)});
					byte itemCount = buffer.getDataInput(new Object[0]).readByte();
					int i = 0;
					boolean check = guard != null;
					while (true) {
						if (check) {
							if (i >= itemCount) {
								break;
							}
							check = false;
							continue;
						}
						RecordEntry r = new RecordEntry(buffer.getDataInput(new Object[0]).readShort());
						a.addItem(new Object[] {r});
						i++;
						check = true;
					}

					a.state = 0;
					stat = buffer.getDataInput(new Object[0]).readInt();
					a.paintLabels(new Object[] {new Integer(stat)});
					a.topIconId = buffer.getDataInput(new Object[0]).readShort();
					a.solid = false;
					ReorderScreen.getInstance(new Object[0]).hintEnabled = true;
					a.solid = false;
					GameScreen target = screen;
					// The cap byte is used as the HUD slot index. An out-of-range slot throws, and
					// the exception is caught below.
					GameScreen.paintHud.setElementAt(a, _pcap);
					target.rebuildKeys(new Object[0]);
					target.refreshScreen(new Object[0]);
					break;
				}
				case 14: {
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					int _pdelta = buffer.getDataInput(new Object[0]).readInt();
					// A dialog is shown only while paused in unit count 2. The leaving unit is
					// then removed, and the delta field becomes the new owner.
					if (GameScreen.paused && GameScreen.unitCount == 2) {
						screen.showDialog(new Object[] {Strings.dialogText});
					}
					ReorderScreen.getInstance(new Object[0]).hintEnabled = true;
					GameScreen.centerCamera.removeUnit(new Object[] {new Integer(_pid)});
					GameScreen.setOwner(new Object[] {new Integer(_pdelta)});
					break;
				}
				case 16: {
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					boolean rbuy = buffer.getDataInput(new Object[0]).readBoolean();
					// The player's own ready packet also closes any open dialog.
					if (_pid == GameMidlet.profile.kind) {
						GameScreen3.closeDialog(new Object[0]);
					}
					GameScreen.setReady(new Object[] {new Integer(_pid), new Boolean(rbuy)});
					break;
				}
				case 19: {
					byte _pcap = buffer.getDataInput(new Object[0]).readByte();
					byte _ptype = buffer.getDataInput(new Object[0]).readByte();
					int _pid = buffer.getDataInput(new Object[0]).readInt();
					if (GameScreen.isLevel(new Object[] {
						new Integer(_pcap), new Integer(_ptype)
					})) {
						GameScreen.setCurrentUnit(new Object[] {new Integer(_pid)});
					}
					break;
				}
			} // end switch (buffer.type)

			return;
		} // end try
		catch (Exception e) {
			// Failures are swallowed here, so a malformed packet leaves whatever state the branch
			// had already changed.
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Makes the game controller deliver packets to the shared instance rather than to a new
	 * handler.
	 */
	public static void register(Object[] args) {
		GameController.getInstance(new Object[0]).handler = instance;
	}

	/**
	 * Receives the packets whose type this handler does not decode; reassigned by the type 61
	 * bonus path.
	 */
	public Callback listener;
	public static NetworkMessageHandler instance = new NetworkMessageHandler();
	/**
	 * The game screen that the roster, slot and leave packets (types 8, 12 and 14) act on; it must
	 * be set before those packets arrive.
	 */
	public static GameScreen screen;
}
