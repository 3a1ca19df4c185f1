/*
 * Places a second menu drawing relative to another drawing's offset, reusing the parent's fade,
 * drift and scale behaviour with its own random motion and texture.
 */
package com.renrolor.slendermod.custom;

import com.renrolor.slendermod.event.ForgeEvent;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.resources.ResourceLocation;

public class AdditionalMenuDrawing extends MenuDrawing {
	public AdditionalMenuDrawing(Window window) {
		super(window);
	}
	public void ChooseNewDrawing(int OtherImageOffsetX,int OtherImageOffsetY){
		running = true;
		life = lifespan;
		int isXMovementPositive = ForgeEvent.random.nextBoolean() ? 1 : -1;
		int isYMovementPositive = ForgeEvent.random.nextBoolean() ? 1 : -1;
		this.xMovementSpeed = isXMovementPositive*ForgeEvent.random.nextFloat(0f,0.1f);
		this.yMovementSpeed = isYMovementPositive*ForgeEvent.random.nextFloat(0f,0.1f);
		isPositiveSizeChange = ForgeEvent.random.nextBoolean() ? 1 : -1;
		scaleSpeed = isPositiveSizeChange*ForgeEvent.random.nextFloat(0f,0.00025f);
		int i = 0;
		// An offset within 50 of the centre is pushed to 70 on the opposite side: offset 30 gives
		// i = -40, so imgX = width/2 - 70, while offset -30 gives imgX = width/2 + 70.
		if(Math.abs(OtherImageOffsetX) < 50) i = (OtherImageOffsetX < 0 ? 1 : -1) * (70 - Math.abs(OtherImageOffsetX));
		imgX = ((width) / 2) - OtherImageOffsetX+i;
		imgY = ((height) / 2) - OtherImageOffsetY;
		x=0;
		y=0;
		scale = 1;
		opacity=0;

		String drawingPath = "textures/menu/" + (ForgeEvent.random.nextInt(1, 9)) + ".png";
		texture = new ResourceLocation("slendermod", drawingPath);
	}
}
