package vrts.common.utilities;

/**
 * Supplies the names of a list of objects, e.g. the objects an operation dialog works on.
 */
public interface ObjectNameProvider {

    int getCount();

    String getNameAt(int index);
}
