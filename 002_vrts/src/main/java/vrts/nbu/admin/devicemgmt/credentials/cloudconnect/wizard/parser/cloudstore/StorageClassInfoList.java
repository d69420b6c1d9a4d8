/*
 * Maps the StorageClassInfoList XML element through JAXB into a tree of three levels. The root
 * list has its own HttpKeyToOverride, Description and Level attributes and holds StorageClassInfo
 * entries. Each entry may hold a StorageClassConfigList of StorageClassConfig entries. Every value
 * stays the string read from the XML; the only derived values are isAccSupport and isDedupSupport,
 * which read the version attributes. The copy constructors at each level call one another to
 * deep-copy the whole tree, and the collection getters create empty containers on first use.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields themselves rather than the getters and setters, and propOrder fixes only
 * the order of child elements, since attributes have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"storageClassInfo"})
@XmlRootElement(name="StorageClassInfoList")
public class StorageClassInfoList
{
    @XmlAttribute(name="HttpKeyToOverride")
    protected String httpKeyToOverride;
    @XmlAttribute(name="Description")
    protected String description;
    @XmlAttribute(name="Level")
    protected String level;
    
    public String getHttpKeyToOverride()
    {
        return this.httpKeyToOverride;
    }
    
    public void setHttpKeyToOverride(final String value)
    {
        this.httpKeyToOverride = value;
    }

    public String getDescription()
    {
        return this.description;
    }
    
    public void setDescription(final String value)
    {
        this.description = value;
    }
    
    public String getLevel()
    {
        return this.level;
    }
    
    public void setLevel(final String value)
    {
        this.level = value;
    }
    
    // This is the only child element of the root, even though it is declared after the accessors;
    // it stays null until it is read, copied or requested through getStorageClassInfo.
    @XmlElement(name="StorageClassInfo")
    protected List<StorageClassInfo> storageClassInfo;
    
    // A null sl leaves every field null. Otherwise each entry is rebuilt through
    // StorageClassInfo(StorageClassInfo), which also deep-copies its nested config list, and the
    // three attributes are shared as immutable strings.
    public StorageClassInfoList(StorageClassInfoList sl) 
    {
        if (sl != null) {
        	    this.storageClassInfo = new ArrayList<>();
        	    if(sl.storageClassInfo != null) {
        	    		for (StorageClassInfo temp : sl.storageClassInfo) {
        	    			this.storageClassInfo.add(new StorageClassInfo(temp));
        	    		}
        	    }
        	    this.httpKeyToOverride = sl.httpKeyToOverride;
        	    this.description = sl.description;
        	    this.level = sl.level;
        }
    }
    public StorageClassInfoList() {}
    
    // Creates the list lazily and returns it live, so adding to the result changes this object.
    public List<StorageClassInfo> getStorageClassInfo()
    {
        if (this.storageClassInfo == null) {
            this.storageClassInfo = new ArrayList<StorageClassInfo>();
        }
        return this.storageClassInfo;
    }

    
    // One storage class. Flags and version numbers are all kept as raw strings, and only
    // isAccSupport and isDedupSupport interpret any of them here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"storageClassConfigList"})
    public static class StorageClassInfo{
        
        @XmlAttribute(name="Key")
        protected String key;
        @XmlAttribute(name="Description")
        protected String description;
        @XmlAttribute(name="NeedsLP")
        protected String needsLP;
        @XmlAttribute(name="HttpKey")
        protected String httpKey;
        @XmlAttribute(name="HttpKeyHeaderSuppVersion")
        protected String httpKeyHeaderSuppVersion;
        @XmlAttribute(name="Value")
        protected String value;
        @XmlAttribute(name="NeedsPrepareForRead")
        protected String needsPrepareForRead;
        @XmlAttribute(name="SupportTierTransition")
        protected String supportTierTransition;
        @XmlAttribute(name="MetadataClass")
        protected String metadataClass;
        @XmlAttribute(name="RestoreHeader")
        protected String restoreHeader;
        @XmlAttribute(name="TaggingHeader")
        protected String taggingHeader;
        @XmlAttribute(name="TransitionDay")
        protected String transitionDay;
        @XmlAttribute(name="TransitionValue")
        protected String transitionValue;
        @XmlAttribute(name="AccVer")
        protected String accVer;
        @XmlAttribute(name="DedupVer")
        protected String dedupVer;

        // Optional nested element that stays null when the XML has no StorageClassConfigList.
        @XmlElement(name="StorageClassConfigList")
        protected StorageClassConfigList storageClassConfigList;
        
        public StorageClassInfo(){}
        // A null sc yields an object with every field null instead of an exception. The config
        // list is copied only when present, so an absent list stays absent in the copy rather than
        // becoming an empty one.
        public StorageClassInfo(StorageClassInfo sc)
        {
        	if (sc != null) {
        		this.key = sc.key;
        		this.description = sc.description;
        		this.needsLP = sc.needsLP;
        		this.supportTierTransition = sc.supportTierTransition;
        		this.httpKey = sc.httpKey;
        		this.httpKeyHeaderSuppVersion = sc.httpKeyHeaderSuppVersion;
        		this.value = sc.value;
        		this.needsPrepareForRead = sc.needsPrepareForRead;
        		this.metadataClass = sc.metadataClass;
        		this.restoreHeader = sc.restoreHeader;
        		this.taggingHeader = sc.taggingHeader;
        		this.transitionDay = sc.transitionDay;
        		this.transitionValue = sc.transitionValue;
        		this.accVer = sc.accVer;
        		this.dedupVer = sc.dedupVer;
        		if (sc.storageClassConfigList != null) {
        			this.storageClassConfigList = new StorageClassConfigList(sc.storageClassConfigList);
        		}
        	}
        }

        // Creates an empty StorageClassConfigList when none was read. After this call the field is
        // no longer null, so a later marshal writes an empty StorageClassConfigList element where
        // none existed.
        public StorageClassConfigList getStorageClassConfigList()
        {
            if (this.storageClassConfigList == null) {
                this.storageClassConfigList = new StorageClassConfigList();
            }
            return this.storageClassConfigList;
        }
        
        public String getKey()
        {
            return this.key;
        }
        
        public void setKey(final String value)
        {
            this.key = value;
        }
        
        public String getDescription()
        {
            return this.description;
        }
        
        public void setDescription(final String value)
        {
            this.description = value;
        }
        
        public String getSupportTierTransition()
        {
            return this.supportTierTransition;
        }
        
        public void setSupportTierTransition(final String value)
        {
            this.supportTierTransition = value;
        }
        
        public String getNeedsLP()
        {
            return this.needsLP;
        }
        
        public void setNeedsLP(final String value)
        {
            this.needsLP = value;
        }
        
        public String getHttpKey()
        {
            return this.httpKey;
        }
        
        public String getHttpKeyHeaderSuppVersion()
        {
        	return this.httpKeyHeaderSuppVersion;
        }
        
        public void setHttpKey(final String value)
        {
            this.httpKey = value;
        }
        
        public void setHttpKeyHeaderSuppVersion(final String value)
        {
        	this.httpKeyHeaderSuppVersion = value;
        }
        
        public String getValue()
        {
            return this.value;
        }
        
        public void setValue(final String value)
        {
            this.value = value;
        }
        
        public String getNeedsPrepareForRead()
        {
            return this.needsPrepareForRead;
        }
        
        public void setNeedsPrepareForRead(final String value)
        {
            this.needsPrepareForRead = value;
        }
        
        public String getMetadataClass()
        {
            return this.metadataClass;
        }
        
        public void setMetadataClass(final String value)
        {
            this.metadataClass = value;
        }
        
        public String getRestoreHeader()
        {
            return this.restoreHeader;
        }
        
        public void setRestoreHeader(final String value)
        {
            this.restoreHeader = value;
        }    
        
        public String getTaggingHeader()
        {
            return this.taggingHeader;
        }
        
        public void setTaggingHeader(final String value)
        {
            this.taggingHeader = value;
        }    

        public String getTransitionDay()
        {
            return this.transitionDay;
        }
        
        public void setTransitionDay(final String value)
        {
            this.transitionDay = value;
        }    

        public String getTransitionValue()
        {
            return this.transitionValue;
        }
        
        public void setTransitionValue(final String value)
        {
            this.transitionValue = value;
        }    

        public String getAccVer()
        {
            return this.accVer;
        }
        
        // Support is assumed unless AccVer rules it out. Null, "2.7.0" or "2.6" give true. Exactly
        // "0", or any string that sorts after "2.7.0" when compared character by character
        // ignoring case, such as "2.8" or "3.0", gives false.
        public boolean isAccSupport() {
        	boolean bRet = true;
        	
        	// contentEquals matches "0" exactly and case-sensitively, and the null guard comes
        	// first, so a null accVer never reaches compareToIgnoreCase.
        	if ((accVer != null) && ((accVer.contentEquals("0")) || (accVer.compareToIgnoreCase("2.7.0") > 0))) {
        		bRet = false;
        	}
       	
        	return bRet;
        }
        public void setAccVer(final String value)
        {
            this.accVer = value;
        }    

        public String getDedupVer()
        {
            return this.dedupVer;
        }
        
        // Applies the isAccSupport rule to DedupVer: "0" or a value sorting after "2.7.0" turns
        // support off, and a missing attribute keeps it on.
        public boolean isDedupSupport() {
        	boolean bRet = true;
        	
        	if ((dedupVer != null) && ((dedupVer.contentEquals("0")) || (dedupVer.compareToIgnoreCase("2.7.0") > 0))) {
        		bRet = false;
        	}
        	
        	return bRet;
        }

        public void setDedupVer(final String value)
        {
            this.dedupVer = value;
        } 
    }
    
    // Wrapper element that holds the StorageClassConfig entries of one storage class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="", propOrder={"storageClassConfig"})
    public static class StorageClassConfigList
    {
        @XmlElement(name="StorageClassConfig")
        protected List<StorageClassConfig> storageClassConfig;
        public StorageClassConfigList() {}
        // A null scl leaves the list null, and a present scl without entries gives an empty list.
        // Every entry must be non-null, because StorageClassConfig's copy constructor dereferences
        // it.
        public StorageClassConfigList(StorageClassConfigList scl) {
        	if (scl != null) {
        		this.storageClassConfig = new ArrayList<>();
        		if(scl.storageClassConfig != null) {
        			for(StorageClassConfig temp : scl.storageClassConfig) {
        				this.storageClassConfig.add(new StorageClassConfig(temp));
        			}
        		}
        	}
        }
        // Lazy and live, like getStorageClassInfo: edits to the returned list change this object.
        public List<StorageClassConfig> getStorageClassConfig()
        {
            if (this.storageClassConfig == null) {
                this.storageClassConfig = new ArrayList<StorageClassConfig>();
            }
            return this.storageClassConfig;
        }
    }
    
    // One configurable setting of a storage class. The XML attributes PossibleValues and
    // TransitionClassValue are bound to the fields possiblevalues and transitionClass, so the
    // annotations, not the field names, decide the XML names.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name="")
    public static class StorageClassConfig
    {
        @XmlAttribute(name="Key")
        protected String key;
        @XmlAttribute(name="DisplayName")
        protected String displayName;
        @XmlAttribute(name="Value")
        protected String value;        
        @XmlAttribute(name="Fixed")
        protected String fixed;
        @XmlAttribute(name="Description")
        protected String description;
        @XmlAttribute(name="Range")
        protected String range;
        @XmlAttribute(name="PossibleValues")
        protected String possiblevalues;
        @XmlAttribute(name="TransitionClassValue")
        protected String transitionClass;
        @XmlAttribute(name="MinRetentionInPrevTier")
        protected String minRetInPrevTier;

        public StorageClassConfig() {}
        /**
         * Copies all nine fields. A null sc throws NullPointerException because it is dereferenced
         * directly.
         */
        public StorageClassConfig(StorageClassConfig sc) 
        {
        	this.key = sc.key;
        	this.displayName = sc.displayName;
        	this.fixed = sc.fixed;
        	this.description = sc.description;
        	this.range = sc.range;
        	this.value = sc.value;
        	this.possiblevalues = sc.possiblevalues;
        	this.transitionClass = sc.transitionClass;
        	this.minRetInPrevTier = sc.minRetInPrevTier;
        }
        public String getKey()
        {
            return this.key;
        }
        
        public void setKey(final String value)
        {
            this.key = value;
        }

        public String getDisplayName()
        {
            return this.displayName;
        }
        
        public void setDisplayName(final String value)
        {
            this.displayName = value;
        }
        
        public String getValue()
        {
            return this.value;
        }
        
        public void setValue(final String value)
        {
            this.value = value;
        }
        
        public String getFixed()
        {
            return this.fixed;
        }
        
        public void setFixed(final String value)
        {
            this.fixed = value;
        }
        
        public String getDescription()
        {
            return this.description;
        }
        
        public void setDescription(final String value)
        {
            this.description = value;
        }
        
        public String getRange()
        {
        	return this.range;
        }
        
        public String getPossibleValues() {
        	return this.possiblevalues;
        }
        
        public String getTransitionClassValue() {
        	return this.transitionClass;
        }
        
        public String getMinRetInPrevTier() {
        	return this.minRetInPrevTier;
        }
        
        public void setRange(final String value) {
        	this.range = value;
        }
   
        public void setPossibleValues(final String value) {
        	this.possiblevalues = value;
        }
        
        public void setTransitionClassValue(final String value) {
        	this.transitionClass = value;
        }
        
        public void setMinRetInPrevTier(final String value) {
        	this.minRetInPrevTier = value;
        }
    }
}
