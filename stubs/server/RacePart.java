package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The ostrich racing game of the stand-in server: rooms with their runners and players, bets and
 * a race drawn at random for each bet.
 *
 * 125 [] -> LIST of rooms {id, name, level = players in it, value 0}.
 * 123 [int room, int player] joins (or joins again: refresh) -> LIST of the room's runners
 *     {id, name, level, value = finishing place in the room's last race, 0 before any}.
 * 124 [int room, int player] leaves -> ACK [byte ok, UTF message].
 * 91 [1, int amount, int runner] bets on a runner of the player's room: refused (LIST of 0) when
 *     the amount is not positive, is more than the player's money, or the runner is not in the
 *     room; otherwise the amount is taken, the race is drawn and the reply is the owner push
 *     with the money left (99 [0, ...]) and the LIST of runners with value = finishing place.
 * 94 [4, byte room, byte 1, int race, int n, n x byte lane], the race's result, needs no answer.
 */
public final class RacePart implements StandInServer.Part {

    /** A runner: an ostrich of a room. */
    static final class Runner {
        final int id;
        final String name;
        final int level;
        int place;

        Runner(int id, String name, int level) {
            this.id = id;
            this.name = name;
            this.level = level;
        }
    }

    /** A room: its runners and the players in it. */
    static final class Room {
        final int id;
        final String name;
        final List<Runner> runners = new ArrayList<Runner>();
        final Set<StandInServer.Account> players = new LinkedHashSet<StandInServer.Account>();

        Room(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final String[] NAMES = {"Gió", "Bão", "Sấm", "Chớp", "Mây", "Mưa"};

    final List<Room> rooms = new ArrayList<Room>();
    /** The room each player is in. */
    final Map<StandInServer.Account, Room> roomOf = new HashMap<StandInServer.Account, Room>();
    private final Random random = new Random();

    public RacePart() {
        int runnerId = 1;
        for (int r = 1; r <= 3; r++) {
            Room room = new Room(r, "Phòng " + r);
            for (int i = 0; i < 3 + r; i++) {
                room.runners.add(new Runner(runnerId++, NAMES[i], r + i));
            }
            this.rooms.add(room);
        }
    }

    public boolean handle(StandInServer server, StandInServer.Client client, StandInServer.Frame frame)
            throws IOException {
        DataInputStream in = frame.reader();
        StandInServer.Account player = client.account;
        switch (frame.command) {
            case 125: {
                StandInServer.Out out = new StandInServer.Out().s(this.rooms.size());
                for (Room room : this.rooms) {
                    out.row(room.id, room.name, room.players.size(), 0);
                }
                client.send(125, out.bytes());
                return true;
            }
            case 123: {
                Room room = room(in.readInt());
                StandInServer.Account who = server.accountById(in.readInt());
                if (room != null && who != null) {
                    leave(who);
                    room.players.add(who);
                    this.roomOf.put(who, room);
                }
                client.send(123, runners(room));
                return true;
            }
            case 124: {
                Room room = room(in.readInt());
                StandInServer.Account who = server.accountById(in.readInt());
                boolean inRoom = room != null && who != null && this.roomOf.get(who) == room;
                if (inRoom) {
                    leave(who);
                }
                client.ack(124, inRoom, room == null ? "Không có phòng này." : "Đã rời " + room.name + ".");
                return true;
            }
            case 91: {
                if (in.readByte() != 1) {
                    return false;
                }
                int amount = in.readInt();
                int runnerId = in.readInt();
                Room room = player == null ? null : this.roomOf.get(player);
                Runner bet = null;
                for (int i = 0; room != null && i < room.runners.size(); i++) {
                    if (room.runners.get(i).id == runnerId) {
                        bet = room.runners.get(i);
                    }
                }
                if (bet == null || amount <= 0 || amount > player.money) {
                    client.send(91, new StandInServer.Out().s(0).bytes());
                    return true;
                }
                player.money -= amount;
                List<Runner> order = new ArrayList<Runner>(room.runners);
                Collections.shuffle(order, this.random);
                for (int p = 0; p < order.size(); p++) {
                    order.get(p).place = p + 1;
                }
                FarmPart.sendMoney(client, player); // the money now, as the owner push
                client.send(91, runners(room));
                return true;
            }
            default:
                return false;
        }
    }

    /** The room with this id, or null. */
    Room room(int id) {
        for (Room room : this.rooms) {
            if (room.id == id) {
                return room;
            }
        }
        return null;
    }

    /** Takes the player out of the room it is in. */
    private void leave(StandInServer.Account who) {
        Room old = this.roomOf.remove(who);
        if (old != null) {
            old.players.remove(who);
        }
    }

    /** The LIST of a room's runners with their last places (none for no room). */
    private static byte[] runners(Room room) throws IOException {
        StandInServer.Out out = new StandInServer.Out().s(room == null ? 0 : room.runners.size());
        for (int i = 0; room != null && i < room.runners.size(); i++) {
            Runner r = room.runners.get(i);
            out.row(r.id, r.name, r.level, r.place);
        }
        return out.bytes();
    }
}
