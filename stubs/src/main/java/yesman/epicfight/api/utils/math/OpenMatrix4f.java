// Stand-in for Epic Fight's OpenMatrix4f: a 4x4 matrix, identity until posed.
package yesman.epicfight.api.utils.math;

public class OpenMatrix4f {
    public final float[] values = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
