/*
 * Process-wide holder for one AdConfig2; the volatile field makes a write visible to other
 * threads.
 */
package unnamed;

public abstract class GlobalHolder {
	public static volatile AdConfig2 instance;
}
