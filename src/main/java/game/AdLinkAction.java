package game;

/**
 * The "Có" of AdLinkCommand's question: opens the download site, then brings the hub back to the
 * top.
 */
public final class AdLinkAction implements Action {
    private final AdLinkCommand command;

    AdLinkAction(AdLinkCommand command) {
        this.command = command;
    }

    public final void execute() {
        SiteLinkCommand.open("downloads.example");
        // The command's owner is shown again after the site opens, which brings the hub back to
        // the top.
        DialogManager.getInstance().show(AdLinkCommand.getOwner(this.command));
    }
}
