/*
 * Builds an Epic Fight armature for the Ignis model and exposes its named joints as fields. The
 * joints are looked up in the supplied joint map, so other code can reach each joint directly.
 */
package org.zalnevo.meb.entity.ignis;

import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class IgnisArmature extends Armature {
    public final Joint arm_down_L;
    public final Joint arm_down_R;
    public final Joint arm_up_L;
    public final Joint arm_up_R;
    public final Joint hand_L;
    public final Joint hand_R;
    public final Joint chest;
    public final Joint body;
    public final Joint head;
    public final Joint sword;
    public final Joint shield;

    /**
     * Each final field must be set here, so every joint is fetched by name through
     * getOrLogException after the parent constructor runs. The assignment order differs from the
     * field order, which has no effect.
     */
    public IgnisArmature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        super(name, jointNumber, rootJoint, jointMap);
        this.arm_up_L = this.getOrLogException(jointMap, "arm_up_L");
        this.arm_up_R = this.getOrLogException(jointMap, "arm_up_R");
        this.arm_down_L = this.getOrLogException(jointMap, "arm_down_L");
        this.arm_down_R = this.getOrLogException(jointMap, "arm_down_R");
        this.hand_L = this.getOrLogException(jointMap, "hand_L");
        this.hand_R = this.getOrLogException(jointMap, "hand_R");
        this.body = getOrLogException(jointMap, "body");
        this.chest = this.getOrLogException(jointMap, "chest");
        this.head = this.getOrLogException(jointMap, "head");
        this.sword = this.getOrLogException(jointMap, "sword");
        this.shield = this.getOrLogException(jointMap, "shield");
    }



}
