package vrts.common.utilities.framework;

/**
 * Gives the object that the window's shared actions (export, print, copy) work on.
 */
public interface ActionTarget {

    Object getTarget();
}
