// Stand-in for Minecraft's EntityRenderState: what a renderer copied out of an entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
    public boolean isInvisible;
    public int outlineColor;
}
