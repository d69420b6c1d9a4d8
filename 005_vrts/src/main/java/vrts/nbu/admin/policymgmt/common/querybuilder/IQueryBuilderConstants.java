package vrts.nbu.admin.policymgmt.common.querybuilder;

/**
 * Marker implemented by the query builder panel's rule editing actions and connector list;
 * it declares no constants of its own.
 */
public interface IQueryBuilderConstants {
}
