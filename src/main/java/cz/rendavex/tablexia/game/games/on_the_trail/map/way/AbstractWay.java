/*
 * Draws trails of alternating left and right footprint textures with a private SpriteBatch,
 * optionally through a shader that tints them all one colour. Subclasses build Step objects with
 * createStep, which shifts each print sideways off the path line. They render lists of steps with
 * drawSteps, which converts step positions from the group's local space to stage space. The batch
 * takes the stage camera's projection when the group joins a stage, and dispose releases the
 * batch.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;

import java.util.List;

public class AbstractWay extends Group {

	/**
	 * Fraction of a step's height the walker must cover before the next print is placed.
	 */
	static final float NEXT_STEP_RATIO = .85f;
	private static final float SPACE_STEP_RATIO = 1.4f;

	private SpriteBatch spriteBatch;
	private TextureRegion stepL;
	private TextureRegion stepR;
	private TextureDefinition.ObjectSize sizeL;
	private TextureDefinition.ObjectSize sizeR;

	ShaderProgram shaderProgram;

	@SuppressWarnings("SameParameterValue")
	AbstractWay(TextureRegion stepL, TextureRegion stepR, ShaderProgram shaderProgram, TextureDefinition.ObjectSize sizeL,
				TextureDefinition.ObjectSize sizeR) {
		this.stepL = stepL;
		this.stepR = stepR;
		this.sizeL = sizeL;
		this.sizeR = sizeR;

		this.shaderProgram = shaderProgram;
		spriteBatch = new SpriteBatch();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			spriteBatch.setProjectionMatrix(stage.getCamera().combined);
		}
	}

	/**
	 * Shifts the print to one side of the path by width / 1.4. For example, width 40 gives 28.57:
	 * on a rightward horizontal move a left print goes 28.57 up and a right print goes down, and
	 * on an upward move the left print goes 28.57 to the left.
	 */
	Step createStep(float x, float y, float rotation, boolean left, Vector2 last, boolean horizontal, Step.StepStatus stepStatus) {
		float w = getStepWidth(left);

		if (horizontal) {
			w = w / SPACE_STEP_RATIO * (x < last.x ? -1 : 1);
			if (left) {
				y += w;
			} else {
				y -= w;
			}
		} else {
			w = w / SPACE_STEP_RATIO * (y > last.y ? -1 : 1);
			if (left) {
				x += w;
			} else {
				x -= w;
			}
		}
		return new Step(new Vector2(x, y), rotation, 1, left, getStepWidth(left), getStepHeight(left), stepStatus);
	}

	void drawSteps(List<Step> steps, Vector3 color, OrthographicCamera camera, boolean shader) {
		if (shader && shaderProgram != null) {
			// setUniformf needs the program bound, so the colour is set between begin and end,
			// before the batch adopts the shader.
			shaderProgram.begin();
			shaderProgram.setUniformf("u_color", color);
			shaderProgram.end();
			spriteBatch.setShader(shaderProgram);
		} else {
			spriteBatch.setShader(null);
		}

		spriteBatch.begin();

		Color originalBatchColor = spriteBatch.getColor();
		if (camera != null) {
			// A camera passed in overrides the stage projection and stays set on the batch
			// afterwards.
			spriteBatch.setProjectionMatrix(camera.combined);
		}
		if (!steps.isEmpty()) {
			Vector2 position;
			float w;
			float h;
			for (Step step : steps) {
				// The position is copied because localToStageCoordinates overwrites the vector it
				// receives.
				position = localToStageCoordinates(new Vector2(step.getPosition()));
				w = step.getWidth();
				h = step.getHeight();
				spriteBatch.setColor(originalBatchColor.r, originalBatchColor.g, originalBatchColor.b, step.getAlpha());
				// Setting the origin at half width and half height makes the rotation turn each
				// print around its centre.
				spriteBatch.draw(step.isLeft() ? stepL : stepR,
								position.x,
								position.y,
								w / 2,
								h / 2,
								w,
								h,
								1,
								1,
								step.getRotation());
			}
		}
		spriteBatch.end();
	}

	public void dispose() {
		spriteBatch.dispose();
	}

	float getStepWidth(boolean left) {
		return left ? sizeL.getWidth() : sizeR.getWidth();
	}

	float getStepHeight(boolean left) {
		return left ? sizeL.getHeight() : sizeR.getHeight();
	}

}
