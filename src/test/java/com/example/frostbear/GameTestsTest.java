/*
 * Loads the mod as the client, then turns each registered game test into a dynamic test; all of
 * them run on one shared GameTestServer, each only when JUnit pulls it from the stream.
 */
package com.example.frostbear;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTestServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs every game test the mod registers, each as its own test named after it. */
class GameTestsTest {
    @TestFactory
    Stream<DynamicTest> registeredGameTests() {
        ModLoader.load(Dist.CLIENT);
        GameTestServer server = new GameTestServer();
        return ModLoader.GAME_TESTS.entrySet().stream().map(test -> DynamicTest.dynamicTest(test.getKey().path(), () -> {
            String failure = server.run(test.getValue());
            // A null result passes, and any returned text fails the test with that text as the
            // message.
            assertNull(failure, failure);
        }));
    }
}
