/*
 * Records the screen into an MP4 in the app's files directory, and records the microphone too when
 * both record permissions are held. onCreate asks the user for capture consent under request code
 * 1012. The answer comes back through onActivityResult to onResult, which turns an accepted Intent
 * into a MediaProjection and passes it to record. record feeds the projection's virtual display
 * into a MediaRecorder surface, and the projection's stop callback later releases both. The single
 * instance keeps the latest recorder and display in fields that this callback reads.
 */
package com.meta.android.mpg.assistant.feature.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.meta.android.mpg.mix.utils.ContextHolder;
import com.meta.android.mpg.mix.utils.LogUtil;

import java.io.File;

public class ScreenRecorder {
  private static final int REQUEST_CODE = 1012;
  private static final ScreenRecorder instance = new ScreenRecorder();
  private MediaRecorder recorder;
  private VirtualDisplay display;

  public static ScreenRecorder getInstance() {
    return instance;
  }

  public void onCreate(Activity activity) {
    activity.startActivityForResult(activity.getSystemService(MediaProjectionManager.class)
        .createScreenCaptureIntent(), REQUEST_CODE);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Bundle state) {
    onResult(requestCode, resultCode, data, state);
  }

  public void onResult(int requestCode, int resultCode, Intent data, Bundle savedInstanceState) {
    // requestCode is not compared with 1012, so only resultCode decides whether a recording
    // starts.
    if (resultCode != Activity.RESULT_OK) return;
    Context context = ContextHolder.getContext();
    try {
      MediaProjection projection =
          context.getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);
      if (null != projection) record(context, projection);
    } catch (Exception e) {
      LogUtil.logException(e);
    }
  }

  private void record(Context context, MediaProjection projection) throws Exception {
    boolean mic = AudioRecordHelper.hasPermissions();
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    recorder = new MediaRecorder();
    // MediaRecorder needs its sources set before the output format, and its encoders and file set
    // after it. The two audio steps share one condition, so audio is either fully configured or
    // left out entirely.
    if (mic) recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    recorder.setOutputFile(new File(context.getFilesDir(), "record_" + System.currentTimeMillis() + ".mp4"));
    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
    if (mic) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    recorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
    recorder.prepare();
    // This is registered before the virtual display is created. On stop, the display is released
    // first. A RuntimeException from stop, which MediaRecorder throws when nothing was captured,
    // is logged so that release still runs.
    projection.registerCallback(new MediaProjection.Callback() {
      @Override public void onStop() {
        display.release();
        try {
          recorder.stop();
        } catch (RuntimeException e) {
          LogUtil.logException(e);
        }
        recorder.release();
      }
    }, null);
    display = projection.createVirtualDisplay("record", metrics.widthPixels, metrics.heightPixels,
        metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
    recorder.start();
  }
}
