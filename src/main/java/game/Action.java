package game;

/**
 * A task run later: a confirm answer, a finished request or a queued step.
 */
public interface Action {

    /**
     * Does the task's work and returns nothing, so any result has to go through fields.
     */
    void execute();
}
