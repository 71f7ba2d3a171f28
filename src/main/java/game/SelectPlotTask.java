package game;

// Task that resets the dialog stack, then sends Session.selectPlot(item.itemId, new int[]{target.id}).
public final class SelectPlotTask implements Action {

    SelectPlotTask(ClientState clientState, IconItem item, ItemData targetItem) {
        this.item = item;
        this.target = targetItem;
    }

    public final void execute() {
        DialogManager.getInstance().resetStack();
        // The single target is wrapped in a one-element id array.
        Session.getInstance().selectPlot(this.item.itemId, new int[]{this.target.id});
    }

    private final IconItem item;

    private final ItemData target;
}
