/*
 * Reads a channel name from an APK Signing Block and parses it as JSON. It finds the ZIP
 * end-of-central-directory record near the file's end and takes the central directory offset from
 * it. It then checks the 24-byte block footer just before that offset and walks the block's
 * ID-value pairs looking for CHANNEL_ID. Any missing record, magic mismatch, I/O error or parse
 * error gives null.
 */
package com.meta.android.mpg.foundation.readapk.payload;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class PayloadReader {
  private static final int CHANNEL_ID = 0x71777777;
  private static final String MAGIC = "APK Sig Block 42";

  public static ChannelInfo readChannelInfo(File apk) {
    try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
      // The end record is 22 bytes plus a comment of at most 0xffff bytes, so only this tail is
      // scanned. A file shorter than 22 bytes leaves the loop empty.
      ByteBuffer tail = read(file, Math.max(0, file.length() - 0xffff - 22), file.length());
      int eocd = -1;
      // Scans backward from the last place a full record fits and keeps the first signature found.
      for (int i = tail.limit() - 22; i >= 0 && eocd < 0; i--) {
        if (tail.getInt(i) == 0x06054b50) eocd = i;
      }
      if (eocd < 0) return null;
      long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
      // The footer is the block's 8-byte size followed by the 16-byte magic. An offset below 24
      // makes seek fail, which ends in null.
      ByteBuffer footer = read(file, cdOffset - 24, cdOffset);
      if (!MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
      // The size excludes its own leading 8 bytes, so cdOffset minus size is where the pairs
      // start. Example: size 57 with cdOffset 65 reads bytes 8 to 41.
      ByteBuffer pairs = read(file, cdOffset - footer.getLong(0), cdOffset - 24);
      while (pairs.remaining() >= 12) {
        long length = pairs.getLong();
        int id = pairs.getInt();
        // A pair's length counts the 4-byte ID plus the value, so 25 means a 21-byte value.
        byte[] value = new byte[(int) length - 4];
        pairs.get(value);
        if (id == CHANNEL_ID) {
          JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
          return new ChannelInfo(json.optString("channel", null));
        }
      }
    } catch (Exception e) {
      return null;
    }
    return null;
  }

  private static ByteBuffer read(RandomAccessFile file, long from, long to) throws Exception {
    byte[] bytes = new byte[(int) (to - from)];
    file.seek(from);
    file.readFully(bytes);
    return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
  }
}
