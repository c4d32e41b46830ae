//an actor that moves around trying to reach a certain point then disappears
public final class Runner extends Actor2 {
	/**
	 * Shared destination for every flagged Runner, read by createPath and reset.
	 */
	public static Point3 targetPoint;
	
	//number of runners created
	public static byte instanceCount = 0;
	
	//item placed on arrival at the target point; -1 when there is none
	public static short itemId = -1;
	
	public Runner() {}
	
	public Runner(int t, byte k)	{
		super(t, k);
		instanceCount++;
	}	
	
	public final void onDraw(Object[] args) {
		// Start x lies right of the pen at (penWidth+3)*24 plus a random multiple of 4; start y is
		// 48 plus a random multiple of 4.
		setOrigin(new Object[] {
				new Integer((MapScreen3.penWidth+3)*24+(GameUtils.randomInt(new Object[] {  new Integer((Config2.mapWidth-MapScreen3.pondWidth-MapScreen3.penWidth-5)*6)})<<2)),
				new Integer((24*2)+(GameUtils.randomInt(new Object[] { new Integer(6*5) }              )<<2)) });
	}
	
	public final void onStart(Object[] args) {
		path = new Point3();
		createPath(new Object[0]);
	}
	
	public final void createPath(Object[] args) {
		// Flagged runners head straight for targetPoint at step 2; unflagged ones pick a random
		// point from x 288 and y 24, in multiples of 4.
		if(flag)	{
			step = 2;
			path = targetPoint;
		}
		else	{
			path = new Point3( 24*12 + (GameUtils.randomInt(new Object[] { new Integer(6*21) }      )<<2),
										 24+ (GameUtils.randomInt(new Object[] { new Integer(6*6) }  )<<2));
		}
	}

	public final void onTick(Object[] args) {
		// With no item set, no runner chases the target, and the flag is dropped on every tick.
		if( itemId==-1 ) {
			this.flag = false;
			return;
		}
		if(visible) {
			if(!flag) {
				flag = true;
			}
		}
	}

	public final void reset(Object[] args) {
		if( !flag ) {
			// Unflagged runners only sometimes rest for 200, when randomSign returns 0.
			if( GameUtils.randomSign(new Object[0])==0 )
				pause = 200;
		}
		if(flag) {
			// Coming within distance 18 of targetPoint hides the runner, sets a 200 pause and
			// places itemId for its kind; super.reset then runs in every case.
			if( GameUtils.distance(new Object[] { new Integer(targetPoint.x), new Integer(targetPoint.y), new Integer(x), new Integer(y)  } ) < 18 ) {
				flag = false;
				visible = false;
				
				pause = 200;
				
				MapScreen3.getInstance(new Object[0]).tryPlaceItem(new Object[] { new Integer(itemId), new Integer(kind)});
			}			
		}
		super.reset(new Object[0]);
	}
}
