package vrts.common.utilities;

/**
 * Selection states of objects that can be chosen for an operation (e.g. files for a backup): not
 * selected (0), partially selected, i.e. some of the contents (1), or selected (2).
 */
public interface Selectable {

    int NOT_SELECTED = 0;
    int PARTIALLY_SELECTED = 1;
    int SELECTED = 2;
}
