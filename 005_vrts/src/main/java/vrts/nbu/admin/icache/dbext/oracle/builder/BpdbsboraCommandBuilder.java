/*
 * Builds command-line strings for the bpdbsbora program without running them. Every builder starts
 * from getCommandPath, which yields the quoted executable path followed by a space. It then
 * appends one operation flag (-export, -backup, -import, -restore, -mv, -rm or, for listing, -z
 * after an optional type flag) and option pairs such as -S master server, -C client and -U user.
 * Template names and file paths are wrapped in the quote string from AbstractBuilder. Some
 * builders return a String and others a StringBuffer the caller can extend. No mutable state is
 * kept, so the methods can be called in any order.
 */
package vrts.nbu.admin.icache.dbext.oracle.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.dbext.oracle.dto.IOracleRMANTemplate;

public class BpdbsboraCommandBuilder extends AbstractCommandBuilder
{
	/**
	 * The executable's base name; getCommandPath adds the bin directory in front and, on PC hosts,
	 * ".exe" behind.
	 */
	public static final String COMMAND_BPDBSBORA = "bpdbsbora"; //NOI18N
    
    /**
     * With quote string Q and bin path B, the result is Q + B + "bpdbsbora" (+ ".exe" on PC) + Q +
     * " ". The trailing space lets each builder append its first flag directly.
     */
    private static String getCommandPath()
    {
        StringBuffer path = new StringBuffer();
        path.append( AbstractCommandBuilder.getQuoteString() );  
        path.append( AbstractCommandBuilder.getNbBinPath() );
        path.append( COMMAND_BPDBSBORA );  
        // Only PC hosts get the ".exe" suffix; other hosts run the bare name.
        if( isPC() )
            path.append( ".exe" );

        // The closing quote comes before the space, so the quote string encloses the whole
        // executable path and none of the flags.
        path.append( AbstractCommandBuilder.getQuoteString() );
        path.append( " " );
        return path.toString();
    }
    
    
	/**
	 * Build a command to summarize a saved template.
	 * @return String -- the command to run.
	 */
	public static String buildSummarizedTemplateCommand( String name, 
	                                                   boolean doingArchiver, 
	                                                   String masterServer, 
	                                                   String clientName, 
	                                                   String nameValuePairsFile )
	{
		// Worked example with quote Q: name "t1", doingArchiver false, master "m", client "c",
		// file "f" gives path + "-backup -m  -S m -C c -t Qt1Q -i QfQ". This is the only
		// name-based builder with no -U option.
		StringBuffer commandBuf = new StringBuffer( 128 );
        String quoteString = AbstractBuilder.getQuoteString();
		commandBuf.append( getCommandPath() );
		if( doingArchiver )
			commandBuf.append( "-export " );
		else
			commandBuf.append( "-backup " );
		
		commandBuf.append("-m ");
		commandBuf.append(" -S ");
		commandBuf.append(masterServer);
		
		commandBuf.append(" -C ");
		commandBuf.append(clientName);
        
		commandBuf.append(" -t ");
		commandBuf.append(quoteString);
		commandBuf.append(name);
		commandBuf.append(quoteString);
		
		commandBuf.append(" -i ");
		commandBuf.append(quoteString);
		commandBuf.append(nameValuePairsFile);
		commandBuf.append(quoteString);
		return commandBuf.toString();
		
	}

