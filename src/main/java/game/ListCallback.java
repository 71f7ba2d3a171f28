/*
 * Result listener that shows the received list in a new AnimalListPanel, with a DismissCommand on
 * the right, through the dialog manager.
 */
package game;

import java.util.Vector;

public final class ListCallback
  implements ResultListener
{
  ListCallback(SelectCommand2 owner)
  {
  }

  public final void onResult(Object result)
  {
    // The result must be a Vector, or this cast throws.
    Vector list = (Vector)result;

    AnimalListPanel panel = new AnimalListPanel();
    panel.items = list;
    panel.rightCommand = new DismissCommand(this, "Đóng");
    DialogManager.getInstance().show(panel);
  }
}
