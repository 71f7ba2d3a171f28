/*
 * Result listener that keeps only those entries of the inbox's current tab whose userId appears in
 * the friend list it receives, then reloads that tab. The unfiltered vector is saved in
 * inbox.pendingItems before the tab slot is replaced, and the menu is cleared when nothing
 * matches.
 */
package game;

import java.util.Vector;

public final class FriendFilter implements ResultListener {
    private final InboxScreen inbox;

    FriendFilter(InboxScreen inbox) {
        this.inbox = inbox;
    }

    public final void onResult(Object result) {
        Vector friends = (Vector) result;

        inbox.pendingItems = inbox.tabItems[inbox.tabIndex];
        Vector matched = new Vector();
        int allCount = inbox.pendingItems.size();
        int friendCount = friends.size();

        for (int i = 0; i < allCount; i++) {
            boolean found = false;
            ListEntry entry = (ListEntry) inbox.tabItems[inbox.tabIndex].elementAt(i);

            // A nested scan with one comparison per entry and friend pair; 3 entries against 2
            // friends take at most 6 comparisons, and each inner loop stops at its first match.
            for (int j = 0; j < friendCount; j++) {
                ItemData item = (ItemData) friends.elementAt(j);
                if (item.userId == entry.userId) {
                    found = true;
                    break;
                }
            }

            if (found) {
                matched.addElement(entry);
            }
        }

        // inbox.filtered is set before loadTab so the reload sees it.
        inbox.filtered = true;
        inbox.tabItems[inbox.tabIndex] = matched;
        inbox.loadTab(inbox.tabIndex);
        if (matched.isEmpty()) {
            inbox.menu.clear();
        }
    }
}