	/**
	 * Name-based run command: the operation flag, then -R, -S, -C, -U with the login, -i with the
	 * pairs file and -t with the template name. Only the file and template name are quoted;
	 * server, client and login are appended bare.
	 */
	public static String buildRunTemplateCommand( String name, 
	                                               boolean doingArchiver, 
	                                               String progressFilename,
	                                               String loginName,
	                                               String masterServer, 
	                                               String clientName, 
	                                               String nameValuePairsFile )
	{
        String quoteString = AbstractBuilder.getQuoteString();
		StringBuffer commandBuf = new StringBuffer( 128 );
        commandBuf.append( getCommandPath() );
		if( doingArchiver )
			commandBuf.append( "-export " );
		else
			commandBuf.append( "-backup " );
		
		commandBuf.append(" -R ");		
		commandBuf.append(" -S ");
        commandBuf.append(masterServer);
		
		commandBuf.append(" -C ");
		commandBuf.append(clientName);

		commandBuf.append(" -U ");
		commandBuf.append(loginName);

		commandBuf.append(" -i ");
		commandBuf.append(quoteString);		
		commandBuf.append(nameValuePairsFile);
		commandBuf.append(quoteString);		

		commandBuf.append(" -t ");
		commandBuf.append(quoteString);  
            commandBuf.append(name);
        commandBuf.append(quoteString);
        
        // A null progressFilename leaves out the whole -L option. Otherwise ".log" is added to the
        // given base, so "prog" becomes -L QprogQ with ".log" inside the quotes.
        if( progressFilename != null )
        {
    	    commandBuf.append(" -L ");
    	    commandBuf.append( quoteString );
    	    commandBuf.append( progressFilename + ".log");
    	    commandBuf.append( quoteString );
        }
		return commandBuf.toString();
	}

	/**
	 * Build a command to rename a template.
	 * @return String -- the command to run.
	 */
	public static String buildRenameTemplateCommand( String oldName, 
	                                                 String newName, 
	                                                 String masterServer, 
	                                                 String clientName, 
	                                                 String loginName )
	{
        // Produces path + "-mv QoldQ QnewQ -S m -C c -U u"; both names are quoted so names with
        // spaces stay single arguments.
        String quoteString = AbstractBuilder.getQuoteString();
		StringBuffer commandBuf = new StringBuffer( 128 );
        commandBuf.append( getCommandPath() );
		commandBuf.append("-mv ");
		commandBuf.append( quoteString );
        commandBuf.append( oldName );
        commandBuf.append( quoteString );
        commandBuf.append(" ");
		commandBuf.append( quoteString );
        commandBuf.append( newName );
        commandBuf.append( quoteString );
		commandBuf.append(" -S ");
		commandBuf.append( masterServer );
		commandBuf.append(" -C ");
        commandBuf.append( clientName );
        commandBuf.append( " -U ");
    	commandBuf.append( loginName );		
		return commandBuf.toString();
	}

	/**
	 * Build a command to delete a template.
	 * @return String -- the command to run.
	 */
	public static String buildDeleteTemplateCommand( String name, 
	                                                 String masterServer, 
	                                                 String clientName, 
	                                                 String loginName )
	{
		// Same layout as the rename command with -rm and a single quoted name; server, client and
		// login are unquoted.
		StringBuffer commandBuf = new StringBuffer( 128 );
        commandBuf.append( getCommandPath() );
		commandBuf.append("-rm ");
        commandBuf.append(AbstractBuilder.getQuoteString());
		commandBuf.append( name );
        commandBuf.append(AbstractBuilder.getQuoteString());
		commandBuf.append(" -S ");
		commandBuf.append( masterServer );
        commandBuf.append(" -C ");
        commandBuf.append( clientName );
		commandBuf.append( " -U ");
		commandBuf.append( loginName );
		return commandBuf.toString();
	}

	/**
	 * Build the command to list all templates.
	 * @return String -- the command to run.
	 */
	public static String buildListTemplatesCommand( int listTemplateType, 
	                                                String masterServer, 
	                                                String clientName, 
	                                                String loginName )
	{
        // The type code chooses the flag: 1 appends " -backup ", 2 appends " -export ", and any
        // other value appends nothing, so -z follows the path directly. Example: type 2 with "m",
        // "c", "u" gives path + " -export -z  -S m -C c -U u".
        StringBuffer commandBuff = new StringBuffer( 128 );
		commandBuff.append( getCommandPath() );
		switch( listTemplateType )
		{
			case 1:
					commandBuff.append( " -backup " );
					break;
			case 2:
					commandBuff.append( " -export " );
					break;
			default:
					break;
		}
		commandBuff.append("-z ");
		commandBuff.append(" -S ");
		commandBuff.append(masterServer);
		commandBuff.append(" -C ");
        commandBuff.append(clientName);
		commandBuff.append(" -U ");
		commandBuff.append(loginName);
		return commandBuff.toString();
	}

