/**
 * Contract with start, tick and stop hooks that each take an argument array.
 */
public interface Stateful {
   void start(Object[] args);
   void tick(Object[] args);
   void stop(Object[] args);
}
