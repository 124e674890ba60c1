/*
 * Pairs a synchronized item list with a plain current field that starts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncBuffer
{
	public final List items;
	public Object current;

	public SyncBuffer()
	{
		this.items = Collections.synchronizedList(new ArrayList());
		this.current = null;
	}
}
