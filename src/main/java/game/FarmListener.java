package game;

// Callback interface for farm state change events.
public interface FarmListener {

    void setValue(int id, int value);
    /**
     * Coordinates and image index are bytes, limited to -128..127.
     */
    void setPosition(int id, byte x, byte y, byte image);
    void setTime(int id, long ms);
    void onStop();
    void onSelect(int id);
    void onStart();
    void onRemove(int id);
    void onRefresh();
}
