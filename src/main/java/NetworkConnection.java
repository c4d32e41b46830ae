/*
 * Holds the single socket connection and writes framed, optionally XOR-encrypted messages to its
 * output stream. Packets given to invoke are appended to the queue of an EventQueueWorker, while
 * forwardWrite is the static entry that writes one packet. Separate rolling key positions are kept
 * for outgoing and incoming bytes, and disconnect resets both along with the key before closing
 * the socket and streams. Static accessors let other classes set the socket and output stream and
 * reach the queue.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class NetworkConnection implements Callback {

   private static NetworkConnection instance = new NetworkConnection();
   public SocketConnection socket;
   public boolean connected;
   public boolean connecting;
   private final EventQueueWorker queue = new EventQueueWorker(this);
   public Stateful messageSender;
   public DataInputStream input;
   private DataOutputStream output;
   public Thread readThread;
   public Thread writeThread;
   public boolean encrypted;
   /**
    * Index of the next key byte for incoming data; advanced by decryptByte and wrapped to the key
    * length.
    */
   private byte readKeyPos;
   private byte writeKeyPos;
   public int bytesSent;
   public int bytesReceived;
   public String host = "";
   public byte[] key = null;
   long lastActivity;
   public static boolean debug = false;

    public static NetworkConnection getInstance(Object[] args) {
        return instance;
   }

   public final boolean isConnected(Object[] args) {
      return this.connected;
   }

    /**
     * Only enqueues the packet; nothing is written to the socket here.
     */
    public final void invoke(Object[] args) {
        PacketBuffer packet = (PacketBuffer) args[0];
        this.queue.queue.addElement(packet);
    }

   /**
    * Frame: a type byte, two length bytes (high then low) and the payload, or a type byte followed
    * by a zero short when there is no payload; synchronized so concurrent calls cannot interleave
    * their bytes.
    */
   private synchronized void writeMessage(Object[] args) {
      PacketBuffer packet = (PacketBuffer)args[0];
      String[] labels = GameCanvasScreen.getLabelTable();
      byte[] data = packet.byteOut.toByteArray();

      try {
         // When encrypted, every byte goes through encryptByte in wire order, so each message uses
         // up one key position per byte sent.
         if (this.encrypted) {
            this.output.writeByte(this.encryptByte(new Object[]{new Integer(packet.type)}));
         } else {
            this.output.writeByte(packet.type);
         }

         if (data != null) {
            int length = data.length;
            if (this.encrypted) {
               this.output.writeByte(this.encryptByte(new Object[]{new Integer((byte)(length >> 8))}));
               length = this.encryptByte(new Object[]{new Integer((byte)length)});
               this.output.writeByte(length);
               if (labels == null) {
                  this.output.writeShort(length);
               }
            } else {
               this.output.writeShort(length);
            }

            if (this.encrypted) {
               int i = 0;
               boolean check = labels != null;

               while (true) {
                  if (check) {
                     if (i >= data.length) {
                        break;
                     }
                     check = false;
                  } else {
                     // Payload bytes are XORed in place in the array taken from the packet's
                     // stream, before the single write below.
                     byte b = data[i];
                     data[i] = this.encryptByte(new Object[]{new Integer(b)});
                     i++;
                     check = true;
                  }
               }
            }

            this.output.write(data);
            // The counter adds the payload length plus a fixed 5 per message rather than the exact
            // header size.
            this.bytesSent = this.bytesSent + (5 + data.length);
            if (labels == null) {
               this.output.writeShort(0);
               this.bytesSent = this.bytesSent + 5;
            }
         } else {
            this.output.writeShort(0);
            this.bytesSent = this.bytesSent + 5;
         }

         this.output.flush();
      } catch (IOException e) {
      }
   }

   // XOR with the rolling key used for outgoing bytes
   private byte encryptByte(Object[] args) {
      int value = ((Integer)args[0]).intValue();
      // Example: with a key length of 4 and position 3, the value is XORed with key[3], then the
      // position reaches 4 and wraps to 0.
      byte result = (byte)(this.key[this.writeKeyPos++] & 255 ^ value & 255);
      if (this.writeKeyPos >= this.key.length) {
         this.writeKeyPos = (byte)(this.writeKeyPos % this.key.length);
      }

      return result;
   }

   public void disconnect(Object[] args) {
      // Clearing the key and both positions means a later connection starts encryption from key
      // offset 0.
      this.key = null;
      this.readKeyPos = 0;
      this.writeKeyPos = 0;

      try {
         this.connected = false;
         this.connecting = false;
         // The socket, then the output, then the input are closed; an exception in one step skips
         // the remaining steps and is only printed.
         if (this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if (this.output != null) {
            this.output.close();
            this.output = null;
         }

         if (this.input != null) {
            this.input.close();
            this.input = null;
         }

         // Only the write thread reference is cleared; readThread keeps its value.
         this.writeThread = null;
         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * These static helpers give other classes access to private fields and methods, taking the
    * connection as args[0].
    */
   static SocketConnection getSocket(Object[] args) {
      return ((NetworkConnection)args[0]).socket;
   }

   static void setSocket(Object[] args) {
      ((NetworkConnection)args[0]).socket = (SocketConnection)args[1];
   }

   static void setOutput(Object[] args) {
      ((NetworkConnection)args[0]).output = (DataOutputStream)args[1];
   }

   static EventQueueWorker getQueue(Object[] args) {
      return ((NetworkConnection)args[0]).queue;
   }

   static void forwardWrite(Object[] args) {
      NetworkConnection conn = (NetworkConnection)args[0];
      PacketBuffer packet = (PacketBuffer)args[1];
      conn.writeMessage(new Object[]{packet});
   }

   static void disconnectAll(Object[] args) {
      ((NetworkConnection)args[0]).disconnect(new Object[0]);
   }

   /**
    * Counterpart of encryptByte for incoming bytes, using the separate read position so reading
    * and writing never shift each other's key offset.
    */
   static byte decryptByte(Object[] args) {
      NetworkConnection conn = (NetworkConnection)args[0];
      int value = ((Integer)args[1]).intValue();
      byte result = (byte)(conn.key[conn.readKeyPos++] & 255 ^ value & 255);
      if (conn.readKeyPos >= conn.key.length) {
         conn.readKeyPos = (byte)(conn.readKeyPos % conn.key.length);
      }

      return result;
   }

    /**
     * Each code minus the array length is written as decimal digits and reparsed in base 8 to get
     * a char; example with two codes: 103 gives 101, octal 101 is 65, the char A. A null label
     * table stops the loop after the first code, and digits 8 or 9 make parseInt throw.
     */
    public static String buildStringFromCodes(Object[] args) {
        int[] codes = (int[]) args[0];
        String result = "";
        String[] labels = GameCanvasScreen.getLabelTable();
        int i = 0;

        while (i < codes.length) {
            int val = codes[i] - codes.length;
            String token = Integer.toString(val);
            int radix = Integer.parseInt(token, 8);
            result = result + (char) radix;
            i++;
            if (labels == null) {
                break;
            }
        }

        return result;
    }
}
