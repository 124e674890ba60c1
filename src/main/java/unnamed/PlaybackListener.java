/*
 * Callback interface whose one method receives a player's error count.
 */
package unnamed;

/** Counts a player's errors. */
public interface PlaybackListener {
    void onErrors(int count);
}
