package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Root element of the Cloudstore XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cloudPlatformProvider", "cloudInstance", "cloudInstanceAliasList", "error" })
@XmlRootElement(name = "Cloudstore")
public class Cloudstore {
	// This is a deep copy. Each provider, instance and alias list is rebuilt through its own copy
	// constructor, and all three lists are non-null afterwards even when the source lists were
	// null. Error is not carried over, so the copy reports no error. A null source leaves every
	// field null; the getters then create empty lists on first call.
	public Cloudstore(Cloudstore xmlCloudstore) {
		if (xmlCloudstore != null) {
			cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
			if (xmlCloudstore.cloudPlatformProvider != null) {
				for (CloudPlatformProvider temp : xmlCloudstore.cloudPlatformProvider) {
					cloudPlatformProvider.add(new CloudPlatformProvider(temp));
				}
			}
			cloudInstance = new ArrayList<CloudInstance>();
			if (xmlCloudstore.cloudInstance != null) {
				for (CloudInstance temp : xmlCloudstore.cloudInstance) {
					cloudInstance.add(new CloudInstance(temp));
				}
			}
			cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
			if (xmlCloudstore.cloudInstanceAliasList != null) {
				for (CloudInstanceAliasList temp : xmlCloudstore.cloudInstanceAliasList) {
					cloudInstanceAliasList.add(new CloudInstanceAliasList(temp));
				}
			}
			// Leaving Error null keeps the copy from writing an Error element when marshalled,
			// whatever the source held.
			error = null;

			version = xmlCloudstore.version;
		}
	}

	// JAXB requires every element field of this class to appear in the propOrder above. A new
	// element field must be added there too, or creating the JAXB context fails. Version is an
	// attribute and stays out of it.
	@XmlElement(name = "CloudPlatformProvider")
	protected List<CloudPlatformProvider> cloudPlatformProvider;
	@XmlElement(name = "CloudInstance")
	protected List<CloudInstance> cloudInstance;
	@XmlElement(name = "CloudInstanceAliasList")
	protected List<CloudInstanceAliasList> cloudInstanceAliasList;
	@XmlElement(name = "Error", nillable = false)
	protected Error error = null;
	@XmlAttribute(name = "Version")
	protected String version;

	// Starts with empty lists, so the lookup methods below can loop without null checks on a newly
	// built Cloudstore.
	public Cloudstore() {
		cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
		cloudInstance = new ArrayList<CloudInstance>();
		cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
	}

	/**
	 * Gets the value of the cloudPlatformProvider property.
	 * 
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the cloudPlatformProvider property.
	 * 
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCloudPlatformProvider().add(newItem);
	 * </pre>
	 * 
	 * 
	 * Objects of the following type(s) are allowed in the list
	 * {@link CloudPlatformProvider }
	 * 
	 * 
	 */
	public List<CloudPlatformProvider> getCloudPlatformProvider() {
		// Creates and keeps an empty list when none was read. The returned list is live, so adding
		// to it changes this object.
		if (cloudPlatformProvider == null) {
			cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
		}
		return this.cloudPlatformProvider;
	}

	/**
	 * Gets the value of the cloudInstance property.
	 * 
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the cloudInstance property.
	 * 
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCloudInstance().add(newItem);
	 * </pre>
	 * 
	 * 
	 * Objects of the following type(s) are allowed in the list
	 * {@link CloudInstance }
	 * 
	 * 
	 */
	public List<CloudInstance> getCloudInstance() {
		if (cloudInstance == null) {
			cloudInstance = new ArrayList<CloudInstance>();
		}
		return this.cloudInstance;
	}

	/**
	 * Gets the value of the cloudInstanceAliasList property.
	 * 
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the cloudInstanceAliasList property.
	 * 
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCloudInstanceAliasList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * Objects of the following type(s) are allowed in the list
	 * {@link CloudInstanceAliasList }
	 * 
	 * 
	 */
	public List<CloudInstanceAliasList> getCloudInstanceAliasList() {
		if (cloudInstanceAliasList == null) {
			cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
		}
		return this.cloudInstanceAliasList;
	}

