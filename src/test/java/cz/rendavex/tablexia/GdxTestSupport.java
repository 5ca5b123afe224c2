/*
 * Prepares the libGDX globals for tests that run without a window or GPU: a headless application,
 * then Mockito mocks for GL, graphics and input. Every setUp call installs fresh mocks, so counts
 * checked with verify start again from zero, while the headless application is created only once
 * and then reused.
 */
package cz.rendavex.tablexia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.mockito.ArgumentCaptor;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;

/**
 * Headless libGDX for tests: a mocked GL20 stands in for the renderer (its shaders compile), the
 * window is 800 by 600 and every frame lasts DELTA.
 */
public final class GdxTestSupport {

    public static final float DELTA = 0.05f;

    public static void setUp() {
        // The first HeadlessApplication sets Gdx.app; later calls keep it.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
        }
        GL20 gl = Mockito.mock(GL20.class);
        // Non-zero handles make shader and program creation look successful.
        Mockito.when(gl.glCreateShader(anyInt())).thenReturn(1);
        Mockito.when(gl.glCreateProgram()).thenReturn(1);
        Answer<Object> compiled = new Answer<Object>() {
            @Override
            public Object answer(InvocationOnMock invocation) {
                // Writes 1 into the status buffer, the third argument, so compile and link status
                // checks report success.
                return ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
        };
        Mockito.doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // For programs only the link status is answered this way.
        Mockito.doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), Mockito.eq(GL20.GL_LINK_STATUS), any());
        // Both globals point to the same mock, so code that reads either one is counted by the
        // same verify.
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = Mockito.mock(Graphics.class);
        Mockito.when(Gdx.graphics.getWidth()).thenReturn(800);
        Mockito.when(Gdx.graphics.getHeight()).thenReturn(600);
        // A fixed frame time makes the tests count time in frames: 20 frames is one second.
        Mockito.when(Gdx.graphics.getDeltaTime()).thenReturn(DELTA);
        Gdx.input = Mockito.mock(Input.class);
    }

    /**
     * The stage that the game under test handed the input to.
     */
    public static Stage inputStage() {
        // verify expects exactly one setInputProcessor call since the last setUp, so each game
        // needs a fresh setUp before this is used.
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        Mockito.verify(Gdx.input).setInputProcessor(processor.capture());
        return (Stage) processor.getValue();
    }
}
