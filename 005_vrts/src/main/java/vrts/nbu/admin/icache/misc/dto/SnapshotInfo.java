package vrts.nbu.admin.icache.misc.dto;

import vrts.nbu.admin.icache.FrozenImageCapabilities;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * The SnapshotInfo class is a data transfer object intended to encapsulate
 * data about a snapshot method, its parameters and its capabilities.
 * @see vrts.nbu.admin.icache.FrozenImageCapabilities
 * @see vrts.nbu.admin.icache.FrozenImageParameter
 */
public class SnapshotInfo extends BaseInfo {

    /** The parent method */
    private String method_;

    /** The parameters for this snapshot */
    private FrozenImageParameter[] parameters_;

    /** The capabilities of this snapshot method */
    private FrozenImageCapabilities capabilities_;

    /**
     * Constructor that takes all needed initial info.
     * @param method Must be non-null.
     * @param parameters Can be null.
     */
    public SnapshotInfo(String method, FrozenImageParameter[] parameters) {
        // A null parameters array is stored as an empty array, so parameters_ stays non-null
        // through this constructor and setParameters.
        super();
        method_ = method;
        if (parameters == null) {
            parameters = new FrozenImageParameter[0];
        }
        // The caller's array is kept as it is, so later changes to its elements show through this
        // object.
        parameters_ = parameters;
    }

    /**
     * Gets the parent method.
     * @return The parent method name
     */
    public String getMethod() {
        return method_;
    }

    /**
     * Sets the parent method.
     * @param m Must be non-null.
     */
    public void setMethod(String m) {
        method_ = m;
    }

    /**
     * Gets the array of parameters objects.
     * @return The array of parameters objects.
     */
    public FrozenImageParameter[] getParameters() {
        // Returns the internal array, so writes to it change this object.
        return parameters_;
    }

    /**
     * Sets the array of parameters objects.
     * @param p Can be null.
     */
    public void setParameters(FrozenImageParameter[] p) {
        if (p == null) {
            parameters_ = new FrozenImageParameter[0];
        } else {
            parameters_ = p;
        }
    }

    /**
     * Sets one of the parameters objects.
     * @param index The object to set
     * @param p Must be non-null.
     */
    public void setParameter(int index, FrozenImageParameter p) {
        // Indexes outside the current array are ignored with no error, and the array is never
        // grown here.
        boolean valid = (index >= 0 && index < parameters_.length);

        if (valid) {
            parameters_[index] = p;
        }
    }

    /**
     * Gets the unique capabilities of this snapshot object.
     * @return The capabilities, may be null.
     */
    public FrozenImageCapabilities getCapabilities() {
        return capabilities_;
    }

    /**
     * Sets the unique capabilities of this snapshot object.
     * @param fic Must be non-null.
     */
    public void setCapabilities(FrozenImageCapabilities fic) {
        capabilities_ = fic;
    }

    /**
     * Checks for equality.
     * 
     * @param iObj The object to compare to.
     * @return True if the underlying members of the two objects are equal.
     */
    public boolean equals(BaseInfo iObj) {

        // This overload is chosen when the argument's declared type is BaseInfo. equals(Object)
        // holds the same logic, so both must change together. method_ must be non-null here.
        if (this == iObj) { return true; }
        if (!(iObj instanceof SnapshotInfo)) { return false; }

        SnapshotInfo si = (SnapshotInfo)iObj;

        // Parent method.
        if (!method_.equals(si.method_)) { return false; }

        if (parameters_ == null && si.parameters_ == null)
            return true;

        //   Returns false when only one of parameters_ or si.parameters_ is
        // null, or when their lengths differ.
        if (parameters_ == null || si.parameters_ == null
            || (parameters_ != null && si.parameters_ != null
            && parameters_.length != si.parameters_.length))
            return false;

        //   Returns false immediately when two elements of parameters_
        // and si.parameters_ differ.
        for (int i = 0; i < parameters_.length; i++) {
            if (!parameters_[i].equals(si.parameters_[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks for equality.
     * 
     * @param iObj
     *            The object to compare to.
     * @return True if the underlying members of the two objects are equal.
     */
    public boolean equals(Object iObj) {

        if (this == iObj)
            return true;

        if (!(iObj instanceof SnapshotInfo))
            return false;

        SnapshotInfo si = (SnapshotInfo) iObj;

        // Parent method.
        if (!method_.equals(si.method_)) {
            return false;
        }

        if (parameters_ == null && si.parameters_ == null)
            return true;

        // Returns false when only one of parameters_ or si.parameters_ is
        // null, or when their lengths differ.
        if (parameters_ == null
            || si.parameters_ == null
            || (parameters_ != null
                    && si.parameters_ != null && parameters_.length != si.parameters_.length))
            return false;

        // Returns false immediately when two elements of parameters_
        // and si.parameters_ differ.
        for (int i = 0; i < parameters_.length; i++) {
            if (!parameters_[i].equals(si.parameters_[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the method name.
     * 
     * @return The method name.
     */
    public String toString() {

        return method_;
    }


    /**
     * Gets a unique identifier.
     * 
     * @return This is always null.
     */
    public String getKey() {

        return null;
    }

    /**
     * Performs a deep clone of this object.
     */
    public Object clone() {

        // Passing null gives the clone an empty array, which is replaced below with copies of this
        // object's parameters.
        SnapshotInfo clone = new SnapshotInfo(getMethod(), null);

        if (getCapabilities() != null) {
            // Capabilities and each parameter are rebuilt through their copy constructors, so the
            // clone does not hold the same objects as this one. The method string is shared, as
            // strings are immutable.
            clone.setCapabilities(
                    new FrozenImageCapabilities(getCapabilities()));
        }
        // parameters_ is never null after construction, so this branch always runs, and an empty
        // array yields an empty copy.
        if (getParameters() != null) {
            FrozenImageParameter[] fips =
                new FrozenImageParameter[getParameters().length];
            for (int i = 0; i < getParameters().length ; ++i) {
                fips[i] = new FrozenImageParameter(getParameters()[i]);
            }
            clone.setParameters(fips);
        }

        return clone;
    }

}
