/*
 * Exposes one AdSourceHolder, built around this holder, as its ad source.
 */
package unnamed;

public final class NativeDataHolder extends BaseAdSource {
    public final AdSourceHolder source = new AdSourceHolder(this);

    @Override
    public final AdSource getSource() {
        return source;
    }
}
