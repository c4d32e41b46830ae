/**
 * Patroller fixed to listIndex 0 and lastSeenFrame 0, so a kind 0 Sentinel leads: onDraw puts it
 * at a random point right of the pen. Other kinds run Patroller.onStart, which while unflagged
 * finds the first kind 0 Patroller and calls onRoute to pick a spot near it; an unwalkable result
 * falls back to the random point.
 */
public final class Sentinel extends Patroller {
	
	public static int instanceCount=0;
	public static Point3 homePoint;
	
	public Sentinel(int t, byte k) {
		super(t, k);
		lastSeenFrame = 0;
		listIndex = 0;
		instanceCount++;
	}

	public final void onDraw(Object[] args) {
		path = new Point3();
		if( lastSeenFrame == kind ) {
			path.x	 = originX = x = (MapScreen3.penWidth+3)*24+	computeBaseX(new Object[0]);
			path.y	 = originY = y = 24*(3) + (GameUtils.randomInt(new Object[] { new Integer(6*4) }      )<<2);
		}
		else {
			onStart(new Object[0]);
			if( !Config2.isWalkable(new Object[] {new Integer(x),new Integer(y)}) ) 
				path = new Point3( (MapScreen3.penWidth+3)*24+	computeBaseX(new Object[0]),
									24*(3) + (GameUtils.randomInt(new Object[] { new Integer(6*4) }      )<<2));
			originX = x = path.x;
			originY = y = path.y;
		}
	}
	
	private static int computeBaseX(Object[] args) {
		return GameUtils.randomInt(new Object[] {  new Integer((Config2.mapWidth-MapScreen3.pondWidth-MapScreen3.penWidth-5)*6)})<<2;
	}
	public final void onRoute(Object[] args) {
		final Point3 target = ((Point3)(args[0]));
		// The spot is target minus 48 on each axis plus random multiples of 4.
		path = new Point3(target.x-24*(2)+	computeBaseX(new Object[0]),
							target.y-24*(2)+(GameUtils.randomInt(new Object[] { new Integer(6*4) }      )<<2));
	}

	public final void createPath(Object[] args) {
		super.createPath(new Object[0]);
	}
}
