/*
 * Deletes all record stores through RecordStorage, then shows a fixed version message.
 */
package game;

public final class VersionInfoCommand extends Command {
        
    VersionInfoCommand(String label) {
        super(label);
    }

    public final void execute() {
        // Stored data is removed before the message appears.
        RecordStorage.deleteAllStores();
        DialogManager.getInstance().showMessage("Phiên bản vFarm ghép x2 tại www.portal.example");
    }
}
