/*
 * Callback interface that receives the list of denied permission names.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the outcome of a permission request: the permissions that were denied, empty when all
 * were granted.
 */
public interface ResultListListener {
    void onResults(ArrayList list);
}
