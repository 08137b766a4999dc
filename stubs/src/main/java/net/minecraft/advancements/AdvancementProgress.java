// Stand-in for Minecraft's AdvancementProgress: which criteria a player has met.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> required;
    private final Set<String> obtained = new HashSet<>();
    public AdvancementProgress(Set<String> required) { this.required = required; }

    /** Every criterion met. */
    public boolean isDone() { return !required.isEmpty() && obtained.containsAll(required); }
    public boolean grantProgress(String criterion) { return required.contains(criterion) && obtained.add(criterion); }
}
