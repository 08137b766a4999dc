// Stand-in for Minecraft's ChatFormatting: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_AQUA, GRAY, DARK_GRAY, BOLD
}
