// Stand-in for Minecraft's TestEnvironmentDefinition: world settings a test runs under; none are set here.
package net.minecraft.gametest.framework;

public interface TestEnvironmentDefinition<T> {
}
