import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GemBoardScreen extends GameScreen {

  public static GemBoardScreen instance;

  private final Actor[][] board = new Actor[8][8];

  private int offsetX;
  private int offsetY;
  private int cellSize;
  private int pendingTarget;
  private int clearTimer = -1;
  private int leftBarX;
  private int rightBarX;
  private byte moveState = -1;
  private final Vector particles = new Vector();

  private boolean swapping = false;
  private boolean busy = false;
  private final MenuItem confirmButton;
  private final MenuItem cancelButton;
  private final TileSheet tileSheet;
  private byte tileSize;
  private int cursorIndex = 0;
  public int selectedCell = -1;
  private boolean locked = false;
  public boolean flashing = false;
  private boolean playerTurnPending = false;

  private final int[][] matchOffsetA = new int[][] {
      {1, 3}, {2, 3}, {1, 2}, {1, 2}, {1, -1}, {1, -1}, {2, 1}, {2, 1},
      {0, 0}, {0, 0}, {0, -1}, {0, 1}, {0, -1}, {0, 1}, {0, -1}, {0, 1}
  };
  private final int[][] matchOffsetB = new int[][] {
      {0, 0}, {0, 0}, {0, -1}, {0, 1}, {0, -1}, {0, 1}, {0, -1}, {0, 1},
      {1, 3}, {2, 3}, {1, 2}, {1, 2}, {1, -1}, {1, -1}, {2, 1}, {2, 1}
  };
  private final int[][] neighborOffsetA = new int[][] {
      {-1, -2}, {0, 0}, {1, 2}, {0, 0}, {-1, 1}, {0, 0}
  };
  private final int[][] neighborOffsetB = new int[][] {
      {0, 0}, {-1, -2}, {0, 0}, {1, 2}, {0, 0}, {-1, 1}
  };

  private boolean touchActive = false;
  private int barLength;
  private final Vector scorePopups = new Vector();
  private boolean pendingReset = false;
  private boolean pendingRefill = false;
  private BoardSolver solver;
  boolean hintPending = false;
  private long turnStartTime;

  private static final String[] labels;

  static {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "Wa\u0004wiS?";
    int length = packed.length();
    char chunk = '\u0002';
    int pos = -1;
    while (true) {
      pos++;
      String text = decode(28, prepare(packed.substring(pos, pos + chunk)));
      decoded[count++] = text;
      if ((pos += chunk) >= length) {
        break;
      }
      chunk = packed.charAt(pos);
    }
    labels = decoded;
  }

  public static GemBoardScreen getInstance(Object[] args) {
    if (instance == null) {
      return instance = new GemBoardScreen();
    } else {
      return instance;
    }
  }

  public GemBoardScreen() {
    GameCanvasScreen.getLabelTable();

    confirmButton = new MenuItem(Strings.retryText, 20);
    cancelButton = new MenuItem(Strings.closeText, 21);

    String cancelText = Strings.gemArchive;
    ResourceArchive.load(new Object[] {cancelText});

    String sheetName = labels[0];
    int tileW = 11 * GameScreen2.scale;
    int tileH = 11 * GameScreen2.scale;
    tileSheet = TileSheet.loadTileSheet(new Object[] {sheetName, new Integer(tileW), new Integer(tileH)});

    ResourceArchive.unload(new Object[] {});
    if (GameScreen2.getPanelOffset() == 0) {
      GameCanvasScreen.setLabelTable(new String[1]);
    }
  }

  public final void onPointerPressed(Object[] args) {

    int eventType = ((Integer) args[0]).intValue();
    int pressType = ((Integer) args[1]).intValue();

    String[] guard = GameCanvasScreen.getLabelTable();

    super.onPointerPressed(new Object[] {new Integer(eventType), new Integer(pressType)});
    switch (eventType) {
    case 0: {
      Vector items = new Vector();
      int abilCount = 0;
      for (int i1 = 0; i1 < GameScreen.unitCount; i1++) {
        if (((MapActor) GameScreen.paintHud.elementAt(i1)).kind != -1) {
          abilCount++;
        }
        if (guard == null) {
          break;
        }
      }
      if (SettingsCommand.enabled) {
        items.addElement(new MenuItem(StringConstants.decodedListAd[0], new SettingsCommand(2)));
        if (guard == null) {
          items.addElement(new MenuItem(StringConstants.decodedListAd[1], new SettingsCommand(1)));
        }
      } else {
        items.addElement(new MenuItem(StringConstants.decodedListAd[1], new SettingsCommand(1)));
      }
      items.addElement(new MenuItem(StringConstants.decodedListAd[8], new MenuItemRegistry()));
      if (GameScreen.currentPlayerId == GameMidlet.profile.kind
          && !GameScreen.paused) {
        items.addElement(new MenuItem(Strings.firstText, 1));
        if (abilCount > 1) {
          items.addElement(new MenuItem(Strings.secondText, 2));
        }
      }
      if (abilCount > 1) {
        items.addElement(new MenuItem(Strings.threeText, 3));
      }
      items.addElement(new MenuItem(Strings.resumeText, 4));
      items.addElement(new MenuItem(Strings.quitText, 5));
      ItemListView menu = ItemListView.getInstance(new Object[] {});
      menu.setItems(new Object[] {items, new Integer(0)});
      return;
    }
    case 20:
      if (!swapping) {
        if (pendingTarget == -1 && fireCommand == confirmButton
            && turnOwnerId == GameMidlet.profile.kind && !busy) {
          pendingTarget = cursorIndex;
          return;
        }
        pendingTarget = -1;
        return;
      }
      break;
    case 21:
      exitToMenu(new Object[] {});
      break;
    default:
      break;
    }
  }

  private void exitToMenu(Object[] args) {
    SendQueue.getInstance(new Object[] {}).sendNotifyChecked(new Object[] {});
    turnOwnerId = -1;
    fireCommand = GameScreen.menuDefault;
    rightCommand = null;
  }

  public final void layoutButtons(Object[] args) {

    String[] guard = GameCanvasScreen.getLabelTable();

    super.layoutButtons(new Object[] {});

    if (GameScreen3.screenHeight > 250) {

      cellSize = 24 * GameScreen2.scale;

      tileSize = (byte) (24 * GameScreen2.scale);

      cellSize = guard == null ? 16 : cellSize;

      tileSize = (byte) (guard == null ? 16 : tileSize);
    } else {

      cellSize = 16;

      tileSize = (byte) 16;
    }

    barLength = 40 * GameScreen2.scale;

    if (moveState == -1 || !GameScreen.paused) {

      offsetX = (GameScreen3.screenWidth - (cellSize << 3)) / 2;
    }

    offsetY = cellSize / 2 + 2;

    offsetY = GameScreen3.screenWidth < 160 ? 0 : offsetY;
  }

  public final void startLevel(Object[] args) {
    int playerTag = ((Integer) args[0]).intValue();
    int timerValue = ((Integer) args[1]).intValue();
    byte[][] tiles = (byte[][]) args[2];

    GameCanvasScreen.paintTransition(new Object[] {});

    computeLayout(new Object[] {});

    locked = false;

    turnOwnerId = playerTag;

    GameScreen.pressCount = timerValue;

    fireCommand = null;

    rightCommand = null;

    selectedCell = -1;

    GameScreen.turnDeadline = System.currentTimeMillis() + GameScreen.pressCount * 1000;

    turnStartTime = System.currentTimeMillis();

    if (GameMidlet.profile.kind == turnOwnerId) {

      playerTurnPending = true;
    }

    layoutButtons(new Object[] {});

    assignUnits(new Object[] {});

    GameScreen.paused = true;

    pendingTarget = -1;

    loadBoard(new Object[] {tiles});

    GameScreen3.closeDialog(new Object[] {});
  }

  public final void assignUnits(Object[] args) {
    Camera.getInstance(new Object[] {}).reset(new Object[] {});

    String[] guard = GameCanvasScreen.getLabelTable();

    int centerX = offsetX;
    int boardW = cellSize << 3;

    if (GameScreen3.screenHeight < 250) {
      boardW = GameScreen3.screenWidth - 50;
      centerX = 25;
    }

    for (int i1 = 0; i1 < GameScreen.unitCount; i1++) {

      MapActor unit = (MapActor) GameScreen.paintHud.elementAt(i1);
      if (unit.kind != -1) {
        if (unit.kind != GameMidlet.profile.kind) {

          Config2.addPlayer(new Object[] {unit});
        }

        unit.y = GameScreen3.screenHeight - GameScreen3.lineCount
            - GameScreen2.pageOffset / 2;

        unit.originY = unit.y;
        if (unit.y < cellSize << 3) {
          centerX = offsetX - barLength - 15 * GameScreen2.scale;
          if (centerX < 0) {
            centerX = 0;
          }
        }

        if (GameScreen3.screenWidth < 160) {

          unit.originY = unit.y = GameScreen3.screenHeight - 10;
        }

        if (GameScreen3.scale == 0 && GameScreen3.screenWidth > 200) {

          unit.originY = unit.y -= 10;
        }
        if (unit.kind == GameMidlet.profile.kind) {

          leftBarX = centerX + 15 * GameScreen2.scale + barLength;
          unit.originX = unit.x = leftBarX;

          unit.savedDirection = 0;
          unit.mode = 0;
          if (guard == null) {

            rightBarX = centerX + boardW - 15 * GameScreen2.scale - barLength;
            unit.originX = unit.x = rightBarX;

            unit.mode = unit.savedDirection = Widget2.defaultState;
          }
        } else {

          rightBarX = centerX + boardW - 15 * GameScreen2.scale - barLength;
          unit.originX = unit.x = rightBarX;

          unit.mode = unit.savedDirection = Widget2.defaultState;
        }

        unit.actionTimer = 0;

        unit.frame = (byte) 0;

        unit.setFrame(new Object[] {new Integer(unit.frame)});
      }
      if (guard == null) {
        break;
      }
    }
  }

  private void loadBoard(Object[] args) {

    byte[][] tileTypes = (byte[][]) args[0];

    busy = true;

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int row = 7; row >= 0; row--) {

      int fallSpeed = 20;

      for (int col = 7; col >= 0; col--) {

        board[row][col] = new Actor(col * cellSize, row * cellSize, tileTypes[row][col]);

        board[row][col].animFrame = board[row][col].y;

        board[row][col].velocityY = -fallSpeed;
        fallSpeed--;

        board[row][col].onGround = true;

        board[row][col].y = -(col * cellSize + 24);

        if (guard == null) {
          break;
        }
      }

      if (guard == null) {
        return;
      }
    }
  }

  public final void onHide(Object[] args) {

    String[] guard = GameCanvasScreen.getLabelTable();

    super.onHide(new Object[] {});

    if (!GameScreen.paused && !GameScreen.gameOver) {

      updateIdle(new Object[] {});
      return;
    }

    if (GameScreen.turnDeadline != 0L) {

      GameScreen.animTick = System.currentTimeMillis();

      if (GameScreen.animTick > GameScreen.turnDeadline) {
        GameScreen.turnDeadline = 0L;
        if (turnOwnerId == GameMidlet.profile.kind
            && fireCommand == confirmButton) {
          exitToMenu(new Object[] {});
        }
      }
    }

    boolean moving = false;
    boolean settled = false;

    // slide swapped tiles toward their target cells
    for (int i1 = 63; i1 >= 0; i1--) {

      if (board[i1 / 8][i1 % 8] != null && board[i1 / 8][i1 % 8].layer == 1) {
        Actor tile = board[i1 / 8][i1 % 8];
        int stopDir;

        if (tile.x == tile.tileX && tile.y == tile.tileY) {
          stopDir = -1;
        } else if (Math.abs((tile.tileX - tile.x) / 2) <= 1
            && Math.abs((tile.tileY - tile.y) / 2) <= 1) {
          tile.x = tile.tileX;
          tile.y = tile.tileY;
          stopDir = 0;
        } else {
          if (tile.x != tile.tileX) {
            tile.x += (tile.tileX - tile.x) / 2;
          }
          if (tile.y != tile.tileY) {
            tile.y += (tile.tileY - tile.y) / 2;
          }
          stopDir = GameUtils.distance(new Object[] {
            new Integer(tile.x), new Integer(tile.y), new Integer(tile.tileX), new Integer(tile.tileY)
          }) <= tile.hitTimer / 5 ? 2 : 1;
        }

        if (stopDir == -1) {
          board[i1 / 8][i1 % 8].layer = 0;
          settled = true;
          if (guard == null) {
            moving = true;
          }
        } else {
          moving = true;
        }
      }
      if (guard == null) {
        break;
      }
    }

    if (settled && swapping) {

      boolean revert = !wouldMatchAt(new Object[] {new Integer(cursorIndex)})
          && !wouldMatchAt(new Object[] {new Integer(pendingTarget)});

      if (revert) {

        int tmp = cursorIndex;
        cursorIndex = pendingTarget;
        pendingTarget = tmp;

        swapCells(new Object[] {});

        fireCommand = confirmButton;
        rightCommand = cancelButton;
      }

      if (!revert || guard == null) {
        if (turnOwnerId == GameMidlet.profile.kind) {

          SendQueue lce =
              SendQueue.getInstance(new Object[] {});

          lce.sendPair(
              new Object[] {
                  new Integer(pendingTarget), new Integer(cursorIndex)
              });
        }
      }

      swapping = false;
      pendingTarget = -1;
    }

    if (!moving) {

      boolean cont = false;
      for (int i1 = 63; i1 >= 0; i1--) {

        if (board[i1 / 8][i1 % 8] != null && board[i1 / 8][i1 % 8].onGround) {

          board[i1 / 8][i1 % 8].x += board[i1 / 8][i1 % 8].frameTimer;

          if (board[i1 / 8][i1 % 8].frameTimer > 1
              || board[i1 / 8][i1 % 8].frameTimer < -1) {

            board[i1 / 8][i1 % 8].frameTimer -= board[i1 / 8][i1 % 8].frameTimer
                / GameUtils.abs(new Object[] {
                    new Integer(board[i1 / 8][i1 % 8].frameTimer)
                });
          }

          board[i1 / 8][i1 % 8].y += board[i1 / 8][i1 % 8].velocityY;

          board[i1 / 8][i1 % 8].velocityY += 2;

          if (board[i1 / 8][i1 % 8].y >= board[i1 / 8][i1 % 8].animFrame) {

            board[i1 / 8][i1 % 8].y = board[i1 / 8][i1 % 8].animFrame;

            board[i1 / 8][i1 % 8].onGround = false;

            if (guard == null) {
              cont = true;
            }
          } else {

            cont = true;
          }
        }
        if (guard == null) {
          break;
        }
      }

      if (!cont && busy) {

        if (turnOwnerId == GameMidlet.profile.kind) {

          boolean checkMoves = playerTurnPending;
          if (!playerTurnPending && pendingRefill) {
            markMatches(new Object[] {});
            checkMoves = guard == null;
          }

          if (checkMoves) {
            if (hasValidMove(new Object[] {})) {
              fireCommand = confirmButton;
              rightCommand = cancelButton;
              hintPending = true;
              if (guard == null) {

                SendQueue.getInstance(new Object[] {}).sendRefresh(new Object[] {});
              }
            } else {

              SendQueue.getInstance(new Object[] {}).sendRefresh(new Object[] {});
            }
          }
          playerTurnPending = false;
        }

        busy = false;
      }
    }

    if (clearTimer != -1) {

      if (clearTimer % 10 == 0) {
        for (int row = 4 - clearTimer / 10; row < 4 + clearTimer / 10; row++) {
          for (int col = 4 - clearTimer / 10; col < 4 + clearTimer / 10; col++) {

            int sx = board[row][col].x + 12;

            int sy = board[row][col].y + 12;

            short type = board[row][col].maxHp;

            spawnEffect(new Object[] {
                new Integer(sx), new Integer(sy), new Integer(type)
            });

            board[row][col].maxHp = -1;
            if (guard == null) {
              break;
            }
          }
          if (guard == null) {
            break;
          }
        }
      }

      clearTimer += 2;
      if (clearTimer >= 50) {
        dropColumns(new Object[] {});
        clearTimer = -1;
      }
    }

    for (int i1 = 0; i1 < particles.size(); i1++) {
      step: {
        Actor p = (Actor) particles.elementAt(i1);

        if (p.velocityX > 0) {

          p.velocityX++;

          if (p.velocityX == 3) {
            particles.removeElement(p);
            if (guard != null) {
              break step;
            }
          }
        }

        if (p.onGround) {
          p.x += p.frameTimer;

          if (p.frameTimer > 1 || p.frameTimer < -1) {

            p.frameTimer -= p.frameTimer
                / GameUtils.abs(new Object[] {new Integer(p.frameTimer)});
          }

          p.y += p.velocityY;
          p.velocityY++;

          if (p.layer == 1 && p.animFrame < 19) {
            p.animFrame++;
          }

          if (p.y + offsetY <= GameScreen3.screenHeight) {
            break step;
          }
          particles.removeElement(p);
          if (guard != null) {
            break step;
          }
        }

        // steer toward the target bar
        int dx = p.tileX - p.x;

        int dy = -(p.tileY - p.y);

        int target = GameUtils.angle(new Object[] {
            new Integer(dx), new Integer(dy)
        });

        int diff = target - p.velocityY;

        if (GameUtils.abs(new Object[] {new Integer(diff)}) > 10) {

          p.velocityY -= p.sortKey * p.layer;

          p.velocityY = GameUtils.normalizeAngle(new Object[] {
            new Integer(p.velocityY)
          });
          if (guard == null) {
            p.velocityY = target;
            p.state += 2;
          }
        } else {
          p.velocityY = target;
          p.state += 2;
        }

        p.animFrame = p.animFrame >= 4 ? 0 : p.animFrame;

        p.animFrame++;

        int moveX = p.state
            * GameUtils.cos(new Object[] {new Integer(p.velocityY)})
            >> 10;

        int moveY = -(p.state
            * GameUtils.sin(new Object[] {new Integer(p.velocityY)}))
            >> 10;

        if (GameUtils.distance(new Object[] {
          new Integer(p.x), new Integer(p.y), new Integer(p.tileX), new Integer(p.tileY)
        }) >= p.state) {
          p.x += moveX;
          p.y += moveY;
          if (guard == null) {

            particles.removeElement(p);
          }
        } else {

          particles.removeElement(p);
        }
      }
      if (guard == null) {
        break;
      }
    }

    for (int i1 = 0; i1 < 2; i1++) {

      MapActor unit =
          (MapActor) GameScreen.paintHud.elementAt(i1);

      arrival: {
        if (unit.state2 == -1
            && GameUtils.abs(new Object[] {
              new Integer(unit.originX - unit.x)
            }) < 10) {

          if (moveState == -2) {

            moveState = -1;

            unit.state2 = 0;
            boolean winner = unit.kind == selectedCell;
            if (winner) {

              unit.enterState(new Object[] {new Integer(10)});

              unit.setAction(new Object[] {new Integer(10)});
            }
            if (!winner || guard == null) {

              unit.frame = 0;

              if (selectedCell != -1) {
                unit.setAction(new Object[] {new Integer(9)});
              }
            }
            flashing = false;

            if (unit.kind != GameMidlet.profile.kind) {
              break arrival;
            }
            unit.mode = 0;
            if (guard != null) {
              break arrival;
            }
          }

          if (unit.state2 == -1) {

            if (unit.isVisible
                && GameScreen3.tickCounter % 6 == 3) {
              spawnBurst(new Object[] {
                  new Integer(unit.x),
                  new Integer(unit.y - unit.spriteHeight), new Integer(0)
              });
            }
            if (moveState != -1) {
              if (moveState < 0) {
                break arrival;
              }

              moveState--;
              if (moveState != -1) {
                break arrival;
              }
              moveState = -2;
              if (unit.kind == GameMidlet.profile.kind) {

                unit.originX = leftBarX;
                if (guard != null) {
                  break arrival;
                }
              }
              unit.originX = rightBarX;
              if (guard != null) {
                break arrival;
              }
            }

            for (int i2 = 0; i2 < 2; i2++) {

              MapActor u =
                  (MapActor) GameScreen.paintHud.elementAt(i2);

              if (u.kind != unit.kind) {
                u.setAction(new Object[] {new Integer(20)});

                u.frame = 4;

                u.active = true;

                unit.active = true;
              }
              if (guard == null) {
                break;
              }
            }
            moveState = 20;
            if (flashing) {
              moveState = 30;
            }
          }
        }
      }

      healthStep: {
        if (unit.extraDamage > 0) {
          int statStep =
              unit.maxEnergy / 100 + 1;

          if (unit.extraDamage - statStep < 0) {
            statStep = unit.extraDamage;
          }

          unit.extraDamage -= statStep;

          unit.maxSpeed += statStep;
          if (guard != null) {
            break healthStep;
          }
        }

        if (unit.extraDamage < 0) {
          int statStep =
              unit.maxEnergy / 100 + 1;

          statStep =
              (unit.extraDamage + statStep > 0)
                  ? -unit.extraDamage
                  : statStep;

          unit.maxSpeed -= statStep;

          unit.extraDamage += statStep;
        }
      }

      energyStep: {
        if (unit.bonusDefense > 0) {
          int statStep =
              unit.maxEnergy / 100 + 1;

          if (unit.bonusDefense - statStep < 0) {
            statStep = unit.bonusDefense;
          }

          unit.bonusDefense -= statStep;

          unit.cruiseSpeed += statStep;
          if (guard != null) {
            break energyStep;
          }
        }

        if (unit.bonusDefense < 0) {
          int statStep =
              unit.maxEnergy / 100 + 1;

          statStep =
              (unit.bonusDefense + statStep > 0)
                  ? -unit.bonusDefense
                  : statStep;

          unit.cruiseSpeed -= statStep;

          unit.bonusDefense += statStep;
        }
      }
      if (guard == null) {
        break;
      }
    }

    for (int i1 = 0;
        i1 < scorePopups.size(); i1++) {

      Actor p = (Actor) scorePopups.elementAt(i1);

      p.velocityX--;
      if (p.velocityX <= 0) {
        scorePopups.removeElement(p);
      }
      if (guard == null) {
        break;
      }
    }

    if (hintPending && SettingsCommand.enabled
        && System.currentTimeMillis() - turnStartTime
            >= SettingsCommand.sleepMillisBase + 1500) {

      solver = new BoardSolver(board);

      if (solver.getHintTo(new Object[] {}) != -1) {
        cursorIndex = solver.getHintFrom(new Object[] {});
        pendingTarget = solver.getHintTo(new Object[] {});
        touchActive = false;
        swapCells(new Object[] {});
      }
      hintPending = false;
      turnStartTime = 0L;
    }
  }

  private boolean hasValidMove(Object[] args) {

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int row = 0; row < 8; row++) {

      for (int col = 0; col < 8; col++) {
        for (int dir = 0; dir < matchOffsetA.length; dir++) {
          if (row + matchOffsetB[dir][0] >= 0
              && row + matchOffsetB[dir][0] < 8
              && row + matchOffsetB[dir][1] >= 0
              && row + matchOffsetB[dir][1] < 8
              && col + matchOffsetA[dir][0] >= 0
              && col + matchOffsetA[dir][0] < 8
              && col + matchOffsetA[dir][1] >= 0
              && col + matchOffsetA[dir][1] < 8
              && board[row][col].maxHp == board[row + matchOffsetB[dir][0]][col + matchOffsetA[dir][0]].maxHp
              && board[row][col].maxHp == board[row + matchOffsetB[dir][1]][col + matchOffsetA[dir][1]].maxHp) {
            return true;
          }
          if (guard == null) {
            break;
          }
        }
        if (guard == null) {
          break;
        }
      }
      if (guard == null) {
        return false;
      }
    }
    return false;
  }

  private void spawnEffect(Object[] args) {
    int ex = ((Integer) args[0]).intValue();
    int ey = ((Integer) args[1]).intValue();
    int effectType = ((Integer) args[2]).intValue();

    String[] guard = GameCanvasScreen.getLabelTable();

    if (effectType != -1) {

      MapActor unit =
          GameScreen.findUnit(
              new Object[] {new Integer(turnOwnerId)});

      if (unit == null) {
        return;
      }

      int targetX = 0;

      int targetY = 0;

      // 0: particles fly to target, 2: health bar, 3: energy bar, 4: plain burst
      int stage = 0;
      switch (effectType) {
      case 0:
        spawnBurst(new Object[] {
            new Integer(ex + offsetX), new Integer(ey + offsetY), new Integer(0)
        });
        return;
      case 1:
        targetX = unit.x;
        targetY = unit.y - unit.spriteHeight / 2;
        if (unit.baseDefense > 0) {
          if (unit.kind
              == GameMidlet.profile.kind) {
            targetX = leftBarX - 20 - 7;
            if (guard == null) {
              targetX = rightBarX + 7 + 20;
            }
          } else {
            targetX = rightBarX + 7 + 20;
          }
          targetY = unit.y - 22;
          if (guard == null) {
            stage = 2;
          }
        }
        break;
      case 2:
        stage = 2;
        break;
      case 3:
        stage = 3;
        break;
      case 4:
        stage = 4;
        break;
      case 5:
        return;
      default:
        break;
      }

      if (stage == 2) {
        if (unit.kind == GameMidlet.profile.kind) {
          targetX = leftBarX - 20 - barLength
              + unit.maxSpeed * barLength / unit.maxEnergy;
          if (guard == null) {
            targetX = rightBarX + (barLength
                    - unit.maxSpeed * barLength / unit.maxEnergy)
                + 20 - unit.maxSpeed * barLength / unit.maxEnergy;
          }
        } else {
          targetX = rightBarX + (barLength
                  - unit.maxSpeed * barLength / unit.maxEnergy)
              + 20 - unit.maxSpeed * barLength / unit.maxEnergy;
        }

        targetY = unit.y - 2 - 10 * GameScreen2.scale;
        stage = guard == null ? 3 : 0;
      }

      if (stage == 3) {
        if (unit.kind == GameMidlet.profile.kind) {
          targetX = leftBarX - 20 - barLength
              + unit.cruiseSpeed * barLength / unit.maxReserve;
          if (guard == null) {
            targetX = rightBarX + (barLength
                    - unit.cruiseSpeed * barLength / unit.maxReserve)
                + 20 - unit.maxSpeed * barLength / unit.maxEnergy;
          }
        } else {
          targetX = rightBarX + (barLength
                  - unit.cruiseSpeed * barLength / unit.maxReserve)
              + 20 - unit.maxSpeed * barLength / unit.maxEnergy;
        }
        targetY = unit.y - 5 * GameScreen2.scale;
        stage = guard == null ? 4 : 0;
      }

      if (stage == 4) {
        spawnBurst(new Object[] {
            new Integer(ex + offsetX), new Integer(ey + offsetY), new Integer(4)
        });
        return;
      }

      Actor p = new Actor(ex + offsetX, ey + offsetY);

      p.velocityX = 1;
      particles.addElement(p);

      for (int ang = 0;
          ang < ((effectType != 1) ? 3 : 1); ang++) {

        p = new Actor(ex + offsetX, ey + offsetY);

        p.hitTimer = (short) effectType;

        p.animFrame = GameUtils.randomInt(new Object[] {new Integer(3)});

        p.frameTimer = GameUtils.angle(new Object[] {
            new Integer(targetX - ex), new Integer(-(targetY - ey))
        });

        p.layer =
            (byte)
                GameUtils.randomPick(
                    new Object[] {new Integer(-1), new Integer(1)});

        p.velocityY = GameUtils.normalizeAngle(new Object[] {
          new Integer(p.frameTimer + p.layer * 90)
        });

        int dx = 10
            * GameUtils.cos(new Object[] {new Integer(p.velocityY)})
            >> 10;

        int dy = -(
                10
                * GameUtils.sin(new Object[] {new Integer(p.velocityY)}))
            >> 10;

        p.tileX = (short) targetX;
        p.tileY = (short) targetY;

        p.x += dx;
        p.y += dy;

        p.animFrame = 0;

        p.state =
            (byte) (GameUtils.randomInt(new Object[] {new Integer(4)}) + 4);

        p.sortKey =
            (short) (10
                + GameUtils.randomInt(new Object[] {new Integer(5)}));

        particles.addElement(p);
        if (guard == null) {
          break;
        }
      }
    }
  }

  private void spawnBurst(Object[] args) {
    int bx = ((Integer) args[0]).intValue();
    int by = ((Integer) args[1]).intValue();
    int burstType = ((Integer) args[2]).intValue();

    String[] guard = GameCanvasScreen.getLabelTable();

    if (burstType != -1) {

      Actor p = new Actor(bx, by);

      p.velocityX = 1;
      particles.addElement(p);

      for (int i1 = 0; i1 < 3; i1++) {

        int dir =
            GameUtils.randomPick(
                new Object[] {new Integer(-1), new Integer(1)});

        p = new Actor(bx, by);

        p.onGround = true;

        p.animFrame = GameUtils.randomInt(new Object[] {new Integer(3)});

        p.frameTimer =
            dir
            * (GameUtils.randomInt(new Object[] {new Integer(100)})
                / 10);

        p.velocityY =
            -GameUtils.randomInt(new Object[] {new Integer(100)}) / 10;

        p.state = (byte) burstType;

        p.layer = 1;

        p.velocityX = 0;

        particles.addElement(p);
        if (guard == null) {
          break;
        }
      }
    }
  }

  private boolean wouldMatchAt(Object[] args) {
    int idx = ((Integer) args[0]).intValue();

    String[] guard = GameCanvasScreen.getLabelTable();
    if (pendingTarget != -1 && !busy) {
      for (int i = 0; i < neighborOffsetA.length; i++) {
        if (idx / 8 + neighborOffsetB[i][0] >= 0
            && idx / 8 + neighborOffsetB[i][0] < 8
            && idx / 8 + neighborOffsetB[i][1] >= 0
            && idx / 8 + neighborOffsetB[i][1] < 8
            && idx % 8 + neighborOffsetA[i][0] >= 0
            && idx % 8 + neighborOffsetA[i][0] < 8
            && idx % 8 + neighborOffsetA[i][1] >= 0
            && idx % 8 + neighborOffsetA[i][1] < 8
            && board[idx / 8][idx % 8].maxHp
                == board[idx / 8 + neighborOffsetB[i][0]][idx % 8 + neighborOffsetA[i][0]].maxHp
            && board[idx / 8][idx % 8].maxHp
                == board[idx / 8 + neighborOffsetB[i][1]][idx % 8 + neighborOffsetA[i][1]].maxHp) {
          return true;
        }
        if (guard == null) {
          break;
        }
      }
      return false;
    }
    return false;
  }

  public final void handleInput(Object[] args) {

    String[] guard = GameCanvasScreen.getLabelTable();

    super.handleInput(new Object[] {});

    if (GameScreen3.pointerEvent) {
      if (GameScreen3.isPointerInside(
          new Object[] {
              new Integer(offsetX), new Integer(offsetY),
              new Integer(cellSize << 3), new Integer(cellSize << 3)
          }) && pendingTarget == -1) {
        GameScreen3.pointerEvent = false;

        touchActive = true;

        int col = (GameScreen3.pointerX - offsetX) / cellSize;

        cursorIndex = ((GameScreen3.pointerY - offsetY) / cellSize << 3) + col;
      }
    }

    if (!swapping && !busy && fireCommand == confirmButton
        && fireCommand != GameScreen.menuDefault && touchActive) {

      drag: {
        if (GameScreen3.pointerDown) {

          int cdx = GameScreen3.remainingX(new Object[] {});

          int cdy = GameScreen3.remainingY(new Object[] {});

          if (cdx < -cellSize / 2) {
            if (cursorIndex % 8 >= 7) {
              break drag;
            }
            pendingTarget = cursorIndex;

            cursorIndex++;

            touchActive = false;

            swapCells(new Object[] {});
            if (guard != null) {
              break drag;
            }
          }

          if (cdx > cellSize / 2) {
            if (cursorIndex % 8 <= 0) {
              break drag;
            }
            pendingTarget = cursorIndex;

            cursorIndex--;

            touchActive = false;

            swapCells(new Object[] {});
            if (guard != null) {
              break drag;
            }
          }

          if (cdy < -cellSize / 2) {
            if (cursorIndex / 8 >= 7) {
              break drag;
            }
            pendingTarget = cursorIndex;

            cursorIndex += 8;

            touchActive = false;

            swapCells(new Object[] {});
            if (guard != null) {
              break drag;
            }
          }

          if (cdy > cellSize / 2
              && cursorIndex >= 8) {
            pendingTarget = cursorIndex;

            cursorIndex -= 8;

            touchActive = false;

            swapCells(new Object[] {});
          }
        }
      }

      if (GameScreen3.pointerDragging) {

        GameScreen3.pointerDragging = false;

        touchActive = false;
      }
    }

    if (!GameScreen.paused || fireCommand == GameScreen.menuDefault) {
    } else {

      if (GameScreen3.consumeKey(new Object[] {new Integer(2)})) {

        if (!swapping && !busy) {
          if (cursorIndex >= 8) {

            cursorIndex -= 8;
          }
          swapCells(new Object[] {});
          return;
        }
      } else if (GameScreen3.consumeKey(new Object[] {new Integer(4)})) {

        if (!swapping && !busy) {
          if (cursorIndex % 8 > 0) {

            cursorIndex--;
          }
          swapCells(new Object[] {});
          return;
        }
      } else if (GameScreen3.consumeKey(new Object[] {new Integer(6)})) {

        if (!swapping && !busy) {
          if (cursorIndex % 8 < 7) {

            cursorIndex++;
          }
          swapCells(new Object[] {});
          return;
        }
      } else if (GameScreen3.consumeKey(new Object[] {new Integer(8)})
          && !swapping && !busy) {
        if (cursorIndex / 8 < 7) {

          cursorIndex += 8;
        }
        swapCells(new Object[] {});
      }
    }
  }

  private void swapCells(Object[] args) {

    if (pendingTarget == -1 || busy) {
    } else {

      fireCommand = GameScreen.menuDefault;
      rightCommand = null;

      swapping = true;

      touchActive = false;

      Actor tempA = board[cursorIndex / 8][cursorIndex % 8];
      Actor tempB = board[pendingTarget / 8][pendingTarget % 8];

      int tx = tempA.x;

      int ty = tempA.y;

      short tempType = tempA.maxHp;

      tempA.x = tempB.x;

      tempA.y = tempB.y;

      tempA.maxHp = tempB.maxHp;

      tempB.x = tx;

      tempB.y = ty;

      tempB.maxHp = tempType;

      tempB.layer = 1;

      tempA.layer = 1;
    }
  }

  private void markMatches(Object[] args) {

    boolean matchFound = false;

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int cellIdx = 0; cellIdx < 64;
        cellIdx++) {

      if (board[cellIdx / 8][cellIdx % 8].maxHp == -2) {
      } else {

        int streakLen = 0;

        int nextCell = cellIdx + 1;

        while (nextCell % 8 < 8 && nextCell < 64
            && nextCell / 8 == cellIdx / 8
            && board[cellIdx / 8][cellIdx % 8].maxHp
                == board[nextCell / 8][nextCell % 8].maxHp) {
          streakLen++;

          nextCell++;
          if (guard == null) {
            break;
          }
        }

        if (streakLen > 1) {

          for (int i1 = cellIdx;
              i1 < cellIdx + streakLen + 1; i1++) {

            board[i1 / 8][i1 % 8].jumping = true;

            matchFound = true;
            if (guard == null) {
              break;
            }
          }
        }

        streakLen = 0;

        nextCell = cellIdx + 8;

        while (nextCell < 64
            && nextCell % 8 == cellIdx % 8
            && board[cellIdx / 8][cellIdx % 8].maxHp
                == board[nextCell / 8][nextCell % 8].maxHp) {
          streakLen++;

          nextCell += 8;
          if (guard == null) {
            break;
          }
        }

        if (streakLen > 1) {

          for (int i1 = cellIdx;
              i1 < cellIdx + (streakLen + 1 << 3); i1 += 8) {

            board[i1 / 8][i1 % 8].jumping = true;

            matchFound = true;
            if (guard == null) {
              break;
            }
          }
        }
      }
      if (guard == null) {
        break;
      }
    }

    if (matchFound) {

      SendQueue lce =
          SendQueue.getInstance(new Object[] {});

      lce.sendGridFlags(new Object[] {board});
      return;
    }

    if (pendingReset) {
      pendingReset = false;
      exitToMenu(new Object[] {});
    }
  }

  private void dropColumns(Object[] args) {

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int col = 0; col < 8; col++) {
      for (int row = 7; row >= 0; row--) {

        if (board[((row << 3) + col) / 8][((row << 3) + col) % 8].maxHp == -1) {

          int fallSpeed = 4;

          int topCell = (row << 3) + col;

          busy = true;

          int cur = topCell;

          while (cur / 8 > 0) {

            board[cur / 8][cur % 8].maxHp = board[(cur - 8) / 8][(cur - 8) % 8].maxHp;

            board[cur / 8][cur % 8].animFrame = cur / 8 * cellSize;

            if (!board[cur / 8][cur % 8].onGround) {

              board[cur / 8][cur % 8].velocityY = -fallSpeed;

              fallSpeed++;
              board[cur / 8][cur % 8].onGround = true;
            }

            board[cur / 8][cur % 8].y = board[(cur - 8) / 8][(cur - 8) % 8].y;

            cur -= 8;
            if (guard == null) {
              break;
            }
          }

          board[0][topCell % 8].maxHp = -2;

          board[0][topCell % 8].animFrame = 0;

          if (!board[0][topCell % 8].onGround) {

            board[0][topCell % 8].velocityY = -fallSpeed;

            board[0][topCell % 8].onGround = true;

            board[0][topCell % 8].y = 0;
          }
          board[0][topCell % 8].y -= 24;

          // check the same row again after the column shifted down
          row++;
        }
        if (guard == null) {
          break;
        }
      }

      if (guard == null) {
        return;
      }
    }
  }

  public final void paint(Object[] args) {

    Graphics g = (Graphics) args[0];
    paintOverlay(new Object[] {g});
    super.paint(new Object[] {g});
  }

  public final void paintOverlay(Object[] args) {

    Graphics g = (Graphics) args[0];
    super.paintOverlay(new Object[] {g});

    String[] guard = GameCanvasScreen.getLabelTable();

    GameScreen3.fontSmall.run(
        new Object[] {
            g, labels[1], new Integer(offsetX + (cellSize << 3) / 2), new Integer(1),
            new Integer(2)
        });

    if (!GameScreen.paused) {
      paintUnits(new Object[] {g});
      return;
    }

    GameScreen3.resetClip(new Object[] {});
    g.translate(offsetX, offsetY);
    if (SaveManager.getSpriteSlot(new Object[] {new Integer(876)}).frame != -1) {
      for (int idx = 0;
          idx < scorePopups.size(); idx++) {

        Actor p =
            (Actor) scorePopups.elementAt(idx);
        int px = idx * 17 - cellSize / 2 + 8;
        if (p.animFrame != GameMidlet.profile.kind) {
          px = (cellSize << 3) - idx * 17 + cellSize / 2 - 8;
        }

        int clipY = p.maxHp << 4;

        int py = (cellSize << 3) + cellSize;

        g.drawRegion(
            SaveManager.getSpriteSlot(new Object[] {new Integer(876)})
                .image,
            0, clipY, 16, 16, 0, px, py, 3);

        GameScreen3.fontTitle.run(
            new Object[] {
                g, String.valueOf(p.state), new Integer(px),
                new Integer((cellSize << 3) + cellSize - GameScreen2.pageOffset / 2),
                new Integer(2)
            });
        if (guard == null) {
          break;
        }
      }
    }

    g.setClip(-cellSize / 2, -cellSize / 2, (cellSize << 3) + cellSize,
        (cellSize << 3) + cellSize);
    if (cursorIndex >= 0
        && board[cursorIndex / 8][cursorIndex % 8] != null
        && (turnOwnerId != GameMidlet.profile.kind
            || GameScreen3.tickCounter % 10 != 5)) {

      short cursorSpriteId = (short) (GameScreen3.screenHeight > 250 ? 878 : 879);

      ImageHolder cursorSprite = SaveManager.getSpriteSlot(new Object[] {
        new Integer(cursorSpriteId)
      });
      if (cursorSprite.frame != -1) {

        int srcY = pendingTarget != -1
            && GameScreen3.tickCounter % 6 < 3
                ? 1
                : 0;

        g.drawRegion(
            cursorSprite.image, 0, srcY * cellSize, cellSize, cellSize,
            0, board[cursorIndex / 8][cursorIndex % 8].x,
            board[cursorIndex / 8][cursorIndex % 8].y, 0);
      }
    }

    short boardSpriteId =
        (short) (GameScreen3.screenHeight > 250 ? 875 : 876);

    ImageHolder boardSprite = SaveManager.getSpriteSlot(new Object[] {
      new Integer(boardSpriteId)
    });
    if (boardSprite.frame != -1) {

      for (int row = 0; row < 8; row++) {

        for (int col = 0; col < 8; col++) {

          if (board[row][col] != null
              && board[row][col].maxHp >= 0) {

            int clipY =
                board[row][col].maxHp * tileSize;

            g.drawRegion(
                boardSprite.image, 0, clipY, tileSize, tileSize, 0,
                board[row][col].x, board[row][col].y, 0);
          }
          if (guard == null) {
            break;
          }
        }
        if (guard == null) {
          break;
        }
      }
    }

    GameScreen3.resetClip(new Object[] {});

    if (GameScreen3.screenWidth > 160) {
      paintUnits(new Object[] {g});
    }

    if (SettingsCommand.enabled) {
      GameScreen3.fontTitle.run(
          new Object[] {
              g, StringConstants.decodedListAd[3] + EventCounter.messageCount,
              new Integer(leftBarX - (10 + 10 * GameScreen2.scale + barLength) + barLength),
              new Integer(offsetY + (cellSize << 3) + GameScreen3.fontMenu.size2(new Object[] {}) + 2),
              new Integer(1)
          });

      GameScreen3.fontTitle.run(
          new Object[] {
              g, StringConstants.decodedListAd[4] + EventCounter.callCount,
              new Integer(leftBarX - (10 + 10 * GameScreen2.scale + barLength) + barLength),
              new Integer(offsetY + (cellSize << 3) + GameScreen3.fontMenu.size2(new Object[] {}) + 12),
              new Integer(1)
          });
    }

    drawPlayerBars(new Object[] {g});

    GameScreen3.resetClip(new Object[] {});

    String indicator = "";

    if (GameScreen.turnDeadline != 0L) {
      long remaining =
          (GameScreen.animTick - GameScreen.turnDeadline) / 1000L;
      indicator += -remaining;
    }

    GameScreen3.fontMenu.run(
        new Object[] {
            g, indicator, new Integer(offsetX + (cellSize << 3) / 2), new Integer(offsetY + (cellSize << 3)
                + GameScreen3.fontMenu.size2(
                    new Object[] {})
                + 2),
            new Integer(2)
        });

    if (EventCounter.flagged) {
      GameScreen3.fontSmall.run(
          new Object[] {
              g, (GameScreen3.tickCounter % 10 > 7)
                  ? ""
                  : StringConstants.decodedListAd[5],
              new Integer(offsetX + (cellSize << 3) / 2), new Integer(offsetY + (cellSize << 3)
                  + GameScreen3.fontMenu.size2(
                      new Object[] {})
                  - 15),
              new Integer(2)
          });
      if (guard != null) {
        drawParticles(new Object[] {g});
        return;
      }
    }

    GameScreen3.fontSmall.run(
        new Object[] {
            g, StringConstants.decodedListAd[3].toUpperCase() + EventCounter.messageCount
                + " "
                + StringConstants.decodedListAd[4].toUpperCase()
                + EventCounter.callCount,
            new Integer(offsetX + (cellSize << 3) / 2), new Integer(offsetY + (cellSize << 3)
                + GameScreen3.fontMenu.size2(
                    new Object[] {})
                - 15),
            new Integer(2)
        });
    drawParticles(new Object[] {g});
  }

  public final void paintBoard(Object[] args) {
    Graphics g = (Graphics) args[0];

    g.setClip(offsetX - cellSize / 2, offsetY - cellSize / 2,
        (cellSize << 3) + cellSize + 1,
        (cellSize << 3) + cellSize + 1);

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int row = 0; row < 10; row++) {

      for (int col = 0; col < 10; col++) {

        if (col % 2 == row % 2) {
          g.setColor(5197647);
          if (guard == null) {
            g.setColor(2697513);
          }
        } else {
          g.setColor(2697513);
        }

        g.fillRect(offsetX - cellSize + row * cellSize,
            offsetY + col * cellSize - cellSize, cellSize, cellSize);
        if (guard == null) {
          break;
        }
      }
      if (guard == null) {
        break;
      }
    }

    g.setColor(0);
    g.drawRect(offsetX - cellSize / 2, offsetY - cellSize / 2,
        (cellSize << 3) + cellSize, (cellSize << 3) + cellSize);

    g.drawRect(offsetX - cellSize / 2 + 1, offsetY - cellSize / 2 + 1,
        (cellSize << 3) + cellSize - 2, (cellSize << 3) + cellSize - 2);
  }

  private void drawPlayerBars(Object[] args) {

    Graphics g = (Graphics) args[0];

    int healthOffset = 0;

    int energyOffset = 0;

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int i1 = 0; i1 < 2; i1++) {

      MapActor unit =
          (MapActor) GameScreen.paintHud.elementAt(i1);

      if (moveState != -1 && unit.state2 == -1
          && unit.frame == 0) {

        short pickupSprite =
            (short) (flashing ? 882 : 881);

        ImageHolder pickupIcon = SaveManager.getSpriteSlot(new Object[] {
          new Integer(pickupSprite)
        });
        if (pickupIcon.frame != -1) {

          int srcY = GameScreen3.tickCounter % 6 < 3
              ? 0
              : 1;
          g.drawRegion(
              pickupIcon.image, 0,
              48 * GameScreen2.scale * srcY, 48 * GameScreen2.scale,
              48 * GameScreen2.scale, 0, unit.x,
              unit.y - unit.spriteHeight / 2, 3);
        }
      }

      int barX = 0;

      int energyBoostOffset = 0;

      int healthBoostOffset = 0;

      int textOffset = 0;

      int anchor = 0;

      int iconOffset = 0;

      int countOffset = 0;

      boolean rightLayout = true;

      if (unit.kind == GameMidlet.profile.kind) {
        barX = leftBarX - (10 + 10 * GameScreen2.scale + barLength);
        healthOffset = 0;
        energyBoostOffset = 0;
        healthBoostOffset = 0;
        energyOffset = 0;
        textOffset = -2;

        anchor = 1;

        iconOffset = barLength - 7;

        countOffset = barLength - 16 * GameScreen2.scale;
        rightLayout = false;
        if (GameScreen3.screenWidth > 160) {

          GameScreen3.fontTitle.run(
              new Object[] {
                  g, unit.getActiveStat(new Object[] {}) + " "
                      + Strings.getLabelText(new Object[] {}),
                  new Integer(barX + barLength), new Integer(unit.y),
                  new Integer(1)
              });
          if (guard == null) {
            rightLayout = true;
          }
        }
      }

      if (rightLayout) {
        barX = rightBarX + 10 + 10 * GameScreen2.scale;

        healthOffset += barLength
            - unit.maxSpeed * barLength / unit.maxEnergy;

        energyOffset +=
            barLength
            - unit.cruiseSpeed * barLength / unit.maxReserve;

        healthBoostOffset =
            barLength
                - (unit.maxSpeed + unit.extraDamage)
                    * barLength
                    / unit.maxEnergy;

        energyBoostOffset = barLength
            - (unit.cruiseSpeed + unit.bonusDefense)
                * barLength
                / unit.maxReserve;

        textOffset = barLength + 2;

        iconOffset = 8;

        anchor = 0;

        countOffset = 16 * GameScreen2.scale;

        if (GameScreen3.screenWidth > 160) {
          GameScreen3.fontTitle.run(
              new Object[] {
                  g, unit.getActiveStat(new Object[] {}) + " "
                      + Strings.getLabelText(new Object[] {}),
                  new Integer(barX), new Integer(unit.y),
                  new Integer(0)
              });
        }
      }

      GameScreen3.fontTitle.run(
          new Object[] {
              g, String.valueOf(unit.maxSpeed),
              new Integer(barX + textOffset),
              new Integer(unit.y - (GameScreen2.pageOffset << 1) + 3 * GameScreen2.scale - GameScreen2.pageOffset / 2),
              new Integer(anchor)
          });

      GameScreen3.fontTitle.run(
          new Object[] {
              g, String.valueOf(unit.cruiseSpeed),
              new Integer(barX + textOffset),
              new Integer(unit.y - GameScreen2.pageOffset + 3 * GameScreen2.scale - GameScreen2.pageOffset / 2),
              new Integer(anchor)
          });

      if (unit.baseDefense > 0 && unit.turnLimit <= 0
          || unit.turnLimit > 0
              && GameScreen3.tickCounter % 6 < 3) {
        SaveManager.drawSpriteTile(
            new Object[] {
                g, new Integer(880), new Integer(barX + iconOffset),
                new Integer(unit.y - GameScreen2.pageOffset * 3), new Integer(3)
            });

        GameScreen3.fontTitle.run(
            new Object[] {
                g, String.valueOf(unit.baseDefense),
                new Integer(barX + countOffset),
                new Integer(unit.y - GameScreen2.pageOffset * 3 - GameScreen2.pageOffset / 2),
                new Integer(anchor)
            });
        if (unit.turnLimit > 0) {
          unit.turnLimit--;
        }
      }

      if (unit.extraDamage != 0
          && GameScreen3.tickCounter % 6 >= 3) {
        g.setColor(1908254);
        if (guard == null) {
          g.setColor(0);
        }
      } else {
        g.setColor(0);
      }

      g.fillRect(barX,
          unit.y - (GameScreen2.pageOffset << 1), barLength,
          6 * GameScreen2.scale);

      g.fillRect(barX, unit.y - GameScreen2.pageOffset,
          barLength, 6 * GameScreen2.scale);

      if (unit.extraDamage > 0) {
        g.setColor(16583178);
        g.fillRect(barX + healthBoostOffset,
            unit.y - 4 - 10 * GameScreen2.scale,
            (unit.maxSpeed + unit.extraDamage) * barLength
                / unit.maxEnergy,
            6 * GameScreen2.scale);
      }

      if (unit.extraDamage != 0
          && GameScreen3.tickCounter % 6 >= 3) {
        g.setColor(16734553);
        if (guard == null) {
          g.setColor(16711680);
        }
      } else {
        g.setColor(16711680);
      }

      g.fillRect(barX + healthOffset,
          unit.y - (GameScreen2.pageOffset << 1),
          unit.maxSpeed * barLength / unit.maxEnergy,
          6 * GameScreen2.scale);

      g.setColor(14137273);
      g.drawRect(barX,
          unit.y - (GameScreen2.pageOffset << 1), barLength,
          6 * GameScreen2.scale);

      g.drawRect(barX, unit.y - GameScreen2.pageOffset,
          barLength, 6 * GameScreen2.scale);

      if (unit.bonusDefense > 0) {
        g.setColor(3771903);
        g.fillRect(barX + energyBoostOffset,
            unit.y - GameScreen2.pageOffset + 1,
            (unit.cruiseSpeed + unit.bonusDefense) * barLength
                / unit.maxReserve,
            6 * GameScreen2.scale - 1);
      }

      if ((unit.bonusDefense != 0 || unit.isVisible)
          && GameScreen3.tickCounter % 6 >= 3) {
        g.setColor(6799871);
        if (guard == null) {
          g.setColor(299247);
        }
      } else {
        g.setColor(299247);
      }

      g.fillRect(barX + energyOffset,
          unit.y - GameScreen2.pageOffset + 1,
          unit.cruiseSpeed * barLength / unit.maxReserve,
          6 * GameScreen2.scale - 1);
      if (guard == null) {
        break;
      }
    }
  }

  private void drawParticles(Object[] args) {

    Graphics g = (Graphics) args[0];

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int i1 = 0; i1 < particles.size(); i1++) {
      draw: {
        Actor p =
            (Actor) particles.elementAt(i1);

        if (p.velocityX > 0) {
          SaveManager.drawSpriteTile(
              new Object[] {
                  g, new Integer(877), new Integer(p.x), new Integer(p.y), new Integer(3)
              });
          if (guard != null) {
            break draw;
          }
        }

        if (p.onGround) {
          tileSheet.drawTile(
              new Object[] {
                  new Integer(p.animFrame / 5), new Integer(p.x), new Integer(p.y), new Integer(0),
                  new Integer(3), g
              });
          if (guard != null) {
            break draw;
          }
        }

        if (p.state >= 0) {
          tileSheet.drawTile(
              new Object[] {
                  new Integer(p.animFrame / 2 + 1), new Integer(p.x), new Integer(p.y), new Integer(0),
                  new Integer(3), g
              });
        }
      }
      if (guard == null) {
        break;
      }
    }
  }

  public final void applyResult(Object[] args) {

    byte[] tileIndices = (byte[]) args[0];

    Point3[] moves = (Point3[]) args[1];

    int matchGroups = ((Integer) args[2]).intValue();

    Vector messages = (Vector) args[3];

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int i1 = 0; i1 < tileIndices.length; i1++) {

      board[tileIndices[i1] / 8][tileIndices[i1] % 8].jumping = true;

      if (GameScreen3.screenHeight > 300) {

        boolean found = false;

        for (int si = 0; si < scorePopups.size(); si++) {

          Actor p =
              (Actor) scorePopups.elementAt(si);

          if (p.maxHp == board[tileIndices[i1] / 8][tileIndices[i1] % 8].maxHp) {

            p.velocityX += 20;
            found = true;
            p.state++;
            if (guard != null) {
              break;
            }
          }
          if (guard == null) {
            break;
          }
        }
        if (!found) {

          Actor p = new Actor();

          p.maxHp = board[tileIndices[i1] / 8][tileIndices[i1] % 8].maxHp;

          p.velocityX = 40;
          p.state = (byte) 1;
          p.animFrame = turnOwnerId;
          scorePopups.addElement(p);
        }
      }
      if (guard == null) {
        break;
      }
    }

    for (int row = 0; row < 8; row++) {
      for (int col = 0; col < 8; col++) {

        if (board[row][col].jumping) {

          board[row][col].jumping = false;

          int sx = board[row][col].x + 12;

          int sy = board[row][col].y + 12;
          short type = board[row][col].maxHp;

          spawnEffect(new Object[] {
              new Integer(sx), new Integer(sy), new Integer(type)
          });

          board[row][col].maxHp = -1;
        }
        if (guard == null) {
          break;
        }
      }
      if (guard == null) {
        break;
      }
    }

    dropColumns(new Object[] {});

    for (int i1 = 0; i1 < moves.length; i1++) {

      int tileIdx = moves[i1].z;

      board[tileIdx / 8][tileIdx % 8].maxHp = moves[i1].angle;
      if (guard == null) {
        break;
      }
    }

    if (matchGroups > 1) {
      String comboMsg = StringConstants.decodedListAd[6] + matchGroups;

      GameScreen3.addTextEffect(
          new Object[] {
              comboMsg, new Integer(GameScreen3.centerX), new Integer(GameScreen3.centerY),
              new Integer(1), new Integer(20)
          });
    }

    if (messages.size() > 0) {

      for (int i1 = 0; i1 < messages.size(); i1++) {

        String msg = (String) messages.elementAt(i1);

        GameScreen3.addTextEffect(
            new Object[] {
                msg, new Integer(GameScreen3.centerX),
                new Integer(GameScreen3.centerY + 40),
                new Integer(1), new Integer(i1 * 30)
            });
        if (guard == null) {
          break;
        }
      }
    }

    for (int i1 = 0; i1 < 2; i1++) {

      MapActor unit =
          (MapActor) GameScreen.paintHud.elementAt(i1);

      unit.action = (short) 4;

      if (unit.kind != turnOwnerId && unit.bonusMode > 0) {

        MapActor actor = GameScreen.findUnit(
            new Object[] {new Integer(turnOwnerId)});

        if (actor.state2 != -1) {
          actor.setTarget(new Object[] {
            new Integer(unit.x), new Integer(unit.y)
          });
        }

        actor.state2 = -1;
        if (unit.baseDefense > 0) {
          unit.turnLimit = 20;
        }
      }
      if (guard == null) {
        break;
      }
    }
    GameScreen3.closeDialog(new Object[] {});
  }

  public final void onMoveRequest(Object[] args) {

    int playerTag = ((Integer) args[0]).intValue();

    int targetIndex = ((Integer) args[1]).intValue();

    int selectedIndex = ((Integer) args[2]).intValue();
    if (locked) {
    } else {

      MapActor actor =
          GameScreen.findUnit(
              new Object[] {new Integer(playerTag)});

      if (actor != null && actor.frame == 4) {
        actor.frame = 0;
      }

      if (playerTag == GameMidlet.profile.kind) {
        pendingReset = true;
        markMatches(new Object[] {});

        pendingRefill = true;
        return;
      }

      fireCommand = GameScreen.menuDefault;
      rightCommand = null;

      pendingTarget = targetIndex;
      cursorIndex = selectedIndex;

      swapCells(new Object[] {});
      if (playerTag == -1) {

        swapping = false;
        pendingTarget = -1;
      }
    }
  }

  public final void onEnterTurn(Object[] args) {

    int playerTag = ((Integer) args[0]).intValue();
    if (locked) {
    } else {

      pendingTarget = -1;

      GameScreen.turnDeadline = System.currentTimeMillis() + GameScreen.pressCount * 1000;

      turnOwnerId = playerTag;

      pendingRefill = false;

      if (playerTag == GameMidlet.profile.kind) {
        if (!hasValidMove(new Object[] {})) {

          SendQueue.getInstance(new Object[] {}).sendRefresh(new Object[] {});
          return;
        }

        rightCommand = cancelButton;
        fireCommand = confirmButton;

        if (SettingsCommand.enabled) {

          if (SettingsCommand.sleepMillisBase > 0) {

            CommandUtil.sleepMillis(
                new Object[] {new Integer(SettingsCommand.sleepMillisBase)});
          }

          solver = new BoardSolver(board);

          if (solver.hintTo != -1) {

            cursorIndex = solver.hintFrom;

            pendingTarget = solver.hintTo;

            touchActive = false;

            swapCells(new Object[] {});
          }
        }
      } else {

        pendingReset = false;

        fireCommand = null;

        rightCommand = null;
      }
    }
  }

  public final void onReset(Object[] args) {

    int newPlayer = ((Integer) args[0]).intValue();

    byte[][] newBoard = (byte[][]) args[1];

    turnOwnerId = newPlayer;

    if (newPlayer == GameMidlet.profile.kind) {
      playerTurnPending = true;
    }

    loadBoard(new Object[] {newBoard});
  }

  public final void clearBoard(Object[] args) {

    super.clearBoard(new Object[] {});

    GameScreen.paused = false;

    locked = false;

    TextListScreen.getInstance(new Object[] {}).init(new Object[] {});

    selectedCell = -1;

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int i1 = 0;
        i1 < GameScreen.paintHud.size(); i1++) {

      MapActor unit =
          (MapActor) GameScreen.paintHud.elementAt(i1);

      unit.resetMotion(new Object[] {});

      unit.action = (short) 4;
      if (guard == null) {
        break;
      }
    }
  }

  public final void showMessageBox(Object[] args) {
    Vector messages = (Vector) args[0];

    String title = "";

    String[] guard = GameCanvasScreen.getLabelTable();

    TextListScreen dialog =
        TextListScreen.getInstance(new Object[] {});

    dialog.title = title;

    dialog.height =
        GameScreen3.fontNormal.getCount(new Object[] {dialog.title})
            + 20 * GameScreen2.scale;
    if (dialog.height < 50 + 20 * GameScreen2.scale) {
      dialog.height = 50 + 20 * GameScreen2.scale;
    }

    dialog.lines = messages;

    dialog.left = dialog.lines.size() * GameScreen2.pageIndex
        + (GameScreen2.frameCounter << 1) + 10 + PagedMenu.styleCode;

    dialog.width = 0;

    for (int i1 = 0; i1 < dialog.lines.size(); i1++) {

      String line = (String) dialog.lines.elementAt(i1);
      if (GameScreen3.fontNormal.getCount(new Object[] {line}) + 20 >
          dialog.width) {
        dialog.width = GameScreen3.fontNormal.getCount(new Object[] {line}) + 20;
      }
      if (guard == null) {
        break;
      }
    }

    if (dialog.width < 176) {
      dialog.width = 176;
    }
    if (GameScreen3.screenWidth >= 240
        && dialog.width < 240 * GameScreen2.scale) {
      dialog.width = 240 * GameScreen2.scale;
    }

    dialog.top = (GameScreen3.screenWidth - dialog.width) / 2;

    dialog.scrollOffset = GameScreen3.screenHeight - GameScreen3.lineCount - dialog.left
        - 10;

    TextListScreen.getInstance(new Object[] {}).fireCommand = new MenuItem(Strings.exitText, -1, this);
    fireCommand = GameScreen.menuMain;
    rightCommand = null;
    turnOwnerId = -1;

    GameScreen.clearFlags(new Object[] {});
    leftCommand = null;
    locked = true;
    if (SettingsCommand.enabled) {
      CommandUtil.sleepMillis(new Object[] {new Integer(2000)});
      EventCounter.timestamp = 0L;
      clearBoard(new Object[] {});
    }
  }

  public final void setTileTypes(Object[] args) {

    byte[][] newBoard = (byte[][]) args[0];

    String[] guard = GameCanvasScreen.getLabelTable();

    for (int row = 7; row >= 0; row--) {

      for (int colIdx = 7; colIdx >= 0; colIdx--) {

        board[row][colIdx].maxHp =
            (short) (newBoard[row][colIdx]);

        if (guard == null) {
          break;
        }
      }
      if (guard == null) {
        return;
      }
    }
  }

  private static char[] prepare(String text) {
    char[] chars = text.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 7;
    }
    return chars;
  }

  // XOR-decodes the packed label table
  private static String decode(int key, char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
      case 0:
        mask = 44;
        break;
      case 1:
        mask = 16;
        break;
      case 2:
        mask = 34;
        break;
      case 3:
        mask = 80;
        break;
      case 4:
        mask = 7;
        break;
      case 5:
        mask = 120;
        break;
      default:
        mask = 7;
        break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }
}
