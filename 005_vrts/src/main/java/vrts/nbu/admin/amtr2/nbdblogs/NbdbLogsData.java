package vrts.nbu.admin.amtr2.nbdblogs;

import vrts.common.swing.table.TimeCell;

/**
 * This class encapsulates data to be shown in a row of Activity Monitor NB DB
 * Logs
 */
public class NbdbLogsData {
    private long date;
    private String type;
    private String masterServer;
    private String mediaServer;
    private int severity;
    /**
     * Boxed. Rows made by NbdbLogFetcher always set it, while a freshly constructed row leaves it
     * null.
     */
    private Integer jobId;
    private String client;
    private String process;
    private String description;

    /**
     * @return <code>TimeCell</code> representing Date column
     */
    public TimeCell getDate() {
        // The long is cast to int, so only values up to 2147483647 are kept as they are; larger
        // ones wrap. A new TimeCell is created on every call.
        return new TimeCell((int) date);
    }

    /**
     * 
     * @param date
     */
    protected void setDate(long date) {
        this.date = date;
    }

    /**
     * @return Type column
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     */
    protected void setType(String type) {
        this.type = type;
    }

    /**
     * @return Master Server column
     */
    public String getMasterServer() {
        return masterServer;
    }

    /**
     * 
     * @param masterServer
     */
    protected void setMasterServer(String masterServer) {
        this.masterServer = masterServer;
    }

    /**
     * @return mediaServer
     */
    public String getMediaServer() {
        return mediaServer;
    }

    /**
     * 
     * @param mediaServer
     */
    protected void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    /**
     * @return Severity column
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * 
     * @param severity
     */
    protected void setSeverity(int severity) {
        this.severity = severity;
    }

    /**
     * @return Job Id column
     */
    public Integer getJobId() {
        return jobId;
    }

    /**
     * 
     * @param jobId
     */
    protected void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    /**
     * @return Client column
     */
    public String getClient() {
        return client;
    }

    /**
     * 
     * @param client
     */
    protected void setClient(String client) {
        this.client = client;
    }

    /**
     * @return Process column
     */
    public String getProcess() {
        return process;
    }

    /**
     * 
     * @param process
     */
    protected void setProcess(String process) {
        this.process = process;
    }

    /**
     * @return Description column
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     */
    protected void setDescription(String description) {
        this.description = description;
    }

    /**
     * Generate the hash code used for identifying this object.
     * 
     * @return int the hashcode of this object.
     */
    public int getKey() {
        // Row identity for the table. It combines job id, severity, description, process and type
        // only, so rows that differ just in date, servers or client share a key. Overflow wraps
        // silently. With all fields null and severity 0 the key is 31^5 = 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((jobId == null) ? 0 : jobId.intValue());
        result = prime * result + severity;
        result = prime * result
                + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((process == null) ? 0 : process.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

}
