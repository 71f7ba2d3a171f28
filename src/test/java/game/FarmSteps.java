package game;

import java.lang.reflect.Field;

/** Steps on the farm hub that its tests share. */
final class FarmSteps {
    /** The plot or animal at index on the map, in the order the stand-in sent them. */
    static Farm farm(FarmScreen hub, int index) {
        return (Farm) FarmScreen.getItems(hub).elementAt(index);
    }

    static void select(FarmScreen hub, int index) throws InterruptedException {
        // At most 10 downs, so an index that can't be reached ends the loop without an error.
        for (int i = 0; hub.selectedIndex != index && i < 10; i++) {
            ProgramHarness.key(ProgramHarness.DOWN);
        }
    }

    /** Fire on the plot or animal at index, then "Có" on the hub's question. */
    static void act(FarmScreen hub, int index, String question) throws InterruptedException {
        select(hub, index);
        ProgramHarness.key(ProgramHarness.FIRE);
        ProgramHarness.waitForDialog(question);
        ProgramHarness.key(ProgramHarness.LEFT_SOFT);
    }

    /** The +/- number an animal shows beside statIcon<n>, 0 when none. */
    static int delta(Farm animal, int n) throws Exception {
        // These are private fields of AnimalSprite, so they are read by reflection.
        Field showing = AnimalSprite.class.getDeclaredField("showingDelta");
        Field delta = AnimalSprite.class.getDeclaredField("statDelta" + n);
        showing.setAccessible(true);
        delta.setAccessible(true);
        // The delta counts only while it is showing; otherwise it reads as 0.
        return showing.getBoolean(animal.sprite) ? delta.getByte(animal.sprite) : 0;
    }
}
