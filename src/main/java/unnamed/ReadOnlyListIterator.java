/*
 * Bidirectional iterator over a Kotlin AbstractList that only reads: add and set throw. The
 * position lives in the inherited index field, which the constructor checks against the list size.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.collections.AbstractList;

public final class ReadOnlyListIterator extends AbstractReadOnlyIterator implements ListIterator {
   public final AbstractList list;

   public ReadOnlyListIterator(AbstractList list, int index) {
      super(list);
      this.list = list;
      // Accepts 0 through size inclusive, since an iterator may start after the last element.
      AbstractList.Companion.checkPositionIndex$kotlin_stdlib(index, list.size());
      this.index = index;
   }

   public final void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean hasPrevious() {
      return this.index > 0;
   }

   public final int nextIndex() {
      return this.index;
   }

   public final Object previous() {
      if (!this.hasPrevious()) {
         ThrowHelper.noSuchElement();
         return null;
      }

      AbstractList source = this.list;
      // Pre-decrements, so from index 2 this returns element 1 and leaves index at 1, where
      // nextIndex now points.
      int position = --this.index;
      return source.get(position);
   }

   public final int previousIndex() {
      return this.index - 1;
   }

   public final void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
