// Stand-in for Minecraft's CubeListBuilder: the boxes of a part; nothing is drawn to a screen, so it keeps none.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { return this; }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) { return this; }
}
