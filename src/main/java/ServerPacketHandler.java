import java.util.Vector;

public final class ServerPacketHandler extends PacketWriter implements Callback {

	public static void register(Object[] p) {
		GameScreen.unitCount = 4;
		GameState.mode = GameState.MODE_NORMAL;
		GameBoardScreen l_gameBoardScreenInstance = GameBoardScreen.getInstance(new Object[0]);
		ItemScreen.showMessage(
			new Object[] { new Integer(1), l_gameBoardScreenInstance });
		NetworkMessageHandler.instance.listener = _this;
	}
	
    public final void invoke( Object[] p )
    {
        PacketBuffer re = (PacketBuffer) p[ 0 ];
        try {
            byte just = re.getDataInput(new Object[0]).readByte();
            byte subid = re.getDataInput(new Object[0]).readByte();
            if (!GameScreen.isLevel(new Object[] {new Integer(just), new Integer(subid)}))
                return;
            switch (re.type) {
            case 20: {
            	byte theme = re.getDataInput(new Object[0]).readByte();
            	Vector npc = new Vector();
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
            		ins.resetSelection(new Object[0]);
            		GameScreen3.showNotice(new Object[] { Texts.moveRejectedText });
            		return;
            	}
            	if (playerId == GameMidlet.localPlayer.id)
            		ins.cancelDrag(new Object[0]);
            	ins.prepareMove(new Object[0]);
            	GameScreen.lastUpdateTime = GameScreen3.currentTime(new Object[0]);
            	int index = GameScreen.findPlayerIndex(new Object[] { new Integer(nextPlayerId) });
            	if (index != -1) {
            		ins.moveTarget.x = GameScreen.seatPositions[GameScreen.playerSeats[index]].x;
            		if (nextPlayerId == GameMidlet.localPlayer.id)
            			ins.moveTarget.x = ins.handPosition.x + ins.selectedIndex * GameBoardScreen.tileWidth;
            		if (playerId == GameMidlet.localPlayer.id) {
            			if (GameBoardScreen.countTiles(new Object[] { ins.hands[GameScreen.localPlayerIndex] }) != -1
            					&& GameBoardScreen.countTiles(new Object[] { ins.hands[GameScreen.localPlayerIndex] }) <= 3)
            				ins.alertPlayer(new Object[0]);
            			ins.rebuildHand(new Object[0]);
            			ins.layoutHand(new Object[0]);
            		}
            		ins.moveTarget.y = GameScreen.seatPositions[GameScreen.playerSeats[index]].y;
            		ins.lastTile = tile;
            		ins.activePlayerId = playerId;
            		ins.nextPlayerId = nextPlayerId;
            		ins.moveDetails[index] = detail;
            		ins.animatingMove = true;
            		ins.moveCounts[index]++;
            	}
                return;
            }

        	case 49: {
		        int itemId = re.getDataInput(new Object[0]).readInt();
		        int turnTime = re.getDataInput(new Object[0]).readInt();
		        GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
		        if (GameScreen.findPlayerIndex(new Object[] { new Integer(itemId) }) != -1) {
		        	ins.turnTime = turnTime;
		        	if (itemId == GameMidlet.localPlayer.id && ins.activePlayerId != itemId) {
		        		ins.alertPlayer(new Object[0]);
		        		ins.updateState(new Object[] { new Boolean(false) });
		        	}
		        	ins.activePlayerId = itemId;
		        	GameScreen.lastUpdateTime = GameScreen3.currentTime(new Object[0]);
		        }
                return;
            }

        	case 51: {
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
    			GameBoardScreen.getInstance(new Object[0]).loadBoardLayout(new Object[] { oPending, oMoves });
                return;
            }

        	case 62: {
        		byte kind = re.getDataInput(new Object[0]).readByte();
    			int first = re.getDataInput(new Object[0]).readInt();
    			int second = re.getDataInput(new Object[0]).readInt();
    			int third = re.getDataInput(new Object[0]).readInt();
    			int[][] tileRows = new int[4][4];
    			int[][] headerRows = new int[4][3];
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
    					if (value == -2 || value == -1)
    						break;
    					headerRows[i][j] = value;
    				}
    			}
    			int row = 0;
    			int col = 0;
    			while (re.getDataInput(new Object[0]).available() > 0) {
    				byte value = re.getDataInput(new Object[0]).readByte();
    				if (row < 3 && value == -1) {
    					++row;
    					col = 0;
    					continue;
    				}
    				tileRows[row][col] = value;
    				if (col < 3)
    					++col;
    			}
    			GameBoardScreen.getInstance(new Object[0]).setupLevel(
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
				insGameBoard.insertIndex = insertAt;
				insGameBoard.pendingInsert = true;
				insGameBoard.pendingTile = new Sprite2(tileId, true);
                return;
            }

            case 64: {
    			int itemId = re.getDataInput(new Object[0]).readInt();
    			boolean placed = re.getDataInput(new Object[0]).readBoolean();
    			byte tileId = 0;
    			if (placed)
    				tileId = re.getDataInput(new Object[0]).readByte();
    			byte cell = re.getDataInput(new Object[0]).readByte();
    			GameScreen3.closeDialog(new Object[0]);
    			Object[] l = new Object[] { new Boolean(placed), new Integer(tileId), new Integer(itemId), new Integer(cell) };
    			GameBoardScreen.getInstance(new Object[0]).onTilePlaced(l);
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
					for (int i = 0; re.getDataInput(new Object[0]).available() > 0; ++i) {
						byte moveValue = re.getDataInput(new Object[0]).readByte();
						if (i < newMoves.length)
							newMoves[i] = moveValue;
					}
    			}
				GameScreen3.closeDialog(new Object[0]);
				GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
				int index = GameScreen.findPlayerIndex(new Object[] { new Integer(itemId) });
				if (!ok) {
					GameScreen3.showNotice(new Object[] { Texts.requestRejectedText });
					return;
				}
				if (index == -1)
					return;
				if (itemId == GameMidlet.localPlayer.id)
					ins.cancelDrag(new Object[0]);
				ins.resetPlayerSlots(new Object[0]);
				ins.completed = move;
				int start = 1;
				for (int i = 0; i < ins.playerSlots[index].length; ++i) {
					if (ins.playerSlots[index][i] == -1) {
						if (start == 1) {
							start = i;
							break;
						}
						start = 1;
					} else
						start = 0;
				}
				for (int i = start; i < newMoves.length && i < ins.playerSlots[index].length; ++i) {
					if (newMoves[i - start] != -1)
						ins.playerSlots[index][i] = newMoves[i - start];
				}
				if (GameMidlet.localPlayer.id == itemId) {
					ins.slotsChanged = true;
					for (int i = 0; i < 10; ++i) {
						for (int j = 0; j < newMoves.length; ++j) {
							if (ins.tiles[i].kind == newMoves[j]) {
								ins.removeTile(new Object[] { new Integer(i) });
								break;
							}
						}
					}
					ins.resetSelection(new Object[0]);
					ins.tiles = GameBoardScreen.compactTiles(new Object[] { ins.tiles });
					if (ins.tiles[ins.selectedIndex].kind == -1)
						ins.selectedIndex = ins.getTileCount(new Object[0]) - 1;
					ins.updateState(new Object[] { new Boolean(false) });
				}
				if (ins.completed) {
					ins.completionShown = true;
					ins.onCompleted(new Object[0]);
				}
				ins.slotCounts[index] = 0;
				for (int i = 0; i < ins.playerSlots[index].length; ++i) {
					if (ins.playerSlots[index][i] != -1)
						ins.slotCounts[index]++;
				}
                return;
            }

