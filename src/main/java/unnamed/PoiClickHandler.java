/*
 * Callback interface for a tap on one PoiItem in a result list.
 */
package unnamed;

/**
 * A tap on a place in a result list.
 */
public interface PoiClickHandler {
    void onPoiClick(PoiItem poiItem);
}
