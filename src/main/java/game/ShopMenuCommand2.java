/*
 * Shows a two-entry menu. Each entry receives this command and reaches the list through getOuter.
 */
package game;

public final class ShopMenuCommand2 extends Command {

	private final Client list;

	ShopMenuCommand2(Client list, String s) {
		super(s);
		this.list = list;
	}

	public final void execute() {
		Command[] commands = new Command[2];
		commands[0] = new SellAllCommand(this, "Bán tất cả");
		commands[1] = new UpgradeStorageCommand(this, "Nâng cấp kho");
		DialogManager.getInstance().showMenu(commands);
	}

	static Client getOuter(ShopMenuCommand2 cmd) {
		return cmd.list;
	}
}
