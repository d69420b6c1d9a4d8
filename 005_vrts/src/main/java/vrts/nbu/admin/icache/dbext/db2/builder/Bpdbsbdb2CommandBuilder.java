/*
 * Assembles command lines for the bpdbsbdb2 executable that rename, delete, run, summarize, load,
 * save and list DB2 templates. Each builder first calls getCommandPath, which yields the quoted
 * executable path plus one trailing space. It then appends an operation flag, quoted template or
 * file names, and the -S and -C options; every builder except the name-based summarize also
 * appends -U. Nothing is executed here and no state is kept: each static method only joins its
 * arguments with the quote string and platform checks inherited from AbstractCommandBuilder. The
 * delete and save builders return the StringBuffer itself instead of a String.
 */
package vrts.nbu.admin.icache.dbext.db2.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.dbext.db2.dto.IDB2Template;

public class Bpdbsbdb2CommandBuilder extends AbstractCommandBuilder {
    /**
     * Executable base name; getCommandPath adds the .exe suffix only when isPC() is true.
     */
    public static final String DB2_DBSB_CMD = "bpdbsbdb2";
    
    public Bpdbsbdb2CommandBuilder() {
    }
    
    
    /**
     * Builds the prefix shared by every builder: quote string, the directory from getNbBinPath,
     * the executable name, an optional .exe, the closing quote string and a space. For example,
     * with quote string Q and bin path P on a PC the result is Q + P + "bpdbsbdb2.exe" + Q + " ".
     */
    public static String getCommandPath() {
        
        StringBuffer path = new StringBuffer();
        path.append(getQuoteString());
        path.append(getNbBinPath());
        path.append(DB2_DBSB_CMD);
        
        // The suffix goes before the closing quote string, so the executable name and its
        // extension sit together inside one quoted token.
        if (isPC()) {
                path.append(".exe");
        }
        
        path.append(getQuoteString());
        // This trailing space is why each builder appends its first flag, such as "-mv " or "-z ",
        // with no leading space.
        path.append(" ");
        
        return path.toString();
    }
    
    
    
    
    /**
     * Build the command to rename the specified template to the new name
     *
     * @param oldName The old template name
     * @param newName The new template name
     * @param serverName The master server to run this command on
     * @param clientName The client name running this command
     * @param userName The user name running this command
     *
     * @return The command string
     */
    public static String buildRenameTemplateCommand(String oldName, String newName, String serverName,
                                                    String clientName, String userName) {
        
        
        String quoteString = AbstractCommandBuilder.getQuoteString();
        StringBuffer commandBuf = new StringBuffer(128);
        
        commandBuf.append(getCommandPath());
        
        
        
      
        // Produces prefix + "-mv " + Q old Q + " " + Q new Q + " -S server -C client -U user". The
        // old and new names are wrapped in the quote string; server, client and user are appended
        // bare.
        commandBuf.append("-mv ");
        commandBuf.append(quoteString);
        commandBuf.append(oldName);
        commandBuf.append(quoteString);
        commandBuf.append(" ");
        commandBuf.append(quoteString);
        commandBuf.append(newName);
        commandBuf.append(quoteString);
        commandBuf.append(" -S ");
        commandBuf.append(serverName);
        commandBuf.append(" -C ");
        commandBuf.append(clientName);
        commandBuf.append(" -U ");
        commandBuf.append(userName);
        return commandBuf.toString();
    }
    
    
    /**
     * Build the command to delete the given template
     *
     * @param name The name of the template to delete
     * @param serverName The master server to run this command on
     * @param clientName The client name running this command
     * @param userName The user name running this command
     *
     * @return The command string

     */
    public static StringBuffer buildDeleteTemplateCommand(String name, String serverName,
                                                          String clientName, String userName) {
        
        // Flag layout is prefix + "-rm " + quoted name, then bare -S, -C and -U values.
        StringBuffer commandBuf = new StringBuffer(128);
        
        commandBuf.append(getCommandPath());
        
        
        commandBuf.append("-rm ");
        commandBuf.append(AbstractCommandBuilder.getQuoteString());
        commandBuf.append(name);
        commandBuf.append(AbstractCommandBuilder.getQuoteString());
        
        commandBuf.append(" -S ");
        commandBuf.append(serverName);
        commandBuf.append(" -C ");
        commandBuf.append(clientName);
        commandBuf.append(" -U ");
        commandBuf.append(userName);
        // The buffer itself is returned, so the caller gets a mutable builder and needs toString()
        // to obtain the command text.
        return commandBuf;
    }

