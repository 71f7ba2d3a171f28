/*
 * Leaves a play screen: it sends the race result only if none was submitted yet, then always shows
 * the home screen.
 */
package game;

public final class GameReturnAction implements Action {
    public final void execute() {
        if (!GameResult.isSubmitted()) {
            PacketSender.getInstance();
            PacketSender.sendRaceResult(GameResult.getGameId(), GameResult.getRoundId(), GameResult.getResultData());
        }
        DialogManager.getInstance().show(DialogManager.getHomeScreen());
    }

    GameReturnAction(PlayScreen screen) {
    }
}
