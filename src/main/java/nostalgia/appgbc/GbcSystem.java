/*
 * Game Boy Color backend on the JNI emulator base. A lazily created singleton routes native calls
 * to GbcBridge and rewrites user cheat codes into the form and subtype the bridge's enableCheat
 * expects. System, video, audio and key-map details come from GbcSystemInfo, whose static lists
 * are filled once when that class initializes.
 */
package nostalgia.appgbc;

import android.util.SparseIntArray;

import emulator.core.AudioInfo;
import emulator.core.BaseEmulatorInfo;
import emulator.core.EmulatorException;
import emulator.core.EmulatorInfo;
import emulator.core.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import m.n.the.ii.pokemon.yellow.blue.red.gbc.game.boy.color.emulator.pk.ii.yellow.classic.the.iii.R;

import nostalgia.framework.base.JniBridge;
import nostalgia.framework.base.JniEmulator;
import nostalgia.framework.ui.gamegallery.GameDescription;

public class GbcSystem extends JniEmulator {

    private static EmulatorInfo systemInfo = new GbcSystemInfo();
    private static GbcSystem instance = null;

    private GbcSystem() {
    }

    public static GbcSystem getInstance() {
        if (instance == null)
            instance = new GbcSystem();

        return instance;
    }

    @Override
    public EmulatorInfo getSystemInfo() {
        if (systemInfo == null)
            systemInfo = new GbcSystemInfo();

        return systemInfo;
    }

    @Override
    public VideoInfo getVideoInfo(GameDescription description) {
        // The game description is ignored; every game gets the single 160x144, 60 fps entry.
        return getSystemInfo().getPrimaryVideoInfo();
    }

    @Override
    public void applyCheat(String cheat) {
        // sanitize, remove dashes
        cheat = cheat.replace("-", "");

        int subtype;
        // After dash removal, 6 or 9 characters are regrouped into dashed groups of three with
        // subtype 0, e.g. ABCDEFGHI becomes ABC-DEF-GHI. A 9-character code starting with 01 also
        // lands here, because length is checked first.
        if (cheat.length() == 9 || cheat.length() == 6) {
            subtype = 0;

            String cheat1 = cheat.substring(0, 3);
            String cheat2 = cheat.substring(3, 6);
            // only 9-character codes have a third group
            String cheat3 = cheat.length() == 9 ? cheat.substring(6, 9) : null;

            cheat = cheat1.concat("-").concat(cheat2);

            if (cheat3 != null) {
                cheat = cheat.concat("-").concat(cheat3);
            }
        } else if (cheat.startsWith("01") && cheat.length() == 8) {
            subtype = 1;
        } else
            subtype = -1;

        // An unrecognised length or a false from the bridge both raise EmulatorException with the
        // invalid-cheat message and the regrouped code.
        if (subtype == -1 || !getJniBridge().enableCheat(cheat, subtype))
            throw new EmulatorException(R.string.act_emulator_invalid_cheat, cheat);
    }

    @Override
    public JniBridge getJniBridge() {
        return GbcBridge.getInstance();
    }


    /**
     * Holds one video and one audio entry in static lists shared by all instances.
     */
    private static class GbcSystemInfo extends BaseEmulatorInfo {
        /**
         * Audio info list
         */
        static List<AudioInfo> audioInfos = new ArrayList<AudioInfo>();
        /**
         * Video Info list
         */
        static List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();

        static {
            GbcVideoInfo primaryVInfo = new GbcVideoInfo();
            primaryVInfo.fps = 60;
            primaryVInfo.name = "default";
            primaryVInfo.width = 160;
            primaryVInfo.height = 144;

            videoInfos.add(primaryVInfo);

            // Audio is described as stereo 16-bit PCM at 22050 Hz with a 16384 buffer size, while
            // isSoundSupported reports false.
            GbcAudioInfo primaryAInfo = new GbcAudioInfo();
            primaryAInfo.name = "default";
            primaryAInfo.isStereo = true;
            primaryAInfo.encoding = AudioInfo.SoundEncoding.PCM16;
            primaryAInfo.bufferSize = 16384;
            primaryAInfo.rate = 22050;

            audioInfos.add(primaryAInfo);
        }

        @Override
        public List<VideoInfo> getVideoInfos() {
            return videoInfos;
        }

        @Override
        public List<AudioInfo> getAudioInfos() {
            return audioInfos;
        }

        @Override
        public VideoInfo getPrimaryVideoInfo() {
            // Relies on the static block having added the video entry; an empty list would throw
            // IndexOutOfBoundsException.
            return videoInfos.get(0);
        }

        @Override
        public boolean isSoundSupported() {
            return false;
        }

        @Override
        public String getName() {
            return "Nostalgia.GBC";
        }

        @Override
        public int getPlayerCount() {
            return 2;
        }

        @Override
        public boolean isMultiplayer() {
            return false;
        }

        @Override
        public boolean isRumbleSupported() {
            return false;
        }

        /**
         * A new map is built on every call. Indices 0, 1 and 4 to 9 map to distinct powers of two
         * from 1 to 128, while 255 and 256 map to 1001 and 1002, outside that range.
         */
        @Override
        public SparseIntArray getKeyMap() {
            // key index -> native button code
            SparseIntArray keyMap = new SparseIntArray();
            keyMap.put(0, 1);
            keyMap.put(1, 2);
            keyMap.put(5, 4);
            keyMap.put(4, 8);
            keyMap.put(6, 64);
            keyMap.put(7, 128);
            keyMap.put(8, 32);
            keyMap.put(9, 16);
            keyMap.put(255, 1001);
            keyMap.put(256, 1002);

            return keyMap;
        }


        private static class GbcAudioInfo extends AudioInfo {

            @Override
            public int getType() {
                return 0;
            }

        }

        private static class GbcVideoInfo extends VideoInfo {
            @Override
            public int getType() {
                return 0;
            }
        }
    }
}
