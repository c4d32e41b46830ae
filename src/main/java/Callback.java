/**
 * Single-method callback that receives its arguments packed in an untyped Object array.
 */
public interface Callback {
    void invoke(Object[] args);
}
