/*
 * A single-method callback that a scroll listener calls to move a slider's labels.
 */
package unnamed;

/**
 * A slider as its scroll listener sees it: updateLabels() moves the value labels after the view tree
 * scrolled.
 */
public interface SliderHost {
    void updateLabels();
}
