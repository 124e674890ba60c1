package unnamed;

/**
 * A range over Comparables whose start and end are both included.
 */
public interface ClosedRange {
   Comparable getEndInclusive();

   Comparable getStart();
}
