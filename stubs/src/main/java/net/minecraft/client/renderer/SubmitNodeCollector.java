// Stand-in for Minecraft's SubmitNodeCollector: takes models to draw, in orders.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector extends OrderedSubmitNodeCollector {
    OrderedSubmitNodeCollector order(int order);
}
