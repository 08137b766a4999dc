// Stand-in for Minecraft's LivingEntityRenderState: a living entity's pose for rendering.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    /** Head yaw relative to the body, in degrees. */
    public float yRot;
    public float xRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public float deathTime;
}
