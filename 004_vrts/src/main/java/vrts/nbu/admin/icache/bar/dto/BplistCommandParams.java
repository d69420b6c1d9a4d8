/*
 * Mutable holder for the inputs to BplistCommandBuilder.buildRestoreListCommandArgs, which reads
 * it through its getters. The constructor sets every field except mongodbFlag, which stays false
 * until setMongodbFlag is called. Setters allow changes after construction, and the builder reads
 * whatever values are current at call time.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

public class BplistCommandParams
{
    /**
     * The directory to list. It must be non-null, because the builder tokenizes it before any
     * check. Surrounding double quotes are removed in the command.
     */
    private String dir;

    /**
     * A value of 0 leaves -R out. Any other value is used as given, except for backup types 8 and
     * 10, which force 999.
     */
    private int depth;

    /**
     * The builder divides getTime() by 1000 to get the -s value in seconds.
     */
    private Date start_date;

    /**
     * Converted the same way as start_date to give the -e value.
     */
    private Date end_date;

    /**
     * Bitmask: bit 1 emits -PI and bit 2 emits -I.
     */
    private int pathIndependent;

    /**
     * When true, emits -A in place of any backupType flag.
     */
    private boolean archive;

    private boolean edi_only;

    /**
     * Has quotes rewritten on non-PC hosts and is always emitted after -keyword.
     */
    private String keyword;

    /**
     * Selects the type flag. Also: 1 allows -first_fragment, 5 forces client type 12, and 8 or 10
     * force depth 999.
     */
    private int backupType;

    /**
     * Chooses which character set is escaped in dir, as described in the builder.
     */
    private boolean performEscaping;

    /**
     * An empty value makes the builder return an empty argument string; the same holds for
     * serverName.
     */
    private String client;

    private String serverName;

    /**
     * Becomes the -t value unless backupType 5 overrides it. A value of 44 together with
     * mongodbFlag adds -flops 16384.
     */
    private int typeOfClient;

    private String destinationClient;

    private boolean is652OrAbove;

    /**
     * When false, the builder returns an empty argument string after escaping.
     */
    private boolean configurationOK;

    /**
     * Not a constructor parameter, so it defaults to false.
     */
    private boolean mongodbFlag;

    /**
     * The Date arguments are stored as references without being copied.
     */
    public BplistCommandParams(String dir, int depth, Date start_date,
            Date end_date, int pathIndependent, boolean archive,
            boolean edi_only, String keyword, int backupType,
            boolean performEscaping, String client, String serverName,
            int typeOfClient, String destinationClient, boolean is652OrAbove,
            boolean configurationOK)
    {
        super();
        this.dir = dir;
        this.depth = depth;
        this.start_date = start_date;
        this.end_date = end_date;
        this.pathIndependent = pathIndependent;
        this.archive = archive;
        this.edi_only = edi_only;
        this.keyword = keyword;
        this.backupType = backupType;
        this.performEscaping = performEscaping;
        this.client = client;
        this.serverName = serverName;
        this.typeOfClient = typeOfClient;
        this.destinationClient = destinationClient;
        this.is652OrAbove = is652OrAbove;
        this.configurationOK = configurationOK;
    }

    public String getDir()
    {
        return dir;
    }

    public void setDir(String dir)
    {
        this.dir = dir;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    public Date getStart_date()
    {
        return start_date;
    }

    public void setStart_date(Date start_date)
    {
        this.start_date = start_date;
    }

    public Date getEnd_date()
    {
        return end_date;
    }

    public void setEnd_date(Date end_date)
    {
        this.end_date = end_date;
    }

    public int getPathIndependent()
    {
        return pathIndependent;
    }

    public void setPathIndependent(int pathIndependent)
    {
        this.pathIndependent = pathIndependent;
    }

    public boolean isArchive()
    {
        return archive;
    }

    public void setArchive(boolean archive)
    {
        this.archive = archive;
    }

    public boolean isEdi_only()
    {
        return edi_only;
    }

    public void setEdi_only(boolean edi_only)
    {
        this.edi_only = edi_only;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public int getBackupType()
    {
        return backupType;
    }

    public void setBackupType(int backupType)
    {
        this.backupType = backupType;
    }

    public boolean isPerformEscaping()
    {
        return performEscaping;
    }

    public void setPerformEscaping(boolean performEscaping)
    {
        this.performEscaping = performEscaping;
    }

    public String getClient()
    {
        return client;
    }

    public void setClient(String client)
    {
        this.client = client;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public int getTypeOfClient()
    {
        return typeOfClient;
    }

    public void setTypeOfClient(int typeOfClient)
    {
        this.typeOfClient = typeOfClient;
    }

    public String getDestinationClient()
    {
        return destinationClient;
    }

    public void setDestinationClient(String destinationClient)
    {
        this.destinationClient = destinationClient;
    }

    public boolean isIs652OrAbove()
    {
        return is652OrAbove;
    }

    public void setIs652OrAbove(boolean is652OrAbove)
    {
        this.is652OrAbove = is652OrAbove;
    }

    public boolean isConfigurationOK()
    {
        return configurationOK;
    }

    public void setConfigurationOK(boolean configurationOK)
    {
        this.configurationOK = configurationOK;
    }

    public boolean isMongodbFlag()
    {
        return mongodbFlag;
    }

    public void setMongodbFlag(boolean mongodbFlag)
    {
        this.mongodbFlag = mongodbFlag;
    }
}
