package vrts.nbu.admin.icache.policy.dto;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Policy templates are the named lists of files/directories that
 * need to be backed-up.
 */
public class ClassTemplate {
    private String policyTemplateName_ = "";
    private Vector backupSelections_ = new Vector();
    private int policyType_;

    /**
     * Constructs the template with the policy name, it's file list
     * and policy type.
     */
    public ClassTemplate(String policyName, Vector files,
                         int policyType) {
        policyTemplateName_ = policyName;
        // Shallow copy: later additions to the caller's vector don't reach this template, but the
        // elements are shared. A null list throws NullPointerException.
        backupSelections_ = (Vector) files.clone();
        policyType_ = policyType;
    }

    /** Get the classType. */
    public int getClassType() {
        return policyType_;
    }

    /** Get name for this backup class */
    public String getName() {
        return policyTemplateName_;
    }

    /**
     * Returns only the name, the same value as getName and getClassName.
     */
    public String toString() {
        return policyTemplateName_;
    }

    /**
     * Get class name
     * 
     * @see vrts.nbu.admin.icache.policy.dto.ClassTemplate#getName()
     */
    public String getClassName() {
        return policyTemplateName_;
    }

    /**
     * Add a new file/directory for backup
     *
     * @param filePath
     */
    void addFile(String filePath) {
        // Changes only this template's own copy, never the vector passed to the constructor.
        backupSelections_.addElement(filePath);
    }

    /**
     * Get elements of this template. Each element would be a string
     * giving the name of a file path or keyword.
     */
    public Enumeration getFiles() {
        return backupSelections_.elements();
    }

    /**
     * Return the number of elements in this template
     */
    public int getFileCount() {
        // Counts additions made through addFile as well as the entries given at construction.
        return backupSelections_.size();
    }
}
