package vrts.nbu.admin.bmr;

/**
 * The class representing the package elements. This class can be used as a
 * table model and provide all informations about the package.
 */
public class EditConfPackageRowObj {

    private long m_id = 0;
    private String m_name = null;
    private String m_description = null;
    private long m_date = 0;
    private String m_version = null;
    /**
     * No constructor sets this flag or m_useBMRDiscovered. They stay false until their setters are
     * called.
     */
    private boolean m_isBootable = false;
    private boolean m_useBMRDiscovered = false;
    private String m_deviceClass = null;
    private int m_packageType;
    private String m_arch = null;

    /**
     * Default constructor.
     */
    public EditConfPackageRowObj() {
    }

    /**
     * Creates a new Package object with the given parameters.
     * 
     * @param id
     *            the id
     * @param name
     *            the name
     * @param descr
     *            the description
     * @param date
     *            the date
     * @param version
     *            the version
     * @param packageType
     *            the package type
     * @param deviceClass -
     *            client of package specific OS type (e.g. Solaris, Windows,...)
     * @param arch
     *            - architecture of package (e.g. sparc, i386,...)
     */
    public EditConfPackageRowObj(long id, String name, String descr, long date, String version, int packageType, String deviceClass, String arch) {
        // The bootable and BMR-discovered flags are not parameters and keep their false defaults.
        m_id = id;
        m_name = name;
        m_description = descr;
        m_date = date;
        m_version = version;
        m_packageType = packageType;
        m_deviceClass = deviceClass;
        m_arch = arch;
    }

    /**
     * Creates a new Package object from the given
     * vrts.nbu.admin.bmr.db.Package object.
     * 
     * @param pack
     *            a database Package object
     */
    public EditConfPackageRowObj(vrts.nbu.admin.bmr.db.Package pack) {
        // pack must not be null. The row date is taken from the package's driver date.
        m_id = pack.getId();
        m_name = pack.getName();
        m_description = pack.getDescription();
        m_date = pack.getDriverDate();
        m_version = pack.getVersion();
        m_packageType = pack.getType();
        m_deviceClass = pack.getDeviceClass();
        m_arch = pack.getArchitecture();
    }

    /**
     * This method returns the id of package
     * 
     * @return returns the package id.
     */
    public long getId() {
        return m_id;
    }

    /**
     * This method returns the name of Package.
     * 
     * @return Name of Package
     */
    public String getName() {
        return m_name;
    }

    /**
     * This method returns the package's description.
     * 
     * @return Description of Package
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * This method returns the date for package.
     * 
     * @return date key
     */
    public long getLongDate() {
        return m_date;
    }

    /**
     * This method returns the version for given Package.
     * 
     * @return Version of Package.
     */
    public String getVersion() {
        return m_version;
    }

    /**
     * This method indicates if the package is bootable or not.
     * 
     * @return boolean value for bootable parameter of package.
     */
    public boolean isBootable() {
        return m_isBootable;
    }

    /**
     * This method indicates whether package should always be forced or only
     * when BMR discovered it.
     * 
     * @return boolean value for setting whatever package should always be
     *         forced or only when BMR discovered it.
     */
    public boolean isUseBmrDiscovered() {
        return m_useBMRDiscovered;
    }

    /**
     * Returns package type
     * 
     * @return int value of the package type
     */
    public int getPackageType() {
        return m_packageType;
    }

    /**
     * Returns device class of this package
     * 
     * @return String deviceClass
     */
    public String getDeviceClass() {
        return m_deviceClass;
    }

    // Set Methods

    /**
     * This method sets the id of this package.
     * 
     * @param new
     *            id.
     */
    public void setId(long m_id) {
        // The parameter has the same name as the field, hence the this qualifier. The same holds
        // for the other setters that use this.
        this.m_id = m_id;
    }

    /**
     * This method sets the name of this package.
     * 
     * @param new
     *            name
     */
    public void setName(String m_name) {
        this.m_name = m_name;
    }

    /**
     * This method sets the descriptions of this package.
     * 
     * @param new
     *            description.
     */
    public void setDescription(String m_description) {
        this.m_description = m_description;
    }

    /**
     * This method sets the date of this package.
     * 
     * @param new
     *            date key
     */
    public void setLongDate(long m_date) {
        this.m_date = m_date;
    }

    /**
     * This method sets the version of this package.
     * 
     * @param new
     *            version
     */
    public void setVersion(String m_version) {
        this.m_version = m_version;
    }

    /**
     * This method sets the bootable parameter of this package.
     * 
     * @param new
     *            bootable parameter.
     */
    public void setBootable(boolean m_isBootable) {
        this.m_isBootable = m_isBootable;
    }

    /**
     * This method sets the useBMRDiscovered parameter of this package.
     * 
     * @param useBMRDiscovered
     *            parameter.
     */
    public void setUseBMRDiscovered(boolean useBMRDiscovered) {
        m_useBMRDiscovered = useBMRDiscovered;
    }

    /**
     * set package type
     * 
     * @param packageType
     *            the package type
     */
    public void setPackageType(int packageType) {
        this.m_packageType = packageType;
    }

    /**
     * Sets device class of package
     * 
     * @param deviceClass
     *            String representing application specific OS type (e.g.
     *            Solaris, Windows)
     */
    public void setDeviceClass(String deviceClass) {
        this.m_deviceClass = deviceClass;
    }

	/**
	 * Overwritten toString() method in order to see the settings. Displays the
	 * name of the package.
	 * 
	 * @return Name of package.
	 */
	public String toString() {
		// Returns null when the name was never set, for example after the default constructor.
		return getName();
	}

	/**
	 * Compares the given object to the package object.
	 * 
	 * @param object
	 *            to compare.
	 * 
	 * @return true if the package objects are same. Otherwise false.
	 */
	public boolean equals(final Object obj) {
		// Null and objects of other types are never equal to a package row.
		if (!(obj instanceof EditConfPackageRowObj)) {
			return false;
		}
		// Rows are equal when their ids match. Name, version, type, device class and the other
		// fields are ignored.
		if ((this.getId() == ((EditConfPackageRowObj) obj).getId())) {
			return true;
		}
		return false;
	}

    /**
     * Gets architecture of this PackageRowObj
     * 
     * @return String architecture
     */
    public String getArchitecture() {
        return this.m_arch;
    }

    /**
     * Sets architecture of this PackageRowObj
     * 
     * @param architecture
     *            String like sparc, i386, x64, ia64
     */
    public void setArchitecture(String m_arch) {
        this.m_arch = m_arch;
    }

}
