package vrts.nbu.admin.icache.dbext.oracle.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/*
This class builds command lines for bpubsora.
*/
public class BpubsoraCommandBuilder extends AbstractCommandBuilder
{
	public static final String COMMAND_BPUBSORA = "bpubsora"; //NOI18N

    public static String buildBpubsoraCommandForOracle()
    {            	                        
		
		String commandPath = getNbBinPath() + COMMAND_BPUBSORA + ".exe"; //NOI18N
		StringBuffer sBuf = new StringBuffer();
		sBuf.append( "\"" );
		sBuf.append( commandPath );
		sBuf.append( "\"" );
		sBuf.append( " Oracle" );
		return sBuf.toString();
	}

    /**
    *@return The bpubsora command that reports whether Lotus Notes is installed (PC servers)
    */
    public static StringBuffer buildBpubsOraLotusNotesCommand()
    {
		StringBuffer sBuf = new StringBuffer();
		sBuf.append( "\"" );
		sBuf.append( getNbBinPath() + COMMAND_BPUBSORA + ".exe" ); //NOI18N
		sBuf.append( "\"" );
		sBuf.append( " LotusNotes" ); //NOI18N
		return sBuf;
	}

    /**
    *@param nodePath  node path passed with -r or -b
    *@param doingRestore  restore when true, backup otherwise
    *@param encFile  file passed with -f, omitted when null
    *@return String The command to run
    */
    public static String buildBpubsoraCommand( String nodePath,
                                                       boolean doingRestore, 
                                                       String encFile)
    {
        String cmd = getCommandPath();
        final String  systemQuote = AbstractBuilder.getQuoteString();
        
        if( encFile != null )
            cmd = cmd + " -f " + systemQuote + encFile + systemQuote;
        
        if( doingRestore )
            cmd = cmd + " -r " + systemQuote + nodePath + systemQuote;
        else
            cmd = cmd + " -b " + systemQuote + nodePath + systemQuote;
        
        return cmd;        
    }

	private static String getCommandPath()
    {
        StringBuffer path = new StringBuffer();
        path.append( AbstractCommandBuilder.getQuoteString() );  
        path.append( AbstractCommandBuilder.getNbBinPath() );
        path.append( COMMAND_BPUBSORA );  
        if( isPC() )
            path.append( ".exe" );

        path.append( AbstractCommandBuilder.getQuoteString() );
        path.append( " " );
        return path.toString();
    }
    
}
