package game;

public final class BackCommand2 extends Command {
        
    BackCommand2(FarmScreen screen, String label) {
        super(label);
    }

    public final void execute() {
        // The screen argument is not kept.
        Sessions.back();
    }
}
