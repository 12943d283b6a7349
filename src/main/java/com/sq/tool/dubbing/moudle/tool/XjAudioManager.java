/*
 * Wraps the system AudioManager to read the music-stream volume and to route audio to the speaker,
 * a Bluetooth SCO headset or a wired headset. Each routing method switches to
 * MODE_IN_COMMUNICATION, and onRelease switches back to MODE_NORMAL. changeToHeadset chooses
 * between Bluetooth and wired from a stored Profile flag rather than by checking connected
 * devices. Every call does nothing when the system service was not obtained.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.content.Context;
import android.media.AudioManager;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.data.sp.Profile;

public class XjAudioManager {

    private String tag = "AudioManager";
    private AudioManager mAudioManager;

    // 声音
    private int max = 0;
    private int current = 0;

    public XjAudioManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // The microphone is unmuted as soon as the wrapper is built.
            mAudioManager.setMicrophoneMute(false);
        }
    }

    /**
     * 获取当前的音量值
     *
     * @return 当前的音量值
     */
    public int getVoice() {
        if (mAudioManager != null) {
            // Reads the music stream only; max is refreshed alongside but only current is
            // returned.
            max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return current;
    }

    /**
     * 将音频输出切换到扬声器
     */
    public void changeToSpeaker() {
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // SCO is stopped and its flag cleared before the speakerphone is turned on, so output
            // leaves the Bluetooth link.
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 将音频输出切换到耳机
     */
    public void changeToHeadset() {
        // The flag is read through the application context from AppInitContext, not through the
        // context given to the constructor.
        if (Profile.get(AppInitContext.INSTANCE.getContext()).getBlueToothConnect()) {
            changeToBlueToothHeadset();
        } else {
            changeToLineHeadset();
        }
    }


    /**
     * 将音频输出切换到蓝牙耳机
     */
    public void changeToBlueToothHeadset() {
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setBluetoothScoOn(true);
            // startBluetoothSco only begins the connection, so the SCO link may not be up yet when
            // this method returns.
            mAudioManager.startBluetoothSco();
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 将音频输出切换到有线耳机
     */
    public void changeToLineHeadset() {
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            // With both SCO and the speakerphone off, output is left to the wired headset.
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 调用 系统接口实现调整音量
     *
     * @param streamType streamType 建议音量流,可以通过AudioManager.STREAM_MUSIC 系列的参数得到
     * @param direction  adjust表示一种相对的音量调整方向。AudioManager的相对音量调节参数
     * @param flags      用于标识音量调节行为发生哪些细节的标识。AudioManager的标识参数.
     */
    public void adjustStreamVolume(int streamType, int direction, int flags) {
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(streamType, direction, flags);
        }
    }

    /**
     * 释放资源
     */
    public void onRelease() {
        if (mAudioManager != null) {
            // Only the mode is reset; the speakerphone and SCO settings stay as the last routing
            // call left them.
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

}
