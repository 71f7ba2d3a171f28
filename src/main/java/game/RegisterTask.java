package game;

/**
 * Activates a newly registered account: keeps its name and password for the login form, keeps
 * the account id as the text of the activation SMS, and asks the server for the SMS (73), whose
 * reply SessionHandler.onSendSms sends.
 */
public final class RegisterTask implements Action {
    private final String name;
    private final String password;
    private final String userId;
    private final LoginScreen2 screen;

    RegisterTask(SessionHandler handler, String name, String password, String userId, LoginScreen2 screen) {
        this.name = name;
        this.password = password;
        this.userId = userId;
        this.screen = screen;
    }

    public final void execute() {
        // Stores the new account's name and password under these keys, so the login form can fill
        // them in.
        RecordStorage.writeString("laslLoginName", this.name);
        RecordStorage.writeString("laslLoginPass", this.password);
        // The account id is kept as the screen's last message, the text the activation SMS
        // carries.
        this.screen.lastMessage = this.userId;
        NetworkClient.getInstance().requestCharacterInfo(1);
    }
}
