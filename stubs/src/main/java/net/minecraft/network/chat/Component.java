// Stand-in for Minecraft's Component: a piece of chat text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) { return new MutableComponent(key); }
    String getString();
}
