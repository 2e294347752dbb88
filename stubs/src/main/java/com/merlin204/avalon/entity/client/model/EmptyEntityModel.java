// Stand-in for Avalon's EmptyEntityModel: a model with no parts.
package com.merlin204.avalon.entity.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public class EmptyEntityModel<T extends Entity> extends EntityModel<T> {
}
