package vrts.common.utilities.framework;

/**
 * Gives the object whose data the export action writes (an Exportable, or null).
 */
public interface ExportSelectionProvider {

    Object getExportSelection();
}
