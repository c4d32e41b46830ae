// Server -> client handler of the dice betting table (GridScreen2), installed by
// NetworkMessageHandler on "61 [22]". Every message starts with byte room,
// byte table (dropped unless it is this table), then by type:
//   20  byte seconds                        start of a round (betting)
//   21  int playerId, 6 x byte chips         the bets of a seat (answer to the client's 21)
//   49  int playerId (-1 = none), byte sec   whose turn it is to move one bet (or skip, client 49)
//   65  int playerId, byte from, byte to     a seat's bet moved from one cell to another (client 65)
//   50  3 x byte faces (0..5)                the dice are rolled
//   51  to the end: int playerId, int delta  results: the dice show, money won/lost per seat
public final class FollowUpHandler extends PacketWriter implements Callback {
	public static FollowUpHandler instance;

	public FollowUpHandler() {
	}

	public final void invoke(Object[] args) {
		PacketBuffer packet = (PacketBuffer)args[0];
		try {
			byte room = packet.dataIn.readByte();
			byte table = packet.dataIn.readByte();
			if (!GameScreen.isLevel(new Object[] { new Integer(room), new Integer(table) })) {
				return;
			}
			GridScreen2 grid = GridScreen2.getInstance(new Object[0]);
			switch (packet.type) {
				case 20: {
					byte seconds = packet.dataIn.readByte();
					GameScreen3.closeDialog(new Object[0]);
					grid.startGame(new Object[] { new Integer(seconds) });
					return;
				}
				case 21: {
					int playerId = packet.dataIn.readInt();
					byte[] chips = new byte[6];
					for (int i = 0; i < 6; ++i) {
						chips[i] = packet.dataIn.readByte();
					}
					int seat = GameScreen.indexOfUnit(new Object[] { new Integer(playerId) });
					if (seat < 0 || seat >= grid.cellStates.length) {
						return;
					}
					for (int i = 0; i < 6; ++i) {
						grid.cellStates[seat][i] = chips[i];
					}
					grid.matched[seat] = true;
					if (playerId == GameMidlet.profile.kind) {
						grid.finished2 = true;
						grid.fireCommand = null;
						grid.rightCommand = null;
					}
					grid.currentSet = (byte)seat;
					grid.queueCellSprites(new Object[0]);
					return;
				}
				case 49: {
					int playerId = packet.dataIn.readInt();
					byte seconds = packet.dataIn.readByte();
					grid.inputLocked = true;
					grid.turnOwnerId = playerId;
					GameScreen.gameOver = false;
					GameScreen.pressCount = seconds;
					GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
					if (playerId != -1 && playerId == GameMidlet.profile.kind) {
						// my turn to move one of my bets to another cell, or to skip
						grid.phase = 2;
						grid.finished2 = false;
						// GridScreen2 takes the cursor keys and picks only from a seat not marked as having bet
						grid.matched[GameScreen.indexOfUnit(new Object[] { new Integer(playerId) })] = false;
						grid.showWarning = true;
						grid.fadeTimer = 0;
						grid.fireCommand = GameScreen.menuOptions;
						grid.rightCommand = grid.normalText;
					}
					else {
						grid.phase = 3;
						grid.finished2 = true;
						grid.fireCommand = null;
						grid.rightCommand = null;
					}
					return;
				}
				case 65: {
					int playerId = packet.dataIn.readInt();
					byte from = packet.dataIn.readByte();
					byte to = packet.dataIn.readByte();
					int seat = GameScreen.indexOfUnit(new Object[] { new Integer(playerId) });
					if (seat < 0 || seat >= grid.cellStates.length || from < 0 || from > 5 || to < 0 || to > 5 || from == to) {
						return;
					}
					grid.cellStates[seat][to] += grid.cellStates[seat][from];
					grid.cellStates[seat][from] = 0;
					grid.currentSet = (byte)seat;
					grid.movingId = from;
					grid.movingCell = to;
					grid.animating = true;
					return;
				}
				case 50: {
					grid.markers.removeAllElements();
					grid.revealing = false;
					for (int i = 0; i < 3; ++i) {
						grid.markerKinds[i] = packet.dataIn.readByte();
						grid.addMarker(new Object[] { new Integer(0), new Integer(0), new Integer(0), new Integer(0) });
					}
					// placed once a Box exists: its constructor sets the die size (Box.bigPad, Box.smallPad)
					for (int i = 0; i < 3; ++i) {
						Box die = (Box)grid.markers.elementAt(i);
						die.x = GameScreen3.centerX + (i - 1) * (Box.bigPad + 4);
						die.y = GameScreen3.centerY - Box.smallPad / 2;
					}
					grid.turnOwnerId = -1;
					grid.inputLocked = true;
					grid.phase = 3;
					grid.finished2 = true;
					grid.fireCommand = null;
					grid.rightCommand = null;
					return;
				}
				case 51: {
					GameScreen3.closeDialog(new Object[0]);
					grid.revealing = true;
					while (packet.dataIn.available() > 0) {
						int playerId = packet.dataIn.readInt();
						int delta = packet.dataIn.readInt();
						MapActor unit = GameScreen.findUnit(new Object[] { new Integer(playerId) });
						if (unit == null || delta == 0) {
							continue;
						}
						unit.setActiveStat(new Object[] { new Integer(unit.getActiveStat(new Object[0]) + delta) });
						if (playerId == GameMidlet.profile.kind && GameMidlet.profile != unit) {
							GameMidlet.profile.setActiveStat(new Object[] { new Integer(GameMidlet.profile.getActiveStat(new Object[0]) + delta) });
						}
						// the amount flies from the table to the seat
						Actor amount = new Actor(GameScreen3.centerX, GameScreen3.centerY);
						amount.tileX = (short)unit.x;
						amount.tileY = (short)unit.y;
						amount.hitTimer = (short)delta;
						amount.state = 2;
						amount.frameCount = GameUtils.randomInt(new Object[] { new Integer(360) });
						amount.layer = (byte)GameUtils.randomPick(new Object[] { new Integer(-1), new Integer(1) });
						amount.sortKey = 10;
						grid.debris.addElement(amount);
					}
					GameScreen.finished = true;
					grid.turnOwnerId = -1;
					grid.animating = false;
					grid.fireCommand = null;
					grid.rightCommand = grid.hintText;
					return;
				}
				default:
					return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
