/*
 * Builds the client's startup objects in a fixed order. It adds one to owner.progress after each
 * step, ten times in all, and finally marks the splash as finished.
 */
package game;

public final class LoadingTask implements Runnable {

	private final SplashLogo owner;

	LoadingTask(SplashLogo loadingScreen) {
		owner = loadingScreen;
	}

	public final void run() {
		GameApp.loadResources();
		owner.progress++;
		Texts.getInstance().loginScreen = new LoginScreen3();
		owner.progress++;
		// Runs after loadResources, which GameApp.titleFont is read from.
		DialogManager.titleFont = GameApp.titleFont;
		owner.progress++;
		FarmScreen screen = FarmScreen.getInstance();
		owner.progress++;
		owner.progress++;
		// Calls init on the farm screen before the wait dialog is made, and calls load after it.
		screen.init();
		owner.progress++;
		DialogManager.waitDialog = new Dialog(GameApp.defaultFont, 0, "Xin chờ giây lát...", true);
		owner.progress++;
		screen.load();
		owner.progress++;
		PacketReceiver.getInstance().fallback = new DefaultHandler();
		owner.progress++;
		PacketReceiver.getInstance().callbacks = new SessionHandler();
		owner.progress++;
		// The splash is marked finished only after both packet handlers are installed.
		SplashLogo.setFinished(owner, true);
	}
}
