package vrts.nbu.admin.icache.catalog.dto;

/**
 * Holds media related properties
 */
public class MediaInfo {

	/**
	 * @return the mediaId
	 */
	public String getMediaID() {
		return mediaID;
	}

	/**
	 * @param mediaId
	 *            the mediaId to set
	 */
	public void setMediaID(String mediaId) {
		this.mediaID = mediaId;
	}

	/**
	 * @return the mediaDensity
	 */
	public String getMediaDensity() {
		return mediaDensity;
	}

	/**
	 * @param mediaDensity
	 *            the mediaDensity to set
	 */
	public void setMediaDensity(String mediaDensity) {
		this.mediaDensity = mediaDensity;
	}

	/**
	 * @return the mediaHost
	 */
	public String getMediaHost() {
		return mediaHost;
	}

	/**
	 * @param mediaHost
	 *            the mediaHost to set
	 */
	public void setMediaHost(String mediaHost) {
		this.mediaHost = mediaHost;
	}

	/**
	 * All three stay null until set. With no equals or hashCode, two instances holding the same
	 * values are still unequal.
	 */
	private String mediaID;
	private String mediaDensity;
	private String mediaHost;
}
