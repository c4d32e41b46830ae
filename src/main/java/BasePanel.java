/**
 * Abstract base that adds nothing to GameScreen2; concrete panels extend it.
 */
public abstract class BasePanel extends GameScreen2 {}
