// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_; // shadowRadius

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /**
     * Always true here, where the game's renderer skips entities outside the frustum or too far
     * from the camera.
     */
    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) { // shouldRender
        return true;
    }

    /**
     * Draws nothing here, while the game's base render draws the entity's name tag when it should
     * show one.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { // render
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation
}
