/*
 * Lets the user pick a video frame as a cover. initData points one MediaMetadataRetriever at the
 * video and sets the seek bar's range to the duration in milliseconds. Each progress change calls
 * show, which fetches the nearest sync frame, displays it and keeps it in frame. save writes that
 * bitmap as a PNG under the app's external files directory and returns its path. The shared
 * retriever is released in onDestroy, so show and save only work before then.
 */
package com.zd.kuntaibao.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a frame of the video (extra "data": its path) as the cover: the bar moves through the
 * video, "完成" saves the frame shown as a PNG and answers resultCode 22222 with its "path".
 */
public class VideoCoverActivity extends BaseActivity {

    /**
     * One retriever for the activity's whole life. setDataSource in initData must succeed before
     * getFrameAtTime can return frames.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private ImageView coverImg;
    /**
     * The frame on screen. It is null when the last lookup failed, which save checks before
     * writing.
     */
    private Bitmap frame;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cover;
    }

    @Override
    protected void initView() {
        coverImg = findViewById(R.id.coverImg);
        findViewById(R.id.returnImg).setOnClickListener(v -> finish());
        findViewById(R.id.confirmTxt).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        SeekBar seekBar = findViewById(R.id.seekBar);
        int duration = 0;
        try {
            retriever.setDataSource(getIntent().getStringExtra("data"));
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration leaves the bar at max 0, so only the first frame can be picked. A
            // non-numeric value throws NumberFormatException, a RuntimeException, which the catch
            // below handles.
            duration = ms == null ? 0 : Integer.parseInt(ms);
        } catch (RuntimeException e) {
            showToast("无法读取该视频");
        }
        seekBar.setMax(duration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                show(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Loads frame 0 so that a cover shows before the bar is touched.
        show(0);
    }

    /** Shows the frame at ms milliseconds. */
    private void show(int ms) {
        try {
            // ms is widened to long before multiplying, because the retriever takes microseconds:
            // 90000 ms becomes 90000000 µs, and int arithmetic would overflow past about 35.8
            // minutes. CLOSEST_SYNC returns the nearest key frame, not the exact instant.
            frame = retriever.getFrameAtTime(ms * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            frame = null;
        }
        coverImg.setImageBitmap(frame);
    }

    private void save() {
        if (frame == null) {
            showToast("无法读取视频画面");
            return;
        }
        // The timestamp gives each save a new file instead of overwriting an earlier cover.
        File file = new File(getExternalFilesDir("video_img"), "cover_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            showToast("封面保存失败");
            return;
        }
        setResult(22222, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // Failures on release are ignored so that super.onDestroy still runs.
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
        super.onDestroy();
    }
}
