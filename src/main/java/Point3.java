/**
 * Plain point with an optional z; every constructor leaves angle at 0 and target at -1, and
 * coordinates that are not passed stay 0.
 */
public final class Point3 {

   public int x;
   public int y;
   public int z;
   public short angle = 0;
   public short target = -1;

   public Point3() {
      this.x = 0;
      this.y = 0;
   }

   public Point3(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public Point3(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
