/*
 * Narrows kotlin's ClosedRange so its start and inclusive end are typed as Comparable.
 */
package unnamed;

public interface ClosedRange extends kotlin.ranges.ClosedRange {
   Comparable getEndInclusive();

   Comparable getStart();
}
