/*
 * Holds two values, a name-value-pair file name and an array of summary strings, both null until
 * set. The getter hands back the stored array itself, not a copy.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

public class TemplateSummaryResult {
    
    
    private String nameValuePairFile=null;
    private String[] templateSummary =null;
    
    public String getNameValuePairFile() {
        return nameValuePairFile;
    }
    
    public void setNameValuePairFile(String nameValuePairFile) {
        this.nameValuePairFile = nameValuePairFile;
    }
    
    public String[] getTemplateSummary() {
        return templateSummary;
    }
    
    public void setTemplateSummary(String[] templateSummary) {
        this.templateSummary = templateSummary;
    }
    
    
}
