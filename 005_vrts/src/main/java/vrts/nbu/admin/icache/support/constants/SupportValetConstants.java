/*
 * Pairs the error key for a null command with a numeric code.
 */
package vrts.nbu.admin.icache.support.constants;

public interface SupportValetConstants {
	public static final String ERROR_COMMAND_NULL = "ERROR_COMMAND_NULL";
	static final int COMMAND_NULL = -1099;
}
