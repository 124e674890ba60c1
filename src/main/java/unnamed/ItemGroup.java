/*
 * Holds a title, a subtitle and two untyped lists, items and tags, with no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemGroup {
   public String title;
   public String subtitle;
   public ArrayList items;
   public ArrayList tags;
}
