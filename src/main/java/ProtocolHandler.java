/*
 * Dispatches incoming server packets by type to the map, key-sequence, grid and detail screens,
 * decoding each payload in the exact field order the server writes it. registerInstance creates
 * the shared singleton once and hands it to the game controller as its handler. invoke then takes
 * a PacketBuffer as its first argument, switches on the packet type, reads the fields and updates
 * shared static state such as MapScreen2.overlays, the player profile and the screen singletons.
 * readEntity decodes a map actor record and is reused by the unit-activation packet. Whether
 * GameCanvasScreen's label table is present changes the step order of several read loops and a few
 * branches.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Registered as GameController's handler by registerInstance; invoke is its Callback entry point.
 */
public final class ProtocolHandler extends PacketWriter implements Callback {
   /**
    * Shared singleton, created lazily by registerInstance and null until the first registration.
    */
   public static ProtocolHandler instance;

   public ProtocolHandler() {
   }

   /**
    * Creates the singleton only on the first call but assigns it to the controller's handler field
    * on every call, so calling again re-attaches the same object rather than a new one. The args
    * array is ignored.
    */
   public static void registerInstance(Object[] args) {
      if(instance == null) {
         instance = new ProtocolHandler();
      }

      GameController.getInstance(new Object[0]).handler = instance;
   }

