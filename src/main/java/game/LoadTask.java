/*
 * Background loading job for the splash screen: it loads resources, then builds the login screen,
 * title font, farm screen, wait dialog and packet handlers in order, raising the splash's progress
 * after each step, and finally marks the splash finished.
 */
package game;

public final class LoadTask
  implements Runnable
{
  private final SplashLogo owner;

  LoadTask(SplashLogo owner)
  {
    this.owner = owner;
  }

  public final void run() {
    GameApp.loadResources();
    this.owner.progress += 1;
    Texts.getInstance().loginScreen = new LoginScreen2();
    this.owner.progress += 1;
    DialogManager.titleFont = GameApp.titleFont;
    this.owner.progress += 1;
    FarmScreen screen = FarmScreen.getInstance();
    this.owner.progress += 1;
    // progress is raised twice here, so it grows by ten in all before finished is set.
    this.owner.progress += 1;
    screen.initialize();
    this.owner.progress += 1;
    DialogManager.waitDialog = new Dialog(GameApp.defaultFont, 0, "Xin chờ giây lát...", true);
    this.owner.progress += 1;
    screen.loadContent();
    this.owner.progress += 1;
    PacketReceiver.getInstance().fallback = new DefaultHandler();
    this.owner.progress += 1;
    PacketReceiver.getInstance().callbacks = new SessionHandler();
    this.owner.progress += 1;
    SplashLogo.setFinished(this.owner, true);
  }
}
