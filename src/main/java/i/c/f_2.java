/*
 * Declares three enum constants; reordering them changes their ordinals, which start at zero.
 */
package i.c;

public enum f_2 {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED,
}
