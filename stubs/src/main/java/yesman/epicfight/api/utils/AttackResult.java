// Stand-in for Epic Fight's AttackResult: how one hit ended.
package yesman.epicfight.api.utils;

public class AttackResult {
    public final ResultType resultType;
    public final float damage;

    public AttackResult(ResultType resultType, float damage) {
        this.resultType = resultType;
        this.damage = damage;
    }

    public enum ResultType {
        SUCCESS, BLOCKED, MISSED;

        public boolean dealtDamage() {
            return this == SUCCESS;
        }

        public boolean shouldCount() {
            return this != MISSED;
        }
    }
}
