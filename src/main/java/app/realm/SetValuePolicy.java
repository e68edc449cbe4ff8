/*
 * An enum with exactly one constant, CHECK_SAME_VALUES_BEFORE_SET.
 */
package app.realm;

public enum SetValuePolicy {

    CHECK_SAME_VALUES_BEFORE_SET,

}
