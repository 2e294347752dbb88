// Stand-in for Epic Fight's Armatures: armature accessors loaded from JSON joint trees, and the armature of each entity type.
package yesman.epicfight.gameasset;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.asset.JsonAssetLoader;
import yesman.epicfight.api.model.Armature;

public class Armatures {
    private static final Map<EntityType<?>, ArmatureAccessor<?>> ENTITY_TYPE_ARMATURE = new HashMap<>();

    public static void registerEntityTypeArmature(EntityType<?> type, ArmatureAccessor<?> armature) {
        ENTITY_TYPE_ARMATURE.put(type, armature);
    }

    public static ArmatureAccessor<?> getArmature(EntityType<?> type) {
        return ENTITY_TYPE_ARMATURE.get(type);
    }

    @FunctionalInterface
    public interface ArmatureContructor<A extends Armature> {
        A invoke(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap);
    }

    public static class ArmatureAccessor<A extends Armature> implements AssetAccessor<A> {
        private final ResourceLocation location;
        private final ArmatureContructor<A> constructor;
        private A armature;

        private ArmatureAccessor(ResourceLocation location, ArmatureContructor<A> constructor) {
            this.location = location;
            this.constructor = constructor;
        }

        public static <A extends Armature> ArmatureAccessor<A> create(String modid, String path, ArmatureContructor<A> constructor) {
            return new ArmatureAccessor<>(ResourceLocation.fromNamespaceAndPath(modid, path), constructor);
        }

        /** Loads the joint tree once: {"name", "offset": [x, y, z] (optional), "children": [...]}; null while the file is missing. */
        @Override
        public A get() {
            if (armature == null) {
                JsonObject json = JsonAssetLoader.read(location);
                if (json == null) return null;
                Map<String, Joint> joints = new LinkedHashMap<>();
                Joint root = readJoint(json, Vec3.ZERO, joints);
                armature = constructor.invoke(location.toString(), joints.size(), root, joints);
            }
            return armature;
        }

        private static Joint readJoint(JsonObject json, Vec3 parentOffset, Map<String, Joint> joints) {
            JsonArray offset = json.has("offset") ? json.getAsJsonArray("offset") : null;
            // Each joint keeps only its summed translation from the root, with no rotation, unlike
            // Epic Fight, whose joints carry full transform matrices.
            Vec3 position = offset == null ? parentOffset : parentOffset.m_82520_(offset.get(0).getAsDouble(), offset.get(1).getAsDouble(), offset.get(2).getAsDouble());
            Joint joint = new Joint(json.get("name").getAsString(), joints.size(), position);
            joints.put(joint.name(), joint);
            if (json.has("children")) {
                for (JsonElement child : json.getAsJsonArray("children")) readJoint(child.getAsJsonObject(), position, joints);
            }
            return joint;
        }
    }
}
