package vrts.shared.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects the objects whose property values match the criteria: an object is acceptable when,
 * for every key with a non-null criteria value, its property value for that key equals it (as
 * decided by equals(key, criteriaValue, propertyValue), which subclasses may refine).
 */
public abstract class ListFilter {

    private FilterCriteriaI criteria;

    protected ListFilter() {
    }

    /** Sets where the criteria values come from. */
    public void setCriteria(FilterCriteriaI criteria) {
        this.criteria = criteria;
    }

    /** True if obj meets all criteria. */
    public boolean isAcceptable(FilterObjectI obj) {
        if (obj == null) {
            return false;
        }
        if (criteria == null) {
            return true;
        }
        if (criteria.isKeyedByString()) {
            String[] keys = criteria.getStringKeys();
            if (keys != null) {
                for (String k : keys) {
                    Object want = criteria.getCriteriaValue(k);
                    if (want != null && !equals(k, want, obj.getPropertyValue(k))) {
                        return false;
                    }
                }
            }
        } else {
            int[] keys = criteria.getIntKeys();
            if (keys != null) {
                for (int k : keys) {
                    Object want = criteria.getCriteriaValue(k);
                    if (want != null && !equals(k, want, obj.getPropertyValue(k))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The objects that meet the criteria, in their order; null input gives null. */
    public FilterObjectI[] getAcceptable(FilterObjectI[] objs) {
        return select(objs, true);
    }

    /** The objects that do not meet the criteria, in their order; null input gives null. */
    public FilterObjectI[] getUnacceptable(FilterObjectI[] objs) {
        return select(objs, false);
    }

    public int getAcceptableCount(FilterObjectI[] objs) {
        FilterObjectI[] r = select(objs, true);
        return r == null ? 0 : r.length;
    }

    public int getUnacceptableCount(FilterObjectI[] objs) {
        FilterObjectI[] r = select(objs, false);
        return r == null ? 0 : r.length;
    }

    /** True if at least one object meets the criteria. */
    public boolean isAnyObjectAcceptable(FilterObjectI[] objs) {
        if (objs == null) {
            return false;
        }
        for (FilterObjectI o : objs) {
            if (isAcceptable(o)) {
                return true;
            }
        }
        return false;
    }

    private FilterObjectI[] select(FilterObjectI[] objs, boolean acceptable) {
        if (objs == null) {
            return null;
        }
        List<FilterObjectI> out = new ArrayList<FilterObjectI>();
        for (FilterObjectI o : objs) {
            if (isAcceptable(o) == acceptable) {
                out.add(o);
            }
        }
        return out.toArray(new FilterObjectI[out.size()]);
    }

    /** Sets every criterion to null. */
    public void clearCriteria() {
        if (criteria != null && criteria != this) {
            criteria.clearCriteria();
        }
    }

    /** Sets a criterion through the criteria source. */
    public void setCriteriaValue(int key, Object value) {
        if (criteria != null && criteria != this) {
            criteria.setCriteriaValue(key, value);
        }
    }

    /** Sets a criterion through the criteria source. */
    public void setCriteriaValue(String key, Object value) {
        if (criteria != null && criteria != this) {
            criteria.setCriteriaValue(key, value);
        }
    }

    /** True if the criteria are keyed by strings. */
    public boolean isKeyedByString() {
        return criteria != null && criteria != this && criteria.isKeyedByString();
    }

    /** The string keys of the criteria, or null. */
    public String[] getStringKeys() {
        return criteria != null && criteria != this ? criteria.getStringKeys() : null;
    }

    /** Compares a criteria value with a property value for an integer key. */
    protected boolean equals(int key, Object criteriaValue, Object propertyValue) {
        return valuesEqual(criteriaValue, propertyValue);
    }

    /** Compares a criteria value with a property value for a string key. */
    protected boolean equals(String key, Object criteriaValue, Object propertyValue) {
        return valuesEqual(criteriaValue, propertyValue);
    }

    private static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).equalsIgnoreCase((String) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }
}
