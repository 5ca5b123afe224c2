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

/**
 * Headless libGDX for tests: files and audio of the headless backend, a mocked GL20 standing in
 * for the renderer (its shaders always compile), a window of 800 by 600 and a fixed frame time.
 */
public final class GdxTestSupport {

    public static final float DELTA = 0.05f;

    private GdxTestSupport() {
    }

    public static void setUp() {
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
        }
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, new Answer<Object>() {
            @Override
            public Object answer(InvocationOnMock invocation) throws Throwable {
                String name = invocation.getMethod().getName();
                if (name.startsWith("glGet") && invocation.getArguments().length == 3
                        && (invocation.getArgument(1).equals(GL20.GL_COMPILE_STATUS) || invocation.getArgument(1).equals(GL20.GL_LINK_STATUS))) {
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                }
                if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                    return 1;
                }
                return Mockito.RETURNS_DEFAULTS.answer(invocation);
            }
        });
        Graphics graphics = Mockito.mock(Graphics.class);
        Mockito.when(graphics.getWidth()).thenReturn(800);
        Mockito.when(graphics.getHeight()).thenReturn(600);
        Mockito.when(graphics.getDeltaTime()).thenReturn(DELTA);
        Gdx.graphics = graphics;
        Gdx.input = Mockito.mock(Input.class);
    }

    /**
     * The stage that the game under test handed the input to.
     */
    public static Stage inputStage() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        Mockito.verify(Gdx.input).setInputProcessor(processor.capture());
        return (Stage) processor.getValue();
    }
}
