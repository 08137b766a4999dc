// Stand-in for Minecraft's DataFixTypes: which data fixer upgrades a saved file; nothing here is upgraded.
package net.minecraft.util.datafix;

/**
 * No constants here, unlike the game's enum.
 */
public enum DataFixTypes {
}
