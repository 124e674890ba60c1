/*
 * Mutable data holder for one row of a place result list. Every field can be changed after
 * construction.
 */
package unnamed;

import java.util.List;

/**
 * A place shown in a result list. As a station (type 1 subway, 2 bus) it carries its tag, a line
 * summary, the distance text, the names of the lines that stop there and its coordinates, NaN when
 * unknown.
 */
public final class PoiItem {
    public int type;
    public String name;
    public String tag;
    public String summary;
    public String distance;
    public List<String> lines;
    /**
     * Test for a missing coordinate with Double.isNaN, because NaN never equals itself.
     */
    public double latitude;
    public double longitude;

    public PoiItem(int type, String name, String tag, String summary, String distance, List<String> lines,
                   double latitude, double longitude) {
        this.type = type;
        this.name = name;
        this.tag = tag;
        this.summary = summary;
        this.distance = distance;
        this.lines = lines;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
