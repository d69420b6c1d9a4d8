/*
 * Holds an array of test strings together with a boolean flag. The array reference is stored and
 * returned exactly as given, not copied.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

public class DevQualParameterInfo
{

	private String[] tests;
	private boolean result;
	
	
    public DevQualParameterInfo(String[] testData, boolean flag)
    {
    	tests = testData;
        result = flag;
    }
    
	public String[] getTests(){return tests;}
	public void setTestData(String[] testData){tests = testData;}
	public boolean getResult(){return result;}
	public void setResult(boolean flag){result = flag;}
	
}
