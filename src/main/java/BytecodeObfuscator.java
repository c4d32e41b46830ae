/**
 * Builds a string from its encoded char codes: each code minus the array
 * length, read as an octal number, is one char (as NetworkConnection.buildStringFromCodes).
 */
public final class BytecodeObfuscator {
   public static String str(Object[] args) {
      int[] codes = (int[])args[0];
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < codes.length; i++) {
         result.append((char)Integer.parseInt(Integer.toString(codes[i] - codes.length), 8));
      }
      return result.toString();
   }
}
