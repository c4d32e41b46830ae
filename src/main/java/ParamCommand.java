/**
 * Task that keeps three ints given at construction. Each execute passes them in page, sub, value
 * order to NetworkCommands.sendIntBytes and ignores its own arguments.
 */
final class ParamCommand implements Task {
    private final int pageIndex;
    private final int subIndex;
    private final int valueIndex;

    ParamCommand(int pageIndex, int subIndex, int valueIndex) {
        this.pageIndex = pageIndex;
        this.subIndex = subIndex;
        this.valueIndex = valueIndex;
    }

    public final void execute(Object[] os) {
        NetworkCommands.getInstance(new Object[0]).sendIntBytes(new Object[]{
                new Integer(this.pageIndex), new Integer(this.subIndex), new Integer(this.valueIndex)});
    }
}
