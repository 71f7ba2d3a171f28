package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The farm of the stand-in server: per account a farm of plots and animals with their states and
 * times, and the money and level (kept on the Account); for everyone the wardrobe, whose items
 * have a price and an owner (the account that bought one, -1 while nobody has).
 *
 * 118 start -> 61 [10]; 99 [0] ping -> the farm view as pushes on 99: 0 owner, 3 clear, per plot
 * or animal 1 (where and what), 5 (state), 2 (ms left), then 6 done. 119 [byte action, int id] acts
 * on one plot or animal; 121 [short n, n x int id] removes them; 126 lists the wardrobe; 122
 * [short n, n x int id] buys wardrobe items; 115 / 116 log out. Each answer is an ACK [byte ok,
 * UTF message] after the pushes of what changed.
 *
 * States: plot 0 ripe, 1 growing, 2 needs care; animal 0 hungry, 1 peckish, 2 fed. The +/- numbers
 * an animal shows after an action travel in the state push: value = state | d1 << 8 | d2 << 16 |
 * d3 << 24 (one byte each: hunger, health, weight).
 */
public final class FarmPart implements StandInServer.Part {
    static final long GROW_MS = 10 * 60 * 1000L;
    static final long FED_MS = 15 * 60 * 1000L;
    static final int CROP_VALUE = 50;

    /** One plot (image 0) or animal (its image id). */
    static final class Entity {
        final int id;
        final int x;
        final int y;
        final int image;
        final String name;
        int state;
        /** When the state changes by itself (0: never). */
        long until;
        int hunger;
        int health = 5;
        int weight = 10;

