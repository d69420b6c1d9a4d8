/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package vrts.nbu.admin;

public class LocalizedParamName {
}
