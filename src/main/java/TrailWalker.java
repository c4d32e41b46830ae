/*
 * Follower that trails a MapActor player: update queues a waypoint beside the player each time the
 * player moves more than 40 from the last queued spot, and createPath consumes them oldest first,
 * otherwise nudging sideways near GameMidlet.profile. State 1 walks through moveAlongPath; other
 * states idle while pause counts down, then a new leg starts. reset ends a leg and, if waypoints
 * remain, starts the next at once. draw renders a frames image plus a body sprite found through
 * player.lastRemovedId, indexed by pattern[state][frame].
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailWalker extends Actor2 {

	public MapActor player;
	private Vector waypoints = new Vector();
	private int lastX;
	private int lastY;

	/**
	 * Read once from the player's sprite columns; it sets the frame divisor 3-speed2, the idle
	 * state roll and step sizes.
	 */
	private int speed2;
	/**
	 * Vertical draw offset that swings between 4 and -4 while walking with facingLeft set.
	 */
	int bobOffset;
	private int bobDirection;
	boolean facingLeft;
	public static Image[] frames = new Image[2];
	
	/**
	 * Rows are picked by state and columns by frame 0 to 11; each value indexes the sprite's
	 * frameIds and offsets.
	 */
	static final byte[][] pattern = { 	new byte[] { 3,3,3,3, 3,3,3,3, 3,3,3,3 },
																								new byte[] { 0,0,0,1, 1,1,0,0, 0,1,1,1 },
																								new byte[] { 2,2,2,3, 3,3,2,2, 2,3,3,3 } };

	public TrailWalker(MapActor mapActor)	{
		this.layer = 4;
		this.player = mapActor;		
		path = new Point3();
		// Path, origin and position start equal, so the first leg begins in place.
		path.x = player.x - 40 + GameUtils.randomInt(new Object[] { new Integer(80) });
		path.y = player.y - 20 + GameUtils.randomInt(new Object[] { new Integer(40) });
		originX = x = path.x;
		originY = y = path.y;
		speed2 = ((TiledSprite)(SaveManager.getEntryById(new Object[] { new Integer(player.lastRemovedId) }))).columns;
	}

	public final void createPath(Object[] args) {
		Point3 target;
		if(waypoints.size()>0) {
			target = (Point3)waypoints.elementAt(0);
			
			waypoints.removeElementAt(0);
			
			path.x = target.x;
			path.y = target.y;
		}
		else {
			// Without waypoints the shift is applied only if it stays within 35 of the profile x;
			// y snaps to the current y.
			int leewayShift = GameUtils.randomInt(new Object[] { new Integer(20) }) - 10;
			if( GameUtils.abs( new Object[] { new Integer(path.x + leewayShift - GameMidlet.profile.x) } ) < 35 )
				path.x += leewayShift;
			else
				path.x += 0;
			path.y = y;	
		}
		
		// The checks are chained, so at most one coordinate is clamped per call, to 5 inside the
		// edge.
		if(path.x<0)
			path.x = 5;
		else if(path.x>Config2.mapWidth*24)
			path.x = Config2.mapWidth*24-5;
		else if(path.y<0)
			path.y = 5;
		else if(path.y>(Config2.mapHeight)*24-24)
			path.y = (Config2.mapHeight)*24-24-6;
	}

	public final void onStart(Object[] args) {
		createPath(new Object[0]);
	}

	public final void update(Object[] args) {
		// With speed2 1 the frame advances every second tick.
		if( ( GameScreen3.tickCounter % (3-speed2) ) == 0 )
			frame++;
		if(state == 1 && y == originY && facingLeft) {
			if( bobDirection == 1 ) {
				bobOffset++;
				if( bobOffset > 3) {
					bobDirection = -1;
				}
			}
			else {
				bobOffset--;
				if( bobOffset < -3) {
					bobDirection = 1;
				}
			}
		}
		// 12 frames match each pattern row.
		if(frame >= 4 * 3)	frame = 0;
		
		//once the player has moved far enough, queue a waypoint beside the player
		if(lastX != player.x||lastY != player.y) {
			if( GameUtils.distance(new Object[] {new Integer(lastX), new Integer(lastY), new Integer(player.x), new Integer(player.y)}) > 40 ) {
				// The side offset is negated when player.mode is 0 and dropped to 0 unless the
				// tile there is 80; storing the queued spot in lastX and lastY means the next
				// waypoint needs another 40 of movement.
				int dx = 10 + GameUtils.randomInt(new Object[] { new Integer(20) });
				if(player.mode==0)
					dx = -(10 + GameUtils.randomInt(new Object[] { new Integer(20) }));
				
				if( Config2.tileAt( new Object[] {new Integer(player.x+dx), new Integer(player.y) }) != 80 ) {
					dx = 0;
				}
				
				waypoints.addElement(new Point3(player.x+dx, player.y ));
				
				lastX = player.x+dx;
				lastY = player.y;
			}
		}
		if(state!=1) {
			if(pause>0) {
				if(frame==0) {
					// On frame 0 a new idle state is rolled: only a roll of 2 keeps state 2 with a
					// random mode, and facingLeft forces state 2.
					state = (byte)GameUtils.randomInt( new Object[] { new Integer(3+(speed2<<1)) });
					if(state!=2)
						state = 0;
					else
						mode = (byte)GameUtils.randomPick( new Object[] { new Integer( 0 ),new Integer( Widget2.defaultState) });
					if(facingLeft)
						state = 2;
				}
				pause--;
				// Falling more than 35 behind calls Actor2.reset directly, skipping this class's
				// reset, then sets pause 0 and step 4 for a quick next leg.
				if( GameUtils.distance(new Object[] { new Integer(x), new Integer(y),new Integer(player.x), new Integer(player.y)}) > 35 ) {
					super.reset(new Object[0]);
					pause = 0;
					step = 4;
				}
				return;
			} else {
			// Pause over: pick the next target, face it (mode 0 when it lies to the right), set a
			// goal and start walking.
			createPath(new Object[0]);
			if(path.x>x)	mode = 0;
			else	mode = Widget2.defaultState;
			resetGoal(new Object[0]);
			state = 1;
			}
		} else
			moveAlongPath(new Object[0]);
	}
	
	public final void reset(Object[] args) {
		super.reset(new Object[0]);
		// Idle for 50 plus a random part of 100 ticks, unless waypoints are queued, which restart
		// walking with pathX 1 and step 2+speed2.
		pause = 50 + GameUtils.randomInt(new Object[] { new Integer(100) });
		if(waypoints.size()>0) {
			createPath(new Object[0]);
			if(path.x>x)	mode = 0;
			else	mode = Widget2.defaultState;
			resetGoal(new Object[0]);
			state = 1;
			pause = 0;
			pathX = 1;
			step = 2+speed2;
		}
		else	step = 1+GameUtils.randomInt( new Object[] { new Integer(speed2) });
	}
	
	public final void draw(Object[] args) {
		Graphics g = (Graphics)(args[0]);
		
		// Skips drawing when x is more than 15 units outside the camera's horizontal span.
		if( (x+15)*Entity.tileSize < Camera.getInstance(new Object[0]).cameraX || (x-15)*Entity.tileSize > (Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth  ) )
			return;
		
		if( !player.blocked && !(GameScreen3.scale>0&&GameScreen3.currentScreen==LevelSelectMenu.getInstance(new Object[0])) ) {
			TiledSprite sprite = (TiledSprite)SaveManager.getEntryById(new Object[] { new Integer(player.lastRemovedId) });
			// frameIndex -1 draws nothing; 2000 or more uses icon slot images, smaller values use
			// tile records.
			if( sprite.frameIndex == -1 )
				return;
			
			else if( sprite.frameIndex >= 2000 ) {
				ImageHolder map = SaveManager.getIconSlot(new Object[] { new Integer(sprite.frameIds[pattern[state][frame]]) });
				if( map.frame == -1 )
					return;
				if( !facingLeft ) {
					// facingLeft latches true once the first y offset plus image height drops
					// below -10, which starts the bob in update.
					if( sprite.offsetsY[0] + map.height < -10 ) {
						if( map.height > 0 ) {
							facingLeft = true;
							bobDirection = 1;
						}
					}
				}
				g.drawImage( frames[facingLeft?0:1], x*Entity.tileSize, (y-1)*Entity.tileSize, Graphics.VCENTER|Graphics.HCENTER );
				// When mode equals defaultState the x offset is mirrored by subtracting twice the
				// scaled offset plus the width.
				g.drawRegion( map.image, 0, 0, map.width, map.height, mode, x*Entity.tileSize+sprite.offsetsX[pattern[state][frame]]*Entity.tileSize-(mode==Widget2.defaultState?(sprite.offsetsX[pattern[state][frame]]*GameScreen2.scale<<1)+map.width:0), (y+bobOffset)*Entity.tileSize+sprite.offsetsY[pattern[state][frame]]*Entity.tileSize, 0 );
			}
			else {
				// get the BitMap to be drawn
				SpriteDrawer3 map = SaveManager.tiles[sprite.frameIds[pattern[state][frame]]];
				if( !facingLeft ) {
					if( sprite.offsetsY[0] + map.height < -10 ) {
						if( map.height > 0 ) {
							facingLeft = true;
							bobDirection = 1;
						}
					}
				}			
				g.drawImage( frames[facingLeft?0:1], x*Entity.tileSize, (y-1)*Entity.tileSize, Graphics.VCENTER|Graphics.HCENTER );
				// draw the BitMap
				g.drawRegion( SaveManager.getSpriteRecord(new Object[] { new Integer(((short)(map.index))) }).image, map.srcX*Entity.tileSize, map.srcY*Entity.tileSize, map.width*Entity.tileSize, map.height*Entity.tileSize, mode, x*Entity.tileSize+sprite.offsetsX[pattern[state][frame]]*Entity.tileSize-(mode==Widget2.defaultState?(sprite.offsetsX[pattern[state][frame]]*GameScreen2.scale<<1)+map.width*GameScreen2.scale:0), (y+bobOffset)*Entity.tileSize+sprite.offsetsY[pattern[state][frame]]*Entity.tileSize, 0 );
			}
		}
	}
	
	public final void moveAlongPath(Object[] args) {
		int s = step;
		// Player maxHealth under 70 scales the step, e.g. step 4 at 50 gives 2; results under 1
		// become 1.
		if( player.maxHealth < 70 )
			s = s * player.maxHealth/100;
		if( s <= 0 ) s = 1;
		// Position is origin plus pathX*s along angle pathY, with cos and sin products shifted
		// right by 10; pathX grows each call, so the actor moves about s per tick.
		int dx = s*(pathX*GameUtils.cos(new Object[] { new Integer(GameUtils.normalizeAngle(new Object[] { new Integer(pathY) }))})>>10);
		int dy = -s*(pathX*GameUtils.sin(new Object[] { new Integer(GameUtils.normalizeAngle(new Object[] { new Integer(pathY) }))}))>>10;
		x = originX+dx;
		y = originY+dy;
		int dis = GameUtils.distance(new Object[] { new Integer(originX), new Integer(originY), new Integer(x), new Integer(y)  });
		pathX++;
		// Passing goalDistance from the origin ends the leg through reset.
		if(dis>goalDistance) {
			reset(new Object[0]);	
		}
	}
}
