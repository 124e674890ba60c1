/*
 * Delivers a result: a point list, a success flag and a message.
 */
package unnamed;

import java.util.List;

public interface ResultListener {

    void onResult(List points, boolean success, String message);
}
