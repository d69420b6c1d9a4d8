package vrts.shared;

/**
 * TODO
 */
public class VmdkTableRowData {
}
