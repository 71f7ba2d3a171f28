package game;

import static game.ProgramHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The phone's record stores through RecordStorage: nothing stored yet, overwrites, deleting nothing. */
public class StorageRulesTest {

    @Test
    public void readsNothingOnAFirstLaunchThenTheLastWriteAndDeletesNothingQuietly() throws Exception {
        start();
        assertNull(RecordStorage.readString("laslLoginName")); // each run's phone starts empty
        // An int never written reads as 0.
        assertEquals(0, RecordStorage.readInt2("rules.int"));
        RecordStorage.deleteAllStores(); // there are none
        final LoginScreen2 form = Texts.getLoginScreen();
        key(FIRE); // the form's fields, from the empty store
        waitFor("the login fields", new Condition() {
            public boolean holds() {
                return form.state == 1;
            }
        });
        // Both fields are empty when nothing was saved.
        assertEquals("", form.userField.getText() + form.passField.getText());

        RecordStorage.writeString("rules.text", "nongdan");
        RecordStorage.writeString("rules.text", "Nông"); // a shorter one replaces it
        assertEquals("Nông", RecordStorage.readString("rules.text"));
        RecordStorage.writeInt2("rules.int", 3);
        // A negative value survives the write and read.
        RecordStorage.writeInt2("rules.int", -2);
        assertEquals(-2, RecordStorage.readInt2("rules.int"));
        // Deleting all stores removes what was written, so reads give null again.
        RecordStorage.deleteAllStores();
        assertNull(RecordStorage.readString("rules.text"));
    }
}
