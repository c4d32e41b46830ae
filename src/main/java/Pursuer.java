/**
 * Actor that wanders over random points offset from MapScreen3.mapBottom until it is visible and
 * speedLevel is not -1, then flags itself and heads for the shared spawnPoint. Once within 20
 * horizontally and 15 vertically of spawnPoint, reset hides it, clears the flag and places
 * speedLevel as an item for its kind. The static points and counters are shared by every Pursuer,
 * and instanceCount only grows in the two-argument constructor.
 */
public final class Pursuer extends Actor2 {
	public static Point3 spawnPoint;
	public static Point3 targetPoint;
	
	public static byte instanceCount = 0;
	public static byte phase = 5;
	//item placed on arrival at the spawn point; -1 when there is none
	public static short speedLevel = -1;
	
	public Pursuer() {}
	
	public Pursuer(int t, byte k)	{
		super(t, k);
		instanceCount++;
	}	
	
	public final void onDraw(Object[] args) {
		// Random offsets are shifted left by 2, so start points fall on a grid of 4 from mapBottom
		// plus 48 and 24.
		setOrigin(new Object[] { 	new Integer(MapScreen3.mapBottom.x+24*2+(GameUtils.randomInt(new Object[] {  new Integer((MapScreen3.penWidth-2)*6)})<<2)),
										new Integer(MapScreen3.mapBottom.y+24+(GameUtils.randomInt(new Object[] { new Integer( 24/2)}  )<<2)) });
	}
	
	public final void onStart(Object[] args) {
		path = new Point3();
		if(flag) path = spawnPoint;
		else	path = new Point3( MapScreen3.mapBottom.x+24/2 + (GameUtils.randomInt(new Object[] { new Integer((MapScreen3.penWidth)*6)}      )<<2),
					    		   MapScreen3.mapBottom.y+24/2 + (GameUtils.randomInt(new Object[] { new Integer(18)} )<<2));
	}

	public final void onTick(Object[] args) {
		if(visible) {
			if(!flag) {
				if( speedLevel!=-1 )
					flag = true;
			}
		}
	}

	public final void reset(Object[] args) {
		super.reset(new Object[0]);
		
		if(flag) {
			if( GameUtils.abs(new Object[] {new Integer(spawnPoint.x-x)})<20 && GameUtils.abs(new Object[] {new Integer(spawnPoint.y-y)})<15 ) {
				flag = false;
				visible = false;
				
				MapScreen3.getInstance(new Object[0]).tryPlaceItem(new Object[] { new Integer(speedLevel), new Integer(kind)});
			}
		}
		// Pause grows with type: type 52 gives 100 + 50*2 = 200.
		pause = 100 + 50*(type-50);
	}
}
