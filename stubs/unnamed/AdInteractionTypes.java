// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (AdInteractionTypes): the members the app's adapter pieces use.
package unnamed;

/** Maps an ad network's interaction type to the mediation layer's: 1 download, 2 landing page, else 0. */
public final class AdInteractionTypes {
    private AdInteractionTypes() {
    }

    public static int convert(int type) {
        return type == 1 ? 1 : type == 2 ? 2 : 0;
    }
}
