package vrts.nbu.admin.configure.catwiz;

/**
 * Shared by the catalog paths dialog, its media server worker and the
 * media server catalog information. Each keeps its sizes and paths itself;
 * no value is shared at present.
 */
public interface CatalogPathsConstants
{
}
