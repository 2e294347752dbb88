// Stand-in for Epic Fight's TrailInfo: a weapon trail and its texture.
package yesman.epicfight.api.client.animation.property;

import net.minecraft.resources.ResourceLocation;

public record TrailInfo(ResourceLocation texturePath) {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the texture is kept; Epic Fight's builder also sets other trail settings.
     */
    public static class Builder {
        private ResourceLocation texture;

        public Builder texture(String texture) {
            this.texture = ResourceLocation.parse(texture);
            return this;
        }

        public TrailInfo create() {
            return new TrailInfo(texture);
        }
    }
}
