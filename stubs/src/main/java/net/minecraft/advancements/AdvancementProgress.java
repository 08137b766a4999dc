// Stand-in for Minecraft's AdvancementProgress: which criteria a player has met.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final List<List<String>> requirements;
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(List<List<String>> requirements) { this.requirements = requirements; }

    /** One criterion of every requirement met. */
    public boolean isDone() {
        // Empty requirements pass here, unlike Minecraft.
        return requirements.stream().allMatch(group -> group.stream().anyMatch(obtained::contains));
    }

    public boolean grantProgress(String criterion) {
        return requirements.stream().anyMatch(group -> group.contains(criterion)) && obtained.add(criterion);
    }
}
