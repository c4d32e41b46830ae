/*
 * Decodes one family of server packets and applies each one to the game state. invoke takes a
 * PacketBuffer and switches on its type code. Each case reads fields from the packet's data input
 * in a fixed order and passes them on to GameDataLoader, MapScreen3, GameScreen3, GameController
 * or the player profile. Every read moves the stream forward, so the order of reads in each case
 * must match the sender's layout exactly. Full map snapshots go through readWorldState, which
 * reuses readUnitUpdate and readStructureUpdate; cases 78 and 79 also call those two for
 * single-object updates.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ProtocolHandler2 extends PacketWriter implements Callback
{
	public static ProtocolHandler2 instance;
	
	/**
	 * args[0] must be a PacketBuffer. A type code with no case returns without reading anything.
	 * Any exception thrown while decoding, such as an IO error, a bad cast or an index out of
	 * range, is caught at the end and printed. Fields already written before the failure keep
	 * their new values.
	 */
	public final void invoke(Object[] args)
	{
		PacketBuffer socket = (PacketBuffer) args[0];
		// The label table is fetched once per packet and then checked by several branch and loop
		// conditions below.
		String[] strings = GameCanvasScreen.getLabelTable();
		try
		{
			switch (socket.type)
			{
				case 51:
				{
					// The count is a signed byte, so a wire value above 127 becomes negative. The
					// array allocation below then throws, and the catch at the end of invoke
					// handles it.
					byte entryCount = socket.getDataInput(new Object[0]).readByte();
					short[] offsets = new short[entryCount];
					short[] lengths = new short[entryCount];
					// Without a label table the loop body runs once before the bound is checked
					for (int i = 0; (i == 0 && strings == null) || i < entryCount; i++)
					{
						offsets[i] = socket.getDataInput(new Object[0]).readShort();
						lengths[i] = socket.getDataInput(new Object[0]).readShort();
					}
					// Only the lengths array goes to the loader. The offsets are still read so
					// that the two trailing ints are taken from the right position.
					int firstValue = socket.getDataInput(new Object[0]).readInt();
					int secondValue = socket.getDataInput(new Object[0]).readInt();
					GameDataLoader.load(new Object[]{new Integer(entryCount), lengths, new Integer(firstValue), new Integer(secondValue)});
					break;
				}
				case 54:
				{
					short frameBase = socket.getDataInput(new Object[0]).readShort();
					short frameCount = socket.getDataInput(new Object[0]).readShort();
					// The length is read unsigned, so the blob can hold 0 to 65535 bytes. The
					// bytes are then read one at a time.
					int frameLength = socket.getDataInput(new Object[0]).readUnsignedShort();
					byte[] frameBlob = new byte[frameLength];
					for (int i = 0; (i == 0 && strings == null) || i < frameLength; i++)
						frameBlob[i] = socket.getDataInput(new Object[0]).readByte();
					GameDataLoader.updateEntry(new Object[]{new Integer(frameBase), new Integer(frameCount), frameBlob});
					break;
				}
				case 55:
				{
					// available() sizes the array to whatever bytes are left in the payload, so
					// this blob takes up the rest of the packet.
					byte[] tileBitmaps = new byte[socket.getDataInput(new Object[0]).available()]; socket.getDataInput(new Object[0]).read(tileBitmaps);
					GameDataLoader.storeTileEntries(new Object[]{tileBitmaps});
					break;
				}
				case 56:
				{
					// Same layout as case 55: the whole remaining payload is handed over as sprite
					// data.
					byte[] spriteBitmaps = new byte[socket.getDataInput(new Object[0]).available()]; socket.getDataInput(new Object[0]).read(spriteBitmaps);
					GameDataLoader.storeSpriteData(new Object[]{spriteBitmaps});
					break;
				}
				case 60:
				{
					// Belt records are split by code. A code above 100 goes to the swappable list,
					// for example 101; 100 or lower goes to the belt list.
					byte beltCount = socket.getDataInput(new Object[0]).readByte();
					Vector beltMap = new Vector(), beltSwapableMap = new Vector();
					for (int b = 0; (b == 0 && strings == null) || b < beltCount; b++)
					{
						CodeRecord beltRecord = new CodeRecord();
						beltRecord.code = socket.getDataInput(new Object[0]).readByte();
						beltRecord.count = socket.getDataInput(new Object[0]).readShort();
						if (beltRecord.code > 100)
						{
							beltSwapableMap.addElement(beltRecord);
							if (strings == null)
								beltMap.addElement(beltRecord);
						}
						else
							beltMap.addElement(beltRecord);
					}
					
					// Inventory records use the same layout as belt records: a byte code followed
					// by a short count.
					byte inventoryCount = socket.getDataInput(new Object[0]).readByte();
					Vector inventoryMap = new Vector();
					for (int j = 0; (j == 0 && strings == null) || j < inventoryCount; j++)
					{
						CodeRecord inventoryRecord = new CodeRecord();
						inventoryRecord.code = socket.getDataInput(new Object[0]).readByte();
						inventoryRecord.count = socket.getDataInput(new Object[0]).readShort();
						inventoryMap.addElement(inventoryRecord);
					}
					
					// stats[0] is overwritten outright with the server's int, not adjusted by a
					// difference.
					GameMidlet.profile.stats[0] = socket.getDataInput(new Object[0]).readInt();
					GameMidlet.profile.level = socket.getDataInput(new Object[0]).readByte();
					GameMidlet.profile.levelProgress = socket.getDataInput(new Object[0]).readByte();
					
					// Challenge records and variant records carry short codes, while belt and
					// inventory records carry byte codes.
					byte challengeMapValue = socket.getDataInput(new Object[0]).readByte();
					Vector challengeMap = new Vector();
					for (int i = 0; (i == 0 && strings == null) || i < challengeMapValue; i++)
					{
						CodeRecord challengeInventoryRecord = new CodeRecord();
						challengeInventoryRecord.code = socket.getDataInput(new Object[0]).readShort();
						challengeInventoryRecord.count = socket.getDataInput(new Object[0]).readShort();
						challengeMap.addElement(challengeInventoryRecord);
					}
					
					byte variantLevel = socket.getDataInput(new Object[0]).readByte();
					Vector variantMap = new Vector();
					for (int i = 0; (i == 0 && strings == null) || i < variantLevel; i++)
					{
						CodeRecord ener = new CodeRecord();
						ener.code = socket.getDataInput(new Object[0]).readShort();
						ener.count = socket.getDataInput(new Object[0]).readShort();
						variantMap.addElement(ener);
					}
					
					byte cursorSlotData = socket.getDataInput(new Object[0]).readByte();
					// This int sits between the slot byte and the flag and is discarded.
					socket.getDataInput(new Object[0]).readInt();
					boolean mst = socket.getDataInput(new Object[0]).readBoolean();
					MapScreen3.getInstance(new Object[0]);
					// The argument order matters here: four record lists, then the cursor slot,
					// then the flag.
					MapScreen3.mapOfScene(new Object[]{beltMap, inventoryMap, challengeMap, variantMap, new Integer(cursorSlotData), new Boolean(mst)});
					// The follow-up runs only when no loader entries are pending, the phase is
					// playable and the current map is not 25. It saves the header, sends a move to
					// 25, refreshes the map and redraws the info panel.
					if (GameDataLoader.pendingCount == 0 && isPlayablePhase(new Object[0]) && Config2.mapId != 25)
					{
						GameDataLoader.saveHeader(new Object[0]);
						NetworkCommands.getInstance(new Object[0]).sendMove(new Object[]{new Integer(25), new Integer(0)});
						MapScreen3.refresh(new Object[0]);
						MapScreen3.getInstance(new Object[0]).infoPanel(new Object[]{new Integer(GameMidlet.profile.kind), new Boolean(false)});
					}
					break;
				}
				case 61:
					readWorldState(new Object[]{socket});
					break;
				case 62:
				{
					// For this record the code is a short and the count is a byte.
					CodeRecord timesRecord = new CodeRecord(); timesRecord.code = socket.getDataInput(new Object[0]).readShort(); timesRecord.count = socket.getDataInput(new Object[0]).readByte();
					int timesModifier = socket.getDataInput(new Object[0]).readInt();
					int timesIsPositive = socket.getDataInput(new Object[0]).readByte();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.addItemToList(new Object[]{timesRecord, new Integer(timesModifier), new Integer(timesIsPositive)});
					break;
				}
				case 63:
				{
					int timesTimeLimit = socket.getDataInput(new Object[0]).readInt();
					int timesMaxCount = socket.getDataInput(new Object[0]).readInt();
					short timesTimeScore = socket.getDataInput(new Object[0]).readShort();
					MapScreen3 network = MapScreen3.getInstance(new Object[0]);
					network.highlight(new Object[] {new Integer(timesTimeLimit), new Integer(timesMaxCount), new Integer(timesTimeScore)});
					break;
				}
				case 0x40:
				{
					// The leading int is read only to skip past it.
					socket.getDataInput(new Object[0]).readInt();
					byte augmentationKind = socket.getDataInput(new Object[0]).readByte();
					byte augmentationTag = socket.getDataInput(new Object[0]).readByte();
					MapScreen3 network = MapScreen3.getInstance(new Object[0]);
					network.activateEntity(new Object[]{new Integer(augmentationKind), new Integer(augmentationTag)}); 
					break;
				}
				case 0x41:
				{
					socket.getDataInput(new Object[0]).readByte();
					short itemCode = socket.getDataInput(new Object[0]).readShort();
					// Stock is decremented only if the item has a definition and a stock record
					// exists. A record whose count drops to zero or below is removed, so this path
					// never leaves an empty entry in itemStock.
					if (MapScreen3.findItemDef(new Object[]{new Integer(itemCode)}) != null)
					{
						CodeRecord stockRecord = CodeRecord.findByCode(new Object[]{MapScreen3.itemStock, new Integer(itemCode)});
						if (stockRecord != null)
						{
							stockRecord.count--;
							if (stockRecord.count <= 0)
								MapScreen3.itemStock.removeElement(stockRecord);
						}
					}
					break;
				}
				case 0x42:
				{
					byte augmentationKind = socket.getDataInput(new Object[0]).readByte();
					short augmentationItem = socket.getDataInput(new Object[0]).readShort();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.applyItemEffect(new Object[]{new Integer(augmentationKind), new Integer(augmentationItem)});
					break;
				}
				case 0x43:
					MapScreen3.getInstance(new Object[0]);
					// The int payload is discarded; only the reset is applied.
					socket.getDataInput(new Object[0]).readInt();
					MapScreen3.resetState(new Object[0]);
					break;
				case 0x45:
				{
					MapScreen3.getInstance(new Object[0]);
					String memory = socket.getDataInput(new Object[0]).readUTF();
					MapScreen3.showMessage(new Object[] {memory}); 
					break;
				}
				case 0x46:
				{
					int firstValue = socket.getDataInput(new Object[0]).readInt();
					int secondValue = socket.getDataInput(new Object[0]).readInt();
					byte mode = socket.getDataInput(new Object[0]).readByte();
					String notification = socket.getDataInput(new Object[0]).readUTF();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.handleNotification(new Object[]{new Integer(firstValue), new Integer(secondValue), new Integer(mode), notification});
					break;
				}
				case 0x47:
				{
					// Only the code is set on this record; count stays at its default.
					CodeRecord eyeRecord = new CodeRecord(); eyeRecord.code = socket.getDataInput(new Object[0]).readByte();
					int eyeModifier = socket.getDataInput(new Object[0]).readInt();
					byte cursorSlotIndex = socket.getDataInput(new Object[0]).readByte();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.addItemToList(new Object[] {eyeRecord, new Integer(eyeModifier), new Integer(cursorSlotIndex)});
					break;
				}
				case 0x48:
				{
					byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
					String harvestContext = socket.getDataInput(new Object[0]).readUTF();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.harvestStart(new Object[]{new Integer(exitMapControlButtons), harvestContext}); 
					break;
				}
				case 0x49:
				{
					socket.getDataInput(new Object[0]).readInt();
					byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
					int extendedBuildRate = socket.getDataInput(new Object[0]).readInt();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.harvestBottom(new Object[]{new Integer(exitMapControlButtons), new Integer(extendedBuildRate)});
					break;
				}
				case 0x4A:
				{
					byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
					short augmentationItem = socket.getDataInput(new Object[0]).readShort();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.expandItem(new Object[]{new Integer(exitMapControlButtons), new Integer(augmentationItem)});
					break;
				}
				case 0x4B:
				{
					int extendedBuildRate = socket.getDataInput(new Object[0]).readInt();
					int extendedSessionToken = socket.getDataInput(new Object[0]).readInt();
					// The first int is applied through setStatValue, and the second is written
					// straight into stats[1]. The message string comes after both ints.
					GameMidlet.profile.setStatValue(new Object[]{new Integer(extendedBuildRate)});
					GameMidlet.profile.stats[1] = extendedSessionToken;
					String memory = socket.getDataInput(new Object[0]).readUTF();
					GameScreen3.showInfo(new Object[]{memory});
					break;
				}
				case 76:
					GameController.readStatusUpdate(new Object[]{socket});
					break;
				case 0x4D:
					GameController.readNamedValue(new Object[]{socket});
					break;
				case 78:
				{
					// While the phase is playable, meaning the map is neither 24 nor 53, the
					// update is ignored and none of its bytes are read.
					if (isPlayablePhase(new Object[0]))
						return;
						
					byte cursorSlotIndex = socket.getDataInput(new Object[0]).readByte();
					// The index byte selects an entry in MapScreen3.cells. typeId is set here, and
					// readUnitUpdate then reads the rest of the fields.
					Crop modifierRecord = (Crop) MapScreen3.cells.elementAt(cursorSlotIndex);
					modifierRecord.typeId = socket.getDataInput(new Object[0]).readByte();
					readUnitUpdate(new Object[]{modifierRecord, socket});
					
					MapScreen3.getInstance(new Object[0]).updateCell(new Object[]{new Integer(cursorSlotIndex)});
					break;
				}
				case 79:
				{
					if (isPlayablePhase(new Object[0]))
						return;
						
					byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
					byte defIndex = socket.getDataInput(new Object[0]).readByte();
					// A definition index of -1 ends handling here, and the remaining update fields
					// are not read.
					if (defIndex == -1)
						return;
					Actor2 modifierRecord2 = MapScreen3.findEntityById(new Object[]{new Integer(exitMapControlButtons)});
					modifierRecord2.type = defIndex;
					readStructureUpdate(new Object[]{modifierRecord2, socket});
					
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.iconLarge(new Object[0]);
					break;
				}
				case 80:
				{
					// Type 0 is a prompt: a message plus menu items with action codes 3 and 4 and
					// the last-page item. Any other type is a result that charges an energy cost.
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String memory = socket.getDataInput(new Object[0]).readUTF();
						Vector options = new Vector();
						options.addElement(new MenuItem(Strings.labelA, 3, MapScreen3.instance));
						options.addElement(new MenuItem(Strings.labelB, 4, MapScreen3.instance));
						options.addElement(GameScreen3.lastPage);
						
						GameScreen3.showDialog(new Object[]{memory, options});
					}
					else
					{
						byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
						short energyCost = socket.getDataInput(new Object[0]).readShort();
						int cx = GameMidlet.profile.x;
						int cy = GameMidlet.profile.y;
						// A floating effect shows the negated cost at the profile position, for
						// example -50 for a cost of 50.
						GameScreen3.addEffectAt(new Object[]{new Integer(-energyCost), new Integer(cx), new Integer(cy), new Integer(-1)});
						
						// Source 0 takes the cost from stats[0] and any other source takes it from
						// stats[2]. For example, source 0 with cost 50 lowers stats[0] by 50.
						if (exitMapControlButtons == 0)
						{
							GameMidlet.profile.stats[0] -= energyCost;
							if (strings == null)
								GameMidlet.profile.stats[2] -= energyCost;
						}
						else
							GameMidlet.profile.stats[2] -= energyCost;
						// After the charge, transitionState is set to 1, the info panel is redrawn
						// with true, and a map refresh is flagged.
						GameScreen3.transitionState = 1;
						MapScreen3.getInstance(new Object[0]).infoPanel(new Object[]{new Integer(GameMidlet.profile.kind), new Boolean(true)});
						MapScreen3.refreshRequested = true;
					}
					break;
				}
				case 81:
				{
					// Same layout and result handling as case 80, except the prompt uses action
					// codes 5 and 6.
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String memory = socket.getDataInput(new Object[0]).readUTF();
						Vector options = new Vector();
						options.addElement(new MenuItem(Strings.labelA, 5, MapScreen3.instance));
						options.addElement(new MenuItem(Strings.labelB, 6, MapScreen3.instance));
						options.addElement(GameScreen3.lastPage);
						
						GameScreen3.showDialog(new Object[]{memory, options});
					}
					else
					{
						byte exitMapControlButtons = socket.getDataInput(new Object[0]).readByte();
						short energyCost = socket.getDataInput(new Object[0]).readShort();
						int cx = GameMidlet.profile.x;
						int cy = GameMidlet.profile.y;
						GameScreen3.addEffectAt(new Object[]{new Integer(-energyCost), new Integer(cx), new Integer(cy), new Integer(-1)});
						
						if (exitMapControlButtons == 0)
						{
							GameMidlet.profile.stats[0] -= energyCost;
							if (strings == null)
								GameMidlet.profile.stats[2] -= energyCost;
						}
						else
							GameMidlet.profile.stats[2] -= energyCost;
						GameScreen3.transitionState = 1;
						MapScreen3.getInstance(new Object[0]).infoPanel(new Object[]{new Integer(GameMidlet.profile.kind), new Boolean(true)});
						MapScreen3.refreshRequested = true;
					}
					break;
				}
				case 82:
				{
					short spareSymbols = socket.getDataInput(new Object[0]).readShort();
					// The image bytes are length-prefixed with a short. The decoded image is
					// cached under the decimal string of the id, so id 12 is stored under "12".
					byte[] tileBitmaps = new byte[socket.getDataInput(new Object[0]).readShort()]; socket.getDataInput(new Object[0]).read(tileBitmaps);
					GameDataLoader.entryCache.put(String.valueOf(spareSymbols), new ImageHolder(GameUtils.createImage(new Object[]{tileBitmaps})));
					break;
				}
				case 83:
					// Only when the flag is true does a sprite id follow and the player level go
					// up by one. A false flag carries nothing more.
					if (socket.getDataInput(new Object[0]).readBoolean())
					{
						MapScreen3.player.spriteId = socket.getDataInput(new Object[0]).readShort();
						MapScreen3.player.level++;
					}
					break;
				case 84:
				{
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String message = socket.getDataInput(new Object[0]).readUTF();
						MapScreen3 screen = MapScreen3.instance;
						// Type 0 shows a choice with count using action code 7. Otherwise an
						// amount and an extension are read.
						GameScreen3.showChoiceWithCount(new Object[]{message, new Integer(7), screen});
					}
					else {
						int mapY = socket.getDataInput(new Object[0]).readInt(); // amount
						short mapX = socket.getDataInput(new Object[0]).readShort(); // extension
						GameMidlet.profile.stats[0] -= mapY;
						// The extension is multiplied by 60, so an extension of 5 sets the timer
						// to 300. lastTick is reset so the countdown starts from now.
						MapScreen3.player.timer = mapX * 60;
						MapScreen3.player.lastTick = System.currentTimeMillis();
						
						int cx = GameMidlet.profile.x;
						int cy = GameMidlet.profile.y;
						GameScreen3.addEffectAt(new Object[]{new Integer(-mapY), new Integer(cx), new Integer(cy), new Integer(-1)});
					}
					break;
				}
				case 85:
				{
					short mapX = socket.getDataInput(new Object[0]).readShort();
					short mapY = socket.getDataInput(new Object[0]).readShort();
					MapScreen3.getInstance(new Object[0]);
					MapScreen3.blockSize(new Object[] {new Integer(mapX), new Integer(mapY)});
					break;
				}
				case 0x56:
				{
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String message = socket.getDataInput(new Object[0]).readUTF();
						MapScreen3 screen = MapScreen3.instance;
						// Prompt action code 8. The result branch charges the amount and resets
						// the player timer.
						GameScreen3.showChoiceWithCount(new Object[]{message, new Integer(8), screen});
					}
					else {
						int ener = socket.getDataInput(new Object[0]).readInt(); // amount
						MapScreen3.player.spriteId = socket.getDataInput(new Object[0]).readShort();
						
						int cx = GameMidlet.profile.x;
						int cy = GameMidlet.profile.y;
						GameScreen3.addEffectAt(new Object[]{new Integer(-ener), new Integer(cx), new Integer(cy), new Integer(-1)});
						// The secondary stat is set to stats[2] minus the amount, for example 200
						// - 30 = 170, through the profile setter and not by direct assignment.
						GameMidlet.profile.setSecondaryStat(new Object[]{new Integer(GameMidlet.profile.stats[2] - ener)});
						MapScreen3.player.timer = 0;
						MapScreen3.player.level++;
					}
					break;
				}
				case 0x5a:
				{
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String message = socket.getDataInput(new Object[0]).readUTF();
						Vector options = new Vector();
						// Prompt action codes 9 and 10. The result branch charges a cost, bumps
						// one cell's count and re-enters the map.
						options.addElement(new MenuItem(Strings.labelA, 9, MapScreen3.instance));
						options.addElement(new MenuItem(Strings.labelB, 10, MapScreen3.instance));
						options.addElement(GameScreen3.lastPage);
						
						GameScreen3.showDialog(new Object[]{message, options});
					}
					else
					{
						byte mapPhase = socket.getDataInput(new Object[0]).readByte(); // primary
						int amp = socket.getDataInput(new Object[0]).readInt(); // cost
						byte extentions = socket.getDataInput(new Object[0]).readByte(); // index
						// In this packet a primary value of 1 selects stats[0]. Case 80 selects
						// stats[0] with a source value of 0 instead.
						if (mapPhase == 1) {
							GameMidlet.profile.stats[0] -= amp;
							if (strings == null)
								GameMidlet.profile.stats[2] -= amp;
						}
						else
							GameMidlet.profile.stats[2] -= amp;
						
						String memory = socket.getDataInput(new Object[0]).readUTF();
						GameScreen3.showInfo(new Object[]{memory});
						// The index byte selects the cell whose count goes up by one.
						Crop modifierRecord2 = (Crop) MapScreen3.cells.elementAt(extentions);
						modifierRecord2.count++;
						MapScreen3 screen = MapScreen3.getInstance(new Object[0]);
						
						int id = MapScreen3.mapId;
						Vector unitByCellRecords = MapScreen3.cells;
						Vector unitByEntityRecords = MapScreen3.entities;
						byte elementSizeRate = MapScreen3.mapTheme;
						byte air_rate = MapScreen3.mapVariant;
						short winner = MapScreen3.bonusCount;
						int seereach = MapScreen3.rank;
						// The map is re-entered using its current fields, so the screen is rebuilt
						// with the updated cell count.
						screen.enterMap(new Object[] {new Integer(id), unitByCellRecords, unitByEntityRecords, new Integer(elementSizeRate), new Integer(air_rate), new Integer(winner), new Integer(seereach)});
					}
					break;
				}
				case 91:
				{
					short particleCount = socket.getDataInput(new Object[0]).readShort(); // wind
					// A value of -1 clears bonusCount. Any other value is stored along with rank,
					// which is the second short multiplied by 60, and the region's costs are then
					// charged.
					if (particleCount == -1)
					{
						MapScreen3.bonusCount = 0;
						if (strings == null)
						{
							short spareBoard = socket.getDataInput(new Object[0]).readShort(); // night time
							MapScreen3.bonusCount = particleCount;
							MapScreen3.rank = spareBoard * 60;
						}
					}
					else {
						short spareBoard = socket.getDataInput(new Object[0]).readShort(); // night time
						MapScreen3.bonusCount = particleCount;
						MapScreen3.rank = spareBoard * 60;
						TileSet recipe = GameDataLoader.findRegionDef(new Object[]{new Integer(particleCount)});
						// Each tile entry subtracts tileIndex[i] from the item whose id is
						// tiles[i]. For example, tiles {7} with tileIndex {3} turns an item 7
						// count of 5 into 2. Items that reach zero or below are removed from
						// processPending.
						for (int i = 0; i < recipe.tiles.length; i++)
						{
							CodeRecord crop = MapScreen3.findItemById(new Object[]{new Integer(recipe.tiles[i])});
							if (crop != null && (crop.count -= recipe.tileIndex[i]) <= 0)
								MapScreen3.processPending.removeElement(crop);
						}
					}
					// The dialog is closed whichever branch ran.
					GameScreen3.closeDialog(new Object[0]);
					break;
				}
				case 92:
				{
					// Nothing is read from the packet here. The case relies on bonusCount having
					// been set earlier, for example by case 91, and resets it to 0 at the end.
					short particleCount = MapScreen3.bonusCount;
					TileSet hp = GameDataLoader.findRegionDef(new Object[]{new Integer(particleCount)});
					short buildingTypeId = hp.height;
					SpriteFrame2 itemRec = MapScreen3.findItemDef(new Object[]{new Integer(buildingTypeId)});
					short indy = hp.height;
					CodeRecord findGood = MapScreen3.findGoodById(new Object[]{new Integer(indy)});
					// A matching good has its count raised by one. When no match is found, a new
					// record with count 1 is appended to finishAction.
					if (findGood != null)
						findGood.count++;
					if (findGood == null || strings == null)
					{
						CodeRecord newGood = new CodeRecord();
						newGood.code = hp.height;
						newGood.count = 1;
						MapScreen3.finishAction.addElement(newGood);
					}
					int cx = MapScreen3.pendingX;
					int cy = MapScreen3.pendingY;
					int effectID = itemRec.regionId;
					// The effect is placed at the pending position and uses the region id from the
					// item definition.
					GameScreen3.addEffectPlain(new Object[] {new Integer(0), new Integer(cx), new Integer(cy), new Integer(effectID)});
					MapScreen3.bonusCount = 0;
					break;
				}
				case 0x5d:
				{
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String memory = socket.getDataInput(new Object[0]).readUTF();
						MapScreen3 screen = MapScreen3.instance;
						// Prompt action code 11. The result branch subtracts the amount from
						// stats[2] and sets rank to 0.
						GameScreen3.showChoiceWithCount(new Object[]{memory, new Integer(11), screen});
					}
					else {
						int mapY = socket.getDataInput(new Object[0]).readInt();
						GameMidlet.profile.stats[2] -= mapY;
						MapScreen3.rank = 0;
					}
					break;
				}
				case 0x5e:
				{
					int type = socket.getDataInput(new Object[0]).readByte();
					if (type == 0)
					{
						String memory = socket.getDataInput(new Object[0]).readUTF();
						Vector options = new Vector();
						// Prompt action codes 13 and 14. The result branch charges the cost,
						// increments mapKind and re-enters the map.
						options.addElement(new MenuItem(Strings.labelA, 13, MapScreen3.instance));
						options.addElement(new MenuItem(Strings.labelB, 14, MapScreen3.instance));
						options.addElement(GameScreen3.lastPage);
						
						GameScreen3.showDialog(new Object[]{memory, options});
					}
					else
					{
						byte mapPhase = socket.getDataInput(new Object[0]).readByte(); // primary
						int mrate = socket.getDataInput(new Object[0]).readInt(); // amount
						if (mapPhase == 1) {
							GameMidlet.profile.stats[0] -= mrate;
							if (strings == null)
								GameMidlet.profile.stats[2] -= mrate;
						}
						else
							GameMidlet.profile.stats[2] -= mrate;
						// An int between the amount and the message is discarded.
						socket.getDataInput(new Object[0]).readInt();
						++MapScreen3.mapKind;
						String memory = socket.getDataInput(new Object[0]).readUTF();
						GameScreen3.showInfo(new Object[]{memory});
						
						MapScreen3 screen = MapScreen3.getInstance(new Object[0]);
						
						int id = MapScreen3.mapId;
						Vector unitByCellRecords = MapScreen3.cells;
						Vector unitByEntityRecords = MapScreen3.entities;
						byte elementSizeRate = MapScreen3.mapTheme;
						byte air_rate = MapScreen3.mapVariant;
						short winner = MapScreen3.bonusCount;
						int seereach = MapScreen3.rank;
						// The map is re-entered with its current fields so that the new mapKind is
						// shown.
						screen.enterMap(new Object[] {new Integer(id), unitByCellRecords, unitByEntityRecords, new Integer(elementSizeRate), new Integer(air_rate), new Integer(winner), new Integer(seereach)});
					}
					break;
				}
				default:
					return;
			}
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}
	
	/**
	 * Returns true for any map id other than 24 and 53; args is not used.
	 */
	private static boolean isPlayablePhase(Object[] args)
	{
		if (Config2.mapId != 24 && Config2.mapId != 53)
			return true;
		return false;
	}
	
	/**
	 * Reads one cell update in wire order: a short time, a byte progress, a byte value, then
	 * booleans for marker, badge and icon. Both time and progress are passed to trackValueChange
	 * as an old and new pair before the field is overwritten.
	 */
	private static void readUnitUpdate(Object[] args) throws IOException
	{
		Crop unitRecord = (Crop) args[0];
		PacketBuffer socket = (PacketBuffer) args[1];

		short s1 = socket.dataIn.readShort();
		short previousTime = unitRecord.timeLeft;
		MapScreen3.trackValueChange(new Object[] {new Integer(previousTime), new Integer(s1), unitRecord, null});
		unitRecord.timeLeft = s1;
		// startTime is timeLeft multiplied by 60, so a timeLeft of 4 gives 240.
		unitRecord.startTime = unitRecord.timeLeft * 60;	
		
		byte b1 = socket.dataIn.readByte();
		byte previousStage = unitRecord.progress;
		MapScreen3.trackValueChange(new Object[] {new Integer(previousStage), new Integer(b1), unitRecord, null});		
		unitRecord.progress = b1;
		
		unitRecord.value = socket.dataIn.readByte();
		unitRecord.showMarker = socket.dataIn.readBoolean();
		boolean band11 = socket.dataIn.readBoolean();
		// sourceType chooses the row to crop. Losing the badge gives row 0 and losing the icon
		// gives row 9*scale. If both are lost, the icon row wins because it is assigned second. A
		// value of -1 means no effect is shown.
		int sourceType = -1;
		if (!band11 && unitRecord.hasBadge)
			sourceType = 0;
		unitRecord.hasBadge = band11;
		boolean bandFlashIcon = socket.dataIn.readBoolean();
		if (!bandFlashIcon && unitRecord.hasIcon)
			sourceType = 9 * GameScreen2.scale;
		unitRecord.hasIcon = bandFlashIcon;
		
		if (sourceType >= 0) 
		{
			// The effect appears 11 pixels right of the cell's left edge. The crop is 13*scale
			// wide and 9*scale high, taken from the tile frame sheet.
			int bandX = unitRecord.cellX * Config2.tileSize + 11;
			int bandY = unitRecord.cellY * Config2.tileSize;
			Image edx = GameUtils.cropImage(new Object[]{new Integer(0), new Integer(sourceType), new Integer(13 * GameScreen2.scale), new Integer(9 * GameScreen2.scale), MapScreen3.setTileFrame.image});
			GameScreen3.addEffectWithImage(new Object[]{new Integer(0), new Integer(bandX), new Integer(bandY), edx, new Integer(-1)});
		}
	}
	
	/**
	 * Reads one structure update in wire order: an int elapsed, a byte strength that is tracked as
	 * an old and new pair, one discarded byte, a byte counter, a boolean visible and two hint
	 * booleans.
	 */
	private static void readStructureUpdate(Object[] args) throws IOException
	{
		Actor2 classMap = (Actor2) args[0];
		PacketBuffer socket = (PacketBuffer) args[1];

		classMap.elapsed = socket.dataIn.readInt();
		byte b1 = socket.dataIn.readByte();
		int previousStrength = classMap.strength;
		Object[] changeArgs = new Object[] { new Integer(previousStrength), new Integer(b1), null, classMap };
		MapScreen3.trackValueChange(changeArgs);
		classMap.strength = b1;
		socket.dataIn.readByte();
		classMap.counter = socket.dataIn.readByte();
		classMap.visible = socket.dataIn.readBoolean();
		boolean b16 = socket.dataIn.readBoolean();
		boolean b17 = socket.dataIn.readBoolean();
		// Losing hint 0 crops from x 0 and losing hint 1 crops from x 13*scale, with hint 1
		// winning if both are lost. The crop is 9*scale wide and 13*scale high, taken from the
		// structure sheet.
		int tile_x = -1;
		if (!b16 && classMap.hints[0])
			tile_x = 0;
		if (!b17 && classMap.hints[1]) 
			 tile_x = 13 * GameScreen2.scale;
		if (tile_x >= 0) {
			int actor_x = classMap.x;
			// The effect is drawn at the actor's position, raised by its yOffset.
			int actor_y = classMap.y - classMap.yOffset;
			int esi = 9 * GameScreen2.scale;
			Image edx = GameUtils.cropImage(new Object[]{new Integer(0), new Integer(tile_x), new Integer(esi), new Integer(13 * GameScreen2.scale), MapScreen3.structureSheet.image});
			GameScreen3.addEffectWithImage(new Object[]{new Integer(0), new Integer(actor_x), new Integer(actor_y), edx, new Integer(-1)});
		}		
	  
		// The hints are stored only after the comparisons above, because those comparisons need
		// the previous values.
		classMap.hints[0] = b16;
		classMap.hints[1] = b17;
	}
	
	/**
	 * Builds a full map snapshot. It reads a map id, then cell and entity sections when the id is
	 * not -1, then theme and variant bytes, a fresh player, per-cell counts and optional bonus
	 * data. Everything is finally passed to enterMap.
	 */
	private static void readWorldState(Object[] args) throws IOException	{
		PacketBuffer socket = (PacketBuffer) args[0];
		byte auxByte;
		int auxInt;
		Crop modifierRecord2;
		Actor2 classMap;
		auxInt = socket.dataIn.readInt();
		String[] strings = GameCanvasScreen.getLabelTable();
		Vector unitByCellRecords = new Vector();
		Vector unitByEntityRecords = new Vector();
		byte unitcount = 0;
		if (auxInt != -1)	{
			unitcount = socket.dataIn.readByte();
			for (int i = 0; (i == 0 && strings == null) || i < unitcount; i++) {
				modifierRecord2 = new Crop();
				modifierRecord2.typeId = socket.dataIn.readByte();
				// A cell with typeId -1 is stored with no further fields. This keeps the list
				// positions aligned with the per-cell count bytes read after the player fields.
				if (modifierRecord2.typeId == -1)
					unitByCellRecords.addElement(modifierRecord2);
				if (modifierRecord2.typeId != -1 || strings == null) {
					readUnitUpdate(new Object[] { modifierRecord2, socket });
					unitByCellRecords.addElement(modifierRecord2);
				}
			}
			byte entitycount = socket.dataIn.readByte();
			// Existing entities and the three instance counters are cleared unless the map is 24
			// and the profile kind equals the incoming id.
			if (Config2.mapId != 24 || GameMidlet.profile.kind != auxInt) {
				Pursuer.instanceCount = 0;
				Runner.instanceCount = 0;
				Sentinel.instanceCount = 0;
				MapScreen3.entities.removeAllElements();
			}
			for (int i = 0; (i == 0 && strings == null) || i < entitycount; i++)	{
				classMap = null;
				auxByte = socket.dataIn.readByte();
				int clientEntitiesCount = MapScreen3.entities.size();
				// On map 24, an existing entity is reused by index only when the client holds
				// exactly as many entities as the packet lists.
				if (Config2.mapId == 24 && clientEntitiesCount != 0 && clientEntitiesCount == entitycount)	{
					MapScreen3.findEntityById(new Object[]{new Integer(i)});
					classMap = (Actor2) MapScreen3.entities.elementAt(i);
				}
				else	{
					GameState eax = GameDataLoader.findFrameDef(new Object[]{new Integer(auxByte)});
					if (auxByte != -1)	{
						// The frame definition's level chooses the class: 1 is Sentinel, 2
						// Pursuer, 3 Runner and 4 PlayerSprite. Any other level leaves classMap
						// null, and the entity is not added.
						switch (eax.level)		{
							case 0x01:
								classMap = new Sentinel(i, auxByte);
								break;
							case 0x02:
								classMap = new Pursuer(i, auxByte);
								break;
							case 0x03:
								classMap = new Runner(i, auxByte);
								break;
							case 0x04:
								classMap = new PlayerSprite(i, auxByte);
								break;
							default:
								break;
						}	
					}
				}
				if (auxByte != -1 && classMap != null) {
					classMap.type = auxByte;
					readStructureUpdate(new Object[] { classMap, socket });
					unitByEntityRecords.addElement(classMap);
				}
			}
		}
		// The theme and variant bytes follow the entity section. They are also read when the map
		// id is -1.
		auxByte = socket.dataIn.readByte();
		byte var_2C = socket.dataIn.readByte();
		// Every snapshot replaces the player with a new Creature instead of updating the old one.
		Creature player = MapScreen3.player = new Creature();
		player.level = socket.dataIn.readShort();
		MapScreen3.player.spriteId = socket.dataIn.readShort();
		MapScreen3.player.iconId = socket.dataIn.readShort();
		MapScreen3.player.particleCount = socket.dataIn.readShort();
		socket.dataIn.readShort();
		socket.dataIn.readShort();
		// The timer short is multiplied by 60, so 10 gives 600. lastTick starts the countdown from
		// now.
		MapScreen3.player.timer = socket.dataIn.readShort() * 60;
		MapScreen3.player.lastTick = System.currentTimeMillis();
		
		// One count byte is read for each cell, in the same order as unitByCellRecords.
		for (int i = 0; (i == 0 && strings == null) || i < unitcount; i++) {
			modifierRecord2 = (Crop) unitByCellRecords.elementAt(i);
			modifierRecord2.count = socket.dataIn.readByte();
		}
		short bonusCount = 0;
		int rank = 0;
		// Bonus id and rank are optional trailing fields. When no bytes remain, both stay 0;
		// otherwise rank is the short multiplied by 60.
		if (socket.dataIn.available() > 0) {
			bonusCount = socket.dataIn.readShort();
			rank = socket.dataIn.readShort() * 60;
		}
		MapScreen3 screen = MapScreen3.getInstance(new Object[0]);
		screen.enterMap(new Object[]{new Integer(auxInt), unitByCellRecords, unitByEntityRecords, new Integer(auxByte), new Integer(var_2C), new Integer(bonusCount), new Integer(rank)});
	}
}
