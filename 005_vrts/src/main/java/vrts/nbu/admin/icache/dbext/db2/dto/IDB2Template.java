/*
 * Defines the template fields the DB2 builders read: internal and displayed names, an optional
 * description and mode flags; builders treat neither flag as restore.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

import java.util.Vector;

public interface IDB2Template {


    
    void setInternalTemplateName(String value);
    
    String getInternalTemplateName();
    
    void setTemplateName(String value); 
    
    String getTemplateName();
    
    void setTemplateDescriptor(String value);
    
    String getTemplateDescriptor();  
    
    boolean isDoingBackup();
    
    boolean isDoingRollback();
    
    public Vector getDataList();
    
    
}
