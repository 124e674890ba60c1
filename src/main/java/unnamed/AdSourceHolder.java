package unnamed;

/**
 * The source of one holder; it keeps the holder it belongs to.
 */
public final class AdSourceHolder extends AdSource {
    public final BaseAdSource owner;

    public AdSourceHolder(BaseAdSource owner) {
        this.owner = owner;
    }
}
