/**
 * Rectangle with a selection flag; each construction also resets the shared static paddings to 50
 * and 54, or both to 108 when GameScreen2.scale is 2.
 */
public final class Box {
 	int x, y, width, height;
 	boolean selected;

    static byte bigPad;
    static byte smallPad;
    
    int offsetX;
    int offsetY;
    
 	public Box(int x, int y, int width, int height) {
 		this.x = x;
 		this.y = y;
 		this.width = width;
 		this.height = height;
 		selected = false;
 		
 		smallPad = (byte) (25 * 2);
 		bigPad = (byte) (27 * 2);
 		if(GameScreen2.scale == 2){
 			smallPad = (byte) (54 * 2);
 			bigPad = (byte) (54 * 2);
 		}
	}	
 	
    static int frameSizes[][] ={{6,0,7,1,6,2,7,3},{},{}};
}
