// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (MediationSlot): the members the app's adapter pieces use.
package unnamed;

/** A mediation request: whether it bids on the client. */
public class MediationSlot {
    public boolean bidding;
}
