/*
 * Menu command that calls RecordStorage.deleteAllStores and then shows a fixed version notice.
 */
package game;

public final class VersionCommand extends MenuCommand {

    VersionCommand(String label) {
        super(label);
    }

    @Override
    public final void run() {
        RecordStorage.deleteAllStores();
        DialogManager.getInstance().showMessage("\u0050hiên bản vFarm ghép x2 tại www.downloads.example");
    }
}
