package vrts.nbu.admin.configure.catwiz;

/**
 * Texts and values of the catalog paths dialog.
 */
public interface CatalogPathsConstants
{
}
