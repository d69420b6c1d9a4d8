/*
 * Serializable holder for the arguments of one deployment command, read by
 * NbinstallcmdCommandBuilder to build its flags. All server, package, limit and host values are
 * kept as plain strings, so the caller must format them before storing them. Jackson skips JSON
 * properties that have no matching field.
 */
package vrts.nbu.admin.icache.deploymentmgmt.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra JSON properties are dropped instead of causing a deserialization error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeploymentCommandInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String operationType;
	private String installPackage;
	private String mediaServer;
	private String masterServer;
	private String limitJobs;
	private String hostName;
	private DeploymentType type;

	/**
	 * Only the constructor sets every field in one call; afterwards the setters replace single
	 * fields, and nothing here checks the values for null.
	 */
	public DeploymentCommandInfo(String opertionType,
			String installPackage, String mediaServer,
			String masterServer, String limitJobs,
			String hostName, DeploymentType type) {
		this.operationType = opertionType;
		this.installPackage = installPackage;
		this.mediaServer = mediaServer;
		this.masterServer = masterServer;
		this.limitJobs = limitJobs;
		this.hostName = hostName;
		this.type = type;
	}

	/**
	 * Tells a manual deployment apart from an ad hoc one; the command builder never reads it.
	 */
	public static enum DeploymentType {
		MANUAL, ADHOC;
	}


	public DeploymentType getType() {
		return type;
	}

	public void setType(DeploymentType type) {
		this.type = type;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}


	public String getInstallPackage() {
		return installPackage;
	}

	public void setInstallPackage(String installPackage) {
		this.installPackage = installPackage;
	}

	public String getMediaServer() {
		return mediaServer;
	}

	public void setMediaServer(String mediaServer) {
		this.mediaServer = mediaServer;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	public String getLimitJobs() {
		return limitJobs;
	}

	public void setLimitJobs(String limitJobs) {
		this.limitJobs = limitJobs;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	@Override
	public String toString() {
		// Prints the six string fields in three brace groups and leaves out type.
		return "{operationType=" + operationType + ", installPackage=" + installPackage + "}"
				+ "{mediaServer=" + mediaServer + ", masterServer=" + masterServer + "}"
				+ "{limitJobs=" + limitJobs + ", hostName=" + hostName + "}";

	}



}
