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
 * StorageClassInfoList is part of vendor.xml. This encapsulates the details of
 * each vendor specific storage class.
 * 
 *  Below is the sample partial structure of StorageClassInfoList xml
 *
 *  <StorageClassInfoList Level="appsavvy">
    <StorageClassInfo Key="standard" Description="Standard" NeedsLP="true" HttpKey="x-amz-storage-class" Value="STANDARD"/>
    <StorageClassInfo Key="standard_ia" Description="Standard_IA" NeedsLP="false" HttpKey="x-amz-storage-class" Value="STANDARD_IA"/>
    <StorageClassInfo Key="reduced_redundancy" Description="Reduced_Redundancy" NeedsLP="false" HttpKey="x-amz-storage-class" Value="REDUCED_REDUNDANCY"/>
    :
     </StorageClassInfoList>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
  { "storageClassInfo" })
@XmlRootElement(name = "StorageClassInfoList")
public class StorageClassInfoList
  {
    // These are attributes of the StorageClassInfoList element itself. HttpKeyToOverride applies
    // to every StorageClassInfo in the list.
    @XmlAttribute(name = "HttpKeyToOverride")
    protected String                     httpKeyToOverride;

    @XmlAttribute(name = "Description")
    protected String                     description;

    @XmlAttribute(name = "Level")
    protected String                     level;

    // Each StorageClassInfo child element becomes one entry. The field stays null when there are
    // none and nothing has called getStorageClassInfo().
    @XmlElement(name = "StorageClassInfo")
    protected List<StorageClassInfo>     storageClassInfo;

    /**
     * Retrieves HttpKeyToOverride that is applicable for all storage class
     * info.
     * 
     */
    public String getHttpKeyToOverride()
      {
        return httpKeyToOverride;
      }

    /**
     * Sets HttpKeyToOverride.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setHttpKeyToOverride(String value)
      {
        this.httpKeyToOverride = value;
      }

    /**
     * Retrieves the value of the description property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescription()
      {
        return description;
      }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setDescription(String value)
      {
        this.description = value;
      }

    /**
     * Retrieves the value of the level property.
     * 
     * @return possible object is {@link String }
     */
    public String getLevel()
      {
        return level;
      }

    /**
     * Sets the value of the level property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setLevel(String value)
      {
        this.level = value;
      }

    /**
     * Initializes new StorageClassInfoList from the other one
     */
    public StorageClassInfoList(StorageClassInfoList other)
    {
      // A null source leaves every field null, while a non-null source always gets a non-null
      // list.
      if (other != null)
      {
        storageClassInfo = new ArrayList<StorageClassInfo>();
        if (other.storageClassInfo != null)
        {
          for (StorageClassInfo temp : other.storageClassInfo)
          {
            // Entries are copied one by one, and each copy copies its own config list, so the
            // result shares no lists or entries with the source.
            storageClassInfo.add(new StorageClassInfo(temp));
          }
        }
        // The list's own attributes are Strings and can be assigned directly.
        httpKeyToOverride = other.httpKeyToOverride;
        description = other.description;
        level = other.level;
      }
    }

    /**
     * Initializes new StorageClassInfoList
     */
    public StorageClassInfoList()
      {
      }

    /**
     * Retrieves the values of storageClassInfo property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the storageClassInfo property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getStorageClassInfo().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StorageClassInfoList.StorageClassInfo }
     * 
     * 
     */
    public List<StorageClassInfo> getStorageClassInfo()
      {
        // The list is created on first access so callers never get null. An empty list writes no
        // StorageClassInfo elements.
        if (storageClassInfo == null)
          {
            storageClassInfo = new ArrayList<StorageClassInfo>();
          }
        return this.storageClassInfo;
      }

    // This is one storage class. Flags and versions are kept as strings, and per-class settings
    // sit in a nested StorageClassConfigList element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder =
      { "storageClassConfigList" })
    public static class StorageClassInfo
      {
        // Flag-like attributes such as NeedsLP and NeedsPrepareForRead stay as strings; nothing in
        // this class parses them.
        @XmlAttribute(name = "Key")
        protected String                         key;

        @XmlAttribute(name = "Description")
        protected String                         description;

        @XmlAttribute(name = "NeedsLP")
        protected String                         needsLP;

        @XmlAttribute(name = "HttpKey")
        protected String                         httpKey;

        @XmlAttribute(name = "Value")
        protected String                         value;

        @XmlAttribute(name = "NeedsPrepareForRead")
        protected String                         needsPrepareForRead;

        @XmlAttribute(name = "MetadataClass")
        protected String                         metadataClass;

        @XmlAttribute(name = "RestoreHeader")
        protected String                         restoreHeader;

        // StorageTiering APIs
        @XmlAttribute(name = "TaggingHeader")
        protected String                         taggingHeader;

        @XmlAttribute(name = "TransitionDay")
        protected String                         transitionDay;

        @XmlAttribute(name = "TransitionValue")
        protected String                         transitionValue;

        // Read by isAccSupport(); when absent, the API is treated as supported.
        @XmlAttribute(name = "AccVer")
        protected String                         accVer;

        // Read by isDedupSupport(); when absent, dedup is treated as supported.
        @XmlAttribute(name = "DedupVer")
        protected String                         dedupVer;

        @XmlElement(name = "StorageClassConfigList")
        protected StorageClassConfigList         storageClassConfigList;

        /**
         * Initializes new StorageClassInfo
         */
        public             StorageClassInfo()
          {
          }

        /**
         * Initializes new StorageClassInfo from another one
         * @param storageClassInfo
         */
        public             StorageClassInfo(StorageClassInfo storageClassInfo)
          {
            // A null source leaves every field null.
            if (storageClassInfo != null)
              {
                this.key = storageClassInfo.key;
                this.description = storageClassInfo.description;
                this.needsLP = storageClassInfo.needsLP;
                this.httpKey = storageClassInfo.httpKey;
                this.value = storageClassInfo.value;
                this.needsPrepareForRead = storageClassInfo.needsPrepareForRead;
                this.metadataClass = storageClassInfo.metadataClass;
                this.restoreHeader = storageClassInfo.restoreHeader;
                this.taggingHeader = storageClassInfo.taggingHeader;
                this.transitionDay = storageClassInfo.transitionDay;
                this.transitionValue = storageClassInfo.transitionValue;
                this.accVer = storageClassInfo.accVer;
                this.dedupVer = storageClassInfo.dedupVer;
                // The config list is copied only when present, so a source without one gives a
                // copy without one until the getter is called.
                if (storageClassInfo.storageClassConfigList != null)
                {
                  this.storageClassConfigList = new StorageClassConfigList(storageClassInfo.storageClassConfigList);
                }
              }
          }

        /**
         * Retrieves StorageClassConfigList details of this storage class.
         */
        public StorageClassConfigList getStorageClassConfigList()
          {
            // The list is created on first access so callers never get null. Because JAXB writes
            // non-null fields, calling this on a class with no config list adds an empty
            // StorageClassConfigList element when marshalled.
            if (storageClassConfigList == null)
              {
                storageClassConfigList = new StorageClassConfigList();
              }
            return storageClassConfigList;
          }

        /**
         * Retrieves the value of the key property.
         * 
         * @return possible object is {@link String }
         */
        public String getKey()
          {
            return key;
          }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setKey(String value)
          {
            this.key = value;
          }

        /**
         * Retrieves the value of the description property.
         * 
         * @return possible object is {@link String }
         */
        public String getDescription()
          {
            return description;
          }

        /**
         * Sets the value of the description property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setDescription(String value)
          {
            this.description = value;
          }

        /**
         * Retrieves the value of the needsLP property.
         * 
         * @return possible object is {@link String }
         */
        public String getNeedsLP()
          {
            return needsLP;
          }

        /**
         * Sets the value of the needsLP property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setNeedsLP(String value)
          {
            this.needsLP = value;
          }

        /**
         * Retrieves the value of the httpKey property.
         * 
         * @return possible object is {@link String }
         */
        public String getHttpKey()
          {
            return httpKey;
          }

        /**
         * Sets the value of the httpKey property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setHttpKey(String value)
          {
            this.httpKey = value;
          }

        /**
         * Retrieves the value of the value property.
         * 
         */
        public String getValue()
          {
            return value;
          }

        /**
         * Sets the value of the value property.
         * 
         */
        public void setValue(String value)
          {
            this.value = value;
          }

        /**
         * Retrieves the value of the needsPrepareForRead property.
         */
        public String getNeedsPrepareForRead()
          {
            return needsPrepareForRead;
          }

        /**
         * Sets the value of the needsPrepareForRead property.
         * 
         */
        public void setNeedsPrepareForRead(String value)
          {
            this.needsPrepareForRead = value;
          }

        /**
         * Retrieves the value of the metadataClass property.
         * 
         */
        public String getMetadataClass()
          {
            return metadataClass;
          }

        /**
         * Sets the value of the metadataClass property.
         * 
         */
        public void setMetadataClass(String value)
          {
            this.metadataClass = value;
          }

        /**
         * Retrieves the value of the restoreHeader property.
         * 
         */
        public String getRestoreHeader()
          {
            return restoreHeader;
          }

        /**
         * Sets the value of the restoreHeader property.
         * 
         */
        public void setRestoreHeader(String value)
          {
            this.restoreHeader = value;
          }

        /**
         * Retrieves the value of the taggingHeader property.
         */
        public String getTaggingHeader()
          {
            return taggingHeader;
          }

        /**
         * Sets the value of the taggingHeader property
         */
        public void setTaggingHeader(String value)
          {
            this.taggingHeader = value;
          }

        /**
         * Retrieves the value of the transitionDay property.
         */
        public String getTransitionDay()
          {
            return transitionDay;
          }

        /**
         * Sets the value of the transitionDay property
         */
        public void setTransitionDay(String value)
          {
            this.transitionDay = value;
          }

        /**
         * Retrieves the value of the transitionValue property
         */
        public String getTransitionValue()
          {
            return transitionValue;
          }

        /**
         * Sets the value of the transitionValue property
         */
        public void setTransitionValue(String value)
          {
            this.transitionValue = value;
          }


        /**
         * Gets the accumulator version of the provider
         */
        public String getAccVer()
          {
            return accVer;
          }


        /**
         * Accumulator API is not supported when the version is "0" or
         * compares greater than "2.3.0"
         */
        public boolean isAccSupport()
          {
             boolean bRet = true;

             // contentEquals matches exactly "0". compareToIgnoreCase orders the strings character
             // by character, not by number, and ignores case.
             if (accVer != null && (accVer.contentEquals("0") || accVer.compareToIgnoreCase("2.3.0") > 0))
                bRet = false;

             return bRet;
          }

        /**
         * Sets the accumulator version of the provider
         */
        public void setAccVer(String value)
          {
             this.accVer = value;
          }

        /**
         * Gets the dedup pool version of the provider
         */
        public String getDedupVer()
          {
            return dedupVer;
          }

        /**
         * Dedup is not supported when the version is "0" or compares
         * greater than "2.3.0"
         */
        public boolean isDedupSupport()
          {
             boolean bRet = true;

             // The same test as in isAccSupport(): an exact "0", or a character-by-character
             // ordering after "2.3.0", means not supported.
             if (dedupVer != null && (dedupVer.contentEquals("0") || dedupVer.compareToIgnoreCase("2.3.0") > 0))
                bRet = false;

             return bRet;
          }

        /**
         * Sets the dedup version of the provider
         */
        public void setDedupVer(String value)
          {
             this.dedupVer = value;
          }

      }

    // Holds the StorageClassConfig children of one StorageClassInfo. StorageClassInfo copies its
    // own list through the copy constructor below.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder =
      { "storageClassConfig" })
    public static class StorageClassConfigList
      {
        @XmlElement(name = "StorageClassConfig")
        protected List<StorageClassConfig> storageClassConfig;

        /*
         * Initializes new StorageClassConfigList
         */
        public StorageClassConfigList()
          {
          }

        /*
         * Initializes new StorageClassConfigList from another one
         */
        public StorageClassConfigList(
                StorageClassInfoList.StorageClassConfigList storageClassConfigList)
          {
            // A null source leaves the list null. A non-null source always gets a non-null list
            // whose entries are copies, so edits do not reach the source.
            if (storageClassConfigList != null)
              {
                storageClassConfig = new ArrayList<StorageClassConfig>();
                if (storageClassConfigList.storageClassConfig != null)
                {
                  for (StorageClassConfig temp : storageClassConfigList.storageClassConfig)
                  {
                    storageClassConfig.add(new StorageClassConfig(temp));
                  }
                }
              }
          }

        /**
         * Retrieves the value of the storageClassConfig property.
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the storageClassConfig property.
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getStorageClassConfig().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link StorageClassInfoList.StorageClassConfig }
         * 
         * 
         */
        public List<StorageClassConfig> getStorageClassConfig()
          {
            // The list is created on first access so callers can always add to the result. An
            // empty list writes no StorageClassConfig elements.
            if (storageClassConfig == null)
              {
                storageClassConfig = new ArrayList<StorageClassConfig>();
              }
            return this.storageClassConfig;
          }
      }

    // One configurable setting of a storage class. Range and PossibleValues are kept as raw
    // strings and are not parsed or checked here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StorageClassConfig
      {
        @XmlAttribute(name = "Key")
        protected String key;

        @XmlAttribute(name = "DisplayName")
        protected String displayName;

        @XmlAttribute(name = "Value")
        protected String value;

        @XmlAttribute(name = "Fixed")
        protected String fixed;

        @XmlAttribute(name = "Description")
        protected String description;

        @XmlAttribute(name = "Range")
        protected String range;

        @XmlAttribute(name = "PossibleValues")
        protected String possiblevalues;

        /**
         * Initializes new StorageClassConfig
         */
        public StorageClassConfig()
          {
          }

        /**
         * Initilaizes new StorageClassConfig
         * @param storageClassConfig
         */
        public StorageClassConfig(StorageClassConfig storageClassConfig)
          {
            // storageClassConfig must be non-null. All attributes are Strings, so the copy shares
            // no mutable state with the source.
            this.key = storageClassConfig.key;
            this.displayName = storageClassConfig.displayName;
            this.fixed = storageClassConfig.fixed;
            this.description = storageClassConfig.description;
            this.range = storageClassConfig.range;
            this.value = storageClassConfig.value;
            this.possiblevalues = storageClassConfig.possiblevalues;
          }

        /**
         * Retrieves the value of the key property.
         * 
         * @return possible object is {@link String }
         */
        public String getKey()
          {
            return key;
          }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setKey(String value)
          {
            this.key = value;
          }

        /**
         * Gets the value of the displayName property.
         * 
         * @return possible object is {@link String }
         */
        public String getDisplayName()
          {
            return displayName;
          }

        /**
         * Sets the value of the displayName property.
         * 
         * @param value
         *            allowed object is {@link String }
         */
        public void setDisplayName(String value)
          {
            this.displayName = value;
          }

        /**
         * Retrieves the value of the value property.
         * 
         */
        public String getValue()
          {
            return value;
          }

        /**
         * Sets the value of the value property.
         * 
         */
        public void setValue(String value)
          {
            this.value = value;
          }

        /**
         * Gets the value of the fixed property.
         * 
         */
        public String getFixed()
          {
            return fixed;
          }

        /**
         * Sets the value of the fixed property.
         * 
         */
        public void setFixed(String value)
          {
            this.fixed = value;
          }

        /**
         * Retrieves the value of the description property.
         * 
         */
        public String getDescription()
          {
            return description;
          }

        /**
         * Sets the value of the description property.
         * 
         */
        public void setDescription(String value)
          {
            this.description = value;
          }

        /**
         * Retrieves the value of the range property.
         * 
         */
        public String getRange()
          {
            return range;
          }

        /**
         * Retrieves the values of the possiblevalues.
         * 
         */
        public String getPossibleValues()
          {
            return possiblevalues;
          }

        /**
         * Sets the value of the range property.
         * 
         */
        public void setRange(String value)
          {
            this.range = value;
          }

        /**
         * Sets the value of the possiblevalues property.
         * 
         */
        public void setPossibleValues(String value)
          {
            this.possiblevalues = value;
          }

      }
  }
