package unnamed;

/**
 * The party a confirm-then-authorize dialog acts for.
 */
public interface AuthorizationTarget {
}
