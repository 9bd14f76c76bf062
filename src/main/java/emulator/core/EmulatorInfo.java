/*
 * Read-only description of an emulated system: its video and audio modes, name, player count,
 * rumble and sound support, and key map.
 */
package emulator.core;

import android.util.SparseIntArray;

import java.util.List;

public interface EmulatorInfo {
    List<VideoInfo> getVideoInfos();

    List<AudioInfo> getAudioInfos();

    VideoInfo getPrimaryVideoInfo();

    boolean isSoundSupported();

    String getName();

    int getPlayerCount();

    boolean isMultiplayer();

    boolean isRumbleSupported();

    SparseIntArray getKeyMap();
}
