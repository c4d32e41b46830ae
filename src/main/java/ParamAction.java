/**
 * Holds three integers fixed at construction and, on each execute, sends them in the order type,
 * sub and value through NetworkCommands.sendIntByteShort; arguments given to execute are ignored.
 */
final class ParamAction implements Task {
   private final int typeId;
   private final int subId;
   private final int value;

   public ParamAction(int typeId, int subId, int value) {
      this.typeId = typeId;
      this.subId = subId;
      this.value = value;
   }

   public final void execute(Object[] args) {
      NetworkCommands commands = NetworkCommands.getInstance(new Object[0]);
      int type = this.typeId;
      int sub = this.subId;
      int val = this.value;
      Object[] params = new Object[]{new Integer(type), new Integer(sub), new Integer(val)};
      commands.sendIntByteShort(params);
   }
}
