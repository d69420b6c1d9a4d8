/*
 * Plain mutable holder of an id and three parallel groups of selections, prefixed ms_, mes_ and
 * client_. Each group has three string arrays (hosts, categories with process, category keys), one
 * selAddnProcesses string and a log flag. The log flags break the prefix pattern and are named
 * master_enableLog, media_enableLog and client_enableLog. No method checks or derives anything:
 * every getter returns its field and every setter overwrites it, so all rules about content are
 * left to callers. Unset arrays and strings read as null, and unset flags read as false.
 */
package vrts.nbu.admin.icache.support.dto;

public class SummaryInfo {

	private String id;

    /**
     * The three arrays of a group are separate fields, and nothing here keeps their lengths equal
     * or their entries aligned by index, so code that reads hosts and keys together must check
     * that itself.
     */
    private String[] ms_selHost;
    private String[] ms_selCategoryWithProcess;
    private String[] ms_SelCategoryKey;
    /**
     * Held as one string, not an array like the other selections of the group, and nothing here
     * splits it.
     */
    private String ms_selAddnProcesses;
    private boolean master_enableLog;

    private String[] mes_selHost;
    private String[] mes_selCategoryWithProcess;
    private String[] mes_SelCategoryKey;
    private String mes_selAddnProcesses;
    private boolean media_enableLog;

    private String[] client_selHost;
    private String[] client_selCategoryWithProcess;
    private String[] client_SelCategoryKey;
    private String client_selAddnProcesses;
    private boolean client_enableLog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getMs_selHost() {
        return ms_selHost;
    }

    /**
     * The setter stores the caller's array reference rather than a copy, so later writes into that
     * array by the caller show through this getter, and the getter hands out the same array.
     */
    public void setMs_selHost(String[] ms_selHost) {
        this.ms_selHost = ms_selHost;
    }

    public String[] getMs_selCategoryWithProcess() {
        return ms_selCategoryWithProcess;
    }

    public void setMs_selCategoryWithProcess(String[] ms_selCategoryWithProcess) {
        this.ms_selCategoryWithProcess = ms_selCategoryWithProcess;
    }
    
    public String[] getMs_SelCategoryKey() {
		return ms_SelCategoryKey;
	}

	public void setMs_SelCategoryKey(String[] ms_SelCategoryKey) {
		this.ms_SelCategoryKey = ms_SelCategoryKey;
	}

	public String getMs_selAddnProcesses() {
        return ms_selAddnProcesses;
    }

    public void setMs_selAddnProcesses(String ms_selAddnProcesses) {
        this.ms_selAddnProcesses = ms_selAddnProcesses;
    }

    public String[] getMes_selHost() {
        return mes_selHost;
    }

    public void setMes_selHost(String[] mes_selHost) {
        this.mes_selHost = mes_selHost;
    }

    public String[] getMes_selCategoryWithProcess() {
        return mes_selCategoryWithProcess;
    }

    public void setMes_selCategoryWithProcess(String[] mes_selCategoryWithProcess) {
        this.mes_selCategoryWithProcess = mes_selCategoryWithProcess;
    }

    public String getMes_selAddnProcesses() {
        return mes_selAddnProcesses;
    }

    public void setMes_selAddnProcesses(String mes_selAddnProcesses) {
        this.mes_selAddnProcesses = mes_selAddnProcesses;
    }
    
    public String[] getMes_SelCategoryKey() {
		return mes_SelCategoryKey;
	}

	public void setMes_SelCategoryKey(String[] mes_SelCategoryKey) {
		this.mes_SelCategoryKey = mes_SelCategoryKey;
	}

	public String[] getClient_selHost() {
        return client_selHost;
    }

    public void setClient_selHost(String[] client_selHost) {
        this.client_selHost = client_selHost;
    }

    public String[] getClient_selCategoryWithProcess() {
        return client_selCategoryWithProcess;
    }

    public void setClient_selCategoryWithProcess(String[] client_selCategoryWithProcess) {
        this.client_selCategoryWithProcess = client_selCategoryWithProcess;
    }

    public String getClient_selAddnProcesses() {
        return client_selAddnProcesses;
    }

    public void setClient_selAddnProcesses(String client_selAddnProcesses) {
        this.client_selAddnProcesses = client_selAddnProcesses;
    }
    
    public String[] getClient_SelCategoryKey() {
        return client_SelCategoryKey;
    }

    public void setClient_SelCategoryKey(String[] client_SelCategoryKey) {
        this.client_SelCategoryKey = client_SelCategoryKey;
    }

    /**
     * Primitive boolean, so an instance whose flag was never set reports false.
     */
    public boolean isMaster_enableLog() {
        return master_enableLog;
    }

    public void setMaster_enableLog(boolean master_enableLog) {
        this.master_enableLog = master_enableLog;
    }

    public boolean isMedia_enableLog() {
        return media_enableLog;
    }

    public void setMedia_enableLog(boolean media_enableLog) {
        this.media_enableLog = media_enableLog;
    }

    public boolean isClient_enableLog() {
        return client_enableLog;
    }

    public void setClient_enableLog(boolean client_enableLog) {
        this.client_enableLog = client_enableLog;
    }
}
