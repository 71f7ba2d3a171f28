/*
 * Menu action whose run calls AppActions.openUpdate.
 */
package game;

public final class UpdateCommand extends MenuAction
{
    UpdateCommand(String label)
    {
        super(label);
    }

    public final void run()
    {
        AppActions.openUpdate();
    }
}