   /**
    * Expects args[0] to be a PacketBuffer; the cast happens before the try block, so a wrong
    * argument type is not caught here. Every case returns on its own except case 92's false path,
    * which breaks out of the switch.
    */
   public void invoke(Object[] args) {
      PacketBuffer packet = (PacketBuffer)args[0];
      // whether the table is present decides the loop order and some branches below
      String[] labelTable = GameCanvasScreen.getLabelTable();

      try {
         switch(packet.type) {
         // Carries no payload; it only opens a confirmation dialog whose action opens the menu.
         case -69: {
            String message = Strings.confirmText;
            MenuOpenAction action = new MenuOpenAction();
            GameScreen3.showConfirm(new Object[]{message, action});
            return;
         }
         case -68: {
            byte kind = packet.getDataInput(new Object[0]).readByte();
            int value = packet.getDataInput(new Object[0]).readInt();
            MapScreen2.getInstance(new Object[0]);
            MapScreen2.onSelect2(new Object[]{new Integer(kind), new Integer(value)});
            return;
         }
         case 51: {
            MapScreen2.getInstance(new Object[0]);
            // The whole actor record is decoded by readEntity, which leaves the read position just
            // after the bottom icon id.
            MapActor actor = readEntity(new Object[]{packet});
            MapScreen2.activateUnit(new Object[]{actor});
            return;
         }
         case 53: {
            int overlayId = packet.getDataInput(new Object[0]).readInt();
            MapScreen2.getInstance(new Object[0]);
            MapScreen2.removeOverlay(new Object[]{new Integer(overlayId)});
            return;
         }
         case 54:
            // Status and named-value packets are decoded entirely by GameController from the same
            // buffer.
            GameController.readStatusUpdate(new Object[]{packet});
            return;
         case 55:
            GameController.readNamedValue(new Object[]{packet});
            return;
         case 57: {
            int unitId = packet.getDataInput(new Object[0]).readInt();
            byte unitState = packet.getDataInput(new Object[0]).readByte();
            MapScreen2.getInstance(new Object[0]);
            MapScreen2.updateUnit(new Object[]{new Integer(unitId), new Integer(unitState)});
            return;
         }
         case 58: {
            // Wire layout: actor int, target int, result short, a UTF message only when result is
            // -1, then amount int and amount kind byte. The amount fields are read even on the
            // message path, before it returns.
            int actorId = packet.getDataInput(new Object[0]).readInt();
            int targetId = packet.getDataInput(new Object[0]).readInt();
            short result = packet.getDataInput(new Object[0]).readShort();
            String message = "";
            if(result == -1) {
               message = packet.getDataInput(new Object[0]).readUTF();
            }

            int amount = packet.getDataInput(new Object[0]).readInt();
            byte amountKind = packet.getDataInput(new Object[0]).readByte();
            MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
            // Result -1 means refusal: only the message is shown, and no stat or combat update
            // happens.
            if(result == -1) {
               GameScreen3.showInfo(new Object[]{message});
               return;
            }

            // Only packets about the local player touch the profile: kind 1 goes through
            // setActiveStat, and kind 2 is written straight into stats[2]. With the label table
            // present the block is left right after the kind 1 update. Without it the kind 2 test
            // still runs but cannot match, so the outcome is the same.
            applyAmount: {
               if(actorId == GameMidlet.profile.kind) {
                  if(amountKind == 1) {
                     GameMidlet.profile.setActiveStat(new Object[]{new Integer(amount)});
                     if(labelTable != null) {
                        break applyAmount;
                     }
                  }

                  if(amountKind == 2) {
                     GameMidlet.profile.stats[2] = amount;
                  }
               }
            }

            // The leading 0 selects the first combat variant with no extra value; packet 59 passes
            // 1 and its extra short.
            screen.resolveCombat(new Object[]{new Integer(0), new Integer(actorId), new Integer(targetId), new Integer(result), new Integer(0)});
            return;
         }
         case 59: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            int targetId = packet.getDataInput(new Object[0]).readInt();
            short result = packet.getDataInput(new Object[0]).readShort();
            String message = "";
            short extra = 0;
            // Unlike packet 58, the extra short after a refusal message is read only when the
            // label table is absent, so the layout of a refused packet depends on that table.
            if(result == -1) {
               message = packet.getDataInput(new Object[0]).readUTF();
               if(labelTable == null) {
                  extra = packet.getDataInput(new Object[0]).readShort();
               }
            } else {
               extra = packet.getDataInput(new Object[0]).readShort();
            }

            MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
            if(result == -1) {
               GameScreen3.showInfo(new Object[]{message});
               return;
            }

            screen.resolveCombat(new Object[]{new Integer(1), new Integer(actorId), new Integer(targetId), new Integer(result), new Integer(extra)});
            return;
         }
         case 60: {
            // The count is a signed byte, so at most 127 cells can be sent.
            byte count = packet.getDataInput(new Object[0]).readByte();
            int[] cells = new int[count];
            int index = 0;
            int checkBound;
            if(labelTable == null) {
               checkBound = 0;
            } else {
               checkBound = 1;
            }

            // The loop alternates between a bound check and reading one cell byte. The starting
            // flag decides which comes first, so without the label table the first cell is read
            // before any comparison with count.
            while(true) {
               if(checkBound != 0) {
                  if(index >= count) {
                     MapScreen2 previous = MapScreen2.getInstance(new Object[0]);
                     GridScreen grid = GridScreen.getInstance(new Object[0]);
                     grid.cells = cells;
                     ScrollController scroller = GameScreen3.scroller;
                     // Centres the grid horizontally including a 10 px gutter, then shifts it 4 px
                     // right; for example cellSize 20, 5 columns and centerX 120 give 120 - 110/2
                     // + 4 = 69.
                     int left = GameScreen3.centerX - (grid.cellSize * grid.columns + 10) / 2 + 4;
                     int top = GameScreen3.centerY - grid.cellSize * grid.rows / 2;
                     int cellWidth = grid.cellSize;
                     int cellHeight = grid.cellSize;
                     int contentWidth = grid.columns * grid.cellSize;
                     // Integer division drops a partial last row: 12 cells in 5 columns give 12/5
                     // = 2 rows, so 40 px at cellSize 20.
                     int contentHeight = grid.cells.length / grid.columns * grid.cellSize;
                     int viewWidth = grid.cellSize * grid.columns;
                     int viewHeight = grid.cellSize * grid.rows;
                     int heightMargin;
                     // At scale 0 the visible height passed to the scroller is reduced by 30 px.
                     if(GameScreen3.scale == 0) {
                        heightMargin = 30;
                     } else {
                        heightMargin = 0;
                     }

                     int cellCount = cells.length;
                     scroller.init(new Object[]{new Integer(left), new Integer(top), new Integer(cellWidth), new Integer(cellHeight), new Integer(contentWidth), new Integer(contentHeight), new Integer(viewWidth), new Integer(viewHeight - heightMargin), new Integer(cellCount)});
                     // The map screen fetched before the switch is passed as the screen the grid
                     // is entered from.
                     GridScreen.getInstance(new Object[0]).enterFrom(new Object[]{previous});
                     GameScreen3.closeDialog(new Object[0]);
                     return;
                  }

                  checkBound = 0;
               } else {
                  cells[index] = packet.getDataInput(new Object[0]).readByte();
                  ++index;
                  checkBound = 1;
               }
            }
         }
         case 78:
            return;
         case 82: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            KeySequenceScreen screen = KeySequenceScreen.getInstance(new Object[0]);
            MapActor actor = Config2.getActorById(new Object[]{new Integer(actorId)});
            // Unknown actor ids end handling here, with no overlay changes.
            if(actor == null) {
               return;
            }

            Arena previous;
            // Any arena already found for this actor's kind is removed from the overlays first, so
            // a repeated packet replaces the old arena rather than adding a second.
            if((previous = KeySequenceScreen.findActor(new Object[]{new Integer(actor.kind)})) != null) {
               MapScreen2.overlays.removeElement(previous);
            }

            Arena arena = new Arena();
            // For the local player the dialog closes and the key-sequence screen is pointed at
            // this arena. With the label table present, that same arena is then added to the
            // overlays. Without it a fresh arena replaces the local variable, so the screen and
            // the overlay hold different objects. Other actors always get a fresh arena.
            ownArena: {
               if(actor.kind == GameMidlet.profile.kind) {
                  GameScreen3.closeDialog(new Object[0]);
                  screen.actor = arena;
                  if(labelTable != null) {
                     break ownArena;
                  }
               }

               arena = new Arena();
            }

            MapScreen2.overlays.addElement(arena);
            // State 2 attaches the actor at once. In any other state only remote actors are stored
            // with pendingAttach set, and the local player's arena is left unattached.
            if(actor.state != 2) {
               if(actor.kind != GameMidlet.profile.kind) {
                  arena.player = actor;
                  arena.pendingAttach = true;
               }

               return;
            }

            arena.attachPlayer(new Object[]{actor});
            return;
         }
         case 84: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            short power = packet.getDataInput(new Object[0]).readShort();
            KeySequenceScreen screen = KeySequenceScreen.getInstance(new Object[0]);
            Arena arena = KeySequenceScreen.findActor(new Object[]{new Integer(actorId)});
            if(arena == null) {
               return;
            }

            // The arena is kept only while its player is in state 2 or 13; otherwise it is removed
            // and the power value is discarded.
            if(arena.player.state != 2 && arena.player.state != 13) {
               MapScreen2.overlays.removeElement(arena);
               return;
            }

            // A negative power shows the negative-effect text 60 px above the player.
            if(power < 0) {
               String text = Strings.negativeEffectText;
               int x = arena.player.x;
               int y = arena.player.y;
               GameScreen3.addTextEffect(new Object[]{text, new Integer(x), new Integer(y - 60), new Integer(1), new Integer(-1)});
            }

            MessageFilter.handleLevelUp(new Object[]{new Integer(actorId), new Integer(power)});
            // Records the catch with the power as its id and moves to anchor 0.
            arena.caughtId = power;
            arena.caught = true;
            arena.selectAnchor(new Object[]{new Integer(0)});
            // Only for the local player: the dialog closes and the key-sequence screen receives a
            // pointer press with arguments 1 and 0.
            if(arena.player.kind == GameMidlet.profile.kind) {
               screen.lastInputTime = screen.timeout;
               GameScreen3.closeDialog(new Object[0]);
               screen.onPointerPressed(new Object[]{new Integer(1), new Integer(0)});
            }

            return;
         }
         case 85: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            KeySequenceScreen.getInstance(new Object[0]).onActorChanged(new Object[]{new Integer(actorId)});
            return;
         }
         case 86: {
            boolean accepted = packet.getDataInput(new Object[0]).readBoolean();
            String message = "";
            if(!accepted) {
               message = packet.getDataInput(new Object[0]).readUTF();
            }

            KeySequenceScreen screen = KeySequenceScreen.getInstance(new Object[0]);
            // On acceptance the screen's arena is reset, its fire command is taken from the
            // current menu state, and the camera scroll margin becomes a third of the screen
            // width, e.g. 80 px on a 240 px screen.
            if(accepted) {
               screen.actor.reset(new Object[0]);
               screen.fireCommand = screen.menuState;
               screen.onEnter(new Object[0]);
               int margin = GameScreen3.screenWidth / 3;
               Camera.setScrollMargin(new Object[]{new Integer(margin)});
               GameScreen3.closeDialog(new Object[0]);
               screen.onPointerPressed(new Object[]{new Integer(0), new Integer(0)});
               return;
            }

            // On refusal the message is shown with the key-sequence screen as the prompt's action
            // target.
            GameScreen3.showPromptWithAction(new Object[]{message, new Integer(0), screen});
            return;
         }
         case 87: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            byte mode = packet.getDataInput(new Object[0]).readByte();
            KeySequenceScreen.getInstance(new Object[0]);
            MapActor actor = Config2.getActorById(new Object[]{new Integer(actorId)});
            // Only actors in state 2 or 13 get a new arena; otherwise the packet changes nothing.
            if(actor != null && (actor.state == 2 || actor.state == 13)) {
               Arena arena = new Arena();
               MapScreen2.overlays.addElement(arena);
               arena.attachPlayer(new Object[]{actor});
               arena.resetBody(new Object[0]);
               // The last segment's x is placed right of the actor by 70 px, plus 35 px per scale
               // step above 1, plus a random offset; at scale 2 that is actor.x + 105 plus the
               // random part.
               arena.segments[arena.segmentCount - 1].x = actor.x + 70 + (GameScreen2.scale - 1) * 35 + GameUtils.randomInt(new Object[]{new Integer(25)});
               arena.segments[arena.segmentCount - 1].y = actor.y;
               arena.settled = 1;
               arena.castTimer = -1;
               arena.selectAnchor(new Object[]{new Integer(1)});
               // Mode 2 starts pulling, and mode 3 also marks a catch with spacing 2; any other
               // mode leaves the arena cast but not pulling.
               if(mode == 2) {
                  arena.pulling = true;
                  return;
               }

               if(mode == 3) {
                  arena.pulling = true;
                  arena.caught = true;
                  arena.spacing = 2;
                  return;
               }
            }

            return;
         }
         case 88: {
            // All five fields are read before the actor lookup, so they are consumed even when no
            // actor is found.
            int actorId = packet.getDataInput(new Object[0]).readInt();
            byte category = packet.getDataInput(new Object[0]).readByte();
            byte subCategory = packet.getDataInput(new Object[0]).readByte();
            int value = packet.getDataInput(new Object[0]).readInt();
            short amount = packet.getDataInput(new Object[0]).readShort();
            KeySequenceScreen.getInstance(new Object[0]);
            MapActor actor = Config2.getActorById(new Object[]{new Integer(actorId)});
            if(actor == null && ListScreen.items != null) {
               // fall back to the listed actors, keeping the last match
               int index = 0;
               int checkBound;
               if(labelTable == null) {
                  checkBound = 0;
               } else {
                  checkBound = 1;
               }

               // The same alternating check-and-read loop as in case 60; with the label table
               // absent, the first list element is read before the size is compared.
               while(true) {
                  if(checkBound != 0) {
                     if(index >= ListScreen.items.size()) {
                        break;
                     }

                     checkBound = 0;
                  } else {
                     MapActor candidate = (MapActor)ListScreen.items.elementAt(index);
                     if(candidate.kind == actorId) {
                        actor = candidate;
                     }

                     ++index;
                     checkBound = 1;
                  }
               }
            }

            // Builds a single-tab detail page whose only entry is a header panel for the actor;
            // the pages array holds one null element.
            if(actor != null) {
               Vector entries;
               (entries = new Vector()).addElement(new DetailHeaderPanel(actor, category, subCategory, value, amount));
               BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
               String[] titles = new String[]{Strings.detailTitle};
               Vector[] pages = new Vector[1];
               page.initialize(new Object[]{titles, pages, entries});
               BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
            }

            // The dialog is closed whether or not an actor was found.
            GameScreen3.closeDialog(new Object[0]);
            return;
         }
         case 91: {
            int actorId = packet.getDataInput(new Object[0]).readInt();
            short power = packet.getDataInput(new Object[0]).readShort();
            short selectedId = packet.getDataInput(new Object[0]).readShort();
            // Each frame follows as a short length and then that many bytes.
            byte frameCount = packet.getDataInput(new Object[0]).readByte();
            byte[][] frameData = new byte[frameCount][];
            int index = 0;
            int checkBound;
            if(labelTable == null) {
               checkBound = 0;
            } else {
               checkBound = 1;
            }

            while(true) {
               if(checkBound != 0) {
                  if(index >= frameCount) {
                     KeySequenceScreen screen = KeySequenceScreen.getInstance(new Object[0]);
                     Arena arena = KeySequenceScreen.findActor(new Object[]{new Integer(actorId)});
                     // Further handling happens only when removeFinishedUnit returns false and a
                     // settled arena exists for the actor. An arena whose player is not in state 2
                     // or 13, or that is already pulling, ignores the packet.
                     if(!MessageFilter.removeFinishedUnit(new Object[]{screen, arena, new Integer(power), new Integer(selectedId)}) && arena != null && arena.settled != 0) {
                        if(arena.player.state != 13 && arena.player.state != 2 || arena.pulling) {
                           return;
                        }

                        arena.pulling = true;
                        arena.selectAnchor(new Object[]{new Integer(0)});
                        // Forces state 2 so that later packets still pass their 2-or-13 checks.
                        arena.player.state = 2;
                        arena.caughtId = power;
                        // A selectedId of -1 skips the effect text and instead records key 0 for
                        // the local player further down.
                        if(selectedId != -1) {
                           String text = Strings.effectText;
                           int x = arena.player.x;
                           int y = arena.player.y - 60;
                           GameScreen3.addTextEffect(new Object[]{text, new Integer(x), new Integer(y), new Integer(1), new Integer(-1)});
                        }

                        // Only the local player gets the frame images: they are decoded in order
                        // into screen.frames, an input buffer of equal length is allocated, and
                        // the timeout is set to 2.
                        if(actorId == GameMidlet.profile.kind) {
                           screen.lastInputTime = System.currentTimeMillis();
                           screen.frameIndex = 0;
                           screen.timeout = 2;
                           screen.frames = new Image[frameData.length];
                           screen.inputBuffer = new byte[frameData.length];
                           int frame = 0;
                           int frameCheck;
                           if(labelTable == null) {
                              frameCheck = 0;
                           } else {
                              frameCheck = 1;
                           }

                           while(true) {
                              if(frameCheck != 0) {
                                 if(frame >= screen.frames.length) {
                                    screen.selectedId = selectedId;
                                    // The anchor is the arena's second-to-last projected segment,
                                    // lifted 30 px.
                                    screen.anchorX = screen.actor.projected[screen.actor.segmentCount - 2].x;
                                    screen.anchorY = screen.actor.projected[screen.actor.segmentCount - 2].y - 30;
                                    // Corner detection on the new images runs only once
                                    // NetworkPinger reports finished.
                                    if(NetworkPinger.finished) {
                                       Image[] images = screen.frames;
                                       CornerDetector.findCorners(new Object[]{images});
                                    }

                                    if(selectedId == -1) {
                                       screen.recordKey(new Object[]{new Integer(0)});
                                    }

                                    return;
                                 }

                                 frameCheck = 0;
                              } else {
                                 Image[] images = screen.frames;
                                 byte[] data = frameData[frame];
                                 images[frame] = GameUtils.createImage(new Object[]{data});
                                 ++frame;
                                 frameCheck = 1;
                              }
                           }
                        }
                     }

                     return;
                  }

                  checkBound = 0;
               } else {
                  frameData[index] = new byte[packet.getDataInput(new Object[0]).readShort()];
                  packet.getDataInput(new Object[0]).read(frameData[index]);
                  ++index;
                  checkBound = 1;
               }
            }
         }
         case 92:
            // The assignment stores the boolean in MapScreen2.loaded. The pending count short
            // follows only when it is true, and a false value breaks out of the switch.
            if(MapScreen2.loaded = packet.getDataInput(new Object[0]).readBoolean()) {
               GameMidlet.profile.pendingCount = packet.getDataInput(new Object[0]).readShort();
               return;
            }
            break;
         case 93: {
            int first = packet.getDataInput(new Object[0]).readInt();
            int second = packet.getDataInput(new Object[0]).readInt();
            MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
            screen.arrangeUnits(new Object[]{new Integer(first), new Integer(second)});
            return;
         }
         // Unknown types, like type 78, are ignored without reading their payload.
         default:
            return;
         }

      } catch (Exception exception) {
         // Any failure mid-packet stops the handler, and changes made before the failure are kept.
         exception.printStackTrace();
      }
   }

   /**
    * Reads one actor record in this order: kind int, caption UTF, item count byte, that many item
    * shorts, x and y shorts, level byte, health byte, then two icon id shorts. It reads from
    * dataIn directly, and args[0] must be a PacketBuffer.
    */
   public static MapActor readEntity(Object[] args) throws IOException {
      PacketBuffer packet = (PacketBuffer)args[0];
      MapActor actor = new MapActor();
      actor.kind = packet.dataIn.readInt();
      String[] labelTable = GameCanvasScreen.getLabelTable();
      String caption = packet.dataIn.readUTF();
      actor.setCaption(new Object[]{caption});
      byte itemCount = packet.dataIn.readByte();
      int index = 0;
      int checkBound;
      if(labelTable == null) {
         checkBound = 0;
      } else {
         checkBound = 1;
      }

      // Alternates check and read as in invoke; without the label table the first item is read
      // before the count is compared.
      while(true) {
         if(checkBound != 0) {
            if(index >= itemCount) {
               // Position is stored as both the current and the origin coordinates.
               actor.x = actor.originX = packet.dataIn.readShort();
               actor.y = actor.originY = packet.dataIn.readShort();
               actor.level = packet.dataIn.readByte();
               // The byte is subtracted from 100, so a sent 20 gives maxHealth 80, and a negative
               // byte gives more than 100.
               actor.maxHealth = (short)(100 - packet.dataIn.readByte());
               actor.topIconId = packet.dataIn.readShort();
               actor.bottomIconId = packet.dataIn.readShort();
               return actor;
            }

            checkBound = 0;
         } else {
            RecordEntry entry = new RecordEntry(packet.dataIn.readShort());
            actor.addItem(new Object[]{entry});
            ++index;
            checkBound = 1;
         }
      }
   }
}
