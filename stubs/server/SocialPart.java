package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import server.StandInServer.Account;
import server.StandInServer.Client;
import server.StandInServer.Frame;
import server.StandInServer.Out;

/**
 * Friends, friend requests, chat and messages of the stand-in server. Per account it keeps the
 * friends (both sides always agree) and the users who asked to become its friends. Requests: 102/111 the friends, 103 the other players (LIST, value = avatar id);
 * 104 [int id] info, 105 [int id] delete on both sides, 117 [int userId, UTF old, UTF new] change
 * password (ACK); 5 [int to, UTF text] chat, passed on as 5 [int from, UTF name, UTF text];
 * 101 / 106 [UTF text] a message to every friend, passed on as 101 [int from, UTF name, UTF text]
 * (106 is answered with an ACK); on 99 (97 in state 11) [1, 96, int id] a visit (answered with
 * that farm's owner: kinds 3, 0, 6), [2, 93, int id] asks to be friends (pushed to that user as
 * 45 [0, UTF text, int from, UTF name]), [2, 84, int id, byte code] answers a request (2 accepts,
 * told to the asker with 46 [UTF]; 1 declines).
 */
public final class SocialPart implements StandInServer.Part {

    static final class Social {
        final Set<Account> friends = new LinkedHashSet<Account>();
        final Set<Account> askers = new LinkedHashSet<Account>();
    }

    private static final Map<Account, Social> STATE = new WeakHashMap<Account, Social>();

    private static synchronized Social of(Account a) {
        Social s = STATE.get(a);
        if (s == null) {
            s = new Social();
            STATE.put(a, s);
        }
        return s;
    }

    /** Makes a and b friends on both sides. */
    public static synchronized void befriend(Account a, Account b) {
        of(a).friends.add(b);
        of(b).friends.add(a);
        of(a).askers.remove(b);
        of(b).askers.remove(a);
    }

    public static synchronized boolean areFriends(Account a, Account b) {
        return of(a).friends.contains(b);
    }

    /** The users whose friend request to a is still open. */
    public static synchronized List<Account> askers(Account a) {
        return new ArrayList<Account>(of(a).askers);
    }

    public boolean handle(StandInServer server, Client client, Frame frame) throws IOException {
        Account me = client.account;
        if (me == null) {
            return false;
        }
        DataInputStream in = frame.reader();
        synchronized (SocialPart.class) {
            switch (frame.command) {
                case 102:
                case 111:
                    list(client, frame.command, new ArrayList<Account>(of(me).friends));
                    return true;
                case 103: {
                    List<Account> others = new ArrayList<Account>();
                    for (Account a : server.accounts.values()) {
                        if (a != me && !of(me).friends.contains(a)) {
                            others.add(a);
                        }
                    }
                    list(client, 103, others);
                    return true;
                }
                case 104: {
                    Account a = server.accountById(in.readInt());
                    client.ack(104, a != null, a == null ? "Không có người chơi này."
                            : "Tên: " + a.name + "\nCấp độ: " + a.level + "\nTiền: " + a.money
                            + "\nBạn bè: " + of(a).friends.size());
                    return true;
                }
                case 105: {
                    Account a = server.accountById(in.readInt());
                    boolean was = a != null && of(me).friends.remove(a);
                    if (was) {
                        of(a).friends.remove(me);
                    }
                    client.ack(105, was, was ? "Đã xóa " + a.name + " khỏi danh sách bạn bè."
                            : "Người này không có trong danh sách bạn bè.");
                    return true;
                }
                case 117: {
                    boolean ok = in.readInt() == me.id && in.readUTF().equals(me.password);
                    if (ok) {
                        me.password = in.readUTF();
                    }
                    client.ack(117, ok, ok ? "Đổi mật khẩu thành công." : "Mật khẩu cũ không đúng.");
                    return true;
                }
                case 5: {
                    Account to = server.accountById(in.readInt());
                    server.sendTo(to, 5, new Out().i(me.id).utf(me.name).utf(in.readUTF()).bytes());
                    return true;
                }
                case 101:
                case 106: {
                    String text = in.readUTF();
                    for (Account to : of(me).friends) {
                        server.sendTo(to, 101, new Out().i(me.id).utf(me.name).utf(text).bytes());
                    }
                    if (frame.command == 106) {
                        client.ack(106, true, "Đã gửi tin nhắn thành công.");
                    }
                    return true;
                }
                case 97:
                case 99:
                    return farmAction(server, client, me, frame.command, in);
                default:
                    return false;
            }
        }
    }

    /** The 97/99 kinds of this part: a visit, a friend request and its answer. */
    private boolean farmAction(StandInServer server, Client client, Account me, int command,
            DataInputStream in) throws IOException {
        if (in.available() < 6) {
            return false;
        }
        int kind = in.readByte();
        int action = in.readByte();
        Account other = server.accountById(in.readInt());
        if (kind == 1 && action == 96) {
            if (other != null) {
                client.viewing = other;
                client.send(command, new Out().b(3).bytes());
                client.send(command, FarmPart.owner(other).bytes());
                client.send(command, new Out().b(6).bytes());
            }
            return true;
        }
        if (kind == 2 && action == 93) {
            if (other != null && other != me && !of(me).friends.contains(other)) {
                of(other).askers.add(me);
                server.sendTo(other, 45, new Out().b(0).utf(me.name + " muốn kết bạn với bạn.").i(me.id)
                        .utf(me.name).bytes());
            }
            return true;
        }
        if (kind == 2 && action == 84) {
            int code = in.readInt();
            if (other != null && of(me).askers.remove(other) && code == 2) {
                befriend(me, other);
                server.sendTo(other, 46, new Out().utf(me.name + " đã đồng ý kết bạn với bạn.").bytes());
            }
            return true;
        }
        return false;
    }

    private static void list(Client client, int command, List<Account> accounts) throws IOException {
        Out out = new Out().s(accounts.size());
        for (Account a : accounts) {
            out.row(a.id, a.name, a.level, a.avatarId);
        }
        client.send(command, out.bytes());
    }
}
