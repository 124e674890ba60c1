/*
 * Mutable holder for four int rectangle edges; each starts at 0, and nothing checks their order.
 */
package unnamed;

public final class RectBounds {
	public int bottom;
	public int left;
	public int right;
	public int top;
}
