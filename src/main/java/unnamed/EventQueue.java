package unnamed;

/** A dispatcher task's queue of events (AdTask type 1's delegate). */
public final class EventQueue {
}
