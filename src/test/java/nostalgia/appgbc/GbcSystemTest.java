/*
 * Checks that the application registers GbcSystem, how it describes its system and video, and
 * which cheat code forms it accepts or refuses with an EmulatorException.
 */
package nostalgia.appgbc;

import static org.junit.Assert.*;

import emulator.core.AudioInfo;
import emulator.core.EmulatorException;
import emulator.core.EmulatorInfo;
import emulator.core.VideoInfo;

import nostalgia.framework.base.EmulatorHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GbcSystemTest {
    private final GbcSystem system = GbcSystem.getInstance();

    @Test
    public void applicationRegistersGbcSystem() {
        assertFalse(((GbcApplication) RuntimeEnvironment.getApplication()).isAdEnabled());
        // Robolectric creates the application before the test runs, so its registration has
        // already happened.
        assertEquals(GbcSystem.class, EmulatorHolder.getEmulatorClass());
    }

    @Test
    public void describesTheSystem() {
        EmulatorInfo info = system.getSystemInfo();
        VideoInfo video = system.getVideoInfo(null);
        assertSame(info.getPrimaryVideoInfo(), video);
        // Only the product is checked: 160 × 144 × 60 = 1,382,400, so any split with that product
        // passes.
        assertEquals(160 * 144 * 60, video.width * video.height * video.fps);
        assertEquals(AudioInfo.SoundEncoding.PCM16, info.getAudioInfos().get(0).encoding);
        assertEquals(8, info.getKeyMap().get(4));
    }

    @Test
    public void appliesValidCheatsAndRejectsOthers() {
        system.applyCheat("0A1-B2C-D3E");
        system.applyCheat("0A1B-2C");
        system.applyCheat("01ABCDEF");
        // Each pair is a refused input and the form its message shows: the dash is removed from
        // 0A1B-2, 02ABCDEF is unchanged, and 0G1B2C gains a dash after three characters.
        String[][] refused = {{"0A1B-2", "0A1B2"}, {"02ABCDEF", "02ABCDEF"}, {"0G1B2C", "0G1-B2C"}};
        for (String[] cheat : refused) {
            try {
                system.applyCheat(cheat[0]);
                fail(cheat[0]);
            } catch (EmulatorException e) {
                assertEquals("Invalid cheat code: " + cheat[1], e.getMessage(RuntimeEnvironment.getApplication()));
            }
        }
    }
}
