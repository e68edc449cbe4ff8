/*
 * Holds one static, mutable slot for a SharedInstance, initially null.
 */
package app.ui.callback;

public class SharedInstance {
    public static SharedInstance instance;

}
