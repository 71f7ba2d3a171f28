package game;

/**
 * One message of an inbox tab: the title and body its row shows, and the user it came from.
 */
public class InboxMessage extends ListEntry {
    /**
     * The title is the row's text; the body is what opening the message shows.
     */
    public String title;
    public String body;
}
