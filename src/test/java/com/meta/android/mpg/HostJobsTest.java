/*
 * Checks three things against a hand-built APK. First, that init stores the application context.
 * Second, that the host helpers follow package installs, permission grants and link opening.
 * Third, that the channel comes from an APK Signing Block, with main as the fallback when no block
 * exists.
 */
package com.meta.android.mpg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.meta.android.mpg.mix.bridge.BridgeHandler;
import com.meta.android.mpg.mix.bridge.BridgeProvider;
import com.meta.android.mpg.mix.channel.ChannelReader;
import com.meta.android.mpg.mix.utils.ContextHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HostJobsTest extends TestHost {
  @Test public void initThenHostHelpers() {
    assertSame(app, ContextHolder.getContext());
    BridgeHandler handler = BridgeProvider.getHandler();
    PackageInfo info = new PackageInfo();
    info.packageName = "com.meta.box";
    assertFalse(handler.isHostAppInstalled());
    shadowOf(app.getPackageManager()).installPackage(info);
    assertTrue(handler.isHostAppInstalled());

    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // Granting one of the two permissions is not enough.
    assertFalse(handler.isPermissionGranted());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertTrue(handler.isPermissionGranted());

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    handler.openLink(activity);
    // openLink is expected to start an ACTION_VIEW activity from the given activity.
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
  }

  /** An empty zip (its end record padded), with or without a signing block before its central directory. */
  private void installApk(boolean withBlock) throws Exception {
    byte[] value = "{\"channel\":\"store-7\"}".getBytes(StandardCharsets.UTF_8);
    ByteBuffer apk = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
    if (withBlock) {
      // 57 is the pair's 8-byte length, 4-byte ID and 21-byte value, plus the footer's 8-byte size
      // and 16-byte magic. The leading size field counts itself out.
      long size = 12 + value.length + 24;
      // The order is: leading size, pair length 25 (ID plus value), ID, value, trailing size,
      // magic.
      apk.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
          .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
    }
    // The end record starts here: at 65 with the block, at 0 without it.
    int cdOffset = apk.position();
    // The 22-byte end record holds the signature, 8 zero bytes of counts, a zero directory size,
    // the directory offset at byte 16 and a zero comment length. The rest of the 200 bytes stay
    // zero as padding behind it.
    apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(cdOffset).putShort((short) 0);
    app.getApplicationInfo().sourceDir = Files.write(Files.createTempFile("app", ".apk"), apk.array()).toString();
  }

  @Test public void channelFromSigningBlockElseMain() throws Exception {
    installApk(true);
    assertEquals("store-7", ChannelReader.resolveChannel(app, null));
    installApk(false);
    // With the directory at offset 0, no footer fits before it, and main is the expected fallback.
    assertEquals("main", ChannelReader.getChannel(app));
  }
}
