package vrts.nbu.admin.policymgmt.util;

import java.util.Map;

/**
 * Declares no members of its own; any Map-like resource holder fits.
 */
public interface PolicyResources extends Map
{
}
