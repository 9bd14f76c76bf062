/*
 * Runs a game in the core that createSystem makes and draws its frames with OpenGL ES 2.0.
 * onCreate starts the core before it builds the GLSurfaceView, so a failed start leaves no view.
 * On the GL thread, FrameRenderer has the core fill a square byte buffer for each frame. It
 * uploads the buffer into a one-channel texture and draws it on a full-screen quad cropped to the
 * video's size. Subclasses supply the core, the fragment shader, the buffer's side length and the
 * menu choice.
 */
package nostalgia.framework.base;

import static android.opengl.GLES20.*;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;

import emulator.core.Emulator;
import emulator.core.VideoInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import nostalgia.framework.ui.gamegallery.GameDescription;

/**
 * Runs the game of the intent's GameDescription in the system's core and shows its frames.
 */
public abstract class EmulatorActivity extends Activity {
    public static final String EXTRA_GAME = "game";

    /**
     * Passes a_position through and hands a_texCoord on as v_texCoord, which the fragment shader
     * must declare along with the sampler s_texture.
     */
    private static final String VERTEX_SHADER = "attribute vec4 a_position; attribute vec2 a_texCoord;"
            + " varying vec2 v_texCoord; void main() { gl_Position = a_position; v_texCoord = a_texCoord; }";

    private Emulator emulator;
    private GLSurfaceView view;

    public abstract Emulator createSystem();

    public abstract String getFragmentShader();

    /**
     * Side of the square buffer in texels; it must be at least the video's width and height, as
     * the texture coordinates are their ratios to it.
     */
    public abstract int getFrameBufferSize();

    public abstract boolean isMenuEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameDescription game = (GameDescription) getIntent().getSerializableExtra(EXTRA_GAME);
        emulator = createSystem();
        // A core that can't load the game closes the activity before any view exists, which is why
        // onResume and onPause check view for null.
        if (!emulator.start(game)) {
            finish();
            return;
        }
        view = new GLSurfaceView(this);
        view.setEGLContextClientVersion(2);
        view.setRenderer(new FrameRenderer(emulator.getVideoInfo(game)));
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (view != null) view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (view != null) view.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return isMenuEnabled();
    }

    private static int loadShader(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        return shader;
    }

    private class FrameRenderer implements GLSurfaceView.Renderer {
        private final int size = getFrameBufferSize();
        /**
         * One byte per texel, matching the GL_ALPHA, GL_UNSIGNED_BYTE texture; direct so native
         * code and GL can use its memory.
         */
        private final ByteBuffer frame = ByteBuffer.allocateDirect(size * size);
        private final FloatBuffer quad;

        FrameRenderer(VideoInfo video) {
            // x, y, s, t: the texture coordinates cover only the video's part of the frame buffer
            float s = (float) video.width / size;
            float t = (float) video.height / size;
            // Strip order is bottom-left, bottom-right, top-left, top-right; t at the bottom keeps
            // buffer row 0 at the top. A 160×144 video in a 256 buffer gives s = 0.625, t =
            // 0.5625.
            float[] vertices = {-1, -1, 0, t, 1, -1, s, t, -1, 1, 0, 0, 1, 1, s, 0};
            quad = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            quad.put(vertices);
        }

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            int program = glCreateProgram();
            glAttachShader(program, loadShader(GL_VERTEX_SHADER, VERTEX_SHADER));
            glAttachShader(program, loadShader(GL_FRAGMENT_SHADER, getFragmentShader()));
            glLinkProgram(program);
            glUseProgram(program);

            int[] texture = new int[1];
            glGenTextures(1, texture, 0);
            glBindTexture(GL_TEXTURE_2D, texture[0]);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
            // Rows are single bytes, so alignment 1 stops GL from expecting each row padded to
            // four bytes when size isn't a multiple of four.
            glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
            // Allocates storage only; onDrawFrame fills it with glTexSubImage2D each frame.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_ALPHA, size, size, 0, GL_ALPHA, GL_UNSIGNED_BYTE, null);
            glUniform1i(glGetUniformLocation(program, "s_texture"), 0);

            int position = glGetAttribLocation(program, "a_position");
            int texCoord = glGetAttribLocation(program, "a_texCoord");
            // glVertexAttribPointer reads from the buffer's current position: 0 gives x, y and 2
            // gives s, t, both with a 16-byte stride of four floats.
            quad.position(0);
            glVertexAttribPointer(position, 2, GL_FLOAT, false, 16, quad);
            quad.position(2);
            glVertexAttribPointer(texCoord, 2, GL_FLOAT, false, 16, quad);
            glEnableVertexAttribArray(position);
            glEnableVertexAttribArray(texCoord);
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            // Puts the position back at 0 so the upload reads the frame from its first byte.
            frame.clear();
            emulator.emulateFrame(frame);
            glTexSubImage2D(GL_TEXTURE_2D, 0, 0, 0, size, size, GL_ALPHA, GL_UNSIGNED_BYTE, frame);
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}
