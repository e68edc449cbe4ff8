/*
 * Empty interface: a type that implements it gains no methods, so it only tags that type.
 */
package app.realm;

public interface RealmMarkerInterface {
}
