/*
 * Holds a login banner's heading, text and legal-buttons flag, moved between the agent, portal and
 * callers.
 */
package vrts.nbu.admin.icache.loginbanner;

public class LoginBannerInfo implements Comparable {

	private String loginBannerHeading;
	private String loginBannerText;
	private boolean shouldLegalBtnsBeDisplayed;
	
	public LoginBannerInfo()
	{
		super();	
	}	
	
	/**
	 * Resets every field to null or false, the same state a new instance starts in.
	 */
	public void initialize() {
		loginBannerHeading = null;
		loginBannerText = null;
		shouldLegalBtnsBeDisplayed = false;
	}	
	
	public String getLoginBannerHeading() {
		return loginBannerHeading;
	}
	
	public String getLoginBannerText() {
		return loginBannerText;
	}
	
	public boolean shouldLegalBtnsBeDisplayed() {
		return shouldLegalBtnsBeDisplayed;
	}
	
	public void setLoginBannerHeading(String loginBannerHeading){
		this.loginBannerHeading = loginBannerHeading;
	}
	
	public void setLoginBannerText(String loginBannerText){
		this.loginBannerText = loginBannerText;
	}
	
	public void setShouldLegalBtnsBeDisplayed(boolean shouldLegalBtnsBeDisplayed){
		this.shouldLegalBtnsBeDisplayed = shouldLegalBtnsBeDisplayed;
	}
	
	/**
	 * Gives 0 only when heading and text match ignoring case and the flags match, else -1, never a
	 * positive value; heading and text must be non-null. Unlike the case-sensitive equals,
	 * "Notice" and "NOTICE" compare as 0.
	 */
	public int compareTo(Object obj) {
		LoginBannerInfo srcLoginBannerObj = (LoginBannerInfo)obj;
		if( (getLoginBannerHeading().equalsIgnoreCase(srcLoginBannerObj.getLoginBannerHeading()))
			&&(getLoginBannerText().equalsIgnoreCase(srcLoginBannerObj.getLoginBannerText()))
			&& (shouldLegalBtnsBeDisplayed() == srcLoginBannerObj.shouldLegalBtnsBeDisplayed()) )
			return 0;
		return -1;		
	}
	
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((loginBannerHeading == null) ? 0 : loginBannerHeading.hashCode());
		result = prime * result + ((loginBannerText == null) ? 0 : loginBannerText.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (shouldLegalBtnsBeDisplayed ? 1231 : 1237);
		return result;
	}

	/**
	 * Compares all three fields exactly, treating two null strings as equal, which keeps it
	 * consistent with hashCode.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final LoginBannerInfo other = (LoginBannerInfo) obj;
		if (loginBannerHeading == null) {
			if (other.loginBannerHeading != null)
				return false;
		} else if (!loginBannerHeading.equals(other.loginBannerHeading))
			return false;
		if (loginBannerText == null) {
			if (other.loginBannerText != null)
				return false;
		} else if (!loginBannerText.equals(other.loginBannerText))
			return false;
		if (shouldLegalBtnsBeDisplayed != other.shouldLegalBtnsBeDisplayed)
			return false;
		return true;
	}
}
