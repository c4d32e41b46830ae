// One chip stack sliding over the GridScreen2 table: GridScreen2 moves x/y
// half-way towards the target every tick and sets done once it arrives.
public final class Mover {
	int x;
	int y;
	int targetX;
	int targetY;
	int value;
	int frame;
	int id;
	boolean moving;
	boolean done;

	public Mover(int x, int y, int targetX, int targetY, int value, int frame, int id) {
		this.x = x;
		this.y = y;
		this.targetX = targetX;
		this.targetY = targetY;
		this.value = value;
		this.frame = frame;
		this.id = id;
		moving = false;
		done = false;
	}
}
