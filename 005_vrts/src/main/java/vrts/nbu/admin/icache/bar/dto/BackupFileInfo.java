/*
 * Mutable bean filled field by field through setters. Every field starts null or false except
 * fileType, which starts at -1.
 */
package vrts.nbu.admin.icache.bar.dto;

/**
 * A file or directory of a backup listing: mode, size, modification time
 * (seconds), name, path and file type (-1 until it is known).
 */
public class BackupFileInfo {

    private String mode;
    private boolean directory;
    /**
     * Long wrappers, so a size or time that was never set stays null rather than reading as 0.
     */
    private Long fileSize;
    private Long rawModified;
    private String fileName;
    private String path;
    /**
     * -1 marks the type as not yet set until setFileType replaces it.
     */
    private int fileType = -1;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getRawModified() {
        return rawModified;
    }

    public void setRawModified(Long rawModified) {
        this.rawModified = rawModified;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

} // BackupFileInfo
