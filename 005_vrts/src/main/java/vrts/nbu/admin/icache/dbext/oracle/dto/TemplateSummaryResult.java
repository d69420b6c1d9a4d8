/*
 * Holds two results side by side: a name/value pair file string and an array of summary lines.
 * Each starts as null until its setter runs, and the setters store the given reference as is.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

public class TemplateSummaryResult {
    private String nameValuePairFile = null;
    private String[] templateSummary = null;
    
    public String getNameValuePairFile() {
        return nameValuePairFile;
    }
    
    public void setNameValuePairFile(String s) {
        this.nameValuePairFile = s;
    }

    public String[] getTemplateSummary() {
        return templateSummary;
    }
    
    public void setTemplateSummary(String[] s) {
        this.templateSummary = s;
    }
}
