package vrts.nbu.admin.icache.dataclassification.dto;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;

/**
 * This class is a wrapping object for an Iterator of DataClassificationInfo objects
 */
public class DataClassificationIterator extends AbstractIterator
{
    /**
     * Constructor
     */
    protected DataClassificationIterator()
    {
    }
    
    /**
     * Constructor
     * @param list
     */
    public DataClassificationIterator(ArrayList list)
    {
        super(list);
    }

    /**
     * Constructor
     * @param array
     */
    public DataClassificationIterator(Object[] array)
    {
        super(array);
    }
    
    /**
     * getter for the next Data Classification
     * @return DataClassificationInfo
     */
    public DataClassificationInfo nextDataClassificationInfo()
    {
        // Casts the next element; an element that is not a DataClassificationInfo throws
        // ClassCastException.
        return (DataClassificationInfo)next();
    }
}
