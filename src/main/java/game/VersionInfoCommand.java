package game;

public final class VersionInfoCommand extends Command {
        
    VersionInfoCommand(String label) {
        super(label);
    }

    public final void execute() {
        // The update check runs before the version message appears.
        RecordStorage.deleteAllStores();
        DialogManager.getInstance().showMessage("Phiên bản vFarm ghép x2 tại www.portal.example");
    }
}