        Entity(int id, int x, int y, int image, String name, int state, long until) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.image = image;
            this.name = name;
            this.state = state;
            this.until = until;
            this.hunger = image == 0 ? 0 : state == 0 ? 10 : state == 1 ? 5 : 0;
        }
    }

    /** One wardrobe item. */
    static final class Item {
        final int id;
        final String name;
        final int price;
        int owner = -1;

        Item(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    private final Map<StandInServer.Account, List<Entity>> farms = new HashMap<StandInServer.Account, List<Entity>>();
    private final Map<StandInServer.Account, Integer> xp = new HashMap<StandInServer.Account, Integer>();
    private final List<Item> wardrobe = new ArrayList<Item>();

    public FarmPart() {
        this.wardrobe.add(new Item(201, "Áo xanh", 300));
        this.wardrobe.add(new Item(202, "Mũ rơm", 150));
        this.wardrobe.add(new Item(203, "Váy hoa", 500));
        this.wardrobe.add(new Item(204, "Giày đỏ", 2000));
    }

    /** The account's farm, made on first use: three plots and three animals. */
    List<Entity> farm(StandInServer.Account a) {
        List<Entity> f = this.farms.get(a);
        if (f == null) {
            long now = System.currentTimeMillis();
            int base = a.id * 100;
            f = new ArrayList<Entity>();
            f.add(new Entity(base + 1, 1, 1, 0, "Lúa", 0, 0));
            f.add(new Entity(base + 2, 3, 1, 0, "Ngô", 1, now + GROW_MS));
            f.add(new Entity(base + 3, 5, 1, 0, "Cà chua", 2, 0));
            f.add(new Entity(base + 11, 2, 4, 1, "Gà", 0, 0));
            f.add(new Entity(base + 12, 5, 4, 2, "Lợn", 1, now + FED_MS));
            f.add(new Entity(base + 13, 8, 4, 3, "Bò", 2, now + FED_MS));
            this.farms.put(a, f);
            this.xp.put(a, 0);
        }
        return f;
    }

    /** Lets time act: a growing plot ripens; a fed animal gets peckish, then hungry. */
    private static void age(Entity e, long now) {
        if (e.until == 0 || e.until > now) {
            return;
        }
        if (e.image == 0) {
            e.state = e.state == 1 ? 0 : e.state;
            e.until = 0;
        } else if (e.state == 2) {
            e.state = 1;
            e.hunger = 5;
            e.until = now + FED_MS;
        } else {
            e.state = 0;
            e.hunger = 10;
            e.until = 0;
        }
    }

    public boolean handle(StandInServer server, StandInServer.Client client, StandInServer.Frame frame)
            throws IOException {
        StandInServer.Account a = client.account;
        DataInputStream in = frame.reader();
        switch (frame.command) {
            case 118:
                if (a != null) {
                    client.send(61, new StandInServer.Out().b(10).bytes());
                }
                return true;
            case 99:
                if (frame.payload.length != 1 || frame.payload[0] != 0) {
                    return false;
                }
                if (a != null) {
                    sendView(client, a);
                }
                return true;
            case 119:
                act(client, a, in.readByte(), in.readInt());
                return true;
            case 121:
                remove(client, a, in);
                return true;
            case 126:
                listWardrobe(client);
                return true;
            case 122:
                buy(client, a, in);
                return true;
            case 115:
            case 116:
                client.ack(frame.command, a != null, a != null ? "Đã đăng xuất." : "Chưa đăng nhập.");
                client.account = null;
                if (frame.command == 116) {
                    client.close();
                }
                return true;
            default:
                return false;
        }
    }

    private static void push(StandInServer.Client client, StandInServer.Out push) throws IOException {
        client.send(99, push.bytes());
    }

    private static StandInServer.Out out() {
        return new StandInServer.Out();
    }

    /** The owner push: [0, int id, UTF name, int level, long money]. */
    static StandInServer.Out owner(StandInServer.Account a) throws IOException {
        return out().b(0).i(a.id).utf(a.name).i(a.level).l(a.money);
    }

    private void sendOwner(StandInServer.Client client, StandInServer.Account a) throws IOException {
        push(client, owner(a));
    }

    /** After a trade: the player's money as the owner push, then the owner of a visited farm again. */
    static void sendMoney(StandInServer.Client client, StandInServer.Account me) throws IOException {
        push(client, owner(me));
        if (client.viewing != null && client.viewing != me) {
            push(client, owner(client.viewing));
        }
    }

    private void sendState(StandInServer.Client client, Entity e, int deltas, long now) throws IOException {
        push(client, out().b(5).i(e.id).i(e.state | deltas));
        push(client, out().b(2).i(e.id).l(e.until == 0 ? 0 : Math.max(0, e.until - now)));
    }

    /** The whole farm view: owner, clear, each plot and animal, done. */
    private void sendView(StandInServer.Client client, StandInServer.Account a) throws IOException {
        long now = System.currentTimeMillis();
        client.viewing = a;
        sendOwner(client, a);
        push(client, out().b(3));
        for (Entity e : farm(a)) {
            age(e, now);
            push(client, out().b(1).i(e.id).b(e.x).b(e.y).b(e.image).b(1).utf(e.name).b(0));
            sendState(client, e, 0, now);
        }
        push(client, out().b(6));
    }

    private Entity find(StandInServer.Account a, int id) {
        for (Entity e : farm(a)) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Codes as the client sends them: plot 0 + 3 harvests (1 + 1 too, once its time ran out), 2 + 3
     * cares, 1 + 2 waters (halves the time left); animal 0 + 3 or 1 + 1 feeds. Anything else is
     * refused.
     */
    private void act(StandInServer.Client client, StandInServer.Account a, int code, int id) throws IOException {
        Entity e = a == null ? null : find(a, id);
        if (e == null) {
            client.ack(119, false, "Không tìm thấy.");
            return;
        }
        long now = System.currentTimeMillis();
        age(e, now);
        String done = null;
        int gained = 0;
        int deltas = 0;
        if (e.image == 0 && e.state == 0 && (code == 3 || code == 1)) {
            a.money += CROP_VALUE;
            gained = 10;
            e.state = 1;
            e.until = now + GROW_MS;
            done = "Thu hoạch " + e.name + ", được " + CROP_VALUE + ".";
        } else if (e.image == 0 && e.state == 2 && code == 3) {
            gained = 5;
            e.state = 1;
            e.until = now + GROW_MS;
            done = "Đã chăm sóc " + e.name + ".";
        } else if (e.image == 0 && e.state == 1 && code == 2) {
            gained = 2;
            e.until = now + (e.until - now) / 2;
            done = "Đã tưới " + e.name + ".";
        } else if (e.image != 0 && (e.state == 0 && code == 3 || e.state == 1 && code == 1)) {
            int fed = e.hunger;
            gained = 5;
            e.hunger = 0;
            e.health += 1;
            e.weight += 1;
            e.state = 2;
            e.until = now + FED_MS;
            deltas = (-fed & 0xFF) << 8 | 1 << 16 | 1 << 24;
            done = "Đã cho " + e.name + " ăn.";
        }
        if (done == null) {
            client.ack(119, false, "Không làm được việc này lúc này.");
            return;
        }
        int total = this.xp.get(a) + gained;
        this.xp.put(a, total);
        a.level = 1 + total / 100;
        sendOwner(client, a);
        sendState(client, e, deltas, now);
        client.ack(119, true, done);
    }

    private void remove(StandInServer.Client client, StandInServer.Account a, DataInputStream in) throws IOException {
        int n = in.readShort();
        List<Integer> gone = new ArrayList<Integer>();
        for (int i = 0; i < n; i++) {
            Entity e = a == null ? null : find(a, in.readInt());
            if (e != null) {
                farm(a).remove(e);
                gone.add(e.id);
            }
        }
        for (int id : gone) {
            push(client, out().b(7).i(id));
        }
        client.ack(121, !gone.isEmpty(), gone.isEmpty() ? "Không tìm thấy." : "Đã xóa " + gone.size() + ".");
    }

    private void listWardrobe(StandInServer.Client client) throws IOException {
        StandInServer.Out list = out().s(this.wardrobe.size());
        for (Item item : this.wardrobe) {
            list.row(item.id, item.name, item.owner, item.price);
        }
        client.send(126, list.bytes());
    }

    /** Buys every item asked for, or none: each must be nobody's yet, and the total within the money. */
    private void buy(StandInServer.Client client, StandInServer.Account a, DataInputStream in) throws IOException {
        int n = in.readShort();
        List<Item> items = new ArrayList<Item>();
        long total = 0;
        String refusal = a == null ? "Chưa đăng nhập." : null;
        for (int i = 0; i < n && refusal == null; i++) {
            int id = in.readInt();
            Item item = null;
            for (Item w : this.wardrobe) {
                item = w.id == id ? w : item;
            }
            if (item == null) {
                refusal = "Không có món đồ này.";
            } else if (item.owner == a.id) {
                refusal = "Bạn đã có " + item.name + ".";
            } else if (item.owner != -1) {
                refusal = item.name + " đã có chủ.";
            } else {
                items.add(item);
                total += item.price;
            }
        }
        if (refusal == null && total > a.money) {
            refusal = "Bạn không đủ tiền.";
        }
        if (refusal != null) {
            client.ack(122, false, refusal);
            return;
        }
        a.money -= total;
        for (Item item : items) {
            item.owner = a.id;
        }
        sendMoney(client, a);
        client.ack(122, true, "Mua thành công. Còn " + a.money + ".");
    }
}
