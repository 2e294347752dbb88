// Stand-in for Epic Fight's Meshes: mesh accessors that load once their JSON asset exists.
package yesman.epicfight.api.client.model;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.asset.JsonAssetLoader;

public class Meshes {
    public static class MeshAccessor<M extends SkinnedMesh> implements AssetAccessor<M> {
        private final ResourceLocation location;
        private final Function<JsonAssetLoader, M> loader;
        private M mesh;

        private MeshAccessor(ResourceLocation location, Function<JsonAssetLoader, M> loader) {
            this.location = location;
            this.loader = loader;
        }

        public static <M extends SkinnedMesh> MeshAccessor<M> create(String modid, String path, Function<JsonAssetLoader, M> loader) {
            return new MeshAccessor<>(ResourceLocation.fromNamespaceAndPath(modid, path), loader);
        }

        /** Null until the asset exists. */
        @Override
        public M get() {
            if (mesh == null && JsonAssetLoader.read(location) != null) mesh = loader.apply(new JsonAssetLoader(location));
            return mesh;
        }
    }
}
