package game;

import java.util.Vector;

public final class ListCallback
  implements ResultListener
{
  ListCallback(AnimalMenu owner)
  {
  }

  public final void onResult(Object result)
  {
    Vector list = (Vector)result;

    AnimalListPanel panel = new AnimalListPanel();
    panel.items = list;
    panel.closeCommand = new ClosePanelCommand(this, "Đóng");
    DialogManager.getInstance().showScreen(panel);
  }
}
