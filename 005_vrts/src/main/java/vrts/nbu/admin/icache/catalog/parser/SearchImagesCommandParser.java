package vrts.nbu.admin.icache.catalog.parser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * Each server line describes one image as space-separated fields.
 */
public class SearchImagesCommandParser extends AbstractCommandParser implements CatalogConstants {

    /**
     * Parses the images returned by the server.
     * 
     * @return the valid images, or null if there are none
     * @throws SearchImagePortalException
     */
    public static ImageMetadataInfo[] parseImages(ServerRequestPacket packet) throws SearchImagePortalException {
        ImageMetadataInfo[] tmpImages_ = null;
        Vector tmpImages = new Vector(); // Temp. Vectors used to store
        // ImageMetadataInfo objects as they are being parsed

        for (int i = 0; i < packet.dataFromServer.length; i++) {
            // Null lines are skipped, not treated as errors.
            if (packet.dataFromServer[i] != null) {
                // Parse image information from the server.
                ImageMetadataInfo imageInfo = parseImageInformation(packet.dataFromServer[i]);
                if (imageInfo != null && imageInfo.isValid()) {
                    // Add all images parsed uptil now to the viewable image
                    // array.
                    tmpImages.addElement(imageInfo);
                }
            }
        }

        // Add the parsed Images to a viewable Array
        if (tmpImages.size() > 0) {
            // Returns null rather than an empty array when no line gives a valid image.
            tmpImages_ = new ImageMetadataInfo[tmpImages.size()];
            tmpImages.copyInto(tmpImages_);
        }

        return tmpImages_;
    }

    /**
     * Method used for parsing the image information returned from the server.
     * 
     * @return The ImageMetadataInfo object containing all of the informatin used for the image.
     */
    private static ImageMetadataInfo parseImageInformation(String imageMetadata) {
        ImageMetadataInfo imageInfo = new ImageMetadataInfo();
        StringTokenizer stok;

        if (imageMetadata == null) {
            return null;
        } else {// check no of tokens
            StringTokenizer tempstok = new StringTokenizer(imageMetadata);
            // The first eight fields are required: date, policy, schedule, image id, media server,
            // media id, copy number and primary flag. The fields after them are optional.
            if (tempstok.countTokens() < 8) {
                return null;
            }
        }
        stok = new StringTokenizer(imageMetadata);

        try {

            String unixDate = stok.nextToken();
            // The date is in seconds and Date takes milliseconds, so 1376383958 becomes
            // 1376383958000.
            Date date = new Date(Long.parseLong(unixDate) * 1000);
            imageInfo.setBackupDate(date);
            imageInfo.setPolicy(nullToNull(stok.nextToken()));
            String scheduleType = nullToNull(stok.nextToken());
            imageInfo.setSchedule(scheduleType);
            imageInfo.setImageID(nullToNull(stok.nextToken()));
            imageInfo.setMediaServer(nullToNull(stok.nextToken()));
            String currentToken = nullToNull(stok.nextToken());
            // A quoted media id may contain spaces. For "My Media" the first token is "My, and
            // nextToken("\"") adds " Media" by reading up to the closing quote.
            if (currentToken.startsWith("\"")) {
                currentToken = currentToken.substring(1);
                if (!currentToken.endsWith("\"")) {
                    currentToken += stok.nextToken("\"");
                    // nextToken(delim) changes the delimiter for all later calls. This call
                    // restores space as the delimiter and consumes the closing quote.
                    stok.nextToken(" ");
                } else {
                    currentToken = currentToken.substring(0, currentToken.length() - 1);
                }
            }
            imageInfo.setMediaID(currentToken);
            imageInfo.setCopyNum(Integer.parseInt(nullToNull(stok.nextToken())));
            imageInfo.setPrimaryCopy(parseBoolean(nullToNull(stok.nextToken())));

            // The optional fields are read in a fixed order. Each one is read only if tokens
            // remain.
            if (stok.hasMoreTokens()) {
                imageInfo.setMirrorCopy(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
            }
            if (stok.hasMoreTokens()) {
                imageInfo.setMountHost(nullToNull(stok.nextToken()));
            }
            if (stok.hasMoreTokens()) {
                imageInfo.setDataFormat(Integer.parseInt(nullToNull(stok.nextToken())));
            }

            /*
             * The "hold" value is a bit mask with one bit per copy number.
             */
            if (HostGenderInfoProvider.isClientReleaseVersionCompatible("7.1Alpha1")) {
                if (stok.hasMoreTokens()) {
                    // One bit per copy number. Copy 2 gives mask 4, and a hold value of 6 (binary
                    // 110) marks it on hold.
                    int coyLevelHoldValue = (int)Math.pow(2, imageInfo.getCopyNum());

                    int actualHoldValue = parseInt(stok.nextToken(), 0);

                    // combine this value with the copy number to find if this
                    // copy is on hold on not
                    boolean onHold = (actualHoldValue & coyLevelHoldValue) == coyLevelHoldValue;
                    imageInfo.setOnHold(onHold);
                }
            }

            // parsing of new tokens
            if (HostGenderInfoProvider.isClientReleaseVersionCompatible("7.6.0")) {
                if (stok.hasMoreTokens()) {
                    imageInfo.setHasDependee(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
                }
                if (stok.hasMoreTokens()) {
                    imageInfo.setHasDependents(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
                }
            }
            // read remaining medias
            while (stok.hasMoreTokens()) {
                imageInfo.setMediaID(imageInfo.getMediaID() + ", " + nullToNull(stok.nextToken()));
            }

            // Only reached when every number parsed. On a NumberFormatException the object is
            // returned without this flag and parseImages discards it.
            imageInfo.setValid(true);
        } catch (NumberFormatException nfe) {
            Debug.println(nfe);
        }

        return imageInfo;
    }

}
