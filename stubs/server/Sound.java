package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * The server's tunes: offered with -50 [title][id] where the game has music (entering the park, a table
 * game's start); the client asks -51 [id] unless it has the tune, answered -51 [id][a Standard MIDI File].
 * A tune is made from its id (instrument, key and steps), not stored.
 */
final class Sound {
    static final int PARK = 1, TABLE = 10;   // a table's tune: TABLE + its game type

    static void offer(Session s, String title, int id) {
        s.send(new Msg(-50).utf(title).b(id));
    }

    /** in the park (map 0 of zone 9) once the character is made */
    static void park(Session s) {
        if (s.zone == 9 && s.map == 0 && s.acc.parts.length > 0) offer(s, "Music of the park", PARK);
    }

    /** -51 [id]: the tune */
    static boolean handle(Session s, Req r) throws IOException {
        int id = r.b();
        s.send(new Msg(-51).b(id).raw(tune(id)));
        return true;
    }

    /** a Standard MIDI File (type 0): sixteen eighth notes on the id's instrument, stepping through a major scale */
    static byte[] tune(int id) throws IOException {
        try {
            int[] scale = {0, 2, 4, 5, 7, 9, 11, 12};
            Sequence seq = new Sequence(Sequence.PPQ, 2);
            Track t = seq.createTrack();
            t.add(new MidiEvent(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 0, id % 128, 0), 0));
            int root = 55 + id % 12;
            for (int i = 0; i < 16; i++) {
                int note = root + scale[(i * (id % 3 * 2 + 1) + id) % scale.length];
                t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, note, 90), i));
                t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, note, 0), i + 1));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MidiSystem.write(seq, 0, out);
            return out.toByteArray();
        } catch (InvalidMidiDataException e) {
            throw new IOException(e);
        }
    }
}