    /**
     * Build the command to run the given template
     *
     * @param name The name of the template to run
     * @param progressFilename The progress filename to write to
     * @param nameValuePairsFile The file containing the name value pairs
     * @param serverName The master server to run this command on
     * @param clientName The client name running this command
     * @param userName The user name running this command
     *
     * @return The command string

     */
    public static String buildRunTemplateCommand(String name, String progressFilename,
                                                 String nameValuePairsFile, String serverName,
                                                 String clientName, String userName) {
        
        StringBuffer commandBuf = new StringBuffer(128);
        String quoteString = AbstractBuilder.getQuoteString();
        
        commandBuf.append(getCommandPath());
        
        
        
        
    
        
        
        // For a run by name the mode is always -backup with -R. Only the -i file and the -t
        // template name are quoted; server, client and user go in bare.
        commandBuf.append("-backup ");
        commandBuf.append(" -R ");        
       
        commandBuf.append(" -S ");
        commandBuf.append(serverName);
        commandBuf.append(" -C ");
        commandBuf.append(clientName);
        commandBuf.append(" -U ");
        commandBuf.append(userName);
        commandBuf.append(" -i ");
        commandBuf.append(quoteString);
        commandBuf.append(nameValuePairsFile);
        commandBuf.append(quoteString);
        commandBuf.append(" -t ");
        commandBuf.append(quoteString);
        commandBuf.append(name);
        commandBuf.append(quoteString);
        
        // A null progressFilename leaves out -L entirely. Otherwise ".log" is added inside the
        // quotes, so "job7" becomes the quoted job7.log and callers pass the name without its
        // extension.
        if (progressFilename != null) {
            commandBuf.append(" -L ");
            commandBuf.append(quoteString);
            commandBuf.append(progressFilename + ".log");
            commandBuf.append(quoteString);
        }
        return commandBuf.toString();
    }
    
    
    /**
     * Build the command to Summarize the given template
     *
     * @param name The name of the template to run
     * @param nameValuePairsFile The file containing the name value pairs
     * @param serverNAme The master server to run this command on
     * @param clientName The client name running this command
     *
     * @return The command string
     */
    
    
    public static String buildSummarizeTemplateCommand(String name, String nameValuePairsFile,
                                                       String serverNAme, String clientName) {
        
        StringBuffer commandBuf = new StringBuffer(128);
        String quoteString = AbstractBuilder.getQuoteString();
        
        commandBuf.append(getCommandPath());
        
        
        
        
        
        
        // "-backup " then "-m " selects a summary, and this builder adds no -U user option. The
        // template name after -t and the name-value-pairs file after -i are both quoted.
        commandBuf.append("-backup ");
        commandBuf.append("-m ");
        
        commandBuf.append(" -S ");
        commandBuf.append(serverNAme);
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
     * Build the command to load the specified template
     *
     * @param templateName
     * @param serverName
     * @param clientName
     * @param userName
     * @return The command string
     */
    
    public static  String buildLoadTemplateCommand(String templateName,
                                                   String serverName,
                                                   String clientName,
                                                   String userName) {
        
        StringBuffer sBuf = new StringBuffer(512);
        
        sBuf.append(getCommandPath());
        
        sBuf.append("-backup ");
        sBuf.append("-l ");
        
        
        // templateName must not be null, because length() is called on it. An empty name omits the
        // -t option, so the command lists only -backup -l and the -S, -C and -U values.
        if (templateName.length() > 0) {
            sBuf.append("-t ");
            sBuf.append(AbstractBuilder.getQuoteString());
            sBuf.append(templateName);
            sBuf.append(AbstractBuilder.getQuoteString());
        }
        
        sBuf.append(" -S ");
        sBuf.append(serverName);
        sBuf.append(" -C ");
        sBuf.append(clientName);
        sBuf.append(" -U ");
        sBuf.append(userName);
        
        return sBuf.toString();
    }
    
    
    
    
    
    
    
    
    /**
     * Builds template run command
     * @return <code>String</code>
     */
    
    public static String buildRunTemplateCommand(IDB2Template template, String progressFilename,
                                                 String sourceTemplate, String serverName,
                                                 String clientName, String userName) {
        
        StringBuffer sBuf = new StringBuffer(128);
        String quoteString = AbstractBuilder.getQuoteString();
        
        // This overload reads the operation mode and the internal name from the template object
        // instead of taking a template name and a file path.
        sBuf.append(( getCommandPath() ));
       
        // Backup is tested first, then rollback, and a template reporting neither runs as
        // -restore; a template reporting both is treated as backup. The same order is used in the
        // save and summary builders.
        if(template.isDoingBackup()) {
            
            sBuf.append("-backup ");
        }
        
        else if(template.isDoingRollback()) {
            
            sBuf.append("-rollback ");
        }
        else {
            
            sBuf.append("-restore ");
        }
        
        sBuf.append("-R ");   
        
        
        
        // sourceTemplate must be non-null because length() is called on it; an empty string drops
        // the -t option.
        if (sourceTemplate.length() > 0) {
            
            sBuf.append(" -t ");
            sBuf.append(quoteString);
            sBuf.append(sourceTemplate);
            sBuf.append(quoteString);
        }
        
        // Here -i carries template.getInternalTemplateName(), whereas the name-based overload
        // passes the name-value-pairs file given by the caller.
        sBuf.append(" -i ");
        sBuf.append(quoteString);
        sBuf.append(template.getInternalTemplateName());
        sBuf.append(quoteString);
        // Unlike the other builders, this one also wraps the server, client and user values in the
        // quote string.
        sBuf.append(" -S ");
        sBuf.append(quoteString);
        sBuf.append(serverName);
        sBuf.append(quoteString);
        sBuf.append(" -C ");
        sBuf.append(quoteString);
        sBuf.append(clientName);
        sBuf.append(quoteString);
        sBuf.append(" -U ");
        sBuf.append(quoteString);
        sBuf.append(userName);
        sBuf.append(quoteString);
        
        // The same -L rule as the name-based run applies: null omits it, and otherwise ".log" is
        // appended inside the quotes.
        if (progressFilename != null) {
            sBuf.append(" -L ");
            sBuf.append(quoteString);
            sBuf.append(progressFilename + ".log");
            sBuf.append(quoteString);
        }
        return sBuf.toString();
    }
    
    
    
    
    /**
     * Builds template save command
     * @return <code>StringBuffer</code>
     */
    
    public static StringBuffer buildSaveTemplateCommand(IDB2Template template, boolean overwrite,
                                                        String sourceTemplate, String serverName,
                                                        String clientName, String userName) {
        
        
        
        String quoteString = AbstractBuilder.getQuoteString();
        StringBuffer sBuf = new StringBuffer(128);
        
        sBuf.append(( getCommandPath() ));
        
        
        
        
        
        if(template.isDoingBackup()) {
            
            sBuf.append("-backup ");
        }
        
        
        else if(template.isDoingRollback()) {
            
            sBuf.append("-rollback ");
        }
        else {
            
            sBuf.append("-restore ");
        }
        
        
        
        // overwrite picks -so instead of -s, and the template name follows as that flag's quoted
        // argument. For example, overwrite false with name "nightly" gives -s followed by the
        // quoted nightly.
        if (overwrite) {
            sBuf.append("-so ");
        }
        else {
            sBuf.append("-s ");
        }
        
        
        sBuf.append(quoteString);
        sBuf.append(template.getTemplateName());
        sBuf.append(quoteString);
        
        // The description is added only when it is non-null and non-empty, so a missing descriptor
        // is tolerated here, while sourceTemplate below must not be null.
        if (template.getTemplateDescriptor() != null && template.getTemplateDescriptor().length() > 0) {
            
            sBuf.append(" -d ");
            sBuf.append(quoteString);
            sBuf.append(template.getTemplateDescriptor());
            sBuf.append(quoteString);
        }
        
        if (sourceTemplate.length() > 0) {
            
            sBuf.append(" -t ");
            sBuf.append(quoteString);
            sBuf.append(sourceTemplate);
            sBuf.append(quoteString);
        }
        
        // The internal name goes after -i, while the template's own name was already placed after
        // -s or -so above.
        sBuf.append(" -i ");
        sBuf.append(quoteString);
        sBuf.append(template.getInternalTemplateName());
        sBuf.append(quoteString);
        
        
        sBuf.append(" -S ");
        sBuf.append(serverName);
        sBuf.append(" -C ");
        sBuf.append(clientName);
        sBuf.append(" -U ");
        sBuf.append(userName);
        
        // Like the delete builder, this returns the live buffer and not a String.
        return sBuf;
    }
    
    
    /**
     * Builds summarize template command
     * @return <code>String</code>
     */
    
    
    public static String buildTemplateSummaryCommand(IDB2Template template,  String fileName,
                                                     String sourceTemplate, String serverName,
                                                     String clientName, String userName) {
        
        
        StringBuffer sBuf = new StringBuffer(128);
        String quoteString = AbstractBuilder.getQuoteString();
        
        sBuf.append(( getCommandPath() ));
        
        if(template.isDoingBackup()) {
            
            sBuf.append("-backup ");
        }
        
        else if(template.isDoingRollback()) {
            
            sBuf.append("-rollback ");
        }
        else {
            
            sBuf.append("-restore ");
        }
        
        // The -m flag turns the mode command into a summary. Because "-m " ends with a space, the
        // optional -t is appended without a leading one.
        sBuf.append("-m ");
        if (sourceTemplate.length() > 0) {
            
            sBuf.append("-t ");
            sBuf.append(quoteString);
            sBuf.append(sourceTemplate);
            sBuf.append(quoteString);
        }
        
        // The caller's fileName fills -i here, not the template's internal name, which this
        // builder does not read.
        sBuf.append(" -i ");
        sBuf.append(quoteString);
        sBuf.append(fileName);
        sBuf.append(quoteString);
        
        sBuf.append(" -S ");
        sBuf.append(serverName);
        sBuf.append(" -C ");
        sBuf.append(clientName);
        sBuf.append(" -U ");
        sBuf.append(userName);
        return sBuf.toString();
    }
    
    
    
    
    
    public static String buildListTemplatesCommand(String serverName, String clientName, String userName) {
        
        StringBuffer sBuf = new StringBuffer(128);
        
        sBuf.append(( getCommandPath() ));
        
        // -z takes no template argument. "-S " has no leading space because "-z " already ends
        // with one.
        sBuf.append("-z ");
        
        sBuf.append("-S ");
        sBuf.append(serverName);
        sBuf.append(" -C ");
        sBuf.append(clientName);
        sBuf.append(" -U ");
        sBuf.append(userName);
        return sBuf.toString();
    }
    
}
