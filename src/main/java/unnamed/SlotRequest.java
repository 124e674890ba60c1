/*
 * An immutable bundle of what one ad slot request carries; the constructor sets each field once
 * and checks none for null.
 */
package unnamed;

import com.fenrizo.ads.gromore.RevenueRecord;

/** A slot's request: its revenue record, the page title it shows on, and its source code. */
public final class SlotRequest {
    public final RevenueRecord record;
    public final String pageTitle;
    public final int sourceCode;

    public SlotRequest(RevenueRecord record, String pageTitle, int sourceCode) {
        this.record = record;
        this.pageTitle = pageTitle;
        this.sourceCode = sourceCode;
    }
}
