/*
 * Renders SlenderMan with a GeckoLib model. Each frame it turns the model toward the entity
 * returned by the Minecraft client lookup, using a yaw computed from the two horizontal positions,
 * and then hands off to the GeckoLib render.
 */
package com.renrolor.slendermod.entity.client;

import com.renrolor.slendermod.entity.custom.SlenderMan;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SlenderManRenderer extends GeoEntityRenderer<SlenderMan> {
    public SlenderManRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SlenderManModel());
        this.f_114477_ = 1f;
    }

    @Override
    public void m_7392_(SlenderMan entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Rotations go onto the pose stack before the superclass draws, and the third argument is
        // fixed at 1f.
        applyRotations(entity, poseStack, 1f, lookAt(entity, Minecraft.m_91087_().m_91288_()), partialTick);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public float lookAt(SlenderMan entity, Entity target) {
        if (target != null) {
            Vec3 targetPos = target.m_20182_();
            Vec3 mobPos = entity.m_20182_();

            double dx = targetPos.f_82479_ - mobPos.f_82479_;
            double dz = targetPos.f_82481_ - mobPos.f_82481_;
            // Only x and z are used, so height differences have no effect. atan2 gives (-180, 180]
            // degrees and the +90 shifts that range. For example, a target one block along +x
            // gives 0+90=90, and one along +z gives 90+90=180.
            double yaw = (Math.atan2(dz, dx) * (180 / Math.PI)) + 90;

            return (float) yaw;
        }
        // With no target the yaw stays at 0.
        return 0.0F;
    }
}
