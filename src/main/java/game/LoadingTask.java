package game;

public final class LoadingTask implements Runnable {

	private final LoadingScreen owner;

	LoadingTask(LoadingScreen loadingScreen) {
		owner = loadingScreen;
	}

	/**
	 * Resources load first because the theme is read from them. Each step bumps owner.progress,
	 * ten times in all, before setFinished.
	 */
	public final void run() {
		Resources.loadResources();
		owner.progress++;
		GameState.getInstance().loginScreen = new LoginScreen();
		owner.progress++;
		ScreenManager.theme = Resources.theme;
		owner.progress++;
		GameData session = GameData.getInstance();
		owner.progress++;
		owner.progress++;
		session.init();
		owner.progress++;
		ScreenManager.waitDialog = new Dialog(Resources.defaultFont, 0, "Xin chờ giây lát...", true);
		owner.progress++;
		session.load();
		owner.progress++;
		PacketReceiver.getInstance().fallback = new BaseHandler();
		owner.progress++;
		PacketReceiver.getInstance().screen = new MainHandler();
		owner.progress++;
		LoadingScreen.setFinished(owner, true);
	}
}
