/*
 * Activity that plugs the GBC emulator singleton into the base emulator screen, with a custom
 * fragment shader, a frame buffer size of 512 and the menu disabled.
 */
package nostalgia.appgbc;

import emulator.core.Emulator;

import nostalgia.framework.base.EmulatorActivity;

public class GbcEmulatorActivity extends EmulatorActivity {
    /**
     * Each output pixel takes red, green and blue from the texture's alpha at three points stacked
     * vertically: the sampled coordinate, then two steps further down, each step 0.28125 +
     * 0.05078125 = 0.33203125 in t.
     */
    private static String FRAGMENT_SHADER =
            "precision mediump float;" +
            "varying vec2 v_texCoord;                     " +
            "uniform sampler2D s_texture;                 " +
            "void main()                                  " +
            "{                                             " +
            "\tvec2 p1 = v_texCoord;                        " +
            "\tvec2 p2 = vec2(p1.s, p1.t + 0.28125 + 0.05078125);        " +
            "\tvec2 p3 = vec2(p2.s, p2.t + 0.28125 + 0.05078125);        " +
            "\tfloat r = texture2D(s_texture, p1).a;        " +
            "\tfloat g = texture2D(s_texture, p2).a;        " +
            "\tfloat b = texture2D(s_texture, p3).a;        " +
            "\tvec4 res = vec4(r, g, b, 1.0);             " +
            "\tgl_FragColor.rgba = res;                   " +
            "}                                           ";

    @Override
    public Emulator createSystem() {
        return GbcSystem.getInstance();
    }

    @Override
    public String getFragmentShader(){
        return FRAGMENT_SHADER;
    }

    @Override
    public int getFrameBufferSize() {
        return 512;
    }

    @Override
    public boolean isMenuEnabled() {
        return false;
    }

}
