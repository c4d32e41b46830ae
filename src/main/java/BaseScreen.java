/**
 * Base screen whose activation registers itself as GameScreen3's transitions screen.
 */
public abstract class BaseScreen extends GameScreen2 {
    public final void activate(Object[] activate) {
        GameScreen3.transitions = this;
    }
}