	/**
	 * Gets the value of the error property.
	 * 
	 * @return possible object is {@link Error }
	 * 
	 */
	public Error getError() {
		// Never returns null. The created Error stays in the field, so a Cloudstore marshalled
		// after this call writes an empty Error element. Use getCode or getValue to tell whether
		// the XML carried an error.
		if (error == null) {
			error = new Error();
		}
		return error;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within
	 * this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}Description" minOccurs="0"/>
	 *         &lt;element ref="{}AUTH_URL" maxOccurs="unbounded" minOccurs="0"/>
	 *         &lt;element ref="{}ServiceEndpoint" minOccurs="0"/>
	 *         &lt;element ref="{}RegionList" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="APIType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="ProviderIdentifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="Customizable" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="Default" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "description", "authurl", "serviceEndpoint", "regionList" })
	public static class CloudInstance {

		public CloudInstance() {
		}

		// ServiceEndpoint and RegionList are always created in the copy, empty when the source had
		// none. AUTH_URL stays null unless the source had a list. A null source leaves every field
		// null.
		public CloudInstance(CloudInstance xmlCloudInstance) {

			if (xmlCloudInstance != null) {

				description = xmlCloudInstance.description;

				serviceEndpoint = new ServiceEndpoint(xmlCloudInstance.serviceEndpoint);

				regionList = new RegionList(xmlCloudInstance.regionList);

				name = xmlCloudInstance.name;

				apiType = xmlCloudInstance.apiType;

				providerIdentifier = xmlCloudInstance.providerIdentifier;

				customizable = xmlCloudInstance.customizable;

				defaultinstance = xmlCloudInstance.defaultinstance;

				if (xmlCloudInstance.authurl != null) {
					authurl = new ArrayList<AUTHURL>();
					for (AUTHURL temp : xmlCloudInstance.authurl) {
						authurl.add(new AUTHURL(temp));
					}
				}
			}
		}

		@XmlElement(name = "Description")
		protected String description;
		@XmlElement(name = "AUTH_URL")
		protected List<AUTHURL> authurl;
		@XmlElement(name = "ServiceEndpoint")
		protected ServiceEndpoint serviceEndpoint;
		@XmlElement(name = "RegionList")
		protected RegionList regionList;
		@XmlAttribute(name = "Name")
		protected String name;
		@XmlAttribute(name = "APIType")
		protected String apiType;
		@XmlAttribute(name = "ProviderIdentifier")
		protected String providerIdentifier;
		@XmlAttribute(name = "Customizable")
		protected String customizable;
		@XmlAttribute(name = "Default")
		protected String defaultinstance;

		/**
		 * Gets the value of the description property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDescription(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the AUTH_URL property.
		 * 
		 * @return live list of {@link AUTHURL }
		 * 
		 */
		public List<AUTHURL> getAUTHURL() {
			if (authurl == null) {
				authurl = new ArrayList<AUTHURL>();
			}
			return this.authurl;
		}

		/**
		 * Gets the value of the serviceEndpoint property.
		 * 
		 * @return possible object is {@link ServiceEndpoint }
		 * 
		 */
		public ServiceEndpoint getServiceEndpoint() {
			// Never returns null. An empty ServiceEndpoint is created and kept, so instances
			// without one gain it on first call.
			if (serviceEndpoint == null) {
				serviceEndpoint = new ServiceEndpoint();
			}
			return serviceEndpoint;
		}

		/**
		 * Gets the value of the regionList property.
		 * 
		 * @return possible object is {@link RegionList }
		 * 
		 */
		public RegionList getRegionList() {
			// Never returns null. An empty RegionList is created and kept, with a null region list
			// and default name.
			if (regionList == null) {
				regionList = new RegionList();
			}
			return regionList;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Gets the value of the apiType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAPIType() {
			return apiType;
		}

		/**
		 * Sets the value of the apiType property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setAPIType(String value) {
			this.apiType = value;
		}

		/**
		 * Gets the value of the providerIdentifier property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getProviderIdentifier() {
			return providerIdentifier;
		}

		/**
		 * Sets the value of the providerIdentifier property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setProviderIdentifier(String value) {
			this.providerIdentifier = value;
		}

		/**
		 * Gets the value of the customizable property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCustomizable() {
			return customizable;
		}

		/**
		 * Sets the value of the customizable property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setCustomizable(String value) {
			this.customizable = value;
		}

		/**
		 * Gets the value of the default property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDefaultInstance() {
			return defaultinstance;
		}

		/**
		 * Sets the value of the default property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDefaultInstance(String value) {
			this.defaultinstance = value;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained within
		 * this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}Region" maxOccurs="unbounded" minOccurs="0"/>
		 *       &lt;/sequence>
		 *       &lt;attribute name="DefaultRegionName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "region" })
		public static class RegionList {

			public RegionList() {

			}

			// A null source leaves both fields null. Otherwise every Region is copied, and the
			// list is empty when the source had none.
			public RegionList(RegionList xmlRegionList) {
				if (xmlRegionList != null) {
					region = new ArrayList<RegionList.Region>();
					if (xmlRegionList.region != null) {
						for (Region temp : xmlRegionList.region) {
							region.add(new Region(temp));
						}
					}
					defaultRegionName = xmlRegionList.defaultRegionName;
				}
			}

			@XmlElement(name = "Region")
			protected List<Region> region;
			@XmlAttribute(name = "DefaultRegionName")
			protected String defaultRegionName;

			/**
			 * Gets the value of the region property.
			 * 
			 * This accessor method returns a reference to the live list, not a snapshot.
			 * Therefore any modification you make to the returned list will be present
			 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
			 * for the region property.
			 * 
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getRegion().add(newItem);
			 * </pre>
			 * 
			 * 
			 * Objects of the following type(s) are allowed in the list {@link Region }
			 * 
			 * 
			 */
			public List<Region> getRegion() {
				if (region == null) {
					region = new ArrayList<Region>();
				}
				return this.region;
			}

			/**
			 * Gets the value of the defaultRegionName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDefaultRegionName() {
				return defaultRegionName;
			}

			/**
			 * Sets the value of the defaultRegionName property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setDefaultRegionName(String value) {
				this.defaultRegionName = value;
			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 * 
			 * <p>
			 * The following schema fragment specifies the expected content contained within
			 * this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *       &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *       &lt;attribute name="ServiceHost" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Region {

				public Region() {

				}

				public Region(Region xmlRegion) {
					if (xmlRegion != null) {
						name = xmlRegion.name;
						identifier = xmlRegion.identifier;
						serviceHost = xmlRegion.serviceHost;
						glacierserviceHost = xmlRegion.glacierserviceHost;
					}
				}

				@XmlAttribute(name = "Name")
				protected String name;
				@XmlAttribute(name = "Identifier")
				protected String identifier;
				@XmlAttribute(name = "ServiceHost")
				protected String serviceHost;
				@XmlAttribute(name = "GlacierServiceHost")
				protected String glacierserviceHost;

				/**
				 * Gets the value of the name property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getName() {
					return name;
				}

				/**
				 * Sets the value of the name property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setName(String value) {
					this.name = value;
				}

				/**
				 * Gets the value of the identifier property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdentifier() {
					return identifier;
				}

				/**
				 * Sets the value of the identifier property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setIdentifier(String value) {
					this.identifier = value;
				}

				/**
				 * Gets the value of the serviceHost property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getServiceHost() {
					return serviceHost;
				}

				/**
				 * Sets the value of the serviceHost property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setServiceHost(String value) {
					this.serviceHost = value;
				}

				/**
				 * Gets the value of the glacierServiceHost property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getGlacierServiceHost() {
					return glacierserviceHost;
				}

				/**
				 * Sets the value of the glacierServiceHost property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setGlacierServiceHost(String value) {
					this.glacierserviceHost = value;
				}

			}

		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained within
		 * this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute name="URLStyle" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="HttpPort" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="HttpsPort" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="ServiceHost" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="Endpoint" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class ServiceEndpoint {

			public ServiceEndpoint() {

			}

			public ServiceEndpoint(ServiceEndpoint xmlServiceEndPoint) {
				if (xmlServiceEndPoint != null) {

					urlStyle = xmlServiceEndPoint.urlStyle;

					httpPort = xmlServiceEndPoint.httpPort;

					httpsPort = xmlServiceEndPoint.httpsPort;

					serviceHost = xmlServiceEndPoint.serviceHost;

					endpoint = xmlServiceEndPoint.endpoint;

					glacierserviceHost = xmlServiceEndPoint.glacierserviceHost;
				}
			}

			@XmlAttribute(name = "URLStyle")
			protected String urlStyle;
			@XmlAttribute(name = "HttpPort")
			protected String httpPort;
			@XmlAttribute(name = "HttpsPort")
			protected String httpsPort;
			@XmlAttribute(name = "ServiceHost")
			protected String serviceHost;
			@XmlAttribute(name = "Endpoint")
			protected String endpoint;
			@XmlAttribute(name = "GlacierServiceHost")
			protected String glacierserviceHost;

			/**
			 * Gets the value of the urlStyle property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getURLStyle() {
				return urlStyle;
			}

			/**
			 * Sets the value of the urlStyle property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setURLStyle(String value) {
				this.urlStyle = value;
			}

			/**
			 * Gets the value of the httpPort property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getHttpPort() {
				return httpPort;
			}

			/**
			 * Sets the value of the httpPort property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setHttpPort(String value) {
				this.httpPort = value;
			}

			/**
			 * Gets the value of the httpsPort property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getHttpsPort() {
				return httpsPort;
			}

			/**
			 * Sets the value of the httpsPort property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setHttpsPort(String value) {
				this.httpsPort = value;
			}

			/**
			 * Gets the value of the serviceHost property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getServiceHost() {
				return serviceHost;
			}

			/**
			 * Sets the value of the serviceHost property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setServiceHost(String value) {
				this.serviceHost = value;
			}

			/**
			 * Gets the value of the endpoint property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getEndpoint() {
				return endpoint;
			}

			/**
			 * Sets the value of the endpoint property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setEndpoint(String value) {
				this.endpoint = value;
			}

			/**
			 * Gets the value of the glacierServiceHost property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getGlacierServiceHost() {
				return glacierserviceHost;
			}

			/**
			 * Sets the value of the glacierServiceHost property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setGalcierServiceHost(String value) {
				this.glacierserviceHost = value;
			}

		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within
	 * this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}Alias" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="InstanceName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "alias" })
	public static class CloudInstanceAliasList {

		public CloudInstanceAliasList() {

		}

		// A null source leaves the alias list and InstanceName null. Otherwise every Alias is
		// copied through Alias(Alias), which gives source aliases without a ProxyServer an empty
		// one.
		public CloudInstanceAliasList(CloudInstanceAliasList xmlCloudInstanceAliasList) {
			if (xmlCloudInstanceAliasList != null) {

				alias = new ArrayList<CloudInstanceAliasList.Alias>();
				if (xmlCloudInstanceAliasList.alias != null) {
					for (Alias temp : xmlCloudInstanceAliasList.alias) {
						alias.add(new Alias(temp));
					}
				}
				instanceName = xmlCloudInstanceAliasList.instanceName;
			}
		}

		@XmlElement(name = "Alias")
		protected List<Alias> alias;
		@XmlAttribute(name = "InstanceName")
		protected String instanceName;

		/**
		 * Gets the value of the alias property.
		 * 
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the alias property.
		 * 
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAlias().add(newItem);
		 * </pre>
		 * 
		 * 
		 * Objects of the following type(s) are allowed in the list {@link Alias }
		 * 
		 * 
		 */
		public List<Alias> getAlias() { 
			if (alias == null) {
				alias = new ArrayList<Alias>();
			}
			return this.alias;
		}

		/**
		 * Gets the value of the instanceName property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getInstanceName() {
			return instanceName;
		}

		/**
		 * Sets the value of the instanceName property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setInstanceName(String value) {
			this.instanceName = value;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained within
		 * this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}UseSSL" minOccurs="0"/>
		 *         &lt;element ref="{}ESFSHost" minOccurs="0"/>
		 *         &lt;element ref="{}ProxyServer" minOccurs="0"/>
		 *         &lt;element ref="{}WriteBufferSize" minOccurs="0"/>
		 *         &lt;element ref="{}ReadBufferSize" minOccurs="0"/>
		 *         &lt;element ref="{}LogCurl" minOccurs="0"/>
		 *         &lt;element ref="{}CurlConnectTimeout" minOccurs="0"/>
		 *         &lt;element ref="{}CurlTimeout" minOccurs="0"/>
		 *         &lt;element ref="{}RegionList" minOccurs="0"/>
		 *       &lt;/sequence>
		 *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "useSSL", "useCRL", "esfsHost", "proxyServer", "writeBufferSize",
				"readBufferSize", "objectSize", "logCurl", "curlConnectTimeout", "curlTimeout", "httpHeaderList",
				"offlineTransferMode", "transferDrivePath", "selectedStorage", "storageClassConfigList","swiftRegion", "auth", "authTypes","regionList", "isLsu" })
		public static class Alias {

			// Nested objects are copied where the source has them, and the string settings and
			// Name are taken as they are. Inside Alias, RegionList means Alias.RegionList, which
			// holds an AuthIdentifier and plain Region identifiers. It is not
			// CloudInstance.RegionList with its service hosts.
			public Alias(Alias xmlAlias) {

				if (xmlAlias != null) {
					useSSL = xmlAlias.useSSL;
					if (xmlAlias.useCRL != null) {
						useCRL = xmlAlias.useCRL;
					}
					esfsHost = xmlAlias.esfsHost;

					// getProxyServer creates and stores an empty ProxyServer on the source when it
					// has none. So this test always passes, and copying an alias also changes the
					// source alias.
					if (xmlAlias.getProxyServer() != null) {
						proxyServer = new ProxyServer(xmlAlias.getProxyServer());
					}
					writeBufferSize = xmlAlias.writeBufferSize;

					readBufferSize = xmlAlias.readBufferSize;

					objectSize = xmlAlias.objectSize;

					logCurl = xmlAlias.logCurl;

					curlConnectTimeout = xmlAlias.curlConnectTimeout;

					curlTimeout = xmlAlias.curlTimeout;

					name = xmlAlias.name;
					// HttpHeaderList is always a new object in the copy, built from whatever the
					// source holds, null included.
					httpHeaderList = new HttpHeaderList(xmlAlias.httpHeaderList);
					if (xmlAlias.offlineTransferMode != null) {
						offlineTransferMode = new OfflineTransferMode(xmlAlias.offlineTransferMode);
					}
					if (xmlAlias.transferDrivePath != null) {
						transferDrivePath = new TransferDrivePath(xmlAlias.transferDrivePath);
					}
					if (xmlAlias.storageClassConfigList != null) {
						storageClassConfigList = new StorageClassInfoList.StorageClassConfigList(xmlAlias.storageClassConfigList);
					}
					if (xmlAlias.selectedStorage != null) {
						selectedStorage = new CloudPlatformProvider.ServiceProvider.SelectedStorage(
								xmlAlias.selectedStorage);
					}
					if (xmlAlias.getAuthTypes() != null) {
						authTypes = new CloudPlatformProvider.ServiceProvider.AuthTypes(xmlAlias.getAuthTypes());
					}
					if (xmlAlias.auth != null) 
					{
						auth = new ArrayList<Alias.Auth>();
						for (Auth temp : xmlAlias.getAuth())
						{
							auth.add(new Auth(temp));
						}
					}
					if (xmlAlias.swiftRegion != null)
					{
						swiftRegion = new SwiftRegion(xmlAlias.swiftRegion);
					}
					if (xmlAlias.regionList != null) 	
					{
						regionList =  new  RegionList(xmlAlias.regionList);
					}
					isLsu = xmlAlias.isLsu;
				}
			}

			// A new Alias always carries an empty AuthTypes, so marshalling it writes an AuthTypes
			// element. getAuthTypes creates nothing. It returns null only after
			// setAuthTypes(null), or in a copy of an alias whose AuthTypes was null.
			public Alias() {
				authTypes = new CloudPlatformProvider.ServiceProvider.AuthTypes();
			}
			
			public CloudPlatformProvider.ServiceProvider.AuthTypes getAuthTypes() {
				return authTypes;
			}

			public void setAuthTypes(CloudPlatformProvider.ServiceProvider.AuthTypes authTypes) {
				this.authTypes = authTypes;
			}
			
			public String getIsLsu() {
				return isLsu;
			}

			public void setIsLsu(String isLsu) {
				this.isLsu = isLsu;
			}

			// Each element field here must also be named in the propOrder of Alias, or creating
			// the JAXB context fails. Name is an attribute and stays out of propOrder.
			@XmlElement(name = "UseSSL")
			protected String useSSL;
			@XmlElement(name = "UseCRL")
			protected String useCRL;
			@XmlElement(name = "ESFSHost")
			protected String esfsHost;
			@XmlElement(name = "ProxyServer")
			protected ProxyServer proxyServer;
			@XmlElement(name = "WriteBufferSize")
			protected String writeBufferSize;
			@XmlElement(name = "ReadBufferSize")
			protected String readBufferSize;
			@XmlElement(name = "ObjectSize")
			protected String objectSize;
			@XmlElement(name = "LogCurl")
			protected String logCurl;
			@XmlElement(name = "CurlConnectTimeout")
			protected String curlConnectTimeout;
			@XmlElement(name = "CurlTimeout")
			protected String curlTimeout;
			@XmlElement(name = "HttpHeaderList")
			protected HttpHeaderList httpHeaderList;
			@XmlElement(name = "OfflineTransferMode")
			protected OfflineTransferMode offlineTransferMode;
			@XmlElement(name = "TransferDrivePath")
			protected TransferDrivePath transferDrivePath;
			@XmlElement(name = "SelectedStorage")
			protected CloudPlatformProvider.ServiceProvider.SelectedStorage selectedStorage;
			@XmlElement(name = "StorageClassConfigList")
			protected StorageClassInfoList.StorageClassConfigList storageClassConfigList;
			@XmlElement(name = "Auth")
			protected List<Auth> auth;
			@XmlElement(name = "SwiftRegion")
			protected SwiftRegion swiftRegion;
			@XmlAttribute(name = "Name")
			protected String name;
			@XmlElement(name = "AuthTypes")
			protected CloudPlatformProvider.ServiceProvider.AuthTypes authTypes;
			@XmlElement(name = "RegionList")
			protected RegionList regionList;
			@XmlElement(name = "IsLsu")
			protected String isLsu;
			

			/**
			 * Gets the value of the useSSL property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getUseSSL() {
				return useSSL;
			}
			
			/**
			 * Gets the value of the useCRL property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getUseCRL() {
				return useCRL;
			}

			/**
			 * Sets the value of the useSSL property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setUseSSL(String value) {
				this.useSSL = value;
			}

			public void setUseCRL(String value) {
				this.useCRL = value;
			}
			
			/**
			 * Gets the value of the esfsHost property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getESFSHost() {
				return esfsHost;
			}

			/**
			 * Sets the value of the esfsHost property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setESFSHost(String value) {
				this.esfsHost = value;
			}

			/**
			 * Gets the value of the proxyServer property.
			 * 
			 * @return possible object is {@link ProxyServer }
			 * 
			 */
			public ProxyServer getProxyServer() {
				// Never returns null. The empty ProxyServer created here stays in the field and is
				// written when the alias is marshalled.
				if (proxyServer == null) {
					proxyServer = new ProxyServer();
				}
				return proxyServer;
			}

			/**
			 * Gets the value of the writeBufferSize property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getWriteBufferSize() {
				return writeBufferSize;
			}

			/**
			 * Sets the value of the writeBufferSize property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setWriteBufferSize(String value) {
				this.writeBufferSize = value;
			}

			/**
			 * Gets the value of the readBufferSize property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getReadBufferSize() {
				return readBufferSize;
			}
			/**
			 * Gets the value of the objectSize property
			 * 
			 * @return possible object is {@link String}
			 * 
			 */
			public String getObjectSize()
			{
				return objectSize;
			}
			
			/**
			 * Sets the value of the objectSize property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setObjectSize(String value)
			{
				this.objectSize = value;
			}

			/**
			 * Sets the value of the readBufferSize property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setReadBufferSize(String value) {
				this.readBufferSize = value;
			}

			/**
			 * Gets the value of the logCurl property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getLogCurl() {
				return logCurl;
			}

			/**
			 * Sets the value of the logCurl property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setLogCurl(String value) {
				this.logCurl = value;
			}

			/**
			 * Gets the value of the curlConnectTimeout property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCurlConnectTimeout() {
				return curlConnectTimeout;
			}

			/**
			 * Sets the value of the curlConnectTimeout property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setCurlConnectTimeout(String value) {
				this.curlConnectTimeout = value;
			}

			/**
			 * Gets the value of the curlTimeout property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCurlTimeout() {
				return curlTimeout;
			}

			/**
			 * Sets the value of the curlTimeout property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setCurlTimeout(String value) {
				this.curlTimeout = value;
			}

			public HttpHeaderList getHttpHeaderList() {
				// Never returns null. The list created here stays in the field.
				if (httpHeaderList == null) {
					httpHeaderList = new HttpHeaderList();
				}
				return httpHeaderList;
			}

			/**
			 * Gets the value of the OfflineTransferMode property.
			 * 
			 * @return possible object is {@link OfflineTransferMode }
			 * 
			 */
			public OfflineTransferMode getOfflineTransferMode() {
				return offlineTransferMode;
			}

			/**
			 * Sets the value of the offlineTransferMode property.
			 * 
			 * @param offlineTransferMode
			 * 
			 */
			public void setOfflineTransferMode(OfflineTransferMode offlineTransferMode) {
				this.offlineTransferMode = offlineTransferMode;
			}

			/**
			 * Gets the value of the transferDrivePath property.
			 * 
			 * @return possible object is {@link TransferDrivePath }
			 * 
			 */
			public TransferDrivePath getTransferDrivePath() {
				return transferDrivePath;
			}

			/**
			 * Sets the value of the transferDrivePath property.
			 * 
			 * @param transferDrivePath
			 * 
			 */
			public void setTransferDrivePath(
					TransferDrivePath transferDrivePath) {
				this.transferDrivePath = transferDrivePath;
			}

			/**
			 * Gets the value of the selectedStorage property.
			 * 
			 * @return possible object is {@link CloudPlatformProvider.ServiceProvider.SelectedStorage }
			 * 
			 */
			public CloudPlatformProvider.ServiceProvider.SelectedStorage getSelectedStorage() {
				return selectedStorage;
			}

			/**
			 * Sets the value of the selectedStorage property.
			 * 
			 * @param value allowed object is {@link CloudPlatformProvider.ServiceProvider.SelectedStorage }
			 * 
			 */
			public void setSelectedStorage(
					CloudPlatformProvider.ServiceProvider.SelectedStorage value) {
				this.selectedStorage = value;
			}
			
			/**
			 * @return the storageClassConfigList
			 */
			public StorageClassInfoList.StorageClassConfigList getStorageClassConfigList() {
				return storageClassConfigList;
			}

			/**
			 * @param storageClassConfigList the storageClassConfigList to set
			 */
			public void setStorageClassConfigList(
					StorageClassInfoList.StorageClassConfigList storageClassConfigList) {
				this.storageClassConfigList = storageClassConfigList;
			}
			
			/**
			 * Gets the value of the auth property.
			 * 
			 * This accessor method returns a reference to the live list,
			 * not a snapshot. Therefore any modification you make to the
			 * returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the auth property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * <pre>
			 *    getAuth().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link Auth }
			 * 
			 * 
			 */
			public List<Auth> getAuth() 
			{
				if (auth == null) 
				{
					auth = new ArrayList<Alias.Auth>();
				}
				return this.auth;
			}

			public String getName() {
				return name;
			}

			public void setName(String value) {
				this.name = value;
			}
			
			/**
			 * <p>The following schema fragment specifies the expected content contained within this class.
			 * 
			 * 
			 *  * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *      &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class SwiftRegion
			{
				public SwiftRegion(SwiftRegion xmlSwiftRegion)
				{
					if (xmlSwiftRegion != null)
					{
						this.name = xmlSwiftRegion.name;
					}
				}
				public SwiftRegion() {}
				 @XmlAttribute(name = "Name")
			        protected String name;
				public String getName() {
					return name;
				}
				public void setName(String value) {
					this.name = value;
				}
			}
				
			 // May return null, since no SwiftRegion is created on read.
			 public SwiftRegion getSwiftRegion() {
					return swiftRegion;
				}
				public void setSwiftRegion(SwiftRegion swiftRegion) {
					this.swiftRegion = swiftRegion;
				}
				
			/**
			 * Gets the value of the regionList property.
			 * 
			 * @return possible object is {@link RegionList }
			 * 
			 */
			public RegionList getRegionList() {
				// Never returns null. The Alias.RegionList created here has no regions and no
				// AuthIdentifier.
				if (regionList == null) {
					regionList = new RegionList();
				}
				return regionList;
			}
			/**
			 * <p>The following schema fragment specifies the expected content contained within this class.
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}BrokerURL"/>
			 *         &lt;element ref="{}Method"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="Type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {"brokerURL", "method"})
			public static class Auth 
			{
				public Auth() 
				{
				}
				
				public Auth(Auth xmlAuth) 
				{
					if (xmlAuth != null) 
					{
						// getBrokerURL creates and keeps an empty BrokerURL on the source when it
						// has none. So this test always passes and the copy always gets a
						// BrokerURL.
						if (xmlAuth.getBrokerURL() != null) 
						{
							brokerURL = new BrokerURL(xmlAuth.getBrokerURL());
						}
						// Method is never null in the copy. getMethod also creates one on the
						// source when missing, so the branch below always replaces this default
						// with a copy.
						method = new Method();
						if (xmlAuth.getMethod() != null) 
						{
							method = new Method(xmlAuth.getMethod());
						}
						type = xmlAuth.type;
					}
				}

				@XmlElement(name = "BrokerURL")
				protected BrokerURL brokerURL;
				@XmlElement(name = "Method")
				protected Method method;
				@XmlAttribute(name = "Type")
				protected String type;

				/**
				 * Gets the value of the brokerURL property.
				 * 
				 * @return possible object is {@link BrokerURL }
				 * 
				 */
				public BrokerURL getBrokerURL() 
				{
					// Never returns null. The empty BrokerURL created here stays in the field, so
					// a marshalled Auth then writes a BrokerURL element.
					if (brokerURL == null) 
					{
						brokerURL = new BrokerURL();
					}
					return brokerURL;
				}

				/**
				 * Gets the value of the method property.
				 * 
				 * @return possible object is {@link Method }
				 * 
				 */
				public Method getMethod() 
				{
					if (method == null) 
					{
						method = new Method();
					}
					return method;
				}

				/**
				 * Gets the value of the type property.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getType() 
				{
					return type;
				}

				/**
				 * Sets the value of the type property.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setType(String value) 
				{
					this.type = value;
				}

				/**
				 * <p>The following schema fragment specifies the expected content contained within this class.
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}URL"/>
				 *         &lt;element ref="{}ServiceEndpoint" minOccurs="0"/>
				 *         &lt;element ref="{}CredsExpiryTime"/>
				 *         &lt;element ref="{}URLParams"/>
				 *       &lt;/sequence>
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {"url", "serviceEndpoint", "credsExpiryTime", "urlParams"})
				public static class BrokerURL 
				{

					public BrokerURL() 
					{
					}

					// Unlike most copy constructors in this file, this one has no null guard, so
					// the source must be non-null. The three strings are taken as they are.
					public BrokerURL(BrokerURL xmlBrokerURL) 
					{
						url = xmlBrokerURL.url;
						serviceEndpoint = xmlBrokerURL.serviceEndpoint;
						credsExpiryTime = xmlBrokerURL.credsExpiryTime;
						// getURLParams creates an empty URLParams on the source when missing. So
						// this test always passes and the copy always has URLParams.
						if (xmlBrokerURL.getURLParams() != null) 
						{
							urlParams = new URLParams(xmlBrokerURL.getURLParams());
						}
					}

					@XmlElement(name = "URL")
					protected String url;
					@XmlElement(name = "ServiceEndpoint")
					protected String serviceEndpoint;
					@XmlElement(name = "CredsExpiryTime")
					protected String credsExpiryTime;
					@XmlElement(name = "URLParams")
					protected URLParams urlParams;

					/**
					 * Gets the value of the url property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getURL() 
					{
						return url;
					}

					/**
					 * Sets the value of the url property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setURL(String value) 
					{
						this.url = value;
					}

					/**
					 * Gets the value of the serviceEndpoint property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getServiceEndpoint() 
					{
						return serviceEndpoint;
					}

					/**
					 * Sets the value of the serviceEndpoint property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setServiceEndpoint(String value) 
					{
						this.serviceEndpoint = value;
					}

					/**
					 * Gets the value of the credsExpiryTime property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getCredsExpiryTime() 
					{
						return credsExpiryTime;
					}

					/**
					 * Sets the value of the credsExpiryTime property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setCredsExpiryTime(String value) 
					{
						this.credsExpiryTime = value;
					}

					/**
					 * Gets the value of the urlParams property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link URLParams }
					 *     
					 */
					public URLParams getURLParams() 
					{
						if (urlParams == null) 
						{
							urlParams = new URLParams();
						}
						return urlParams;
					}
				}
				
			}

			/**
			 * <p>The following schema fragment specifies the expected content contained within this class.
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}Region" maxOccurs="unbounded" minOccurs="0"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="AuthIdentifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {"region"})
			public static class RegionList
			{

				// Inside Alias this class hides CloudInstance.RegionList. It has an AuthIdentifier
				// attribute, and its Regions carry only an Identifier.
				public RegionList()
				{
				}

				// A null source leaves both fields null. Any other source yields a region list,
				// which is empty when the source had none.
				public RegionList(RegionList xmlRegionList)
				{
					if (xmlRegionList !=  null)
					{
						region = new ArrayList<RegionList.Region>();
						if (xmlRegionList.region != null)
						{
							for (Region temp : xmlRegionList.region)
							{
								region.add(new Region(temp));
							}
						}
						authIdentifier = xmlRegionList.authIdentifier;
					}
				}

				@XmlElement(name = "Region")
				protected List<Region> region;
				@XmlAttribute(name = "AuthIdentifier")
				protected String authIdentifier;

				/**
				 * Gets the value of the region property.
				 * 
				 * This accessor method returns a reference to the live list,
				 * not a snapshot. Therefore any modification you make to the
				 * returned list will be present inside the JAXB object.
				 * This is why there is not a <CODE>set</CODE> method for the region property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * <pre>
				 *    getRegion().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list
				 * {@link Region }
				 * 
				 * 
				 */
				public List<Region> getRegion() 
				{
					if (region == null) 
					{
						region = new ArrayList<Region>();
					}
					return this.region;
				}

				/**
				 * Gets the value of the authIdentifier property.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getAuthIdentifier()
				{
					return authIdentifier;
				}

				/**
				 * Sets the value of the authIdentifier property.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setAuthIdentifier(String value)
				{
					this.authIdentifier = value;
				}

				/**
				 * <p>The following schema fragment specifies the expected content contained within this class.
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Region
				{

					public Region()
					{
					}

					public Region(Region xmlRegion)
					{
						if (xmlRegion != null)
						{
							identifier = xmlRegion.identifier;
						}
					}

					@XmlAttribute(name = "Identifier")
					protected String identifier;

					/**
					 * Gets the value of the identifier property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getIdentifier()
					{
						return identifier;
					}

					/**
					 * Sets the value of the identifier property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setIdentifier(String value)
					{
						this.identifier = value;
					}
				}
			}
		}
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within
	 * this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}Description" minOccurs="0"/>
	 *         &lt;element ref="{}ServiceProvider" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="APIType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="APIVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="DisplayName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="DPAVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "description", "serviceProvider" })
	public static class CloudPlatformProvider {

		public CloudPlatformProvider() {

		}

		// Each ServiceProvider is copied with ServiceProvider(ServiceProvider). See there for
		// which parts are shared with the source rather than copied. A null source leaves every
		// field null.
		public CloudPlatformProvider(CloudPlatformProvider xmlCloudPlatformProvider) {
			if (xmlCloudPlatformProvider != null) {
				description = xmlCloudPlatformProvider.description;
				serviceProvider = new ArrayList<CloudPlatformProvider.ServiceProvider>();
				if (xmlCloudPlatformProvider.serviceProvider != null) {
					for (ServiceProvider temp : xmlCloudPlatformProvider.serviceProvider) {
						serviceProvider.add(new ServiceProvider(temp));
					}
				}
				apiType = xmlCloudPlatformProvider.apiType;
				apiVersion = xmlCloudPlatformProvider.apiVersion;
				displayName = xmlCloudPlatformProvider.displayName;
				dpaVersion = xmlCloudPlatformProvider.dpaVersion;
			}
		}

		@XmlElement(name = "Description")
		protected String description;
		@XmlElement(name = "ServiceProvider")
		protected List<ServiceProvider> serviceProvider;
		@XmlAttribute(name = "APIType")
		protected String apiType;
		@XmlAttribute(name = "APIVersion")
		protected String apiVersion;
		@XmlAttribute(name = "DisplayName")
		protected String displayName;
		@XmlAttribute(name = "DPAVersion")
		protected String dpaVersion;

		/**
		 * Gets the value of the description property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDescription(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the serviceProvider property.
		 * 
		 * This accessor method returns a reference to the live list, not a snapshot.
		 * Therefore any modification you make to the returned list will be present
		 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
		 * for the serviceProvider property.
		 * 
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getServiceProvider().add(newItem);
		 * </pre>
		 * 
		 * 
		 * Objects of the following type(s) are allowed in the list
		 * {@link ServiceProvider }
		 * 
		 * 
		 */
		public List<ServiceProvider> getServiceProvider() {
			if (serviceProvider == null) {
				serviceProvider = new ArrayList<ServiceProvider>();
			}
			return this.serviceProvider;
		}

		/**
		 * Gets the value of the apiType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAPIType() {
			return apiType;
		}

		/**
		 * Sets the value of the apiType property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setAPIType(String value) {
			this.apiType = value;
		}

		/**
		 * Gets the value of the apiVersion property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAPIVersion() {
			return apiVersion;
		}

		/**
		 * Sets the value of the apiVersion property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setAPIVersion(String value) {
			this.apiVersion = value;
		}

		/**
		 * Gets the value of the displayName property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDisplayName() {
			return displayName;
		}

		/**
		 * Sets the value of the displayName property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDisplayName(String value) {
			this.displayName = value;
		}

		/**
		 * Gets the value of the dpaVersion property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDPAVersion() {
			return dpaVersion;
		}

		/**
		 * Sets the value of the dpaVersion property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDPAVersion(String value) {
			this.dpaVersion = value;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained within
		 * this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}Description" minOccurs="0"/>
		 *         &lt;element ref="{}Encryption"/>
		 *         &lt;element ref="{}Compression"/>
		 *         &lt;element ref="{}BulkDelete" minOccurs="0"/>
		 *         &lt;element ref="{}ProviderPortalURL" minOccurs="0"/>
		 *         &lt;element ref="{}PropertyPrefix"/>
		 *         &lt;element ref="{}LsuRestrictedCharSet"/>
		 *         &lt;element ref="{}HttpMetadataPrefix"/>
		 *         &lt;element ref="{}DefaultChunkSize"/>
		 *         &lt;element ref="{}WriteBufferSizeRange"/>
		 *         &lt;element ref="{}ReadBufferSizeRange"/>
		 *         &lt;element ref="{}WriteBufferSizeDefault"/>
		 *         &lt;element ref="{}ReadBufferSizeDefault"/>
		 *         &lt;element ref="{}UseSSLDefault"/>
		 *         &lt;element ref="{}UseCRLDefault" minOccurs="0"/>
		 *         &lt;element ref="{}OverrideFlag"/>
		 *         &lt;element ref="{}ProxyTypeDefault"/>
		 *         &lt;element ref="{}ProxyIPDefault"/>
		 *         &lt;element ref="{}ProxyPortDefault"/>
		 *         &lt;element ref="{}LogCurlDefault"/>
		 *         &lt;element ref="{}CurlConnectTimeoutDefault"/>
		 *         &lt;element ref="{}CurlTimeoutDefault"/>
		 *         &lt;element ref="{}UserLabel" minOccurs="0"/>
		 *         &lt;element ref="{}PasswordLabel" minOccurs="0"/>
		 *         &lt;element ref="{}URLStyleDefault" minOccurs="0"/>
		 *         &lt;element ref="{}HttpHeaderList"/>
		 *         &lt;element ref="{}OfflineTransferMode" />
		 *         &lt;element ref="{}TransferDrivePath" />
		 *         &lt;element ref="{}SelectedStorage" minOccurs="0"/>
		 *       &lt;/sequence>
		 *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="CustomInstance" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="DPAVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "description", "encryption", "compression", "bulkDelete", "providerPortalURL",
				"propertyPrefix", "lsuRestrictedCharSet", "httpMetadataPrefix", "defaultChunkSize",
				"writeBufferSizeRange", "readBufferSizeRange", "writeBufferSizeDefault", "readBufferSizeDefault",
				"useSSLDefault", "useCRLDefault", "overrideFlag", "proxyTypeDefault", "proxyIPDefault",
				"proxyPortDefault", "logCurlDefault", "curlConnectTimeoutDefault", "curlTimeoutDefault", "userLabel",
				"passwordLabel", "urlStyleDefault", "httpHeaderList", "offlineTransferMode", "transferDrivePath",
				"selectedStorage", "storageClassInfoList", "overwriteAllowed", "storageClass", "authTypes", 
				"authenticationAPIVersion", "locations",
				"deduplication", "defaultDedupeChunkSize",
				"dedupeWriteBufferSizeRange", "dedupeReadBufferSizeRange",
				"dedupeWriteBufferSizeDefault", "dedupeReadBufferSizeDefault" })
		
		public static class ServiceProvider implements Comparable<ServiceProvider>  {

			public ServiceProvider() {

			}

			// This is a copy of mixed depth. BulkDelete, UserLabel, PasswordLabel,
			// URLStyleDefault, Deduplication, AuthTypes, HttpHeaderList, SelectedStorage,
			// StorageClassInfoList and the StorageClass and Locations lists are copied.
			// OfflineTransferMode and TransferDrivePath are the same objects as in the source.
			// Changing one of those through either provider changes both.
			public ServiceProvider(ServiceProvider xmlServiceProvider) {

				if (xmlServiceProvider != null) {

					description = xmlServiceProvider.description;
					encryption = xmlServiceProvider.encryption;
					compression = xmlServiceProvider.compression;
					// BulkDelete is always non-null in the copy, even when the source had none,
					// because a null source yields an empty object. The same holds for the two
					// labels and URLStyleDefault below. A marshalled copy therefore writes these
					// elements even where the source had none.
					bulkDelete = new BulkDelete(xmlServiceProvider.bulkDelete);
					providerPortalURL = xmlServiceProvider.providerPortalURL;
					propertyPrefix = xmlServiceProvider.propertyPrefix;
					lsuRestrictedCharSet = xmlServiceProvider.lsuRestrictedCharSet;
					httpMetadataPrefix = xmlServiceProvider.httpMetadataPrefix;
					defaultChunkSize = xmlServiceProvider.defaultChunkSize;
					writeBufferSizeRange = xmlServiceProvider.writeBufferSizeRange;
					readBufferSizeRange = xmlServiceProvider.readBufferSizeRange;
					writeBufferSizeDefault = xmlServiceProvider.writeBufferSizeDefault;
					readBufferSizeDefault = xmlServiceProvider.readBufferSizeDefault;
					useSSLDefault = xmlServiceProvider.useSSLDefault;
					useCRLDefault = xmlServiceProvider.useCRLDefault;
					overrideFlag = xmlServiceProvider.overrideFlag;
					proxyTypeDefault = xmlServiceProvider.proxyTypeDefault;
					proxyIPDefault = xmlServiceProvider.proxyIPDefault;
					proxyPortDefault = xmlServiceProvider.proxyPortDefault;
					logCurlDefault = xmlServiceProvider.logCurlDefault;
					curlConnectTimeoutDefault = xmlServiceProvider.curlConnectTimeoutDefault;
					curlTimeoutDefault = xmlServiceProvider.curlTimeoutDefault;
					userLabel = new UserLabel(xmlServiceProvider.userLabel);
					passwordLabel = new PasswordLabel(xmlServiceProvider.passwordLabel);
					urlStyleDefault = new URLStyleDefault(xmlServiceProvider.urlStyleDefault);
					if (xmlServiceProvider.httpHeaderList != null) {
						httpHeaderList = new HttpHeaderList(xmlServiceProvider.httpHeaderList);
					}
					if (xmlServiceProvider.offlineTransferMode != null) {
						offlineTransferMode = xmlServiceProvider.offlineTransferMode;
					}
					if (xmlServiceProvider.transferDrivePath != null) {
						transferDrivePath = xmlServiceProvider.transferDrivePath;
					}
					if (xmlServiceProvider.selectedStorage != null) {
						selectedStorage = new SelectedStorage(xmlServiceProvider.selectedStorage);
					}
					if (xmlServiceProvider.storageClassInfoList != null) {
						storageClassInfoList = new StorageClassInfoList(xmlServiceProvider.storageClassInfoList);
					}
					name = xmlServiceProvider.name;
					identifier = xmlServiceProvider.identifier;
					customInstance = xmlServiceProvider.customInstance;
					dpaVersion = xmlServiceProvider.dpaVersion;
					overwriteAllowed = xmlServiceProvider.overwriteAllowed;
					authenticationAPIVersion = xmlServiceProvider.authenticationAPIVersion;
					defaultDedupeChunkSize = xmlServiceProvider.defaultDedupeChunkSize;
					dedupeWriteBufferSizeRange = xmlServiceProvider.dedupeWriteBufferSizeRange;
					dedupeReadBufferSizeRange = xmlServiceProvider.dedupeReadBufferSizeRange;
					dedupeWriteBufferSizeDefault = xmlServiceProvider.dedupeWriteBufferSizeDefault;
					dedupeReadBufferSizeDefault = xmlServiceProvider.dedupeReadBufferSizeDefault;
					if (xmlServiceProvider.deduplication != null) {
						deduplication = new Deduplication(xmlServiceProvider.deduplication);
					}
					// getAuthTypes creates and keeps an empty AuthTypes on the source when it has
					// none. So this branch always runs, and both the source and the copy end up
					// holding an AuthTypes.
					if (xmlServiceProvider.getAuthTypes() != null) 
					{
						authTypes = new AuthTypes(xmlServiceProvider.getAuthTypes());
					}
					
					
					// Both lists are always created in the copy and are empty when the source had
					// none. getStorageClass and getLocations also create and keep empty lists on
					// the source.
					storageClass = new ArrayList<CloudPlatformProvider.ServiceProvider.StorageClass>();
					if (xmlServiceProvider.getStorageClass() != null) {
						for (StorageClass temp : xmlServiceProvider.getStorageClass()) {
							storageClass.add(new StorageClass(temp));
						}
					}

					locations = new ArrayList<CloudPlatformProvider.ServiceProvider.Locations>();
					if (xmlServiceProvider.getLocations() != null) {
						for (Locations temp : xmlServiceProvider.getLocations()) {
							locations.add(new Locations(temp));
						}
					}

				}
			}

			// Never returns null. An empty Deduplication has no text, so callers that test the
			// flag should use isDedupEnabled on the provider, which does not create one.
			public Deduplication getDeduplication() {
				if (deduplication == null) {
					deduplication = new Deduplication();
				}
				return deduplication;
			}

			// A missing Deduplication element counts as disabled here. Unlike getDeduplication,
			// this check does not create and store an empty Deduplication.
			public boolean isDedupEnabled() {
				if (deduplication != null) {
					return deduplication.isDedupEnabled();
				}
				return false;
			}

			// Every element field must be listed in the ServiceProvider propOrder, in the order
			// the elements are written. The attributes Name, Identifier, CustomInstance and
			// DPAVersion are not listed.
			@XmlElement(name = "Description")
			protected String description;
			@XmlElement(name = "Encryption")
			protected String encryption;
			// A primitive, so a missing Compression element reads as false. The copy constructor
			// always carries the value over.
			@XmlElement(name = "Compression")
			protected boolean compression;
			@XmlElement(name = "BulkDelete", nillable = true)
			protected BulkDelete bulkDelete;
			@XmlElement(name = "ProviderPortalURL")
			protected String providerPortalURL;
			@XmlElement(name = "PropertyPrefix")
			protected String propertyPrefix;
			@XmlElement(name = "LsuRestrictedCharSet")
			protected String lsuRestrictedCharSet;
			@XmlElement(name = "HttpMetadataPrefix")
			protected String httpMetadataPrefix;
			@XmlElement(name = "DefaultChunkSize")
			protected String defaultChunkSize;
			@XmlElement(name = "WriteBufferSizeRange")
			protected String writeBufferSizeRange;
			@XmlElement(name = "ReadBufferSizeRange")
			protected String readBufferSizeRange;
			@XmlElement(name = "WriteBufferSizeDefault")
			protected String writeBufferSizeDefault;
			@XmlElement(name = "ReadBufferSizeDefault")
			protected String readBufferSizeDefault;
			@XmlElement(name = "UseSSLDefault")
			protected String useSSLDefault;
			@XmlElement(name = "UseCRLDefault")
			protected String useCRLDefault;
			@XmlElement(name = "OverrideFlag")
			protected String overrideFlag;
			@XmlElement(name = "ProxyTypeDefault")
			protected String proxyTypeDefault;
			@XmlElement(name = "ProxyIPDefault")
			protected String proxyIPDefault;
			@XmlElement(name = "ProxyPortDefault")
			protected String proxyPortDefault;
			@XmlElement(name = "LogCurlDefault")
			protected String logCurlDefault;
			@XmlElement(name = "CurlConnectTimeoutDefault")
			protected String curlConnectTimeoutDefault;
			@XmlElement(name = "CurlTimeoutDefault")
			protected String curlTimeoutDefault;
			@XmlElement(name = "UserLabel", nillable = true)
			protected UserLabel userLabel;
			@XmlElement(name = "PasswordLabel", nillable = true)
			protected PasswordLabel passwordLabel;
			@XmlElement(name = "URLStyleDefault", nillable = true)
			protected URLStyleDefault urlStyleDefault;
			@XmlElement(name = "HttpHeaderList")
			protected HttpHeaderList httpHeaderList;
			@XmlElement(name = "OfflineTransferMode")
			protected OfflineTransferMode offlineTransferMode;
			@XmlElement(name = "TransferDrivePath")
			protected TransferDrivePath transferDrivePath;
			@XmlElement(name = "StorageClassInfoList", nillable = true)
			protected StorageClassInfoList storageClassInfoList;
			@XmlElement(name = "SelectedStorage")
			protected SelectedStorage selectedStorage;
			@XmlElement(name = "AuthTypes")
			protected AuthTypes authTypes;
			@XmlAttribute(name = "Name")
			protected String name;
			@XmlAttribute(name = "Identifier")
			protected String identifier;
			@XmlAttribute(name = "CustomInstance")
			protected String customInstance;
			@XmlAttribute(name = "DPAVersion")
			protected String dpaVersion;
			@XmlElement(name = "OverwriteAllowed")
			protected String overwriteAllowed;
			@XmlElement(name = "StorageClass")
			protected List<StorageClass> storageClass;
			@XmlElement(name = "AuthenticationAPIVersion")
			protected String authenticationAPIVersion;
			@XmlElement(name = "Deduplication", nillable = true)
			protected Deduplication deduplication;
			@XmlElement(name = "Locations")
			protected List<Locations> locations;
			@XmlElement(name = "DefaultDedupeChunkSize")
			protected String defaultDedupeChunkSize;
			@XmlElement(name = "DedupeWriteBufferSizeRange")
			protected String dedupeWriteBufferSizeRange;
			@XmlElement(name = "DedupeReadBufferSizeRange")
			protected String dedupeReadBufferSizeRange;
			@XmlElement(name = "DedupeWriteBufferSizeDefault")
			protected String dedupeWriteBufferSizeDefault;
			@XmlElement(name = "DedupeReadBufferSizeDefault")
			protected String dedupeReadBufferSizeDefault;

			
			// The element's text content is the enabled flag, and DedupVer is an optional
			// attribute read by isDedupEnabled.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "value" })
			public static class Deduplication {
				public Deduplication(Deduplication xmlDeduplication) {
					if (xmlDeduplication != null) {
						value = xmlDeduplication.value;
						this.deDupVer = xmlDeduplication.deDupVer;
					}
				}

				public Deduplication() {
					
				}
 
				@XmlValue
				protected String value;
				@XmlAttribute(name = "DedupVer")
				protected String deDupVer;

				/**
				 * Gets the value of the value property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getValue() {
					return value;
				}

				/**
				 * Sets the value of the value property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setValue(String value) {
					this.value = value;
				}
				
				public String getDedupVer() {
					return this.deDupVer;
				}
				
				public void setDedupVer(String val) {
					this.deDupVer = val;
				}
				
				// Returns true only when the text content is "true" in any case and the DedupVer
				// attribute is absent or sorts at or below "2.7.0". The version test is a
				// case-insensitive string comparison, not a numeric one. For example, "2.6.1" and
				// "2.7.0" pass and "2.8" fails. "2.10.0" also passes, because its third character
				// '1' sorts before '7'.
				public boolean isDedupEnabled() {
					if (value.equalsIgnoreCase("true")) {
						if (deDupVer == null || deDupVer.compareToIgnoreCase("2.7.0") <= 0) {
							return true;
						}
					}
					return false;
				}
 			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "storageClassName" })
			public static class StorageClass {

				public StorageClass() {

				}

				// No null guard, so the source must be non-null. getStorageClassName creates a
				// list on the source if it lacks one, so the copy always has a list.
				public StorageClass(StorageClass xmlStorageClass) {
					storageClassName = new ArrayList<StorageClassName>();
					if (xmlStorageClass.getStorageClassName() != null) {
						for (StorageClassName temp : xmlStorageClass.getStorageClassName()) {
							storageClassName.add(new StorageClassName(temp));
						}
					}

					this._default = xmlStorageClass.getDefault();
				}

				@XmlElement(name = "StorageClassName", nillable = true)
				protected List<StorageClassName> storageClassName;
				@XmlAttribute(name = "Default")
				protected String _default;

				/**
				 * Gets the value of the storageClassName property.
				 * 
				 * @return live list of {@link StorageClassName }
				 * 
				 */
				public List<StorageClassName> getStorageClassName() {
					// Creates and keeps an empty list when none was read. The list is live, so
					// adding to it changes this StorageClass.
					if (storageClassName == null) {
						storageClassName = new ArrayList<StorageClassName>();
					}
					return storageClassName;
				}

				/**
				 * Gets the value of the default property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDefault() {
					return this._default;
				}

				/**
				 * Sets the value of the default property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setDefault(String value) {
					this._default = value;
				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "value" })
				public static class StorageClassName {

					public StorageClassName() {

					}

					// No null guard, so the source must be non-null.
					public StorageClassName(StorageClassName xmlStorageClassName) {
						value = xmlStorageClassName.getValue();
						description = xmlStorageClassName.getDescription();
					}

					@XmlValue
					protected String value;
					@XmlAttribute(name = "Description")
					protected String description;

					/**
					 * Gets the value of the value property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getValue() {
						return value;
					}

					/**
					 * Sets the value of the value property.
					 * 
					 * @param value allowed object is {@link String }
					 * 
					 */
					public void setValue(String value) {
						this.value = value;
					}

					/**
					 * Gets the value of the description property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getDescription() {
						return description;
					}

					/**
					 * Sets the value of the description property.
					 * 
					 * @param value allowed object is {@link String }
					 * 
					 */
					public void setDescription(String value) {
						this.description = value;
					}
				}
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "authurls" })
			public static class Locations {

				public Locations() {

				}

				// A null source leaves the list null. Otherwise each AUTH_URLS entry is copied,
				// and the list is empty when the source had none.
				public Locations(Locations xmlLocations) {
					if (xmlLocations != null) {
						authurls = new ArrayList<AUTHURLS>();
						if (xmlLocations.authurls != null) {
							for (AUTHURLS temp : xmlLocations.authurls) {
								authurls.add(new AUTHURLS(temp));
							}
						}
					}
				}

				@XmlElement(name = "AUTH_URLS")
				protected List<AUTHURLS> authurls;

				/**
				 * Gets the value of the authurls property.
				 * 
				 * This accessor method returns a reference to the live list, not a snapshot.
				 * Therefore any modification you make to the returned list will be present
				 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
				 * for the authurls property.
				 * 
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getAUTHURLS().add(newItem);
				 * </pre>
				 * 
				 * 
				 * Objects of the following type(s) are allowed in the list {@link AUTHURLS }
				 * 
				 * 
				 */
				public List<AUTHURLS> getAUTHURLS() {
					if (authurls == null) {
						authurls = new ArrayList<AUTHURLS>();
					}
					return this.authurls;
				}

				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "authurl" })
				public static class AUTHURLS {

					public AUTHURLS() {

					}

					// A null source leaves both fields null. Otherwise the AUTH_URL list is always
					// created, empty when the source had none.
					public AUTHURLS(AUTHURLS xmlLocations) {
						if (xmlLocations != null) {
							locationName = xmlLocations.locationName;
							authurl = new ArrayList<AUTHURL>();
							if (xmlLocations.authurl != null) {
								for (AUTHURL temp : xmlLocations.authurl) {
									authurl.add(new AUTHURL(temp));
								}
							}
						}
					}

					@XmlElement(name = "AUTH_URL")
					protected List<AUTHURL> authurl;
					@XmlAttribute(name = "Location_Name")
					protected String locationName;

					/**
					 * Gets the value of the authurl property.
					 * 
					 * This accessor method returns a reference to the live list, not a snapshot.
					 * Therefore any modification you make to the returned list will be present
					 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
					 * for the authurl property.
					 * 
					 * For example, to add a new item, do as follows:
					 * 
					 * <pre>
					 * getAUTHURL().add(newItem);
					 * </pre>
					 * 
					 * 
					 * Objects of the following type(s) are allowed in the list {@link AUTHURL }
					 * 
					 * 
					 */
					public List<AUTHURL> getAUTHURL() {
						if (authurl == null) {
							authurl = new ArrayList<AUTHURL>();
						}
						return this.authurl;
					}

					/**
					 * Gets the value of the locationName property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getLocationName() {
						return locationName;
					}

					/**
					 * Sets the value of the locationName property.
					 * 
					 * @param value allowed object is {@link String }
					 * 
					 */
					public void setLocationName(String value) {
						this.locationName = value;
					}
				}
			}
			
			/**
			 * <p>The following schema fragment specifies the expected content contained within this class.
			 * 
			 * <pre>
			 * &lt;complexType>
			 *   &lt;complexContent>
			 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
			 *       &lt;sequence>
			 *         &lt;element ref="{}Type" maxOccurs="unbounded" minOccurs="1"/>
			 *       &lt;/sequence>
			 *       &lt;attribute name="Default" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
			 *     &lt;/restriction>
			 *   &lt;/complexContent>
			 * &lt;/complexType>
			 * </pre>
			 * 
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {"type"})
			public static class AuthTypes 
			{
				// Starts with an empty Type list, so a new AuthTypes marshals with no Type
				// children and getType(String) finds nothing.
				public AuthTypes()
				{
					type = new ArrayList<AuthTypes.Type>();
				}
				
				// A null source leaves the list and Default null. getType on the source creates
				// and keeps an empty list when it had none, so a non-null source always yields a
				// list.
				public AuthTypes(AuthTypes xmlAuthTypes)
				{
					if (xmlAuthTypes != null)
					{
						type = new ArrayList<AuthTypes.Type>();
						if (xmlAuthTypes.getType() != null)
						{
							for (Type temp : xmlAuthTypes.getType())
							{
								type.add(new Type(temp));
							}
						}
						
						_default = xmlAuthTypes._default;
					}
				}
				
				@XmlElement(name = "Type")
				protected List<Type> type;
				@XmlAttribute(name = "Default")
				protected String _default;
				
				// Returns the first Type whose Value equals name ignoring case, or null when none
				// matches. Types with no Value are skipped. A null name also gives null, since
				// equalsIgnoreCase(null) is false. The returned Type is live, not a copy.
				public Type getType(String name) 
				{
					Type		authType = null;
					
					if (type != null)
					{
						for (Type t : type)
						{
							if (t.getValue() == null)
							{
								continue;
							}
							else if (t.getValue().equalsIgnoreCase(name))
							{
								authType = t;
								break;
							}
						}
					}
					
					return authType;
				}
				
				/**
				 * 
				 * This accessor method returns a reference to the live list,
				 * not a snapshot. Therefore any modification you make to the
				 * returned list will be present inside the JAXB object.
				 * This is why there is not a <CODE>set</CODE> method for the type property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * <pre>
				 *    getType().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list
				 * {@link Type }
				 * 
				 * 
				 */
				public List<Type> getType() 
				{
					if (type == null) 
					{
						type = new ArrayList<AuthTypes.Type>();
					}
					return this.type;
				}

				/**
				 * Gets the value of the default property.
				 * 
				 * @return
				 *     possible object is
				 *     {@link String }
				 *     
				 */
				public String getDefault() 
				{
					return _default;
				}

				/**
				 * Sets the value of the default property.
				 * 
				 * @param value
				 *     allowed object is
				 *     {@link String }
				 *     
				 */
				public void setDefault(String value) 
				{
					this._default = value;
				}

				/**
				 * <p>The following schema fragment specifies the expected content contained within this class.
				 * 
				 * <pre>
				 * &lt;complexType>
				 *   &lt;complexContent>
				 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
				 *       &lt;sequence>
				 *         &lt;element ref="{}Method" maxOccurs="unbounded" minOccurs="1"/>
				 *       &lt;/sequence>
				 *       &lt;attribute name="Value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
				 *       &lt;attribute name="DefaultMethod" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
				 *     &lt;/restriction>
				 *   &lt;/complexContent>
				 * &lt;/complexType>
				 * </pre>
				 * 
				 * 
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = {"method"})
				public static class Type 
				{
					public Type()
					{
						method = new ArrayList<Method>();
					}
					
					// Keeps the given list itself rather than copying it, so later changes to m
					// show through getMethod. A null m leaves the method list null.
					public Type(List<Method> m, String v, String dm)
					{
						method = m;
						value = v;
						defaultMethod = dm;
					}

					// The method list is copied only when the source has one. Otherwise it stays
					// null in the copy, and getMethod returns null because it creates no list. A
					// null source leaves every field null.
					public Type(Type xmlType) 
					{
						if (xmlType != null) 
						{
							if (xmlType.method != null) 
							{
								method = new ArrayList<Method>();
								if (xmlType.getMethod() != null) 
								{
									for (Method temp : xmlType.getMethod())
									{
										method.add(new Method(temp));
									}
								}
							}
							value = xmlType.value;
							defaultMethod = xmlType.defaultMethod;
						}
					}
					
					@XmlElement(name = "Method")
					protected List<Method> method;
					@XmlAttribute(name = "Value")
					protected String value;
					@XmlAttribute(name = "DefaultMethod")
					protected String defaultMethod;

					
					/**
					 * 
					 * This accessor method returns a reference to the live list,
					 * not a snapshot. Therefore any modification you make to the
					 * returned list will be present inside the JAXB object.
					 * This is why there is not a <CODE>set</CODE> method for the method property.
					 * 
					 * <p>
					 * For example, to add a new item, do as follows:
					 * <pre>
					 *    getMethod().add(newItem);
					 * </pre>
					 * 
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list
					 * {@link Method }
					 * 
					 * 
					 */
					public List<Method> getMethod()
					{
						// May return null. Unlike the other list getters in this file, it creates
						// no empty list. Instances from the no-arg constructor start with an empty
						// list.
						return method;
					}

					/**
					 * Gets the value of the value property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getValue() 
					{
						return value;
					}

					/**
					 * Sets the value of the value property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setValue(String value) 
					{
						this.value = value;
					}

					/**
					 * Gets the value of the defaultMethod property.
					 * 
					 * @return
					 *     possible object is
					 *     {@link String }
					 *     
					 */
					public String getDefaultMethod() 
					{
						return defaultMethod;
					}

					/**
					 * Sets the value of the defaultMethod property.
					 * 
					 * @param value
					 *     allowed object is
					 *     {@link String }
					 *     
					 */
					public void setDefaultMethod(String value) 
					{
						this.defaultMethod = value;
					}
					
					// A Type's identity is its Value alone, compared case-sensitively. So Types
					// with the same Value but different methods count as equal in sets and list
					// lookups. getType(String) matches ignoring case instead.
					@Override
					public int hashCode() {
						final int prime = 31;
						int result = 1;
						result = prime * result + ((value == null) ? 0 : value.hashCode());
						return result;
					}
					
					@Override
					public boolean equals(Object obj) {
						if (this == obj)
							return true;
						if (obj == null)
							return false;
						if (getClass() != obj.getClass())
							return false;
						Type  other = (Type) obj; 
						
						if (value == null) {
							if (other.value != null)
								return false;
						} else if (!value.equals(other.value))
							return false;
						
						return true;
					}
					
					
				}
			}

			
			
			
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class BulkDelete {

				public BulkDelete(BulkDelete xmlBulkDelete) {
					if (xmlBulkDelete != null) {
						batchSize = xmlBulkDelete.batchSize;
						legacyBatchSize = xmlBulkDelete.legacyBatchSize;
					}
				}

				@XmlAttribute(name = "BatchSize")
				protected String batchSize;
				@XmlAttribute(name = "LegacyBatchSize")
				protected String legacyBatchSize;

				public BulkDelete() {

				}

				/**
				 * Gets the value of the batchSize property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBatchSize() {
					return batchSize;
				}

				/**
				 * Sets the value of the batchSize property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setBatchSize(String batchSize) {
					this.batchSize = batchSize;
				}

				/**
				 * Gets the value of the legacyBatchSize property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getLegacyBatchSize() {
					return legacyBatchSize;
				}

				/**
				 * Sets the value of the legacyBatchSize property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setLegacyBatchSize(String legacyBatchSize) {
					this.legacyBatchSize = legacyBatchSize;
				}
				
				/**
				 * True only when both the BatchSize and LegacyBatchSize attributes are present.
				 * Their contents are not checked, so empty strings also count as support.
				 */
				public boolean getBulkDeleteSupport()
				{
					if((batchSize != null) && (legacyBatchSize != null)) {
						return true;
					} else {
						return false;
					}
					
				}
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "value" })
			public static class PasswordLabel {

				public PasswordLabel(PasswordLabel xmlPasswordLabel) {
					if (xmlPasswordLabel != null) {
						value = xmlPasswordLabel.value;
						description = xmlPasswordLabel.description;
					}
				}

				@XmlValue
				protected String value;
				@XmlAttribute(name = "Description")
				protected String description;

				public PasswordLabel() {

				}

				/**
				 * Gets the value of the value property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getValue() {
					return value;
				}

				/**
				 * Sets the value of the value property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setValue(String value) {
					this.value = value;
				}

				/**
				 * Gets the value of the description property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDescription() {
					return description;
				}

				/**
				 * Sets the value of the description property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setDescription(String value) {
					this.description = value;
				}
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "value" })
			public static class UserLabel {

				public UserLabel(UserLabel xmlUserLabel) {
					if (xmlUserLabel != null) {
						value = xmlUserLabel.value;
						description = xmlUserLabel.description;
					}
				}

				@XmlValue
				protected String value;
				@XmlAttribute(name = "Description")
				protected String description;

				public UserLabel() {

				}

				/**
				 * Gets the value of the value property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getValue() {
					return value;
				}

				/**
				 * Sets the value of the value property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setValue(String value) {
					this.value = value;
				}

				/**
				 * Gets the value of the description property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDescription() {
					return description;
				}

				/**
				 * Sets the value of the description property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setDescription(String value) {
					this.description = value;
				}
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "value" })
			public static class URLStyleDefault {

				public URLStyleDefault(URLStyleDefault xmlURLDefault) {
					if (xmlURLDefault != null) {
						value = xmlURLDefault.value;
						possibleValues = xmlURLDefault.possibleValues;
					}
				}

				@XmlValue
				protected String value;
				@XmlAttribute(name = "PossibleValues")
				protected String possibleValues;

				public URLStyleDefault() {

				}

				/**
				 * Gets the value of the value property. A value that is not a known
				 * access style falls back to the first of the possible values.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getValue() {
					// Null or empty text gives "". A value that is a key of
					// CloudConstants.ENDPOINT_ACCESS_STYLE is returned unchanged: the key, not the
					// entry it maps to. Any other value falls back to the first comma-separated
					// entry of PossibleValues. For example, PossibleValues "A,B" with an unknown
					// value returns "A". The fallback entry is not checked against the map.
					if ((null != value) && (!value.isEmpty())) {

						String defaultAccessStyle = CloudConstants.ENDPOINT_ACCESS_STYLE.get(value);
						if (null != defaultAccessStyle) {
							return value;
						} else {
							String[] accessStyles = possibleValues.split(",");
							return accessStyles[0];
						}
					} else {
						return "";
					}

				}

				/**
				 * Sets the value of the value property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setValue(String value) {
					this.value = value;
				}

				/**
				 * Gets the value of the possibleValue property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getPossibleValues() {
					return possibleValues;
				}

				// Looks up each comma-separated entry of PossibleValues in
				// CloudConstants.ENDPOINT_ACCESS_STYLE and returns the mapped entries in input
				// order. Entries with no mapping are dropped. Entries are not trimmed, so "A, B"
				// looks up " B". A null PossibleValues gives an empty list, never null.
				public List<String> getPossibleValuesStr() {
					List<String> possibleValuesStr = new ArrayList<String>();
					if (null != possibleValues) {
						for (String index : possibleValues.split(",")) {
							String accessStyle = CloudConstants.ENDPOINT_ACCESS_STYLE.get(index);
							if (null != accessStyle) {
								possibleValuesStr.add(accessStyle);
							}
						}
					}
					return possibleValuesStr;
				}

				/**
				 * Sets the value of the possibleValues property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setPossibleValues(String value) {
					this.possibleValues = value;
				}
			}

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
			}

			/**
			 * Gets the value of the locations property.
			 * 
			 * @return live list of {@link Locations }
			 * 
			 */
			public List<Locations> getLocations() {
				// Creates and keeps an empty list when none was read. The list is live, so adding
				// to it changes this provider.
				if (locations == null) {
					locations = new ArrayList<Locations>();
				}
				return locations;
			}

			/**
			 * Gets the value of the encryption property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getEncryption() {
				return encryption;
			}

			/**
			 * Sets the value of the encryption property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setEncryption(String value) {
				this.encryption = value;
			}

			/**
			 * Gets the value of the compression property.
			 * 
			 * @return the compression flag
			 * 
			 */
			public boolean getCompression() {
				return compression;
			}

			/**
			 * Sets the value of the compression property.
			 * 
			 * @param value the compression flag
			 * 
			 */
			public void setCompression(boolean value) {
				this.compression = value;
			}

			/**
			 * Gets the value of the providerPortalURL property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getProviderPortalURL() {
				return providerPortalURL;
			}

			/**
			 * Sets the value of the providerPortalURL property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setProviderPortalURL(String value) {
				this.providerPortalURL = value;
			}

			/**
			 * Gets the value of the propertyPrefix property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getPropertyPrefix() {
				return propertyPrefix;
			}

			/**
			 * Sets the value of the propertyPrefix property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setPropertyPrefix(String value) {
				this.propertyPrefix = value;
			}

			/**
			 * Gets the value of the lsuRestrictedCharSet property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getLsuRestrictedCharSet() {
				return lsuRestrictedCharSet;
			}

			/**
			 * Sets the value of the lsuRestrictedCharSet property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setLsuRestrictedCharSet(String value) {
				this.lsuRestrictedCharSet = value;
			}

			/**
			 * Gets the value of the httpMetadataPrefix property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getHttpMetadataPrefix() {
				return httpMetadataPrefix;
			}

			/**
			 * Sets the value of the httpMetadataPrefix property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setHttpMetadataPrefix(String value) {
				this.httpMetadataPrefix = value;
			}

			/**
			 * Gets the value of the defaultChunkSize property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDefaultChunkSize() {
				return defaultChunkSize;
			}

			/**
			 * Sets the value of the defaultChunkSize property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setDefaultChunkSize(String value) {
				this.defaultChunkSize = value;
			}

			/**
			 * Gets the value of the writeBufferSizeRange property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getWriteBufferSizeRange() {
				return writeBufferSizeRange;
			}

			/**
			 * Sets the value of the writeBufferSizeRange property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setWriteBufferSizeRange(String value) {
				this.writeBufferSizeRange = value;
			}

			/**
			 * Gets the value of the readBufferSizeRange property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getReadBufferSizeRange() {
				return readBufferSizeRange;
			}

			/**
			 * Sets the value of the readBufferSizeRange property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setReadBufferSizeRange(String value) {
				this.readBufferSizeRange = value;
			}

			/**
			 * Gets the value of the writeBufferSizeDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getWriteBufferSizeDefault() {
				return writeBufferSizeDefault;
			}

			/**
			 * Sets the value of the writeBufferSizeDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setWriteBufferSizeDefault(String value) {
				this.writeBufferSizeDefault = value;
			}

			/**
			 * Gets the value of the readBufferSizeDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getReadBufferSizeDefault() {
				return readBufferSizeDefault;
			}

			/**
			 * Sets the value of the readBufferSizeDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setReadBufferSizeDefault(String value) {
				this.readBufferSizeDefault = value;
			}
			
			/**
			 * Gets the value of the overwriteAllowed property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getOverwriteAllowed() {
				return overwriteAllowed;
			}

			/**
			 * Sets the value of the overwriteAllowed property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setOverwriteAllowed(String value) {
				this.overwriteAllowed = value;
			}
			
			/**
			 * Gets the value of the authenticationAPIVersion property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getAuthenticationAPIVersion() {
				return authenticationAPIVersion;
			}

			/**
			 * Sets the value of the authenticationAPIVersion property.
			 * 
			 * @param authenticationAPIVersion allowed object is {@link String }
			 * 
			 */
			public void setAuthenticationAPIVersion(String authenticationAPIVersion) {
				this.authenticationAPIVersion = authenticationAPIVersion;
			}
			
			/**
			 * Gets the value of the defaultDedupeChunkSize property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDefaultDedupeChunkSize() {
				return defaultDedupeChunkSize;
			}

			/**
			 * Sets the value of the defaultDedupeChunkSize property.
			 * 
			 * @param defaultDedupeChunkSize allowed object is {@link String }
			 * 
			 */
			public void setDefaultDedupeChunkSize(String defaultDedupeChunkSize) {
				this.defaultDedupeChunkSize = defaultDedupeChunkSize;
			}
			
			/**
			 * Gets the value of the dedupeWriteBufferSizeRange property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDedupeWriteBufferSizeRange() {
				return dedupeWriteBufferSizeRange;
			}


			/**
			 * Sets the value of the dedupeWriteBufferSizeRange property.
			 * 
			 * @param dedupeWriteBufferSizeRange allowed object is {@link String }
			 * 
			 */
			public void setDedupeWriteBufferSizeRange(String dedupeWriteBufferSizeRange) {
				this.dedupeWriteBufferSizeRange = dedupeWriteBufferSizeRange;
			}
			
			/**
			 * Gets the value of the dedupeReadBufferSizeRange property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDedupeReadBufferSizeRange() {
				return dedupeReadBufferSizeRange;
			}


			/**
			 * Sets the value of the dedupeReadBufferSizeRange property.
			 * 
			 * @param dedupeReadBufferSizeRange allowed object is {@link String }
			 * 
			 */
			public void setDedupeReadBufferSizeRange(String dedupeReadBufferSizeRange) {
				this.dedupeReadBufferSizeRange = dedupeReadBufferSizeRange;
			}
			
			/**
			 * Gets the value of the dedupeWriteBufferSizeDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDedupeWriteBufferSizeDefault() {
				return dedupeWriteBufferSizeDefault;
			}

			/**
			 * Sets the value of the dedupeWriteBufferSizeDefault property.
			 * 
			 * @param dedupeWriteBufferSizeDefault allowed object is {@link String }
			 * 
			 */
			public void setDedupeWriteBufferSizeDefault(String dedupeWriteBufferSizeDefault) {
				this.dedupeWriteBufferSizeDefault = dedupeWriteBufferSizeDefault;
			}
			
			/**
			 * Gets the value of the dedupeReadBufferSizeDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDedupeReadBufferSizeDefault() {
				return dedupeReadBufferSizeDefault;
			}


			/**
			 * Sets the value of the dedupeReadBufferSizeDefault property.
			 * 
			 * @param dedupeReadBufferSizeDefault allowed object is {@link String }
			 * 
			 */
			public void setDedupeReadBufferSizeDefault(String dedupeReadBufferSizeDefault) {
				this.dedupeReadBufferSizeDefault = dedupeReadBufferSizeDefault;
			}
			
			/**
			 * Gets the value of the useSSLDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getUseSSLDefault() {
				return useSSLDefault;
			}

			/**
			 * Sets the value of the useSSLDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setUseSSLDefault(String value) {
				this.useSSLDefault = value;
			}
			
			/**
			 * Gets the value of the useCRLDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getUseCRLDefault() {
				return useCRLDefault;
			}

			public void setUseCRLDefault(String value) {
				this.useCRLDefault = value;
			}

			/**
			 * Gets the value of the overrideFlag property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getOverrideFlag() {
				return overrideFlag;
			}

			/**
			 * Sets the value of the overrideFlag property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setOverrideFlag(String value) {
				this.overrideFlag = value;
			}

			/**
			 * Gets the value of the proxyTypeDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getProxyTypeDefault() {
				return proxyTypeDefault;
			}

			/**
			 * Sets the value of the proxyTypeDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setProxyTypeDefault(String value) {
				this.proxyTypeDefault = value;
			}

			/**
			 * Gets the value of the proxyIPDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getProxyIPDefault() {
				return proxyIPDefault;
			}

			/**
			 * Sets the value of the proxyIPDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setProxyIPDefault(String value) {
				this.proxyIPDefault = value;
			}

			/**
			 * Gets the value of the proxyPortDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getProxyPortDefault() {
				return proxyPortDefault;
			}

			/**
			 * Sets the value of the proxyPortDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setProxyPortDefault(String value) {
				this.proxyPortDefault = value;
			}

			/**
			 * Gets the value of the logCurlDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getLogCurlDefault() {
				return logCurlDefault;
			}

			/**
			 * Sets the value of the logCurlDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setLogCurlDefault(String value) {
				this.logCurlDefault = value;
			}

			/**
			 * Gets the value of the curlConnectTimeoutDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCurlConnectTimeoutDefault() {
				return curlConnectTimeoutDefault;
			}

			/**
			 * Sets the value of the curlConnectTimeoutDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setCurlConnectTimeoutDefault(String value) {
				this.curlConnectTimeoutDefault = value;
			}

			/**
			 * Gets the value of the curlTimeoutDefault property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCurlTimeoutDefault() {
				return curlTimeoutDefault;
			}

			/**
			 * Sets the value of the curlTimeoutDefault property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setCurlTimeoutDefault(String value) {
				this.curlTimeoutDefault = value;
			}

			public UserLabel getUserLabel() {
				if (userLabel == null) {
					userLabel = new UserLabel();
				}
				return userLabel;
			}

			public URLStyleDefault getURLStyleDefault() {
				if (urlStyleDefault == null) {
					urlStyleDefault = new URLStyleDefault();
				}
				return urlStyleDefault;
			}

			// Returns a copy, so changes to the result do not reach this provider. Unlike most
			// getters here, it returns null when no SelectedStorage was read and creates nothing.
			public SelectedStorage getSelectedStorage() {
				if (selectedStorage != null) {
					return new SelectedStorage(selectedStorage);
				}
				return null;
			}

			// Finds the first StorageClassInfo whose key matches ignoring case and returns a copy
			// of it. Returns null when the key is null, nothing matches, or no list was read.
			// Unlike getStorageClassInfoList, it does not create the list.
			public StorageClassInfoList.StorageClassInfo getStorageClassInfo(String storageClassKey) {
				if (storageClassInfoList != null && storageClassKey != null) {
					for (StorageClassInfoList.StorageClassInfo storageClassInfo : storageClassInfoList.getStorageClassInfo()) {
						if (storageClassKey.equalsIgnoreCase(storageClassInfo.getKey())) {
							return new StorageClassInfoList.StorageClassInfo(storageClassInfo);
						}
					}
				}
				return null;
			}
			
			/**
			 * To get storageClassConfigList for the given storage class key
			 * @param storageClassKey
			 * @return StorageClassConfigList
			 */
			public StorageClassInfoList.StorageClassConfigList getStorageClassConfigList(String storageClassKey) {
				// Same lookup as getStorageClassInfo, but returns a copy of the matching entry's
				// config list. Returns null when the key is null, nothing matches, or no list was
				// read.
				if (storageClassInfoList != null && storageClassKey != null) {
					for (StorageClassInfoList.StorageClassInfo storageClassInfo : storageClassInfoList.getStorageClassInfo()) {
						if (storageClassKey.equalsIgnoreCase(storageClassInfo.getKey())) {
							return new StorageClassInfoList.StorageClassConfigList(storageClassInfo.getStorageClassConfigList());
						}
					}
				}
				return null;
			}

			// Never returns null. An empty BulkDelete has neither attribute, so
			// getBulkDeleteSupport on it returns false.
			public BulkDelete getBulkDelete() {
				if (bulkDelete == null) {
					bulkDelete = new BulkDelete();
				}
				return bulkDelete;
			}

			public PasswordLabel getPasswordLabel() {
				if (passwordLabel == null) {
					passwordLabel = new PasswordLabel();
				}
				return passwordLabel;
			}

			public HttpHeaderList getHttpHeaderList() {
				if (httpHeaderList == null) {
					httpHeaderList = new HttpHeaderList();
				}
				return httpHeaderList;
			}

			/**
			 * Gets the value of the OfflineTransferMode property.
			 * 
			 * @return possible object is {@link OfflineTransferMode }
			 * 
			 */
			public OfflineTransferMode getOfflineTransferMode() {
				return offlineTransferMode;
			}

			/**
			 * Gets the value of the transferDrivePath property.
			 * 
			 * @return possible object is {@link TransferDrivePath }
			 * 
			 */
			public TransferDrivePath getTransferDrivePath() {
				return transferDrivePath;
			}

			// Creates and keeps an empty StorageClassInfoList when none was read. A provider
			// marshalled afterwards then writes that element.
			public StorageClassInfoList getStorageClassInfoList() {
				if (storageClassInfoList == null) {
					storageClassInfoList = new StorageClassInfoList();
				}
				return storageClassInfoList;
			}
			
			/**
			 * Gets the value of the authTypes property.
			 * 
			 * @return possible object is {@link AuthTypes }
			 * 
			 */
			public AuthTypes getAuthTypes() 
			{
				// Never returns null. The created AuthTypes has an empty Type list and no Default.
				if (authTypes == null)
				{
					authTypes = new AuthTypes();
				}
				return authTypes;
			}

			/**
			 * Gets the value of the storageClass property.
			 * 
			 * This accessor method returns a reference to the live list, not a snapshot.
			 * Therefore any modification you make to the returned list will be present
			 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
			 * for the storageClass property.
			 * 
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getStorageClass().add(newItem);
			 * </pre>
			 * 
			 * 
			 * Objects of the following type(s) are allowed in the list {@link StorageClass
			 * }
			 * 
			 * 
			 */
			public List<StorageClass> getStorageClass() {
				if (storageClass == null) {
					storageClass = new ArrayList<StorageClass>();
				}
				return this.storageClass;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the identifier property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getIdentifier() {
				return identifier;
			}

			/**
			 * Sets the value of the identifier property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setIdentifier(String value) {
				this.identifier = value;
			}

			/**
			 * Gets the value of the customInstance property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCustomInstance() {
				return customInstance;
			}

			/**
			 * Sets the value of the customInstance property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setCustomInstance(String value) {
				this.customInstance = value;
			}

			/**
			 * Gets the value of the dpaVersion property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDPAVersion() {
				return dpaVersion;
			}

			/**
			 * Sets the value of the dpaVersion property.
			 * 
			 * @param value allowed object is {@link String }
			 * 
			 */
			public void setDPAVersion(String value) {
				this.dpaVersion = value;
			}

			

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class SelectedStorage {

				@XmlAttribute(name = "Value")
				protected String value;

				@XmlAttribute(name = "Fixed")
				protected String fixed;

				/**
				 * A null source leaves both attributes null.
				 */
				public SelectedStorage(SelectedStorage xmlSelectedStorage) {
					if (xmlSelectedStorage != null) {
						value = xmlSelectedStorage.value;
						fixed = xmlSelectedStorage.fixed;
					}
				}

				public SelectedStorage() {

				}

				/**
				 * Gets the value of the Value property.
				 * 
				 * @return
				 * 
				 *         possible object is {@link String }
				 * 
				 */
				public String getValue() {
					return value;
				}

				/**
				 * Sets the value of the value property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setValue(String value) {
					this.value = value;
				}

				/**
				 * Gets the value of the fixed property.
				 * 
				 * @return
				 * 
				 *         possible object is {@link String }
				 * 
				 */
				public String getFixed() {
					return fixed;
				}

				/**
				 * Sets the value of the fixed property.
				 * 
				 * @param value allowed object is {@link String }
				 * 
				 */
				public void setFixed(String value) {
					this.fixed = value;
				}
			}
			// Equality and hashing use only Description and Name, compared case-sensitively.
			// Change the two methods together so equal providers keep equal hashes.
			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result + ((description == null) ? 0 : description.hashCode());
				result = prime * result + ((name == null) ? 0 : name.hashCode());
				return result;
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj)
					return true;
				if (obj == null)
					return false;
				if (getClass() != obj.getClass())
					return false;
				ServiceProvider other = (ServiceProvider) obj;
				if (description == null) {
					if (other.description != null)
						return false;
				} else if (!description.equals(other.description))
					return false;
				if (name == null) {
					if (other.name != null)
						return false;
				} else if (!name.equals(other.name))
					return false;
				return true;
			}
			// Orders by Name ignoring case. If either Name is null, the two providers compare as
			// equal. Description plays no part here, although equals and hashCode use it.
			@Override
			public int compareTo(ServiceProvider obj) {
				int status = 0;
				if (this.getName() != null && obj.getName() != null) {
					status = this.getName().toLowerCase().compareTo(obj.getName().toLowerCase());
				}
				return status;
			}
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class Error {

		// A null source leaves both the description and the code null.
		public Error(Error xmlError) {
			
			if (xmlError != null) {
				value = xmlError.value;
				code = xmlError.code;
			}
		}

		@XmlElement(name = "Description")
		protected String value;
		@XmlAttribute(name = "Code")
		protected String code;

		public Error() {

		}

		/**
		 * Gets the value of the value property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Gets the value of the code property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCode() {
			return code;
		}

		/**
		 * Sets the value of the code property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setCode(String value) {
			this.code = value;
		}
	}

	/**
	 * Get API Type for passing Identifier
	 * 
	 * @param identifier
	 * @return API Type
	 */
	public String getAPITypeOfServiceProvider(String identifier) {
		// Returns the APIType of the platform holding the first ServiceProvider whose Identifier
		// matches ignoring case, or null when none matches. Every ServiceProvider visited before a
		// match must have an Identifier, because equalsIgnoreCase is called on it. A null
		// identifier never matches.
		String apiType = null;
		for (CloudPlatformProvider platformProvider : this.getCloudPlatformProvider()) {
			for (CloudPlatformProvider.ServiceProvider provider : platformProvider.getServiceProvider()) {
				if (provider.getIdentifier().equalsIgnoreCase(identifier)) {
					apiType = platformProvider.getAPIType();
					break;
				}
			}
			// The inner break only leaves the provider loop; this check also stops the platform
			// loop, so the first match wins. If a matching provider's platform has no APIType,
			// apiType stays null and the search goes on to later platforms.
			if (apiType != null) {
				break;
			}
		}
		return apiType;
	}

	/**
	 * Get Service Provider Instance with name and apiType
	 * 
	 * @param providerName
	 * @param apiType
	 * @return ServiceProvider
	 */
	public CloudPlatformProvider.ServiceProvider getServiceProvider(String providerName, String apiType) {
		// A provider matches only when both its Name and its platform's APIType equal the
		// arguments ignoring case. The result is the live provider, not a copy. Every provider
		// visited must have a Name, and its platform an APIType, before a match is found.
		CloudPlatformProvider.ServiceProvider serviceProvider = null;
		for (CloudPlatformProvider platformProvider : this.getCloudPlatformProvider()) {
			for (CloudPlatformProvider.ServiceProvider provider : platformProvider.getServiceProvider()) {
				if (provider.getName().equalsIgnoreCase(providerName)
						&& platformProvider.getAPIType().equalsIgnoreCase(apiType)) {
					serviceProvider = provider;
					break;
				}
			}
			// Stops the platform loop once the inner loop has found a match, so the first provider
			// in document order is returned.
			if (serviceProvider != null) {
				break;
			}
		}
		return serviceProvider;
	}

	// instanceName must be non-null because equalsIgnoreCase is called on it. Names compare
	// ignoring case, and the first match is returned live, or null when none matches.
	public CloudInstance getCloudInstanceByName(String instanceName) {
		CloudInstance cloudInstance = null;
		List<CloudInstance> cloudInstanceList = this.getCloudInstance();
		for (CloudInstance instance : cloudInstanceList) {
			if (instanceName.equalsIgnoreCase(instance.getName())) {
				cloudInstance = instance;
				break;
			}
		}
		return cloudInstance;
	}

	// Null or blank alias names give null. The first alias list that holds the name supplies its
	// InstanceName, which is then resolved through getCloudInstanceByName. The result is null when
	// that list names no existing instance.
	public CloudInstance getCloudInstanceByAliasName(String aliasName) {
		CloudInstance cloudInstance = null;
		Boolean found = false;
		String instanceName = "";
		List<CloudInstanceAliasList> instanceAliasList = this.getCloudInstanceAliasList();
		if ((null != instanceAliasList) && (aliasName != null && aliasName.trim().length() > 0)) {
			for (CloudInstanceAliasList aliasList : instanceAliasList) {
				List<CloudInstanceAliasList.Alias> aliases = aliasList.getAlias();
				if (null != aliases) {
					for (CloudInstanceAliasList.Alias alias : aliases) {
						if (aliasName.equalsIgnoreCase(alias.getName())) {
							found = true;
							break;
						}
					}
					// The inner break only leaves the alias loop. This check stops the list loop
					// too, so the first list holding the alias decides the instance.
					if (found) {
						instanceName = aliasList.getInstanceName();
						break;
					}
				}
			}
		}
		if (found) {
			cloudInstance = this.getCloudInstanceByName(instanceName);
		}
		return cloudInstance;

	}

	// Matches alias Name ignoring case and returns the live Alias, not a copy. A null or blank
	// name returns null without searching. This method reads the alias-list field directly rather
	// than through getCloudInstanceAliasList.
	public CloudInstanceAliasList.Alias getAlias(String storageServerName) {
		CloudInstanceAliasList.Alias selectedAlias = null;
		if (storageServerName != null && storageServerName.trim().length() > 0) {
			for (CloudInstanceAliasList aliasList : cloudInstanceAliasList) {
				for (CloudInstanceAliasList.Alias alias : aliasList.getAlias()) {
					if (alias != null && storageServerName.equalsIgnoreCase(alias.getName())) {
						selectedAlias = alias;
						// This break leaves only the inner loop, so later alias lists are still
						// scanned. When several lists hold the same name, the match in the last
						// list is the one returned.
						break;
					}
				}
			}
		}
		return selectedAlias;
	}

	/**
	 * Get selected cloud instance for passed service host identifier
	 * 
	 * @param serviceHost
	 * @return CloudInstance
	 */

	public CloudInstance getSelectedInstance(String serviceHost) {
		// Returns the first instance, live, whose endpoint ServiceHost matches ignoring case; null
		// or blank input returns null. getServiceEndpoint never returns null, so the null test
		// always passes. Instances without an endpoint gain an empty one during the search.
		CloudInstance selectedInstance = null;
		if (serviceHost != null && serviceHost.trim().length() > 0) {
			for (CloudInstance cloudInstance : this.getCloudInstance()) {
				if (cloudInstance.getServiceEndpoint() != null
						&& serviceHost.equalsIgnoreCase(cloudInstance.getServiceEndpoint().getServiceHost())) {
					selectedInstance = cloudInstance;
					break;
				}
			}
		}
		return selectedInstance;
	}

	/**
	 * Gets the selected cloud instance for the passed instance name
	 * 
	 * @param name instance name
	 * @return CloudInstance
	 */

	public CloudInstance getSelectedInstanceByName(String name) {
		// Matches on instance Name ignoring case and returns the first match, live. As in
		// getSelectedInstance, the endpoint test always passes but gives instances that had no
		// endpoint an empty one.
		CloudInstance selectedInstance = null;
		if (name != null && name.trim().length() > 0) {
			for (CloudInstance cloudInstance : this.getCloudInstance()) {
				if (cloudInstance.getServiceEndpoint() != null
						&& name.equalsIgnoreCase(cloudInstance.getName())) {
					selectedInstance = cloudInstance;
					break;
				}
			}
		}
		return selectedInstance;
	}

	/**
	 * Get deep copy of platform provider for the given service provider tag
	 * 
	 * @param serviceProvider
	 * @return CloudPlatformProvider
	 */
	public CloudPlatformProvider getPlatformProvider(CloudPlatformProvider.ServiceProvider serviceProvider) {
		// Searches the Cloudstore returned by StorageServerInfo.getCloudstore(), not this object.
		// It looks for the platform that holds a provider with the same Identifier, ignoring case.
		// serviceProvider must be non-null. Providers with no Identifier are skipped.
		CloudPlatformProvider platformProvider = null;
		Cloudstore cloudstore = StorageServerInfo.getCloudstore();
		boolean found = false;
		if (cloudstore != null) {
			for (CloudPlatformProvider tempPlatformProvider : cloudstore.getCloudPlatformProvider()) {
				for (CloudPlatformProvider.ServiceProvider tempServiceProvider : tempPlatformProvider.getServiceProvider()) {
					if (tempServiceProvider.getIdentifier() != null
							&& tempServiceProvider.getIdentifier().equalsIgnoreCase(serviceProvider.getIdentifier())) {
						platformProvider = tempPlatformProvider;
						found = true;
						break;
					}
				}
				if (found) {
					break;
				}
			}
		}
		// Always returns a new object, never null. If no Cloudstore is available or nothing
		// matches, the copy constructor receives null and the result is an empty provider. Its
		// fields are then null, and getServiceProvider returns an empty list.
		return new CloudPlatformProvider(platformProvider);
	}
}
