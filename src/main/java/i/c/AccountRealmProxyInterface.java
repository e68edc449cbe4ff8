/*
 * Exposes read accessors for an account's stored fields.
 */
package i.c;

/**
 * Read contract for an object with id, naming, domain, logo and two int colour values.
 */
public interface AccountRealmProxyInterface {

    int realmGet$id();

    String realmGet$name();

    String realmGet$friendlyName();

    String realmGet$domain(); 

    String realmGet$logoUrl();

    int realmGet$backgroundColor();

    int realmGet$textColor();
}
