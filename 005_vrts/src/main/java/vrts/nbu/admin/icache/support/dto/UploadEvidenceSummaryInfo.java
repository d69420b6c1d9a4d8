/*
 * Plain string holder for one evidence upload; it has no validation and no Jackson annotations, so
 * every field stays null until it is set.
 */
package vrts.nbu.admin.icache.support.dto;

/**
 * DTO holding the details of an evidence upload.
 */
public class UploadEvidenceSummaryInfo {
	
	private String id;
	
	/**
	 * Stored exactly as given: no path normalisation and no check that the directory exists is
	 * done here.
	 */
	private String targetDirPath;
	
	private String titanCaseId;
	
	private String serverLocation;
	
	private String uploadComment;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTargetDirPath() {
		return targetDirPath;
	}
	public void setTargetDirPath(String targetDirPath) {
		this.targetDirPath = targetDirPath;
	}
	public String getTitanCaseId() {
		return titanCaseId;
	}
	public void setTitanCaseId(String titanCaseId) {
		this.titanCaseId = titanCaseId;
	}
	public String getServerLocation() {
		return serverLocation;
	}
	public void setServerLocation(String serverLocation) {
		this.serverLocation = serverLocation;
	}
	public String getUploadComment() {
		return uploadComment;
	}
	public void setUploadComment(String uploadComment) {
		this.uploadComment = uploadComment;
	}
}
