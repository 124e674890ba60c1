/*
 * Holder of a final list and map, with a shared EMPTY instance built from the JDK's empty list and
 * map.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ListMapPair {
   public static final ListMapPair EMPTY;
   public final List list;
   public final Map map;

   static {
      EMPTY = new ListMapPair(Collections.EMPTY_LIST, Collections.EMPTY_MAP);
   }

   public ListMapPair(List list, Map map) {
      this.map = map;
      this.list = list;
   }
}