	/**
	 * Build a command to load a template.
	 * @return String -- the command to run.
	 */
	public static StringBuffer buildLoadTemplateCommand( String templateName,
														 boolean doingArchiver, 
														 String masterServer, 
														 String clientName, 
														 String loginName )
	{
		// Returns the StringBuffer itself, with a larger initial capacity than the other builders,
		// so a caller can keep appending to it.
		StringBuffer sBuf = new StringBuffer( 512 );
		sBuf.append( getCommandPath() );
		if( doingArchiver )
			sBuf.append( "-export " );
		else
			sBuf.append( "-backup " );
        sBuf.append( "-l " );
		
		// An empty templateName leaves out the -t option, so "-l " is followed directly by " -S ".
		// A null templateName throws NullPointerException at the length call.
		if( templateName.length() > 0 )
		{
			sBuf.append( "-t " );
			sBuf.append( AbstractBuilder.getQuoteString() );
			sBuf.append( templateName );
	        sBuf.append( AbstractBuilder.getQuoteString() );
		}
		sBuf.append( " -S " );
		sBuf.append( masterServer );
		sBuf.append( " -C " );
		sBuf.append( clientName );
		sBuf.append( " -U " );
		sBuf.append( loginName );		

		return sBuf;
	}

	/**
	 * Save a RMAN Template.
	 * @return StringBuffer -- the command to run.
	 * @param template -- the template to save
	 */
	public static StringBuffer buildSaveTemplateCommand( IOracleRMANTemplate template, 
	                                                     String sourceTemplate, 
	                                                     String runAsUser, 
	                                                     String masterServer, 
	                                                     String clientName )
	{
        String quoteString = AbstractBuilder.getQuoteString();
		StringBuffer sBuf = new StringBuffer( 128 );
		sBuf.append( getCommandPath() );
		// The two template flags pick one of four operations: backup with archiver gives -export,
		// backup alone gives -backup, archiver without backup gives -import, and neither gives
		// -restore. The run and summary builders below use the same mapping.
		if( template.isDoingBackup() == true )
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-export " );
			else
				sBuf.append( "-backup " );
		}
		else
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-import " );
			else
				sBuf.append( "-restore " );
		}
		
		// -s takes the template's display name, while -i further down takes its internal name.
		sBuf.append( "-s " );
        sBuf.append( quoteString );
        sBuf.append( template.getTemplateName() );
        sBuf.append( quoteString );

        // The -d option is added only when the descriptor is non-null and non-empty, so a blank
        // description adds nothing to the command.
        if( ( ( template.getTemplateDescriptor() != null ) &&
              ( template.getTemplateDescriptor().length() > 0 ) ) )
        {
            sBuf.append( " -d " );
            sBuf.append( quoteString );
            sBuf.append( template.getTemplateDescriptor() );
            sBuf.append( quoteString );
        }

		// sourceTemplate must not be null, since length() is called on it; an empty value drops
		// the -t option.
		if( sourceTemplate.length() > 0 )
		{
			sBuf.append( " -t " );
			sBuf.append( quoteString );
			sBuf.append( sourceTemplate );
			sBuf.append( quoteString );
		}
		
		sBuf.append( " -i " );
		sBuf.append( quoteString );
		sBuf.append( template.getInternalTemplateName() );
		sBuf.append( quoteString );

		sBuf.append( " -S " );
		sBuf.append( masterServer );
		sBuf.append( " -C " );
		sBuf.append( clientName );
        // The user comes from the runAsUser argument here; the template-based run command reads it
        // from the template instead.
        sBuf.append( " -U " );
        sBuf.append( runAsUser );
		return sBuf;
	}
	
	/**
	 * Run a RMAN Template.
	 * @return String -- the command to run.
	 * @param template -- the template to run
	 */
	public static String buildRunTemplateCommand( IOracleRMANTemplate template, 
	                                              String progressFilename,
	                                              String sourceTemplate, 
	                                              String masterServer, 
	                                              String clientName )
	{
        // Template-based run: the same four-way operation choice, then -R, an optional -t source,
        // -i with the internal name, and -S, -C and -U. Here the server, client and user values
        // are all wrapped in the quote string.
        String quoteString = AbstractBuilder.getQuoteString();
		StringBuffer sBuf = new StringBuffer( 128 );
		sBuf.append( getCommandPath() );
		if( template.isDoingBackup() == true )
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-export " );
			else
				sBuf.append( "-backup " );
		}
		else
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-import " );
			else
				sBuf.append( "-restore " );
		}
		
		sBuf.append( "-R " );

		if( sourceTemplate.length() > 0 )
		{
			sBuf.append( " -t " );
			sBuf.append( quoteString );
			sBuf.append( sourceTemplate );
			sBuf.append( quoteString );
		}
		
		sBuf.append( " -i " );
		sBuf.append( quoteString );
		sBuf.append( template.getInternalTemplateName() );
		sBuf.append( quoteString );

		sBuf.append( " -S " );
        sBuf.append( quoteString );
		sBuf.append( masterServer );
        sBuf.append( quoteString );
		sBuf.append( " -C " );
        sBuf.append( quoteString );
		sBuf.append( clientName );
        sBuf.append( quoteString );
        sBuf.append( " -U " );
        sBuf.append( quoteString );
        // The -U value is the template's own backup user name, not a separate login argument.
        sBuf.append( template.getBackupUsername() );
        sBuf.append( quoteString );
        
        // As in the name-based run command, a null progressFilename omits -L and a non-null one
        // gets ".log" appended inside the quotes.
        if( progressFilename != null )
        {
    	    sBuf.append(" -L ");
    	    sBuf.append( quoteString );
    	    sBuf.append( progressFilename + ".log");
    	    sBuf.append( quoteString );
        }
		return sBuf.toString();
	}
	
	/**
	 * Summarize a RMAN Template.
	 * @return String -- the command to run.
	 * @param template -- the template to summarize
	 */
	public static String buildTemplateSummaryCommand( IOracleRMANTemplate template, 
	                                                  String fileName,
	                                                  String sourceTemplate, 
	                                                  String masterServer, 
	                                                  String clientName,
                                                      String loginName)
	{
        // Template summary: the four-way operation flag, then -m, an optional -t source, and -i
        // with the given fileName rather than the template's internal name. Server, client and
        // login follow unquoted.
        String quoteString = AbstractBuilder.getQuoteString();
		StringBuffer sBuf = new StringBuffer( 128 );
		sBuf.append( getCommandPath() );
		if( template.isDoingBackup() == true )
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-export " );
			else
				sBuf.append( "-backup " );
		}
		else
		{
			if( template.isDoingArchiver() == true )
				sBuf.append( "-import " );
			else
				sBuf.append( "-restore " );
		}
		
		sBuf.append( "-m " );

		// sourceTemplate must be non-null; an empty one omits -t, so " -i " follows "-m "
		// directly.
		if( sourceTemplate.length() > 0 )
		{
			sBuf.append( "-t " );
			sBuf.append( quoteString );
			sBuf.append( sourceTemplate );
			sBuf.append( quoteString );
		}
		
		sBuf.append( " -i " );
		sBuf.append( quoteString );
		sBuf.append( fileName );
		sBuf.append( quoteString );

		sBuf.append( " -S " );
		sBuf.append( masterServer );
		sBuf.append( " -C " );
		sBuf.append( clientName );
        sBuf.append( " -U " );
        sBuf.append( loginName );

		return sBuf.toString();
	}
}
