/*
 * Plays one bundled MP3 track on a repeating loop in a daemon background thread, and lets callers
 * start, stop and query that playback. startPlaying creates the thread, which replays the track
 * until the shared playing flag is cleared or the thread is no longer the one stored in thread.
 * stopPlaying clears the flag and closes the current Player so that a blocked play() call returns.
 * Once per track start, a helper thread retries setVolume, which uses reflection to reach the
 * player's output line and set its master gain.
 */
package com.m3615.deepseas.util;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import javazoom.jl.player.Player;

public class Mp3Player {

    /**
     * Classpath resource path, resolved through getResourceAsStream on each loop pass.
     */
    private static final String TRACK = "/assets/deepseas/sounds/The_Iron_Threshold.mp3";
    private static final AtomicBoolean playing = new AtomicBoolean(false);
    private static volatile Thread thread = null;
    private static volatile Player currentPlayer = null;

    public static synchronized void startPlaying() {
        // Returning here keeps repeated calls from starting a second playback thread while one is
        // alive.
        if (playing.get() && thread != null && thread.isAlive()) {
            return;
        }
        playing.set(true);
        thread = new Thread(() -> {
            // Checking thread identity makes an old thread exit after stopPlaying nulls thread, or
            // after a later startPlaying replaces it, even though the shared flag may be true
            // again.
            while (playing.get() && thread == Thread.currentThread()) {
                try {
                    InputStream is = Mp3Player.class.getResourceAsStream(TRACK);
                    if (is != null) {
                        Player player = new Player(is);
                        currentPlayer = player;
                        // 音量设置：每50ms尝试一次，最多50次，直到成功设置为-45dB
                        Thread volThread = new Thread(() -> {
                            try {
                                // setVolume returns false until the player's audio device and line
                                // exist, so it is retried up to 50 times, every 50 ms, for at most
                                // 2.5 seconds.
                                for (int i = 0; i < 50; i++) {
                                    Thread.sleep(50L); // 50ms为步长，共2500ms
                                    if(setVolume(-45.0F)) {
                                        return;
                                    }
                                }
                            } catch (InterruptedException ignored) {
                            }
                        });
                        volThread.setDaemon(true);
                        volThread.start();
                        // play() blocks until the track ends or the player is closed; when it
                        // returns, the loop opens a fresh stream, which makes the track repeat.
                        if (playing.get()) player.play();
                        player.close();
                        is.close();
                    } else {
                        // 如果找不到音乐文件，停止播放
                        playing.set(false);
                        return;
                    }
                } catch (Exception e) {
                    // 播放出错，关闭播放器并结束播放线程
                    Player p = currentPlayer;
                    // The closing step is skipped when this thread has already been replaced, so
                    // it cannot close a player owned by a newer playback.
                    if (p != null && thread == Thread.currentThread()) p.close();
                    return;
                }
            }
        }, "DeepSeas-Music");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stopPlaying() {
        playing.set(false);
        Player p = currentPlayer;
        if (p != null) {
            p.close();
            currentPlayer = null;
        }
        // Clearing thread makes the running loop's identity check fail, so it ends after the
        // current play() returns.
        thread = null;
    }

    public static boolean isPlaying() {
        // True only while the flag is set and the stored thread is still running.
        return playing.get() && thread != null && thread.isAlive();
    }

    /**
     * 设置音量（单位：分贝dB）。
     * @return 是否成功
     */
    private static boolean setVolume(float db) {
        // Reads the player's private audio field, then that device's private source field to get
        // its SourceDataLine. It returns false if any step finds null, a device of another class,
        // or no MASTER_GAIN control.
        try {
            Player p = currentPlayer;
            if (p == null) return false;
            // 反射访问 AudioDevice
            Field deviceField = Player.class.getDeclaredField("audio");
            deviceField.setAccessible(true);
            Object device = deviceField.get(p);
            if (device == null || !device.getClass().getName().equals("javazoom.jl.player.JavaSoundAudioDevice")) {
                return false;
            }
            // 反射访问 source (SourceDataLine)
            Field sourceField = device.getClass().getDeclaredField("source");
            sourceField.setAccessible(true);
            SourceDataLine source = (SourceDataLine) sourceField.get(device);
            if (source == null) return false;
            // 检查音量控制是否可用
            if (!source.isControlSupported(FloatControl.Type.MASTER_GAIN)) return false;
            FloatControl gainControl = (FloatControl) source.getControl(FloatControl.Type.MASTER_GAIN);
            gainControl.setValue(db);
            return true;
        } catch (Exception e) {
            // 忽略所有异常
            return false;
        }
    }
}
