/*
 * Draws CameraEntity through the base entity renderer with no texture of its own. The shader color
 * is reset first, and the override that takes a Frustum and coordinates returns true whatever they
 * are.
 */
package com.renrolor.slendermod.entity.client;

import com.renrolor.slendermod.entity.custom.CameraEntity;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CameraEntityRenderer extends EntityRenderer<CameraEntity> {

    public CameraEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(CameraEntity entity, float entityYaw, float partialTick, PoseStack matrixStack, MultiBufferSource multiBufferSource, int packedLight) {
        // Setting all four channels to 1 clears any tint or transparency left in the global shader
        // color by earlier draws, before the base class runs.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        super.m_7392_(entity, entityYaw, partialTick, matrixStack, multiBufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(CameraEntity cameraEntity) {
        // No texture location is supplied; every camera entity gets null here.
        return null;
    }

    @Override
    public boolean m_5523_(CameraEntity entity, Frustum frustum, double x, double y, double z) {
        return true;
    }
}
