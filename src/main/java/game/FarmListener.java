package game;

// Callback interface for farm state change events.
// Declares 8 methods, all void.
public interface FarmListener {

    void setValue(int slot, int value);
    void setColor(int slot, byte r, byte g, byte b);
    void setTime(int slot, long elapsedMs);
    void onStop();
    void onSelect(int slot);
    void onStart();
    void onRemove(int slot);
    void onRefresh();
}
