package vrts.shared.utilities;

/**
 * The criteria of a ListFilter: a value per property key (integer or string keys); a null value
 * means the property is not tested.
 */
public interface FilterCriteriaI {

    /** True if the criteria are keyed by strings rather than integers. */
    boolean isKeyedByString();

    /** The integer keys of the criteria. */
    int[] getIntKeys();

    /** The string keys of the criteria. */
    String[] getStringKeys();

    Object getCriteriaValue(int key);

    Object getCriteriaValue(String key);

    void setCriteriaValue(int key, Object value);

    void setCriteriaValue(String key, Object value);

    /** Sets every criterion to null. */
    void clearCriteria();
}
