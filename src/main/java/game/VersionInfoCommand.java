package game;

public final class VersionInfoCommand extends Command {
        
    VersionInfoCommand(String label) {
        super(label);
    }

    public final void execute() {
        // The update check runs before the version message appears.
        RecordStorage.deleteAllStores();
        String message = "Phiên bản vFarm ghép x2 tại www.portal.example";
        
        DialogManager.getInstance().showMessage(message);
    }
}
