/*
 * Declares a single-method interface that handles an object of any x subtype alongside an l_2
 * value.
 */
package i.c;

public interface z<T extends x> {
    void a(T object, l_2 info);
}
