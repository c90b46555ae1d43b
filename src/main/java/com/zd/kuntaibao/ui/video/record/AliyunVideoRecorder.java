package com.zd.kuntaibao.ui.video.record;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * The record screen: one button starts and stops a recording of at least "min_duration" and at
 * most "max_duration" ms (it stops by itself then), with the camera of "camera_type", and answers
 * RESULT_OK with "output_path" (the recorded file) and "result_type".
 * The recorder, a camera and encoder device, is a plain stand-in (see Recorder): it opens no
 * camera and writes a file without frames.
 */
public class AliyunVideoRecorder extends BaseActivity {

    /** The "result_type" of a plain recording; 4001 would be a cropped gallery video. */
    public static final int RESULT_TYPE_RECORD = 4002;

    private final Handler handler = new Handler();
    private final Recorder recorder = new Recorder();
    private TextView recordBt;
    private int minDuration;
    private int maxDuration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recorder;
    }

    @Override
    protected void initView() {
        recordBt = findViewById(R.id.recordBt);
    }

    @Override
    protected void initData() {
        minDuration = getIntent().getIntExtra("min_duration", 0);
        maxDuration = getIntent().getIntExtra("max_duration", Integer.MAX_VALUE);
        CameraType camera = (CameraType) getIntent().getSerializableExtra("camera_type");
        ((TextView) findViewById(R.id.cameraTxt)).setText(camera == CameraType.FRONT ? "前置摄像头" : "后置摄像头");
        recordBt.setOnClickListener(v -> {
            if (!recorder.isRecording()) {
                recorder.start(new File(getExternalFilesDir("record"), System.currentTimeMillis() + ".mp4"));
                recordBt.setText("停止");
                handler.postDelayed(this::finishRecording, maxDuration);
            } else if (recorder.elapsed() < minDuration) {
                showToast("拍摄时间不能少于" + minDuration / 1000 + "秒");
            } else {
                finishRecording();
            }
        });
    }

    private void finishRecording() {
        handler.removeCallbacksAndMessages(null);
        File file;
        try {
            file = recorder.stop();
        } catch (IOException e) {
            showToast("视频保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("output_path", file.getPath())
                .putExtra("result_type", RESULT_TYPE_RECORD));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Plain stand-in for the short-video SDK's recorder, a device: it keeps the time and the
     * output file, and stop() leaves that file empty, as no camera gives it frames.
     */
    static final class Recorder {
        private File output;
        private long startedAt;

        boolean isRecording() {
            return output != null;
        }

        void start(File output) {
            this.output = output;
            startedAt = SystemClock.uptimeMillis();
        }

        long elapsed() {
            return SystemClock.uptimeMillis() - startedAt;
        }

        File stop() throws IOException {
            File file = output;
            output = null;
            file.createNewFile();
            return file;
        }
    }
}
