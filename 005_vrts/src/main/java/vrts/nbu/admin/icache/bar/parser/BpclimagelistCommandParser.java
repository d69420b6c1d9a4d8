package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.Media;
import vrts.shared.utilities.VSNValidator;

public class BpclimagelistCommandParser extends AbstractCommandParser {

	private static final int MIN_TOKENS = 8; // <-- We'll need this to make sure there is enough input
	
	/**
	 * Skips null lines and any media whose id fails VSNValidator. Repeats, by Media equality, are
	 * dropped, so the first occurrence's order is kept.
	 */
	public static Vector<Media> parseBpclimagelistPreviewOutput(String[] dataFromServer) {
		Vector<Media> mediaList = new Vector<Media>();
		VSNValidator mediaIdValidator = new VSNValidator();
		
        for (int i = 0; i < dataFromServer.length; ++i) {
        	if (dataFromServer[i] != null) {
        		Media media = new Media(dataFromServer[i]);
        		if (mediaIdValidator.isValid(media.getMediaId()) && !mediaList.contains(media)) {
        			mediaList.add(media);
        		}
        	}
        }
        
        return mediaList;
	}
	
    /**
     * Parses and returns a BackupImage object.
     * 
     * @param record The input record to parse.
     * 
     * @return a BackupImage based on the input; null if the input is not valid.
     * @throws NumberFormatException
     */
    public static BackupImage parseBackupImageRecord(String record) throws NumberFormatException {
    	
    	BackupImage backupImage = null;
    	StringTokenizer st = new StringTokenizer(record);
    	int numTokens = st.countTokens();
    	// Fewer than 8 whitespace-separated tokens gives null rather than an exception. A
    	// non-numeric value in the first six fields throws NumberFormatException.
    	if (numTokens >= MIN_TOKENS) {
    		Long rawBackupDate = new Long(st.nextToken());
    		Long rawExpireDate = new Long(st.nextToken());
    		Long numFiles = new Long(st.nextToken());
    		Long sizeInKBs = new Long(st.nextToken());
    		int compressed = Integer.parseInt(st.nextToken());
    		int schedType = Integer.parseInt(st.nextToken());		
    		st.nextToken(); // <-- The seventh field is not used
    		String policyName = st.nextToken();		
    		String keywordPhrase = null;
    		if (numTokens > MIN_TOKENS) {
    			// An empty delimiter set returns the rest of the line, inner spaces included, as
    			// one token. It still starts with the separator after the policy name.
    			keywordPhrase = st.nextToken("");
    			keywordPhrase = keywordPhrase.substring(1); // <-- Chop off the leading space
    		}
    		backupImage = new BackupImage(rawBackupDate, rawExpireDate, numFiles, sizeInKBs, compressed, 
    				schedType, policyName, keywordPhrase);
    	} 
    	return backupImage;
    }
    
    /**
     * This method parses all the data returned from the server.
     * 
     * @param dataFromServer
     *            the data to parse from BAR Server.
     * 
     * @return an array of BackupImage objects.
     */
    public static BackupImage[] parseBackupImageData(String[] dataFromServer) {
    	// The result has one slot per input line, and a line that fails the token-count check
    	// leaves a null slot.
    	BackupImage[] backupImages = new BackupImage[dataFromServer.length];
    	for (int i = 0; i < dataFromServer.length; ++i) {
    		backupImages[i] = parseBackupImageRecord(dataFromServer[i]);
    	}
    	return backupImages;
    }
    
}
