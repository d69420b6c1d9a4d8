/*
 * Holds a named credential for JSON serialization through Jackson's annotated fields; the
 * constructor copies the passphrase into a plain String credValue, and the setters can later
 * replace either field.
 */
package vrts.nbu.admin.icache.securitysettings.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import vrts.shared.utilities.SecureString;

public class DisasterRecoverySettingInfo {
 
     public DisasterRecoverySettingInfo(SecureString passphrase) {    
        this.credValue = new StringBuilder(passphrase).toString();
        // Runs only after the copy on the previous line, so credValue keeps the characters even
        // though the caller's passphrase is cleared.
        passphrase.clear();
    }

     @JsonProperty()
     private String credName = new String("DR_PKG_KEY");
 
     @JsonProperty()
     private String credValue = null;

     public void setCredValue(String credValue) {
         this.credValue = credValue;
     } 
     
     public String getCredValue(){
         return this.credValue;
     }
  
     public String getCredName() {
         return credName;
     }

     public void setCredName(String credName) {
         this.credName = credName;
     }

 }
