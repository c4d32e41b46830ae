/**
 * Actor that wanders by createPath, or, while flagged and MapScreen3.initItemStats[listIndex] is
 * non-empty, heads at step 2 to a randomly picked entry of that list. onTick sets the flag once
 * the actor is visible and the list has entries, and clears it when the list is empty. reset
 * removes the first listed actor within 2 units on both axes, hides this actor and calls
 * tryPlaceItem. When unflagged, an actor whose kind equals lastSeenFrame wanders; any other kind
 * routes toward the first Patroller whose kind matches its lastSeenFrame.
 */
public class Patroller extends Actor2 {
	public byte listIndex;

	public int lastSeenFrame = 0;
	public Patroller(int t, byte k)	{
		super(t, k);
	}	
	
	public void update(Object[] args) {
		super.update(new Object[0]);
	}
	
	public final void resetGoal(Object[] args) {
		super.resetGoal(new Object[0]);
			// Only the unflagged actor whose kind matches lastSeenFrame is capped, so its wander
			// legs reach at most 150 from the origin.
			if(!flag && kind == lastSeenFrame && goalDistance >150) {
				goalDistance = 150;
			}
	}
	
	
	public void onDraw(Object[] args) {
	}
	
	public Actor findTargetWaypoint(Object[] args) {
		// Callers must make sure the list is non-empty first, as onStart does.
		return (Actor)(MapScreen3.initItemStats[listIndex].elementAt(GameUtils.randomInt( new Object[] { new Integer( MapScreen3.initItemStats[listIndex].size())} )));
	}
	
	public final void onStart(Object[] args) {
		if(!flag && lastSeenFrame == kind)
			createPath(new Object[0]);
		else {
			Point3 target = new Point3();
			// A null pick falls back to wandering instead of routing.
			if(flag && MapScreen3.initItemStats[listIndex].size()>0) {
				Entity targetActor = findTargetWaypoint(new Object[0]);
				if(targetActor!=null) {
					target.x = targetActor.x;
					target.y = targetActor.y;
					step = 2;
					path = target;
					return;
				}
				else {
					createPath(new Object[0]);
					return;
				}
			}
			else {
				// If no Patroller has the matching kind, target stays a default Point3.
				for(int i=0,s=Config2.entities.size();i<s;i++)	{
					Entity e = (Entity)Config2.entities.elementAt(i);
					if(e instanceof Patroller) {
						Patroller pe = (Patroller)e;
						if(pe.kind==lastSeenFrame) {
							target = new Point3(pe.x, pe.y);
							break;
						}
					}
				}
			}
			// Unless listIndex is 1, standing on an unwalkable spot makes the actor wander instead
			// of routing.
			if(listIndex !=1) {
				if(!Config2.isWalkable(new Object[] {new Integer(x),new Integer(y)})) {
					createPath(new Object[0]);
					return;
				}
			}
			onRoute(new Object[] { target } );
		}
	}

	public void onRoute(Object[] args) {
		final Point3 target = ((Point3)(args[0]));
	}
	
	public final void onTick(Object[] args) {
		if(MapScreen3.initItemStats[listIndex].size()==0)
			this.flag = false;
		else if(visible) {
			if(!flag) {
				flag = true;
			}
		}
	}
	
	public final void reset(Object[] args) {
		int gotPlants = MapScreen3.initItemStats[listIndex].size();
		if(visible && flag && gotPlants>0) {
			for(int i=0;i<gotPlants;i++) {
				final Actor g = (Actor)(MapScreen3.initItemStats[listIndex].elementAt(i));
				// On a pickup the item leaves both lists, the actor goes hidden and unflagged with
				// step 1, and tryPlaceItem receives the removed actor's maxHp and this kind; break
				// stops after one pickup.
				if( GameUtils.abs(new Object[] { new Integer(g.x-x)}) <=2 && GameUtils.abs(new Object[] { new Integer(g.y-y)})<=2 ) {
					MapScreen3.initItemStats[listIndex].removeElement(g);
					Config2.actors.removeElement(g);
				
					visible = false;
					flag = false;
					step = 1;
					
					MapScreen3.getInstance(new Object[0]).tryPlaceItem(new Object[] { new Integer(g.maxHp), new Integer(kind)});
					break;
				}
			}
		}		
		super.reset(new Object[0]);
		
		// The kind-matched actor always pauses 100; others subtract listIndex times a random roll,
		// e.g. listIndex 1 with a roll of 30 gives 70.
		pause = 100-(lastSeenFrame != kind ?  listIndex*GameUtils.randomInt(new Object[] { new Integer ( 70 )} ) : 0 );
	}
}
