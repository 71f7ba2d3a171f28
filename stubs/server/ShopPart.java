package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stand-in's shops and stores: what is on sale (shop list 44 and 113, barn and shop purchases
 * 99 [3, 94, id, qty]), the avatars (39 list, 38 image, 43 buy), the storage (110 list, 107 view,
 * 108 upgrade, 114 sell all) and the usable items (112 list, 120 use or gift). Money and level are
 * the account's; after each trade the owner push (99 [0, ...], as FarmPart's) carries the money. What
 * each player holds is kept here.
 */
public final class ShopPart implements StandInServer.Part {

    /** A thing on sale (categories 0 animals, 1 food, 2 goods) or a product (category -1). */
    static final class Item {
        final int id;
        final int category;
        final String name;
        final int level;
        final int price;
        final int sellPrice;
        final String text;
        /** An animal's life time and growth time, in hours (0 for the rest). */
        final int lifeHours;
        final int growHours;

        Item(int id, int category, String name, int level, int price, int sellPrice, String text, int lifeHours,
                int growHours) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.level = level;
            this.price = price;
            this.sellPrice = sellPrice;
            this.text = text;
            this.lifeHours = lifeHours;
            this.growHours = growHours;
        }
    }

    static final Item[] ITEMS = {
        new Item(101, 0, "Gà", 1, 100, 50, "Gà đẻ trứng, ăn cám.", 72, 24),
        new Item(102, 0, "Vịt", 1, 150, 70, "Vịt đẻ trứng, ăn cám.", 96, 30),
        new Item(103, 0, "Bò", 5, 1500, 700, "Bò cho sữa, ăn cỏ.", 240, 72),
        new Item(111, 1, "Cám", 1, 10, 5, "Thức ăn của gà và vịt.", 0, 0),
        new Item(112, 1, "Cỏ", 1, 20, 10, "Thức ăn của bò.", 0, 0),
        new Item(121, 2, "Phân bón", 1, 50, 20, "Cây lớn nhanh hơn.", 0, 0),
        new Item(122, 2, "Thuốc trừ sâu", 3, 80, 30, "Diệt sâu cho cây.", 0, 0),
        new Item(131, -1, "Trứng", 1, 0, 15, "", 0, 0),
        new Item(132, -1, "Sữa", 1, 0, 40, "", 0, 0),
    };

    /** Avatars: id, name, price. */
    static final Object[][] AVATARS = {
        {1, "Nông dân", 0}, {2, "Cô gái", 300}, {3, "Cao bồi", 800}, {4, "Vua", 100000},
    };

    /** What one player holds. */
    static final class Holdings {
        /** The storage: item id to quantity, in the order things came in. */
        final Map<Integer, Integer> storage = new LinkedHashMap<Integer, Integer>();
        /** The items the player can use or give. */
        final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
        final Set<Integer> avatars = new HashSet<Integer>();
        int capacity = 50;

        Holdings() {
            // a new farm starts with a few products, a little fertilizer and the first avatar
            this.storage.put(131, 5);
            this.storage.put(132, 2);
            this.items.put(121, 2);
            this.avatars.add(1);
        }

        int stored() {
            int n = 0;
            for (int q : this.storage.values()) {
                n += q;
            }
            return n;
        }
    }

    private final Map<StandInServer.Account, Holdings> holdings = new HashMap<StandInServer.Account, Holdings>();

    /** What this account holds (made on first use). */
    public Holdings of(StandInServer.Account a) {
        Holdings h = this.holdings.get(a);
        if (h == null) {
            h = new Holdings();
            this.holdings.put(a, h);
        }
        return h;
    }

    static Item item(int id) {
        for (Item i : ITEMS) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    static Object[] avatar(int id) {
        for (Object[] a : AVATARS) {
            if ((Integer) a[0] == id) {
                return a;
            }
        }
        return null;
    }

    public boolean handle(StandInServer server, StandInServer.Client client, StandInServer.Frame frame)
            throws IOException {
        DataInputStream in = frame.reader();
        StandInServer.Account me = client.account;
        switch (frame.command) {
            case 38: // [short id] -> 38 [short id, short length, PNG]
                imageOf(client, in.readShort());
                return true;
            case 39: { // the avatars -> 39 {short id, UTF name, int price}*
                StandInServer.Out out = new StandInServer.Out();
                for (Object[] a : AVATARS) {
                    out.s((Integer) a[0]).utf((String) a[1]).i((Integer) a[2]);
                }
                client.send(39, out.bytes());
                return true;
            }
            case 44: { // the shop list -> 44 {byte category, [byte level reached when 1], UTF name, UTF price, UTF text}*
                StandInServer.Out out = new StandInServer.Out();
                for (Item i : ITEMS) {
                    if (i.category < 0) {
                        continue;
                    }
                    out.b(i.category);
                    if (i.category == 1) {
                        out.b(me != null && me.level >= i.level ? 1 : 0);
                    }
                    out.utf(i.name).utf(String.valueOf(i.price)).utf(i.text);
                }
                client.send(44, out.bytes());
                return true;
            }
            case 113: { // the things on sale -> LIST {id, name, level needed, price} + byte category, long life
                // time and long growth time (ms), int resale price
                StandInServer.Out out = new StandInServer.Out();
                int n = 0;
                for (Item i : ITEMS) {
                    n += i.category < 0 ? 0 : 1;
                }
                out.s(n);
                for (Item i : ITEMS) {
                    if (i.category >= 0) {
                        out.row(i.id, i.name, i.level, i.price).b(i.category).l(i.lifeHours * 3600000L)
                                .l(i.growHours * 3600000L).i(i.sellPrice);
                    }
                }
                client.send(113, out.bytes());
                return true;
            }
            case 99: // 99 [3, 94, int id, int quantity]: a barn or shop purchase
                if (frame.payload.length < 10 || in.readByte() != 3 || in.readByte() != 94 || me == null) {
                    return false;
                }
                String bought = buy(me, in.readInt(), in.readInt());
                FarmPart.sendMoney(client, me); // the money now, as the owner push
                client.send(46, new StandInServer.Out().utf(bought).bytes());
                return true;
            case 43: { // [short id]: take an avatar -> 43 [short id] or 10 [UTF why not]
                short id = in.readShort();
                Object[] a = avatar(id);
                Holdings h = me == null ? null : of(me);
                int price = a == null ? 0 : (Integer) a[2];
                if (a == null || h == null) {
                    client.send(10, new StandInServer.Out().utf("Avatar này không còn.").bytes());
                } else if (!h.avatars.contains((int) id) && me.money < price) {
                    client.send(10, new StandInServer.Out().utf("Bạn không đủ tiền mua " + a[1] + ".").bytes());
                } else {
                    if (h.avatars.add((int) id)) {
                        me.money -= price;
                    }
                    me.avatarId = id;
                    FarmPart.sendMoney(client, me);
                    client.send(43, new StandInServer.Out().s(id).bytes());
                }
                return true;
            }
            case 110: { // the storage -> LIST {id, name, level, quantity}
                Holdings h = of(me);
                client.send(110, list(h.storage));
                return true;
            }
            case 112: // the usable items -> LIST {id, name, level, quantity}
                client.send(112, list(of(me).items));
                return true;
            case 107: { // [int id, UTF name]: one stored entry
                Holdings h = of(me);
                int id = in.readInt();
                String name = in.readUTF();
                Integer q = h.storage.get(id);
                Item i = item(id);
                boolean held = q != null && i != null;
                client.ack(107, held, held ? i.name + ": " + q + ", bán " + i.sellPrice + " xu mỗi cái."
                        : "Trong kho không có " + name + ".");
                return true;
            }
            case 108: { // upgrade the storage
                Holdings h = of(me);
                int cost = h.capacity * 10;
                if (me.money < cost) {
                    client.ack(108, false, "Cần " + cost + " xu để nâng cấp kho.");
                } else {
                    me.money -= cost;
                    h.capacity += 25;
                    FarmPart.sendMoney(client, me);
                    client.ack(108, true, "Kho đã được nâng cấp lên " + h.capacity + " chỗ, còn " + me.money
                            + " xu.");
                }
                return true;
            }
            case 114: { // sell everything in the storage
                Holdings h = of(me);
                long gain = 0;
                for (Map.Entry<Integer, Integer> e : h.storage.entrySet()) {
                    gain += (long) item(e.getKey()).sellPrice * e.getValue();
                }
                if (h.storage.isEmpty()) {
                    client.ack(114, false, "Kho trống.");
                } else {
                    h.storage.clear();
                    me.money += gain;
                    FarmPart.sendMoney(client, me);
                    client.ack(114, true, "Bạn đã bán tất cả, được " + gain + " xu.");
                }
                return true;
            }
            case 120: // [int item id, short n, n x int target id]: use an item or give it
                client.ack(120, true, use(server, me, in));
                return true;
            default:
                return false;
        }
    }

    /** Buys quantity of the item, or tells why not. */
    private String buy(StandInServer.Account me, int id, int quantity) {
        Item i = item(id);
        Holdings h = of(me);
        if (i == null || i.category < 0 || quantity < 1) {
            return "Không có món hàng này.";
        }
        long cost = (long) i.price * quantity;
        if (me.level < i.level) {
            return "Cần cấp độ " + i.level + " để mua " + i.name + ".";
        }
        if (me.money < cost) {
            return "Bạn không đủ tiền mua " + quantity + " " + i.name + ".";
        }
        Map<Integer, Integer> into = i.category == 2 ? h.items : h.storage;
        if (into == h.storage && h.stored() + quantity > h.capacity) {
            return "Kho không đủ chỗ.";
        }
        me.money -= cost;
        Integer had = into.get(id);
        into.put(id, (had == null ? 0 : had) + quantity);
        return "Bạn đã mua " + quantity + " " + i.name + ", còn " + me.money + " xu.";
    }

    /** Uses the item on oneself or gives one to each other target. */
    private String use(StandInServer server, StandInServer.Account me, DataInputStream in) throws IOException {
        int id = in.readInt();
        int n = in.readShort();
        Item i = item(id);
        Holdings h = of(me);
        Integer had = h.items.get(id);
        if (i == null || had == null || had < n || n < 1) {
            return "Bạn không có đủ " + (i == null ? "vật phẩm này" : i.name) + ".";
        }
        StringBuilder text = new StringBuilder();
        for (int k = 0; k < n; k++) {
            StandInServer.Account to = server.accountById(in.readInt());
            if (to == null) {
                text.append("Không tìm thấy người nhận. ");
                continue;
            }
            had--;
            if (to == me) {
                text.append("Bạn đã dùng ").append(i.name).append(". ");
                continue;
            }
            Map<Integer, Integer> theirs = of(to).items;
            Integer q = theirs.get(id);
            theirs.put(id, (q == null ? 0 : q) + 1);
            text.append("Bạn đã tặng ").append(i.name).append(" cho ").append(to.name).append(". ");
            server.sendTo(to, 71, new StandInServer.Out().b(0).utf(me.name + " tặng bạn 1 " + i.name + ".").bytes());
        }
        if (had == 0) {
            h.items.remove(id);
        } else {
            h.items.put(id, had);
        }
        return text.toString().trim();
    }

    private static byte[] list(Map<Integer, Integer> held) throws IOException {
        StandInServer.Out out = new StandInServer.Out().s(held.size());
        for (Map.Entry<Integer, Integer> e : held.entrySet()) {
            Item i = item(e.getKey());
            out.row(i.id, i.name, i.level, e.getValue());
        }
        return out.bytes();
    }

    /** A small picture of an avatar or an item: a coloured square with a face-like mark. */
    private static void imageOf(StandInServer.Client client, short id) throws IOException {
        if (avatar(id) == null && item(id) == null) {
            return;
        }
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id * 0.13f) % 1f, 0.6f, 0.9f));
        g.fillRect(0, 0, 24, 24);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, 23, 23);
        g.fillOval(7, 7, 3, 3);
        g.fillOval(14, 7, 3, 3);
        g.drawArc(7, 10, 10, 7, 200, 140);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.Out out = new StandInServer.Out().s(id).s(png.size());
        out.data.write(png.toByteArray());
        client.send(38, out.bytes());
    }
}
