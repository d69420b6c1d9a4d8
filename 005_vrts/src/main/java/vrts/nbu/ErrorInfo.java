package vrts.nbu;

import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;

class ErrorInfo implements LocalizedConstants
{
    String errCode;
    String shortDesc;
    String problemDesc;
    String tsData;
    private boolean m_cachable = true;
    
    ErrorInfo(ServerRequest sr, String errorCode)
    {
        errCode = errorCode;
        // The path and program name are quoted together so that a directory containing spaces
        // stays one argument.
        String cmdline = "\"" + sr.getNBAdmincmdPath() 
		      + "bperror\" -S " + errCode + " -r";

        try
        {
            ServerRequestPacket srp = sr.execCommand(cmdline, true);
            if (srp.statusCode == 0)
            {
                shortDesc = srp.dataFromServer[0];
                int blankIdx = 1;
                // find the blank line separating the problem description from the troubleshooting text
                for (; blankIdx < srp.dataFromServer.length && srp.dataFromServer[blankIdx] != null && 
		   srp.dataFromServer[blankIdx].trim().length() != 0; blankIdx++);

                // When no blank line is found, blankIdx equals the length, and problemDesc and
                // tsData are left null.
                if (blankIdx >= 1 && blankIdx < srp.dataFromServer.length)
                {
                    StringBuffer sb = new StringBuffer(256);

                    for (int idx = 0; idx < blankIdx - 1 ; idx++)
                    {
                        if (idx != 0)
                            sb.append("\n");

                        sb.append(srp.dataFromServer[idx + 1]);
                    }
                    problemDesc = sb.toString();

                    sb.setLength(0);

                    // Counts the lines after the blank one. In the example, 5 - 3 - 1 = 1 line,
                    // T1.
                    int tsTextLength = (srp.dataFromServer.length - blankIdx - 1);
                    for (int idx = 0; idx < tsTextLength; idx++)
                    {
                        if (idx != 0)
                            sb.append("\n");
                        sb.append(srp.dataFromServer[blankIdx + idx + 1]);
                    }
                    tsData = sb.toString();
                }
            }
            else // couldn't get info from bperror.
            {
                // report the status code as invalid and leave the descriptions empty
                shortDesc = ST_INVALID_STATUS_CODE;
                tsData = "";
                problemDesc = "";

                // any failure other than status 144 marks this object as not cachable
                if ( srp.statusCode != 144 )
                {
                    m_cachable = false;
                    shortDesc = ST_Failed_To_Get_Status_Code_Info;
                }
            }
        }
        catch (ServerException se)
        {
            se.printStackTrace();
            // All three texts become empty here, while m_cachable stays true.
            tsData = problemDesc = shortDesc = "";
        }
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof String)
            return errCode.equals((String)obj);

        if (obj instanceof ErrorInfo)
            return errCode.equals(((ErrorInfo)obj).errCode);

        return false;
    }

    public int hashCode()
    {
        return errCode.hashCode();
    }

    public boolean isCachable()
    {
        return m_cachable;
    }
}
