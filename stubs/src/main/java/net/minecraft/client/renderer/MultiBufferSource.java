// Stand-in for Minecraft's MultiBufferSource: records what is drawn, under which RenderType.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferSource {
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(RenderType renderType, Object what) {
    }

    public void draw(RenderType renderType, Object what) {
        draws.add(new Draw(renderType, what));
    }
}
