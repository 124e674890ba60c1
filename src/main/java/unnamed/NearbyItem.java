/*
 * Value object for one ranked nearby place. Every field except detailAddress is fixed at
 * construction.
 */
package unnamed;

import java.util.List;

/**
 * One place of a nearby ranking: a live POI or an offline entry. rank counts from 1 within its
 * category; detailAddress is set only for live POIs that carry a fuller address.
 */
public final class NearbyItem {
    public final String id;
    public final NearbyCategory category;
    public final int rank;
    public final String name;
    public final String subtitle;
    public final String address;
    /**
     * Text ready for display, e.g. "距你约850m"; empty when no distance is known.
     */
    public final String distance;
    public final String openTime;
    public final String cost;
    /**
     * 0 when the source had no readable rating.
     */
    public final double rating;
    /**
     * Stays null unless it is set after construction.
     */
    public String detailAddress;

    public NearbyItem(String id, NearbyCategory category, int rank, String name, String subtitle, String address,
            String distance, String openTime, String cost, double rating, List<String> images) {
        this.id = id;
        this.category = category;
        this.rank = rank;
        this.name = name;
        this.subtitle = subtitle;
        this.address = address;
        this.distance = distance;
        this.openTime = openTime;
        this.cost = cost;
        this.rating = rating;
    }
}
