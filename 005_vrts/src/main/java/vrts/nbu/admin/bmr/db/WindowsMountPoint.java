/*
 * Maps one row of the BmrDba.BMR_WindowsMountPoint table to an object and moves it to and from
 * XML. The column-name constants are qualified with the table name. The four fields declared here
 * add volume, file-system, storage and state values to the fields inherited from MountPoint. Each
 * setter marks the object dirty, even when the new value equals the old. writeXml appends one
 * WindowsMountPoint element under the parser's current element, and readXml fills the fields back
 * from such an element's children, so the two methods must keep the same child names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

	public class WindowsMountPoint extends MountPoint implements IDbId {
			
		// <editor-fold defaultstate="collapsed" desc="Init info">
		public static final String m_TableName = "BmrDba.BMR_WindowsMountPoint";
		
		// Column names
		
        public static final String c_WindowsVolumeId = "BmrDba.BMR_WindowsMountPoint.WindowsVolumeId";
        public static final String c_WindowsFileSystemId = "BmrDba.BMR_WindowsMountPoint.WindowsFileSystemId";
        public static final String c_Id = "BmrDba.BMR_WindowsMountPoint.Id";
        public static final String c_Location = "BmrDba.BMR_WindowsMountPoint.Location";
        public static final String c_DeviceName = "BmrDba.BMR_WindowsMountPoint.DeviceName";
        public static final String c_MpMode = "BmrDba.BMR_WindowsMountPoint.MpMode";
        public static final String c_Owner = "BmrDba.BMR_WindowsMountPoint.Owner";
        public static final String c_TheGroup = "BmrDba.BMR_WindowsMountPoint.TheGroup";
        public static final String c_MountFileSystem = "BmrDba.BMR_WindowsMountPoint.MountFileSystem";
        public static final String c_StorageId = "BmrDba.BMR_WindowsMountPoint.StorageId";
        public static final String c_LastKnownState = "BmrDba.BMR_WindowsMountPoint.LastKnownState";
        // </editor-fold>
	
	
		// *** Start Class code ***
		protected long m_WindowsVolumeId;	
		public long getWindowsVolumeId() {return m_WindowsVolumeId;}
		/**
		 * The dirty flag is raised whether or not the value changes, so calling a setter with the
		 * current value still marks the row as changed.
		 */
		public void setWindowsVolumeId(long aWindowsVolumeId) {m_WindowsVolumeId = aWindowsVolumeId; m_dirty = true;}
		
		protected long m_WindowsFileSystemId;	
		public long getWindowsFileSystemId() {return m_WindowsFileSystemId;}
		public void setWindowsFileSystemId(long aWindowsFileSystemId) {m_WindowsFileSystemId = aWindowsFileSystemId; m_dirty = true;}
		
		protected String m_StorageId;	
		public String getStorageId() {return m_StorageId;}
		public void setStorageId(String aStorageId) {m_StorageId = aStorageId; m_dirty = true;}
		
		protected long m_LastKnownState;	
		public long getLastKnownState() {return m_LastKnownState;}
		public void setLastKnownState(long aLastKnownState) {m_LastKnownState = aLastKnownState; m_dirty = true;}
		
	
	    // <editor-fold defaultstate="collapsed" desc="Base Class info">
		    
		    protected boolean m_idFromDB = false;
		    /**
		     * Every setter in this class sets this flag, but readXml assigns fields directly and
		     * leaves it alone, so a freshly unmarshalled object stays clean until a setter runs.
		     */
		    protected boolean m_dirty = false;
		    
		    // Marshal Object
		    protected int writeXml(XmlParser xmlParser) {
				// The new element goes under whatever element the parser currently points at, so
				// the caller must position the parser first. The child values then follow in the
				// same order as the column constants above.
				Element child = xmlParser.appendElement(xmlParser.getElement(), new String("WindowsMountPoint") );
				
				xmlParser.appendValue(child, new String("WindowsVolumeId"), m_WindowsVolumeId);
				xmlParser.appendValue(child, new String("WindowsFileSystemId"), m_WindowsFileSystemId);
				// Id through MountFileSystem are inherited from MountPoint and are written between
				// the Windows-specific ids and StorageId.
				xmlParser.appendValue(child, new String("Id"), m_Id);
				xmlParser.appendValue(child, new String("Location"), m_Location);
				xmlParser.appendValue(child, new String("DeviceName"), m_DeviceName);
				xmlParser.appendValue(child, new String("MpMode"), m_MpMode);
				xmlParser.appendValue(child, new String("Owner"), m_Owner);
				xmlParser.appendValue(child, new String("TheGroup"), m_TheGroup);
				xmlParser.appendValue(child, new String("MountFileSystem"), m_MountFileSystem);
				xmlParser.appendValue(child, new String("StorageId"), m_StorageId);
				xmlParser.appendValue(child, new String("LastKnownState"), m_LastKnownState);
				// Returns 0 on every path.
				return 0;
			}
			
			// Un-marshal Object
			protected int readXml(Element node, XmlParser xmlParser) {
				Element curNode = null;
				List children=null;
				// A null node leaves every field as it was, and the method still returns 0.
				if (null != node) {
					children = node.getChildren();
					// Children are matched by name in any order. A missing child leaves its field
					// unchanged, and a repeated child overwrites the value read earlier.
					for (Iterator i = children.listIterator(); i.hasNext();) {
						curNode = (Element) i.next();
						
						if (curNode.getName() == "WindowsVolumeId") {
							m_WindowsVolumeId = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "WindowsFileSystemId") {
							m_WindowsFileSystemId = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "Id") {
							m_Id = xmlParser.copyNodeValueTolong(curNode);
						} 
						else if (curNode.getName() == "Location") {
							m_Location = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "DeviceName") {
							m_DeviceName = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "MpMode") {
							m_MpMode = xmlParser.copyNodeValueToint(curNode);
						} 
						else if (curNode.getName() == "Owner") {
							m_Owner = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "TheGroup") {
							m_TheGroup = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "MountFileSystem") {
							// MountFileSystem is parsed back as a boolean from the node text that
							// writeXml produced.
							m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
						} 
						else if (curNode.getName() == "StorageId") {
							m_StorageId = xmlParser.copyNodeValueToString(curNode);
						} 
						else if (curNode.getName() == "LastKnownState") {
							m_LastKnownState = xmlParser.copyNodeValueTolong(curNode);
						} 
						
						else {
							// Report nodes that are not recognised.
							java.lang.System.err.println("Unknown node type "+curNode.getName());
						}
					} // for loop ends here. completed initializing all nodes.
				} // node != null .. condition ends here
				// Unknown children are reported on standard error but do not change the result,
				// which stays 0.
				return 0;
			}
			
		    
		 // </editor-fold>
	
	}
