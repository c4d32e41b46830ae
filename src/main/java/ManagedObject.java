/**
 * Base for objects kept in GameScreen3.sprites: subclasses supply update and draw, register adds
 * to the list and unregister removes; new objects start inactive with slot -1.
 */
public abstract class ManagedObject
{
    public boolean active;
    public short slot;
    
    public ManagedObject() {
        this.active = false;
        this.slot = -1;
    }
    
    public abstract void update(final Object[] p0);
    
    public abstract void draw(final Object[] p0);
    
    public final void register(final Object[] array) {
        GameScreen3.sprites.addElement(this);
    }
    
    public void unregister(final Object[] array) {
        GameScreen3.sprites.removeElement(this);
    }
}
