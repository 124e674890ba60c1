/*
 * Exposes a long offset and an int count.
 */
package unnamed;

public interface Sized
{
	public abstract long getOffset();
	public abstract int getCount();
}
