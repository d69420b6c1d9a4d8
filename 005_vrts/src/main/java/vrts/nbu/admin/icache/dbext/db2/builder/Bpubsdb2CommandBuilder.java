package vrts.nbu.admin.icache.dbext.db2.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class Bpubsdb2CommandBuilder  extends AbstractCommandBuilder{

    public final static String COMMAND_BPUBSDB2 = "bpubsdb2";
    
    public Bpubsdb2CommandBuilder() {
        //  Empty default constructor
    }
    
    /** Return the path to the bpubsdb2 file 
     *
     * @return String the path to the bpubsdb2 command
     *
     */
    public static String getCommandPath() {
        
        StringBuffer path = new StringBuffer();
        path.append(getQuoteString());
        path.append(getNbBinPath());
        path.append(COMMAND_BPUBSDB2);
        
        
        if (isPC()) {
            path.append(".exe");
        }
        
        path.append(getQuoteString());
        path.append(" ");
        
        return path.toString();
    }
    
    
    
    /**
     * Builds the command string to run the specified job
     *@param nodePath The nodePath of the instance/dbname to backup
     *@param doingRestore True if restoring, False if doing a backup.
     *@return String the string of the command to run the job
     */
    
    public static String buildBpubsdb2Command(String nodePath, boolean doingRestore) {
        String quoteString = AbstractBuilder.getQuoteString();
        
        String cmdArgs = "";
        
        if (doingRestore)
            cmdArgs += (" -r " + quoteString + nodePath + quoteString);
        else
            cmdArgs += (" -b " + quoteString + nodePath + quoteString);
        
        
        
        String command = getCommandPath() + cmdArgs;
        
        return command;
    }
    /**
     * Builds the install check command string
     * @return String the string of the install check command
     */
    public static String buildInstallCheckCommand()
    {
        String path;
        path = getNbBinPath() + COMMAND_BPUBSDB2 + ".exe";
        StringBuffer sBuf = new StringBuffer();   
        sBuf.append("\"");      
        sBuf.append(path);
        sBuf.append("\"");   
        sBuf.append(" db2");
        return sBuf.toString();
    }
    
    
}
