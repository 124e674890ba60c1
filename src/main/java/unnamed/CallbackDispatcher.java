/*
 * An int-tagged marker object plus static helpers that turn a list of requested shortcuts into
 * their ids, in input order.
 */
package unnamed;

/** A dispatcher tag: 4 the SDK runtime's, 7 the ad switch's OAID lookup, 9 Umeng's OAID request. */
public final class CallbackDispatcher {
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /** The ids of requested shortcuts, in order: a ShortcutInfo's id, or the entry's text. */
    public static java.util.List idList(java.util.List shortcuts) {
        java.util.ArrayList ids = new java.util.ArrayList();
        for (Object shortcut : shortcuts) {
            if (shortcut instanceof android.content.pm.ShortcutInfo) {
                ids.add(((android.content.pm.ShortcutInfo) shortcut).getId());
            } else if (shortcut != null) {
                ids.add(String.valueOf(shortcut));
            }
        }
        return ids;
    }

    public static java.util.Set idSet(java.util.List shortcuts) {
        // The LinkedHashSet drops repeated ids and keeps the order in which each id first appears.
        return new java.util.LinkedHashSet(idList(shortcuts));
    }
}
