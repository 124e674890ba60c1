/*
 * Keys that PlaceStore.getSlotPlace and the navigation tab's rows use to pick a fixed place.
 */
package unnamed;

/**
 * The fixed places of the navigation tab: home, company, and the one common place that stands for
 * the first common record.
 */
public enum PlaceSlot {
    HOME,
    COMPANY,
    COMMON
}
