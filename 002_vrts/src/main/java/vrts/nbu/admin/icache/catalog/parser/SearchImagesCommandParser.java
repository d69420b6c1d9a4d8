/*
 * Turns each output line of a server image search into an ImageMetadataInfo. parseImages walks the
 * packet's lines and keeps only objects that parseImageInformation returned and marked valid; that
 * method splits a line on whitespace, reads eight fixed fields in order, then optional trailing
 * fields, some only when a release compatibility check passes.
 */
package vrts.nbu.admin.icache.catalog.parser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.CatalogWORMStateEnum;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * The Class SearchImagesCommandParser.
 */
public class SearchImagesCommandParser extends AbstractCommandParser implements CatalogConstants {
	
	/**
	 * Parses the images.
	 *
	 * @param packet the packet
	 * @return the image metadata info[]
	 * @throws SearchImagePortalException the search image portal exception
	 */
	public static ImageMetadataInfo[] parseImages(final ServerRequestPacket packet) throws SearchImagePortalException {
		// Stays null, not an empty array, when no line yields a valid image, so callers must check
		// for null.
		ImageMetadataInfo[] images = null;
		final Vector      tmpImages = new Vector();
		// Neither packet nor its dataFromServer array is checked for null; individual null lines
		// are skipped.
		for (int i = 0; i < packet.dataFromServer.length; i++) {
			if (packet.dataFromServer[i] != null) {
				final ImageMetadataInfo imageInfo = parseImageInformation(packet.dataFromServer[i]);
				if (imageInfo != null && imageInfo.isValid()) {
					tmpImages.addElement(imageInfo);
				}
			}
		}
		if (tmpImages.size() > 0) {
			images = new ImageMetadataInfo[tmpImages.size()];
			tmpImages.copyInto(images);
		}
		return images;
	}
	
	/**
	 * Parses the image information.
	 *
	 * @param imageMetadata the image metadata
	 * @return the image metadata info
	 */
	private static ImageMetadataInfo parseImageInformation(final String imageMetadata) {
		final ImageMetadataInfo imageInfo = new ImageMetadataInfo();
		if (imageMetadata ==null) {
			return null;
		}
		final StringTokenizer tempstok = new StringTokenizer(imageMetadata);
		// The eight required tokens are backup time, policy, schedule, image ID, media server,
		// media ID, copy number and primary flag; shorter lines yield null.
		if (tempstok.countTokens() < 8) {
			return null;
		}

		final StringTokenizer stok = new StringTokenizer(imageMetadata);
		try {
			String unixDate = stok.nextToken();
			// Output time is in seconds and Date wants milliseconds: 1600000000 becomes
			// 1600000000000.
			imageInfo.setBackupDate(new Date(Long.parseLong(unixDate) * 1000));
			imageInfo.setPolicy(nullToNull(stok.nextToken()));
			imageInfo.setSchedule(nullToNull(stok.nextToken()));
			imageInfo.setImageID(nullToNull(stok.nextToken()));
			imageInfo.setMediaServer(nullToNull(stok.nextToken()));
			String currentToken = nullToNull(stok.nextToken());
			// A quoted media ID may contain spaces: for tokens "AB and CD" the leading quote is
			// stripped, nextToken with a quote delimiter returns " CD" up to the closing quote
			// giving AB CD, and nextToken(" ") restores space splitting and consumes that quote; a
			// lone "AB" just loses both quotes.
			if (currentToken.startsWith("\"")) {
                currentToken = currentToken.substring(1);
				if (!currentToken.endsWith("\"")) {
				currentToken += stok.nextToken("\"");
				stok.nextToken(" ");
				} else {
					currentToken = currentToken.substring(0, currentToken.length() - 1);
				}
			}
			imageInfo.setMediaID(currentToken);
			imageInfo.setCopyNum(Integer.parseInt(nullToNull(stok.nextToken())));
			imageInfo.setPrimaryCopy(parseBoolean(nullToNull(stok.nextToken())));
			if (stok.hasMoreTokens()) {
				imageInfo.setMirrorCopy(Integer.parseInt(nullToNull(stok.nextToken())) !=0);
			}
			if (stok.hasMoreTokens()) {
				imageInfo.setMountHost(nullToNull(stok.nextToken()));
			}
			if (stok.hasMoreTokens()) {
				imageInfo.setDataFormat(Integer.parseInt(nullToNull(stok.nextToken())));
			}
			if (HostGenderInfoProvider.isClientReleaseVersionCompatible("7.1Alpha1")) {
				if (stok.hasMoreTokens()) {
					// Each image carries one hold mask with bit n for copy n: copy 2 gives mask 4,
					// so a hold value of 6 (binary 110) marks it held while 3 does not.
					final int copyLevelHoldValue = (int) Math.pow(2, imageInfo.getCopyNum());
					final int actualHoldValue = parseInt(stok.nextToken(), 0);
					final boolean onHold = (copyLevelHoldValue & actualHoldValue) == copyLevelHoldValue;
					imageInfo.setOnHold(onHold);
				}
			}
			if (HostGenderInfoProvider.isClientReleaseVersionCompatible("7.6.0")) {
				if (stok.hasMoreTokens()) {
					imageInfo.setHasDependee(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
				}
				if (stok.hasMoreTokens()) {
					imageInfo.setHasDependents(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
				}
			}
			if (stok.hasMoreTokens()) {
				imageInfo.setIscloudOrVsoSnapshotFlag(Integer.parseInt(nullToNull(stok.nextToken())) != 0);
			}
			// The three WORM fields are read as a group once any token remains: immutable state,
			// indelible state, then lock end time in seconds scaled to milliseconds.
			if(stok.hasMoreTokens()) {

				imageInfo.setImmutableState(
								CatalogWORMStateEnum.fromValue(Integer.parseInt(nullToNull(stok.nextToken()))));
				imageInfo.setIndelibleState(
								CatalogWORMStateEnum.fromValue(Integer.parseInt(nullToNull(stok.nextToken()))));
				imageInfo.setWormLockEndTime(Long.parseLong(stok.nextToken())*1000);
			}
			// Any remaining tokens are appended as additional media IDs
			while (stok.hasMoreTokens()) {
				// For example, media ID A1 followed by tokens B2 and C3 ends as "A1, B2, C3".
				imageInfo.setMediaID(imageInfo.getMediaID() + ", "
						+ nullToNull(stok.nextToken()));
			}
			imageInfo.setValid(true);
		} catch (final NumberFormatException nfe) {
			Debug.println(nfe);
		}

		return imageInfo;
	}
}
