/*
 * Carries the outcome of a data-classification fetch, create or update, either as an iterator over
 * DataClassificationInfo objects or as a list of names, depending on which constructor built it.
 */
package vrts.nbu.admin.icache.dataclassification.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

/**
 * EventObject for Data Classification events 
 */
public class DataClassificationEvent extends EventObject
{
	/**
	 * Stays null when the event is built from a names list.
	 */
	private DataClassificationIterator m_DataClassificationIterator = null;
	/**
	 * Stays null when the event is built from an iterator; DataClassificationDelegate fills it
	 * with name strings.
	 */
	private ArrayList m_dcNames = null;
	
    public DataClassificationEvent(Object source, DataClassificationIterator DCIterator)
    {
        super(source);
        m_DataClassificationIterator = DCIterator;
    }
    
    public DataClassificationEvent(Object source, ArrayList dcNames)
    {
        super(source);
        m_dcNames = dcNames;
    }
    
    public DataClassificationIterator getDCListIterator()
    {
        return m_DataClassificationIterator;
    }
    
    public ArrayList getDCNamesList()
    {
        return m_dcNames;
    }	
}