            case 67: {
	        	boolean destroy = re.getDataInput(new Object[0]).readBoolean();
	        	byte npcSpawn = -1;
	        	if (destroy)
		        npcSpawn = re.getDataInput(new Object[0]).readByte();
	        	GameScreen3.closeDialog(new Object[0]);
	        	GameBoardScreen.getInstance(new Object[0]).onTileRemoved(new Object[] { new Boolean(destroy), new Integer(npcSpawn) });
            	return;
        	}

            case 68: {
            	byte result = re.getDataInput(new Object[0]).readByte();
            	GameScreen3.closeDialog(new Object[0]);
            	GameBoardScreen ins = GameBoardScreen.getInstance(new Object[0]);
            	ins.cancelDrag(new Object[0]);
            	ins.awaitingResult = false;
            	if (result == 0) {
            		if (ins.pendingFrame == -1) {
            			ins.tiles[ins.selectedIndex] = ins.heldTile;
            			ins.tiles[ins.selectedIndex].frame = 0;
            			ins.heldTile = new Sprite2((byte) -1, true);
            			if (ins.heldIndex != ins.selectedIndex) {
            				ins.rebuildHand(new Object[0]);
            				ins.layoutHand(new Object[0]);
            			}
            			ins.heldIndex = -1;
            		} else if (ins.pendingFrame >= 0) {
            			ins.heldTile = new Sprite2((byte) -1, true);
            			if (ins.heldIndex != ins.selectedIndex) {
            				ins.tiles[ins.selectedIndex].frame = 0;
            				ins.rebuildHand(new Object[0]);
            				ins.layoutHand(new Object[0]);
            			}
            		}
            	} else if (ins.pendingFrame == -1) {
            		ins.removeTile(new Object[] { new Integer(ins.selectedIndex) });
            		ins.returnHeldTile(new Object[0]);
            	} else if (ins.pendingFrame >= 0) {
            		ins.removeTile(new Object[] { new Integer(ins.selectedIndex) });
            		ins.returnHeldTile(new Object[0]);
            		ins.tiles[ins.heldIndex].frame = (byte) ins.pendingFrame;
            	}
            	ins.pendingFrame = -2;
            	ins.updateState(new Object[] { new Boolean(false) });
            	return;
            }

            case 69: {
    			int assignToItem = re.getDataInput(new Object[0]).readInt();
    			int[] newPending = new int[4];
    			for (int i = 0; i < 4; ++i)
    			    newPending[i] = re.getDataInput(new Object[0]).readInt();
				GameBoardScreen.getInstance(new Object[0]).onSelectItem(new Object[] { new Integer(assignToItem) });
                return;
            }

            case 70: {
            	re.getDataInput(new Object[0]).readInt();
            	GameBoardScreen.getInstance(new Object[0]).onRoundReset(new Object[0]);
            	break;
            }

            default:
            	break;
            }
            return;
        } catch (Exception exc) {
            exc.printStackTrace();
            return;
        }
    }

    private static ServerPacketHandler _this = new ServerPacketHandler();
}
