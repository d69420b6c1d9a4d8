/*
 * Maps one row of BmrDba.BMR_WindowsPartitionDatabase to an object and moves it to and from XML.
 * Only the Windows disk id is declared here; the id, name, type, offset and file-content fields
 * come from PartitionDatabase. The setter marks the object dirty. writeXml appends one
 * WindowsPartitionDatabase element under the parser's current element, and readXml fills the
 * fields back from that element's children by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

	public class WindowsPartitionDatabase extends PartitionDatabase implements IDbId {
			
		// <editor-fold defaultstate="collapsed" desc="Init info">
		public static final String m_TableName = "BmrDba.BMR_WindowsPartitionDatabase";
		
		// Column names
		
        public static final String c_Id = "BmrDba.BMR_WindowsPartitionDatabase.Id";
        public static final String c_FullName = "BmrDba.BMR_WindowsPartitionDatabase.FullName";
        public static final String c_PartitionDbType = "BmrDba.BMR_WindowsPartitionDatabase.PartitionDbType";
        public static final String c_Start_Offset = "BmrDba.BMR_WindowsPartitionDatabase.Start_Offset";
        public static final String c_FileContentId = "BmrDba.BMR_WindowsPartitionDatabase.FileContentId";
        public static final String c_WindowsDiskId = "BmrDba.BMR_WindowsPartitionDatabase.WindowsDiskId";
        // </editor-fold>
	
	
		// *** Start Class code ***
		protected long m_WindowsDiskId;	
		public long getWindowsDiskId() {return m_WindowsDiskId;}
		/**
		 * Marks the row dirty on every call, even when the id is unchanged.
		 */
		public void setWindowsDiskId(long aWindowsDiskId) {m_WindowsDiskId = aWindowsDiskId; m_dirty = true;}
		
	
	    // <editor-fold defaultstate="collapsed" desc="Base Class info">
		    
		    protected boolean m_idFromDB = false;
		    /**
		     * readXml assigns fields directly and leaves this flag false, so only the setter
		     * raises it.
		     */
		    protected boolean m_dirty = false;
		    
		    // Marshal Object
		    protected int writeXml(XmlParser xmlParser) {
				Element child = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsPartitionDatabase") );
				
				xmlParser.appendValue(child, new String("Id"), m_Id);
				xmlParser.appendValue(child, new String("FullName"), m_FullName);
				// The partition type is written as its string form from DISK_PART_OBJECT, not as a
				// number. readXml converts it back with getIntVal, so those two mappings must stay
				// inverse for a round trip to keep the type.
				xmlParser.appendValue(child, new String("PartitionDbType"), DISK_PART_OBJECT.getStringVal(m_PartitionDbType));
				xmlParser.appendValue(child, new String("Start_Offset"), m_Start_Offset);
				xmlParser.appendValue(child, new String("FileContentId"), m_FileContentId);
				xmlParser.appendValue(child, new String("WindowsDiskId"), m_WindowsDiskId);
				return 0;
			}
			
			// Un-marshal Object
			protected int readXml(Element node, XmlParser xmlParser) {
				Element curNode = null;
				List children=null;
				// With a null node nothing is read, and 0 is still returned.
				if (null != node) {
					children = node.getChildren();
					// Children may come in any order. Absent children leave their fields as they
					// were, and a later duplicate overwrites an earlier one.
					for (Iterator i = children.listIterator(); i.hasNext();) {
						curNode = (Element) i.next();
						
						if (curNode.getName() == "Id") {
							m_Id = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "FullName") {
							m_FullName = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "PartitionDbType") {
							// The text is read as a string first because the type is stored by
							// name and must be mapped back to its integer code.
							String retBuff = xmlParser.copyNodeValueToString(curNode); 
							m_PartitionDbType = DISK_PART_OBJECT.getIntVal( retBuff);
						} 
						else if (curNode.getName() == "Start_Offset") {
							m_Start_Offset = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "FileContentId") {
							m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "WindowsDiskId") {
							m_WindowsDiskId = xmlParser.copyNodeValueTolong(curNode);
						} 
						
						else {
							// Report nodes that are not recognised.
							java.lang.System.err.println("Unknown node type "+curNode.getName());
						}
					} // for loop ends here. completed initializing all nodes.
				} // node != null .. condition ends here
				// Unrecognised children are only printed to standard error; the result is 0 either
				// way.
				return 0;
			}
			
		    
		 // </editor-fold>

	}
