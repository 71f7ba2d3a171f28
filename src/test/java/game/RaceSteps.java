package game;

/** Steps the racing tests share: from the game picker into the rooms and a room. */
final class RaceSteps {
    private RaceSteps() {
    }

    /** Lights the picker's second button (racing), picks it and waits for the room list. */
    static RoomScreen openRooms() throws InterruptedException {
        // The picker must be on top, or the cast fails. DOWN is pressed until index 1, the racing
        // button, is lit.
        while (LoginScreen.getSelected((LoginScreen) ProgramHarness.top()) != 1) {
            ProgramHarness.key(ProgramHarness.DOWN);
        }
        ProgramHarness.key(ProgramHarness.RIGHT_SOFT);
        final RoomScreen rooms = (RoomScreen) ProgramHarness.waitForTop(RoomScreen.class);
        // a user's pause: the list takes the replies once a frame has shown it
        ProgramHarness.waitFor("the room list to take replies", new ProgramHarness.Condition() {
            public boolean holds() {
                // Callers return only once the list is the pending callback, so the next reply
                // reaches the list.
                return DefaultHandler.pendingCallback == rooms;
            }
        });
        return rooms;
    }

    /** Selects the room at this row of the list, joins it ("Chọn") and waits for its bet screen. */
    static BetScreen join(int row) throws InterruptedException {
        // Row 0 takes no key, because the list starts on its first row. Row 1 is room 2 and row 2
        // is room 3.
        for (int i = 0; i < row; i++) {
            ProgramHarness.key(ProgramHarness.DOWN);
        }
        ProgramHarness.key(ProgramHarness.FIRE);
        return (BetScreen) ProgramHarness.waitForTop(BetScreen.class);
    }
}
