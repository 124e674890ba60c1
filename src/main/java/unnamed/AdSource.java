package unnamed;

/**
 * What an ad data holder hands out as its source.
 */
public abstract class AdSource {
}
