// Stand-in for Epic Fight's ValueModifier: adds a fixed amount to a value.
package yesman.epicfight.api.utils.math;

public class ValueModifier {
    private final float add;

    private ValueModifier(float add) {
        this.add = add;
    }

    public static ValueModifier adder(float value) {
        return new ValueModifier(value);
    }

    public float apply(float value) {
        return value + add;
    }
}
