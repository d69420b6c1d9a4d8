package vrts.common.utilities;

/**
 * Opaque handle of the table row that shows a selectable object; the table hands it to the
 * object and takes it back to find the row again.
 */
public interface RowHandle {
}
