/*
 * Starts the program and checks that the login form begins in its splash state 0. A key (5 here)
 * then brings up its fields with "Menu" on the left, the submit command on the right and the name
 * field focused.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashHandsOverToTheLoginFormWhichShowsItsFieldsAfterAKey() throws Exception {
        // a phone that reports no platform: the emulator keeps its properties from the JVM's
        org.microemu.app.util.MIDletSystemProperties.applyToJavaSystemProperties = false;
        ProgramHarness.start();
        final LoginScreen2 form = Texts.getLoginScreen();
        assertEquals(0, form.state);
        // The form moves to state 1 on a later frame, hence the wait instead of a direct check.
        ProgramHarness.key(Canvas.KEY_NUM5);
        ProgramHarness.waitFor("the login fields", new ProgramHarness.Condition() {
            public boolean holds() {
                return form.state == 1;
            }
        });
        assertEquals("Menu", form.leftCommand.label);
        assertTrue(form.rightCommand instanceof LoginSubmitCommand);
        assertTrue(form.userField.focused);
    }
}
