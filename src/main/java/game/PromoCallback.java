package game;

/**
 * The "Có" of PromoCommand's question: opens the portal's site.
 */
public final class PromoCallback implements Action {

    /**
     * The command is not stored; execute() always opens the same fixed site.
     */
    PromoCallback(PromoCommand command) {
    }

    public final void execute() {
        SiteLinkCommand.open("portal.example");
    }
}
