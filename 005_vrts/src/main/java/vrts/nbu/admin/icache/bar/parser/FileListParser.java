package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;

public class FileListParser extends AbstractCommandParser {
	
	public static BackupFileInfo parseBackupFileData(String outputLine, String fullPath) {
		BackupFileInfo bfo = null;
		StringTokenizer st = new StringTokenizer(outputLine, " ");
		
		// Fewer than 6 space-separated tokens gives null instead of a partial object.
		if (st.countTokens() >= 6) {
			bfo = parseBackupFileInfo(st, fullPath);
		}
		
		return bfo;
	}

	public static BackupFileInfo parseBackupFileInfo(StringTokenizer st, String path) {
		BackupFileInfo backupFileObject = new BackupFileInfo();
		String mode = st.nextToken();
		backupFileObject.setMode(mode);
		// A mode starting with 'd' marks a directory.
		boolean isDirectory = mode.startsWith("d");
		backupFileObject.setDirectory(isDirectory);		
		st.nextToken(); // <-- Second field is not used
		st.nextToken(); // <-- Third field is not used
		backupFileObject.setFileSize(new Long(st.nextToken()));
		// the mtime is in milliseconds, just need seconds
		backupFileObject.setRawModified(new Long(Long.parseLong(st.nextToken())/1000));
		// An empty delimiter set returns the rest of the line as one token, so names with spaces
		// stay whole. substring(1) drops the single separating space.
		String remainder = st.nextToken("");
		backupFileObject.setFileName(remainder.substring(1));
		backupFileObject.setPath(path);
		// The type is only derived from the name while it is still unset (-1).
		if (backupFileObject.getFileType() == -1) {
            backupFileObject.setFileType(getFileType(backupFileObject.getFileName()));
        }

		return backupFileObject;
	}
	
	/**
	 * Finds a the file extension from the fileName
	 * and returns its type; supported types are:
	 * unknown (0), text (1, .txt), html (2, .htm), image (3, .gif, .ico,
	 * .png, .jpg, .bmp) and exe (4, .exe, .com or .bat).
	 *   
	 * @param filename the name with from which to find its type.
	 * 
	 * @return the the type of the file name given.
	 */
	public static int getFileType(String filename) {
		// The extension is the text after the last dot, cut to 3 characters, so "report.html"
		// gives "htm", which is type 2. A name with no dot, or ending in a dot, gives 0.
		int fileType = 0;
		int index = filename.lastIndexOf('.');
		if (index  != -1) {
			String ext = filename.substring(index + 1);
			if (ext.length() > 3) {
				ext = ext.substring(0, 3);
			}
			if (ext.equalsIgnoreCase("txt")) {
				fileType = 1;
			} else if (ext.equalsIgnoreCase("exe") ||
					   ext.equalsIgnoreCase("com") ||
					   ext.equalsIgnoreCase("bat")) {
				fileType = 4;
			} else if (ext.equalsIgnoreCase("gif") ||
					   ext.equalsIgnoreCase("ico") ||
					   ext.equalsIgnoreCase("png") ||
					   ext.equalsIgnoreCase("jpg") ||
					   ext.equalsIgnoreCase("jpeg") ||
					   ext.equalsIgnoreCase("bmp")) {
				fileType = 3;
			} else if (ext.equalsIgnoreCase("htm")) {
				fileType = 2;
			}
		} 
		return fileType;
	} 
}
