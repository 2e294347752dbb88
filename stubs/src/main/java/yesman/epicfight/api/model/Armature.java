// Stand-in for Epic Fight's Armature: the joints of a model, by name, and one pose matrix each.
package yesman.epicfight.api.model;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
    private static final Logger LOGGER = LoggerFactory.getLogger(Armature.class);
    private final String name;
    private final Map<String, Joint> jointMap;
    private final OpenMatrix4f[] poseMatrices;

    public Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        this.name = name;
        this.jointMap = jointMap;
        this.poseMatrices = new OpenMatrix4f[jointNumber];
        for (int i = 0; i < jointNumber; i++) poseMatrices[i] = new OpenMatrix4f();
    }

    /** The joint of that name; a missing one is logged and gives null. */
    protected Joint getOrLogException(Map<String, Joint> jointMap, String name) {
        Joint joint = jointMap.get(name);
        if (joint == null) LOGGER.error("No joint named {} in armature {}", name, this.name);
        return joint;
    }

    public Joint searchJointByName(String name) {
        return jointMap.get(name);
    }

    public OpenMatrix4f[] getPoseMatrices() {
        return poseMatrices;
    }
}
