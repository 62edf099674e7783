/*
 * A single yes-or-no check whose test may throw any Throwable.
 */
package unnamed;

/**
 * 一项检测，如 StepSensorProbe（步行检测传感器是否可用）
 */
interface CheckCondition {

    boolean test() throws Throwable;
}
