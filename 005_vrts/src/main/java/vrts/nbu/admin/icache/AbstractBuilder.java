/*
 * Static helpers shared by command builders. Each platform-dependent choice asks ServerRequestPool
 * whether the target is a PC, then picks a backslash and double quotes there, or a forward slash
 * and single quotes otherwise. Debug text goes to Debug at level 2, and errors go at level 4 with
 * the extra flag set.
 */
package vrts.nbu.admin.icache;

import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;

public class AbstractBuilder
{
    public final static int DEFAULT_DEBUG_LEVEL = 2;

    protected static final String SINGLE_QUOTE = "'";
    protected static final String DOUBLE_QUOTE = "\"";

    public static boolean isPC() 
    {
        return ServerRequestPool.isPC();
    }

    public static String getLoginServer()
    {
	return ServerRequestPool.getLoginServer();
    }

    protected static String getFileSeperator()
    {
        String fileSeparator = null;

        // For example, a PC target yields "\\" and any other target yields "/".
        if (isPC()) {
            fileSeparator = "\\";
        } else {
            fileSeparator = "/";
        }

        return fileSeparator;
    }


    public static String getQuoteString()
    {
        String quoteString = null;

        if (isPC()) {
            quoteString = DOUBLE_QUOTE;
        } else {
            quoteString = SINGLE_QUOTE;
        }

        return quoteString;
    }

    protected static void debugPrint(String str) 
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, str);
    }

    protected static void errorPrint(String msg) 
    {
        Debug.println(4, msg, true);
    }
}
