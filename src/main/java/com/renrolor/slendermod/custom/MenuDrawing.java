/*
 * Shows one randomly chosen menu image that fades in, drifts and grows or shrinks, then fades out.
 * ChooseNewDrawing must run first to set the texture, position, random speeds and running flag.
 * After that, render draws and advances the state each frame and calls update, which counts life
 * down until running turns false.
 */
package com.renrolor.slendermod.custom;

import com.renrolor.slendermod.event.ForgeEvent;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class MenuDrawing {
	// texture properties
	protected ResourceLocation texture;
	protected int imgX;
	protected int imgY;
	/**
	 * Lifespan counts render calls: 220 frames, and the fade-out starts when fewer than 80 remain.
	 */
	protected final int lifespan = 220;
	public int life = lifespan;
	public boolean running = false;
	public float opacity = 0;

	// size properties
	protected int width;
	protected int height;
	protected int imgWidth = 300;
	protected int imgHeight = (int) (imgWidth * 1.2f);

	// movement properties
	protected int isPositiveSizeChange;
	protected float xMovementSpeed;
	protected float yMovementSpeed;
	protected float scaleSpeed;
	public int xOffset;
	public int yOffset;

	// position properties
	protected float scale;
	protected float x = 0;
	protected float y = 0;

	public MenuDrawing(Window window) {
		// ChooseNewDrawing halves these reduced values and adds a random offset to place the
		// image.
		this.width = window.m_85445_() - imgWidth;
		this.height = window.m_85446_() - imgHeight;
	}

	public void update() {
		if (life > 0) {
			life--;
		} else {
			// Running only turns false on the call after life reaches 0, so one extra frame is
			// drawn at life 0.
			running = false;
		}
	}

	public void ChooseNewDrawing() {
		running = true;
		life = lifespan;
		int isXMovementPositive = ForgeEvent.random.nextBoolean() ? 1 : -1;
		int isYMovementPositive = ForgeEvent.random.nextBoolean() ? 1 : -1;
		this.xMovementSpeed = isXMovementPositive * ForgeEvent.random.nextFloat(0f, 0.1f);
		this.yMovementSpeed = isYMovementPositive * ForgeEvent.random.nextFloat(0f, 0.1f);
		isPositiveSizeChange = ForgeEvent.random.nextBoolean() ? 1 : -1;
		scaleSpeed = isPositiveSizeChange * ForgeEvent.random.nextFloat(0.00001f, 0.00025f);
		xOffset = ForgeEvent.random.nextInt(-200, 200);
		yOffset = ForgeEvent.random.nextInt(-90, 90);
		imgX = ((width) / 2) + xOffset;
		imgY = ((height) / 2) + yOffset;
		x = 0;
		y = 0;
		scale = 1;
		opacity = 0;

		// The upper bound of nextInt is exclusive, so the texture is one of 1.png to 8.png.
		String drawingPath = "textures/menu/" + (ForgeEvent.random.nextInt(1, 9)) + ".png";
		texture = new ResourceLocation("slendermod", drawingPath);
	}

	/**
	 * Moves value towards goal by a fixed step.
	 * 
	 * @param value Starting value.
	 * @param goal  Ending value.
	 * @param speed step size; if the remaining difference is within it, goal is returned
	 * @return the value moved one step towards goal
	 */
	float lerp(float value, float goal, float speed) {
		float difference = goal - value;
		// Snapping to goal when within one step keeps the value from overshooting and oscillating.
		if (Math.abs(difference) <= speed) {
			return goal;
		}
		return value + Math.signum(difference) * speed;
	}

	public void render(GuiGraphics guiGraphics) {
		if (running) {
			// Opacity rises by 0.02 per frame to 0.9 in 45 frames, then from life 79 falls back to
			// 0 in another 45 frames.
			opacity = (life < 80 ? lerp(opacity, 0f, 0.02f) : lerp(opacity, 0.9f, 0.02f));

			guiGraphics.m_280168_().m_85836_();

			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, opacity);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			guiGraphics.m_280168_().m_85841_(scale, scale, 1);
			guiGraphics.m_280168_().m_252880_(x, y, 0);

			// State advances only after the transforms are applied, so the first frame draws at
			// scale 1 with no drift.
			scale += scaleSpeed;
			x += xMovementSpeed;
			y += yMovementSpeed;

			guiGraphics.m_280163_(texture, imgX, imgY, 0.0F, 0.0F, imgWidth, imgHeight, imgWidth, imgHeight);
			guiGraphics.m_280168_().m_85849_();

			update();
		}
	}

}
