/*
 * Decodes game packets from the server and applies them to the GameBoardScreen singleton and to
 * static GameScreen state. register sets up normal mode with four units, shows the board, and
 * installs the one handler instance as the network listener, so invoke receives packets only after
 * register has run. invoke checks each packet against the current level, then dispatches on the
 * packet type. Each case reads its fields in wire order before changing any state; most cases then
 * close the open dialog and hand the values to one board method.
 */
import java.util.Vector;

/**
 * invoke is the Callback entry point; the network layer passes the received PacketBuffer as its
 * first argument.
 */
public final class ServerPacketHandler extends PacketWriter implements Callback {

	public static void register(Object[] p) {
		GameScreen.unitCount = 4;
		LevelSelectScreen.mode = LevelSelectScreen.MODE_NORMAL;
		GameBoardScreen l_gameBoardScreenInstance = GameBoardScreen.getInstance(new Object[0]);
		ItemScreen.showMessage(
			new Object[] { new Integer(1), l_gameBoardScreenInstance });
		// This comes last, after the board and message screen are ready, so packets only reach a
		// fully prepared screen.
		NetworkMessageHandler.instance.listener = _this;
	}
	
    public final void invoke( Object[] p )
    {
        PacketBuffer re = (PacketBuffer) p[ 0 ];
        try {
            // Every packet starts with these two bytes. They are read even for types handled
            // below, so each case's reads begin at the third byte.
            byte just = re.getDataInput(new Object[0]).readByte();
            byte subid = re.getDataInput(new Object[0]).readByte();
            // Packets for a level other than the current one are dropped before any state changes.
            if (!GameScreen.isLevel(new Object[] {new Integer(just), new Integer(subid)}))
                return;
            switch (re.type) {
            case 20: {
            	byte theme = re.getDataInput(new Object[0]).readByte();
            	Vector npc = new Vector();
            	// The level payload always holds exactly nine sprite ids, followed by two ints for
            	// the position.
            	for (int i = 0; i < 9; ++i) {
            		byte shopId = re.getDataInput(new Object[0]).readByte();
            		npc.addElement(new Sprite2(shopId));
            	}
            	int x = re.getDataInput(new Object[0]).readInt();
            	int y = re.getDataInput(new Object[0]).readInt();
            	GameScreen3.closeDialog(new Object[0]);
            	GameScreen.clearFlags(new Object[0]);
            	GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
            	Object[] p2 = new Object[] { new Integer(theme), npc, new Integer(x), new Integer(y) };
            	ins.loadLevel(p2);
                return;
            }

            case 21: {
            	int playerId = re.getDataInput(new Object[0]).readInt();
            	int nextPlayerId = re.getDataInput(new Object[0]).readInt();
            	byte tile = re.getDataInput(new Object[0]).readByte();
            	byte detail = 0;
            	// a tile of -1 means the move was rejected and carries no detail byte
            	if (tile != -1)
            		detail = re.getDataInput(new Object[0]).readByte();
            	GameScreen3.closeDialog(new Object[0]);
            	GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
            	if (tile == -1) {
            		ins.showSideMenu(new Object[0]);
            		GameScreen3.showWarning(new Object[] { Strings.moveRejectedText });
            		return;
            	}
            	// When the local player made this move, their own pending drag is cancelled before
            	// the board moves on.
            	if (playerId == GameMidlet.profile.kind)
            		ins.cancelDrag(new Object[0]);
            	ins.clearMenu(new Object[0]);
            	GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
            	// Cursor, turn fields and stack counters are updated only when the next player is
            	// a known unit; otherwise only the menus and the turn clock change.
            	int index = GameScreen.indexOfUnit(new Object[] { new Integer(nextPlayerId) });
            	if (index != -1) {
            		ins.cursorPoint.x = GameScreen.buttons[GameScreen.computeLayout[index]].x;
            		if (nextPlayerId == GameMidlet.profile.kind)
            			ins.cursorPoint.x = ins.anchor.x + ins.offsetY * GameBoardScreen.cellWidth2;
            		if (playerId == GameMidlet.profile.kind) {
            			// The main menu reopens only when the current stack's count is known (not
            			// -1) and is at most 3.
            			if (GameBoardScreen.countNonNull(new Object[] { ins.stacks[GameScreen.currentIndex] }) != -1
            					&& GameBoardScreen.countNonNull(new Object[] { ins.stacks[GameScreen.currentIndex] }) <= 3)
            				ins.showMainMenu(new Object[0]);
            			ins.resetTileGroups(new Object[0]);
            			ins.settleTiles(new Object[0]);
            		}
            		ins.cursorPoint.y = GameScreen.buttons[GameScreen.computeLayout[index]].y;
            		ins.heldId = tile;
            		ins.turnOwnerId = playerId;
            		ins.focusId = nextPlayerId;
            		// The stack arrays are indexed by the next player's unit index, not by the
            		// mover's.
            		ins.stackFills[index] = detail;
            		ins.moving = true;
            		ins.stackHeights[index]++;
            	}
                return;
            }

        	case 49: {
		        int itemId = re.getDataInput(new Object[0]).readInt();
		        int turnTime = re.getDataInput(new Object[0]).readInt();
		        GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
		        if (GameScreen.indexOfUnit(new Object[] { new Integer(itemId) }) != -1) {
		        	// lastFocusId is given the packet's second int, and only when the unit is
		        	// known.
		        	ins.lastFocusId = turnTime;
		        	// The menu and tile layout refresh only when the turn passes to the local
		        	// player from someone else.
		        	if (itemId == GameMidlet.profile.kind && ins.turnOwnerId != itemId) {
		        		ins.showMainMenu(new Object[0]);
		        		ins.layoutTiles(new Object[] { new Boolean(false) });
		        	}
		        	ins.turnOwnerId = itemId;
		        	GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
		        }
                return;
            }

        	case 51: {
				// The first four ints are consumed only to reach the pending values.
				int[] ignored = new int[4];
                for (int i = 0; i < 4; ++i)
                	ignored[i] = re.getDataInput(new Object[0]).readInt();
				int[] oPending = new int[4];
                for (int i = 0; i < 4; ++i)
                	oPending[i] = re.getDataInput(new Object[0]).readInt();
				int[][] oMoves = new int[4][11];
                for (int i = 0; i < 4; ++i)
					for (int j = 0; j < 11; ++j)
    		            oMoves[i][j] = -1;
    			int oRow = 0;
				int oCol = 0;
    			// The rest of the packet is a run of move bytes. Each -1 ends a row; the row index
    			// stops at 3, and the column stops at 10, so extra values overwrite the last cell.
    			// For example, the bytes 5 7 -1 3 give row 0 = [5,7,-1,...] and row 1 =
    			// [3,-1,...].
    			while (re.getDataInput(new Object[0]).available() > 0) {
    			    byte oValue = re.getDataInput(new Object[0]).readByte();
    			    // -1 separates the rows
    			    if (oValue == -1) {
    			    	if (oRow < 3)
    			    		++oRow;
    			    	oCol = 0;
    			    	continue;
    			    }
    			    oMoves[oRow][oCol] = oValue;
    			    if (oCol < 10)
    			    	++oCol;
    			}
    			GameScreen3.closeDialog(new Object[0]);
    			GameBoardScreen.getInstance(new Object[0]).showResults(new Object[] { oPending, oMoves });
                return;
            }

        	case 62: {
        		byte kind = re.getDataInput(new Object[0]).readByte();
    			int first = re.getDataInput(new Object[0]).readInt();
    			int second = re.getDataInput(new Object[0]).readInt();
    			int third = re.getDataInput(new Object[0]).readInt();
    			int[][] tileRows = new int[4][4];
    			int[][] headerRows = new int[4][3];
    			// Every unfilled cell stays -1, which is how restoreState tells empty cells apart.
    			for (int i = 0; i < 4; ++i) {
    				for (int j = 0; j < 4; ++j) {
    					tileRows[i][j] = -1;
    					if (j < 3)
    						headerRows[i][j] = -1;
    				}
    			}
    			// each header row holds up to three values and ends early on -1 or -2
    			for (int i = 0; i < 4; ++i) {
    				for (int j = 0; j < 3; ++j) {
    					byte value = re.getDataInput(new Object[0]).readByte();
    					// The terminator byte is consumed. A row that gets three values reads no
    					// terminator, so the next byte starts the next row.
    					if (value == -2 || value == -1)
    						break;
    					headerRows[i][j] = value;
    				}
    			}
    			int row = 0;
    			int col = 0;
    			while (re.getDataInput(new Object[0]).available() > 0) {
    				byte value = re.getDataInput(new Object[0]).readByte();
    				// On the last row, a -1 is stored as a value instead of moving to a new row,
    				// and the column stops at 3.
    				if (row < 3 && value == -1) {
    					++row;
    					col = 0;
    					continue;
    				}
    				tileRows[row][col] = value;
    				if (col < 3)
    					++col;
    			}
    			// The third int goes last in this argument array, after the two tile grids, not in
    			// its wire order.
    			GameBoardScreen.getInstance(new Object[0]).restoreState(
    					new Object[] { new Integer(kind), new Integer(first),
    							new Integer(second), tileRows, headerRows, new Integer(third) });
                return;
            }

            case 63: {
            	byte tileId = re.getDataInput(new Object[0]).readByte();
				GameScreen3.closeDialog(new Object[0]);
				GameBoardScreen insGameBoard = GameBoardScreen.getInstance(new Object[0]);
				insGameBoard.cancelDrag(new Object[0]);
				// find where the new tile goes, shifting the rest to the right
				int insertAt = -1;
                // Stops at the first empty slot (kind -1), or at the first tile whose frame
                // isMatchedType accepts. In the second case, slots i..8 shift right by one and
                // slot 9's tile is dropped. If neither is found, cursorSlot becomes -1.
                for (int i = 0; i < 10; ++i) {
					if (insGameBoard.tiles[i].kind == -1) {
						insertAt = i;
						break;
					}
					if (insGameBoard.isMatchedType(new Object[] { new Integer(insGameBoard.tiles[i].frame) })) {
						for (int j = 9; j > i; --j)
                    		insGameBoard.tiles[j] = insGameBoard.tiles[j - 1];
						insertAt = i;
						break;
					}
				}
				insGameBoard.cursorSlot = insertAt;
				insGameBoard.animatingTile = true;
				insGameBoard.hoverTileA = new Sprite2(tileId, true);
                return;
            }

            case 64: {
    			int itemId = re.getDataInput(new Object[0]).readInt();
    			boolean placed = re.getDataInput(new Object[0]).readBoolean();
    			byte tileId = 0;
    			// The tile byte is on the wire only when placed is true; otherwise 0 is passed.
    			if (placed)
    				tileId = re.getDataInput(new Object[0]).readByte();
    			byte cell = re.getDataInput(new Object[0]).readByte();
    			GameScreen3.closeDialog(new Object[0]);
    			// The argument order differs from the wire order: placed, tile, item, cell.
    			Object[] l = new Object[] { new Boolean(placed), new Integer(tileId), new Integer(itemId), new Integer(cell) };
    			GameBoardScreen.getInstance(new Object[0]).onTakeDiscard(l);
                return;
            }

            case 65: {
    			int itemId = re.getDataInput(new Object[0]).readInt();
    			boolean ok = re.getDataInput(new Object[0]).readBoolean();
    			boolean move = re.getDataInput(new Object[0]).readBoolean();
    			int[] newPending = new int[4];
    			int[] newMoves = new int[12];
    			if (ok) {
					for (int i = 0; i < 4; ++i)
						newPending[i] = re.getDataInput(new Object[0]).readInt();
					for (int i = 0; i < 12; ++i)
						newMoves[i] = -1;
					// Every remaining byte is consumed, but only the first twelve are kept.
					for (int i = 0; re.getDataInput(new Object[0]).available() > 0; ++i) {
						byte moveValue = re.getDataInput(new Object[0]).readByte();
						if (i < newMoves.length)
							newMoves[i] = moveValue;
					}
    			}
				GameScreen3.closeDialog(new Object[0]);
				GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
				int index = GameScreen.indexOfUnit(new Object[] { new Integer(itemId) });
				if (!ok) {
					GameScreen3.showWarning(new Object[] { Strings.requestRejectedText });
					return;
				}
				// An unknown unit ends the packet after the dialog closes, with no board change.
				if (index == -1)
					return;
				if (itemId == GameMidlet.profile.kind)
					ins.cancelDrag(new Object[0]);
				ins.clearSlotStates(new Object[0]);
				ins.hasSelection = move;
				// Finds where the new moves begin in this unit's pending list: the second -1 of
				// the first pair of consecutive -1s, or 0 if the list starts with -1. For example,
				// [9,9,9,-1,-1,...] gives start 4. If no such spot is found, start ends as 0 or 1,
				// depending on the last entry.
				int start = 1;
				for (int i = 0; i < ins.pendingIds[index].length; ++i) {
					if (ins.pendingIds[index][i] == -1) {
						if (start == 1) {
							start = i;
							break;
						}
						start = 1;
					} else
						start = 0;
				}
				// Each move i-start is copied to slot i. A move that is -1 leaves the existing
				// pending value in place.
				for (int i = start; i < newMoves.length && i < ins.pendingIds[index].length; ++i) {
					if (newMoves[i - start] != -1)
						ins.pendingIds[index][i] = newMoves[i - start];
				}
				if (GameMidlet.profile.kind == itemId) {
					ins.settling = true;
					for (int i = 0; i < 10; ++i) {
						for (int j = 0; j < newMoves.length; ++j) {
							// Clears every hand tile whose kind matches any received move. It
							// breaks after the first match, so each slot is cleared at most once.
							if (ins.tiles[i].kind == newMoves[j]) {
								ins.clearTile(new Object[] { new Integer(i) });
								break;
							}
						}
					}
					ins.showSideMenu(new Object[0]);
					ins.tiles = GameBoardScreen.sortTiles(new Object[] { ins.tiles });
					// If sorting left the selected slot empty, the selection moves to the slot
					// just before the first free one.
					if (ins.tiles[ins.offsetY].kind == -1)
						ins.offsetY = ins.firstFreeSlot(new Object[0]) - 1;
					ins.layoutTiles(new Object[] { new Boolean(false) });
				}
				if (ins.hasSelection) {
					ins.busy = true;
					ins.showGameMenu(new Object[0]);
				}
				// The stack offset is recounted from scratch as the number of pending entries that
				// are not -1.
				ins.stackOffsets[index] = 0;
				for (int i = 0; i < ins.pendingIds[index].length; ++i) {
					if (ins.pendingIds[index][i] != -1)
						ins.stackOffsets[index]++;
				}
                return;
            }

            case 67: {
	        	boolean destroy = re.getDataInput(new Object[0]).readBoolean();
	        	// -1 stands for no spawn; the byte is on the wire only when destroy is true.
	        	byte npcSpawn = -1;
	        	if (destroy)
		        npcSpawn = re.getDataInput(new Object[0]).readByte();
	        	GameScreen3.closeDialog(new Object[0]);
	        	GameBoardScreen.getInstance(new Object[0]).onLayOffResult(new Object[] { new Boolean(destroy), new Integer(npcSpawn) });
            	return;
        	}

            case 68: {
            	byte result = re.getDataInput(new Object[0]).readByte();
            	GameScreen3.closeDialog(new Object[0]);
            	GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
            	ins.cancelDrag(new Object[0]);
            	ins.placing = false;
            	// Result 0 keeps the dragged tile in the hand. If it was not dropped anywhere
            	// (lastDropIndex -1), it goes back to the selected slot with frame 0. Groups are
            	// rebuilt only if the tile came from another slot.
            	if (result == 0) {
            		if (ins.lastDropIndex == -1) {
            			ins.tiles[ins.offsetY] = ins.dragTile;
            			ins.tiles[ins.offsetY].frame = 0;
            			ins.dragTile = new Sprite2((byte) -1, true);
            			if (ins.dragIndex != ins.offsetY) {
            				ins.resetTileGroups(new Object[0]);
            				ins.settleTiles(new Object[0]);
            			}
            			ins.dragIndex = -1;
            		} else if (ins.lastDropIndex >= 0) {
            			ins.dragTile = new Sprite2((byte) -1, true);
            			if (ins.dragIndex != ins.offsetY) {
            				ins.tiles[ins.offsetY].frame = 0;
            				ins.resetTileGroups(new Object[0]);
            				ins.settleTiles(new Object[0]);
            			}
            		}
            	} else if (ins.lastDropIndex == -1) {
            		ins.clearTile(new Object[] { new Integer(ins.offsetY) });
            		ins.commitDragTile(new Object[0]);
            	} else if (ins.lastDropIndex >= 0) {
            		ins.clearTile(new Object[] { new Integer(ins.offsetY) });
            		ins.commitDragTile(new Object[0]);
            		ins.tiles[ins.dragIndex].frame = (byte) ins.lastDropIndex;
            	}
            	// -2 marks that no drop is in progress until the next drag sets it.
            	ins.lastDropIndex = -2;
            	ins.layoutTiles(new Object[] { new Boolean(false) });
            	return;
            }

            case 69: {
    			int assignToItem = re.getDataInput(new Object[0]).readInt();
    			int[] newPending = new int[4];
    			// The four ints are read only to consume them; just the winner id is passed on.
    			for (int i = 0; i < 4; ++i)
    			    newPending[i] = re.getDataInput(new Object[0]).readInt();
				GameBoardScreen.getInstance(new Object[0]).announceWinner(new Object[] { new Integer(assignToItem) });
                return;
            }

            case 70: {
            	// The int is read and discarded before the round is finished.
            	re.getDataInput(new Object[0]).readInt();
            	GameBoardScreen.getInstance(new Object[0]).finishRound(new Object[0]);
            	break;
            }

            default:
            	// Unknown types are ignored; only the two level bytes have been read.
            	break;
            }
            return;
        } catch (Exception exc) {
            exc.printStackTrace();
            return;
        }
    }

    /**
     * Created when the class loads; register installs this one instance as the listener.
     */
    private static ServerPacketHandler _this = new ServerPacketHandler();
}
