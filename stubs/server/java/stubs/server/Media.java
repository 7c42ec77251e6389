// Part of the stand-in for the music service's REST server, which cannot be had here: it makes the
// files behind the image and sound URLs the stand-in hands out (a plain placeholder picture, a
// short tone) in place of the service's real artwork and recordings.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {

    private static final int IMAGE_SIZE = 64;
    private static final int SAMPLE_RATE = 22050;

    private Media() {
    }

    /** A square PNG filled with one colour (0xRRGGBB), framed by a darker border. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < IMAGE_SIZE; y++) {
                deflater.write(0); // no filter on this row
                for (int x = 0; x < IMAGE_SIZE; x++) {
                    boolean border = x < 4 || y < 4 || x >= IMAGE_SIZE - 4 || y >= IMAGE_SIZE - 4;
                    int colour = border ? (rgb >> 1) & 0x7f7f7f : rgb;
                    deflater.write(colour >> 16);
                    deflater.write(colour >> 8);
                    deflater.write(colour);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(IMAGE_SIZE);
        ihdr.writeInt(IMAGE_SIZE);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A mono 16-bit WAV of a sine tone at the given pitch, fading in and out. */
    static byte[] wav(double frequency, int milliseconds) throws IOException {
        int samples = SAMPLE_RATE * milliseconds / 1000;
        int fade = SAMPLE_RATE / 20;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(wav);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + samples * 2));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1)); // PCM
        out.writeShort(Short.reverseBytes((short) 1)); // one channel
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(samples * 2));
        for (int i = 0; i < samples; i++) {
            double volume = Math.min(1.0, Math.min(i, samples - i) / (double) fade) * 0.3;
            short sample = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * volume * Short.MAX_VALUE);
            out.writeShort(Short.reverseBytes(sample));
        }
        return wav.toByteArray();
    }
}
