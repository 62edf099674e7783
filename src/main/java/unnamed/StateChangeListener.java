/*
 * Callback interface that receives a charing flag and a powerOff flag when the state changes.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(boolean charing, boolean powerOff);
}
