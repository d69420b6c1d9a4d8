/*
 * Per-host holder of media, drive, density and robot type lists plus external attributes, keyed by
 * hostname. The lists start null and are filled only through the setters, and each getValid*
 * method calls size() on its list directly, so the list must be set first. Those methods copy the
 * list's elements into a new typed array and return null, not an empty array, when the list is
 * empty.
 */
package vrts.nbu.admin.icache.common.dto;

import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.shared.admin.ExternalAttributes;
import vrts.shared.utilities.framework.BaseInfo;

public class ExternalInfo extends BaseInfo {
	private String hostname_;
	private Vector mediaTypes_ = null;
	private Vector driveTypes_ = null;
	private Vector densityTypes_ = null;
	private Vector robotTypes_ = null;
	private ExternalAttributes attributes_ = null;

	public static final int DEBUG_LEVEL = 5;

	public ExternalInfo(String hostname) {
		hostname_ = hostname;
		debugHeader_ = "ExternalInfo";
	}
	
	/**
	 * With include_default_entry false, entries whose identifier is "default" are dropped, so a
	 * list holding only that entry yields a zero-length array rather than null.
	 */
	public MediaType[] getValidMediaTypes(boolean include_default_entry) {
		MediaType[] mtypes = null;

		if (mediaTypes_.size() < 1) {
			return null;
		}

		if (include_default_entry) {
			mtypes = new MediaType[mediaTypes_.size()];
			// copyInto needs every element to be a MediaType, otherwise it throws
			// ArrayStoreException.
			mediaTypes_.copyInto(mtypes);
		} else {
			Vector temp = new Vector(20);
			Enumeration enum1 = mediaTypes_.elements();
			while (enum1.hasMoreElements()) {
				MediaType mtype = (MediaType) enum1.nextElement();
				if (!mtype.getIdentifier().equals("default")) {
					temp.addElement(mtype);
				}
			}

			mtypes = new MediaType[temp.size()];
			temp.copyInto(mtypes);
		}

		return mtypes;
	}
	
	/**
	 * Filters the same way as getValidMediaTypes, but the entry skipped is the one whose
	 * identifier is "none".
	 */
	public RobotType[] getValidRobotTypes(boolean include_nonrobotic_entry) {
		RobotType[] rtypes = null;

		if (robotTypes_.size() < 1) {
			return null;
		}

		if (include_nonrobotic_entry) {
			rtypes = new RobotType[robotTypes_.size()];
			robotTypes_.copyInto(rtypes);
		} else {
			Vector temp = new Vector(20);
			Enumeration enum1 = robotTypes_.elements();
			while (enum1.hasMoreElements()) {
				RobotType mtype = (RobotType) enum1.nextElement();
				if (!mtype.getIdentifier().equals("none")) {
					temp.addElement(mtype);
				}
			}

			rtypes = new RobotType[temp.size()];
			temp.copyInto(rtypes);
		}

		return rtypes;
	}

	public DriveType[] getValidDriveTypes() {
		DriveType[] dtypes = null;

		if (driveTypes_.size() < 1) {
			return null;
		}

		dtypes = new DriveType[driveTypes_.size()];
		driveTypes_.copyInto(dtypes);

		return dtypes;
	}

	public DensityType[] getValidDensityTypes() {
		DensityType[] dtypes = null;

		if (densityTypes_.size() < 1) {
			return null;
		}

		dtypes = new DensityType[densityTypes_.size()];
		densityTypes_.copyInto(dtypes);

		return dtypes;
	}

	public ExternalAttributes getExternalAttributes() {
		return attributes_;
	}

	public String getKey() {
		return hostname_;
	}

	public String getHostname_() {
		return hostname_;
	}

	public void setHostname_(String hostname_) {
		this.hostname_ = hostname_;
	}

	/**
	 * Returns the live Vector, so changes made through it show up in later getValid* results.
	 */
	public Vector getMediaTypes_() {
		return mediaTypes_;
	}

	public void setMediaTypes_(Vector mediaTypes_) {
		this.mediaTypes_ = mediaTypes_;
	}

	public Vector getDriveTypes_() {
		return driveTypes_;
	}

	public void setDriveTypes_(Vector driveTypes_) {
		this.driveTypes_ = driveTypes_;
	}

	public Vector getDensityTypes_() {
		return densityTypes_;
	}

	public void setDensityTypes_(Vector densityTypes_) {
		this.densityTypes_ = densityTypes_;
	}

	public Vector getRobotTypes_() {
		return robotTypes_;
	}

	public void setRobotTypes_(Vector robotTypes_) {
		this.robotTypes_ = robotTypes_;
	}

	public ExternalAttributes getAttributes_() {
		return attributes_;
	}

	public void setAttributes_(ExternalAttributes attributes_) {
		this.attributes_ = attributes_;
	}
}
