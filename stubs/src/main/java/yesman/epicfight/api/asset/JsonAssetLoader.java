// Stand-in for Epic Fight's JSON asset loader: reads assets/<modid>/animmodels/<path>.json from the classpath.
package yesman.epicfight.api.asset;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.client.model.SkinnedMesh;

public class JsonAssetLoader {
    private final ResourceLocation location;

    public JsonAssetLoader(ResourceLocation location) {
        this.location = location;
    }

    /** The asset's JSON, or null while the file is missing. */
    public static JsonObject read(ResourceLocation location) {
        String file = "assets/" + location.namespace() + "/animmodels/" + location.path() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The mesh is built from its location alone and no vertex data is read, unlike Epic Fight's
     * loader, which parses the mesh from the JSON.
     */
    public <M extends SkinnedMesh> M loadSkinnedMesh(Function<ResourceLocation, M> constructor) {
        return constructor.apply(location);
    }
}
