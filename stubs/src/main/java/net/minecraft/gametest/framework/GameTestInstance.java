// Stand-in for Minecraft's GameTestInstance: a registered test.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
    private final TestData<Holder<TestEnvironmentDefinition<?>>> info;
    protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> info) { this.info = info; }
    public TestData<Holder<TestEnvironmentDefinition<?>>> info() { return info; }

    /** Runs the test's body against the helper. */
    public abstract void run(GameTestHelper helper);
}
