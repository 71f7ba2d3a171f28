package game;

/**
 * The result of the last race, kept until it reaches the server. PlayScreen sets it when the race
 * starts and sends it at the finish; GameReturnAction sends it only when the player left before.
 */
public final class GameResult {
    private static int gameId;
    private static int roundId;
    private static byte[] resultData;
    private static boolean submitted;

    /**
     * A new result: the room it ran in, the race's number there, and the lanes in finishing
     * order. It is not submitted yet.
     */
    static void set(int game, int round, byte[] data) {
        gameId = game;
        roundId = round;
        // The array is kept as passed; changing it later changes what submit sends.
        resultData = data;
        submitted = false;
    }

    /** Sends the result (94 [4, ...]) and marks it submitted. */
    static void submit() {
        // Called only so the sender exists before the static send; its result is unused.
        PacketSender.getInstance();
        PacketSender.sendRaceResult(gameId, roundId, resultData);
        // Marked only after the send returns; if it throws, the result stays unsubmitted.
        submitted = true;
    }

    static boolean isSubmitted() {
        return submitted;
    }

    static int getGameId() {
        return gameId;
    }

    static int getRoundId() {
        return roundId;
    }

    static byte[] getResultData() {
        return resultData;
    }
}
