// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixTypes: which data fixer upgrades a saved file; nothing here is upgraded.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
