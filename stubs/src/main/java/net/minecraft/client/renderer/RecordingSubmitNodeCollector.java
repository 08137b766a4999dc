// Stand-in for the host's SubmitNodeCollector: nothing reaches a screen, so it records each submitted model.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

public class RecordingSubmitNodeCollector implements SubmitNodeCollector {
    public final List<Submit> submits = new ArrayList<>();

    @Override
    public OrderedSubmitNodeCollector order(int order) {
        return new OrderedSubmitNodeCollector() {
            @Override
            public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay, int outline) {
                // Only the order and render type are kept, and the model, state, pose, light,
                // overlay and outline are dropped.
                submits.add(new Submit(order, type));
            }
        };
    }

    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType type, int light, int overlay, int outline) {
        order(0).submitModel(model, state, pose, type, light, overlay, outline);
    }

    public record Submit(int order, RenderType renderType) {
        @Override
        public String toString() { return renderType.name() + " " + renderType.texture() + " (order " + order + ")"; }
    }
}
