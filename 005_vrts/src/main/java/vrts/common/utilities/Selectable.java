package vrts.common.utilities;

/**
 * Selection states of objects that can be chosen for an operation (e.g. files for a backup): not
 * selected, selected, or partially selected (some of the contents).
 */
public interface Selectable {

    int NOT_SELECTED = 0;
    int SELECTED = 1;
    int PARTIALLY_SELECTED = 2;
}
