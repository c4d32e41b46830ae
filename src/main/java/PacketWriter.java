import java.io.IOException;

/**
 * Builds an outgoing packet. open starts a PacketBuffer tagged with a type byte, the write methods
 * append fields to its dataOut, and close hands it to the shared NetworkConnection and then closes
 * its streams. Calls must go open, then writes, then close.
 */
public class PacketWriter {
   private NetworkConnection encoder = NetworkConnection.getInstance(new Object[0]);
   /**
    * Null until open runs; each open replaces the previous buffer.
    */
   protected PacketBuffer connection;

   protected final void writeInt(Object[] args) {
      int value = ((Integer)args[0]).intValue();

      try {
         PacketBuffer buffer = this.connection;
         buffer.dataOut.writeInt(value);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   protected final void writeByte(Object[] args) {
      int value = ((Integer)args[0]).intValue();

      try {
         PacketBuffer buffer = this.connection;
         buffer.dataOut.writeByte(value);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   protected final void writeShort(Object[] args) {
      int value = ((Integer)args[0]).intValue();

      try {
         PacketBuffer buffer = this.connection;
         buffer.dataOut.writeShort(value);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public final void writeString(Object[] args) {
      String value = (String)args[0];

      try {
         PacketBuffer buffer = this.connection;
         buffer.dataOut.writeUTF(value);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public final void close(Object[] args) {
      // The buffer is handed on before its streams are closed; an IOException from closing is
      // ignored.
      this.encoder.invoke(new Object[]{this.connection});
      PacketBuffer buffer = this.connection;

      try {
         if(buffer.dataIn != null) {
            buffer.dataIn.close();
         }

         if(buffer.dataOut != null) {
            buffer.dataOut.close();
         }

      } catch (IOException e) {
      }
   }

   public final void open(Object[] args) {
      int type = ((Integer)args[0]).intValue();
      // The byte cast keeps only the low eight bits; for example, 300 becomes 44.
      this.connection = new PacketBuffer((byte)type);
   }
}
