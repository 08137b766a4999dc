// Stand-in for NeoForge's RegisterGameTestsEvent: collects the game tests to run.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

public class RegisterGameTestsEvent extends Event {
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();

    /** An environment with the given settings; the stand-in world has no settings to change. */
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier id, TestEnvironmentDefinition<?>... definitions) {
        return new Holder.Reference<>(ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("test_environment")), id),
                new TestEnvironmentDefinition<>() { });
    }

    public void registerTest(Identifier id, GameTestInstance test) { tests.put(id, test); }
    public Map<Identifier, GameTestInstance> getTests() { return tests; }
}
