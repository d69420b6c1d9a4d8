package vrts.common.swing.tree;

/**
 * A tree node that can be shown enabled or disabled.
 */
public interface EnabledStateTreeValue {

    boolean isEnabled();
}
