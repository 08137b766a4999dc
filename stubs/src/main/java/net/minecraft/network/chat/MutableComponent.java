// Stand-in for Minecraft's MutableComponent: a translatable text with its styles.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final List<ChatFormatting> styles = new ArrayList<>();
    MutableComponent(String key) { this.key = key; }

    public MutableComponent withStyle(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... styles) {
        this.styles.addAll(Arrays.asList(styles));
        return this;
    }

    /**
     * The key, not Minecraft's translated text.
     */
    @Override
    public String getString() { return key; }
}
