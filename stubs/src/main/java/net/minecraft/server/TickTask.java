// Stand-in for Minecraft's TickTask: a task queued on the server, tagged with the tick it was made on.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    @Override
    public void run() { runnable.run(); }
}
