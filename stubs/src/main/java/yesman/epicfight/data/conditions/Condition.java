// Stand-in for Epic Fight's Condition: a predicate on a patch, with its data and editor hooks.
package yesman.epicfight.data.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

public interface Condition<T> {
    Condition<T> read(CompoundTag tag) throws IllegalArgumentException;

    CompoundTag serializePredicate();

    boolean predicate(T target);

    List<ParameterEditor> getAcceptingParameters(Screen screen);

    interface ParameterEditor {
    }
}
