/*
 * Binds a cloud storage catalogue, read from and written to XML through JAXB, into a tree of plain
 * objects. The root holds three lists: platform providers, each grouping service providers under
 * one API type; cloud instances, each with an endpoint, regions and auth URLs; and alias lists,
 * which tie named aliases to an instance name. It also holds an error and a version attribute.
 * Field access means JAXB reads and writes the fields directly, and each propOrder fixes the
 * element order on output. Copy constructors rebuild lists and nested objects so a copy can be
 * edited apart from its source, while most getters create missing lists and children on demand.
 * The lookup methods at the end walk these lists with case-insensitive matching and return the
 * first hit, or null.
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
import javax.xml.bind.annotation.XmlValue;

import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudInstanceAliasList.Alias;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore.CloudPlatformProvider.ServiceProvider.SelectedStorage;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList.StorageClassConfigList;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList.StorageClassInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * JAXB binding of the Cloudstore XML, holding the cloud platform provider details such as Service Provider, Storage Class, Service Endpoint, Region etc
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"cloudPlatformProvider", "cloudInstance", "cloudInstanceAliasList", "error"
})
@XmlRootElement(name = "Cloudstore")
public class Cloudstore {

	// Each CloudPlatformProvider element in the XML becomes one entry here. The getter replaces a
	// null list with an empty one, so callers never see null through it.
	@XmlElement(name = "CloudPlatformProvider")
	protected List<CloudPlatformProvider> cloudPlatformProvider;
	
	// Holds the CloudInstance entries; getCloudInstanceByName, getSelectedInstance and
	// getSelectedInstanceByName all search this list.
	@XmlElement(name = "CloudInstance")
	protected List<CloudInstance> cloudInstance;
	
	// Each entry groups aliases under one instance name; getCloudInstanceByAliasName resolves an
	// alias to an instance through that name.
	@XmlElement(name = "CloudInstanceAliasList")
	protected List<CloudInstanceAliasList> cloudInstanceAliasList;
	
	// Starts as null so no Error element is written unless one was read or created. Calling
	// getError sets a non-null empty Error, which then takes part in marshalling.
	@XmlElement(name = "Error", nillable = false)
    protected Error error = null;
	
	// Attribute of the root element, copied as-is by the copy constructor.
	@XmlAttribute(name = "Version")
	protected String version;
	
	/**
	 * Copy Constructor to create a new cloudstore object which is identical to the argument object.
	 * Especially, List cannot be shallow-copied, transient list needs to be created.
	 * 
	 * @param cSExisting existing cloudstore object to be duplicated
	 */
	public Cloudstore(Cloudstore cSExisting) {
	    // A null argument leaves all three lists null, unlike the no-arg constructor; the lazy
	    // getters fill them in later, but getAlias reads the alias list field directly and would
	    // fail on it.
	    if (cSExisting != null) {
            // The copy always gets its own list, even when the source list is null. Adding or
            // removing entries on the copy therefore never touches the source.
            cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
            if (cSExisting.cloudPlatformProvider != null) {
                for (CloudPlatformProvider temp : cSExisting.cloudPlatformProvider) {
                    // Each provider is copied through its own copy constructor, so nested service
                    // providers are rebuilt as well rather than shared.
                    cloudPlatformProvider.add(new CloudPlatformProvider(temp));
                }

            }
            cloudInstance = new ArrayList<CloudInstance>();
            if (cSExisting.cloudInstance != null) {
                for (CloudInstance temp : cSExisting.cloudInstance) {
                    cloudInstance.add(new CloudInstance(temp));
                }

            }
            cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
            if (cSExisting.cloudInstanceAliasList != null) {
                for (CloudInstanceAliasList temp : cSExisting.cloudInstanceAliasList) {
                    cloudInstanceAliasList.add(new CloudInstanceAliasList(temp));
                }
            }
			// The error is not carried over, so a copy never reports the source's error; getError
			// on the copy returns a fresh empty Error.
			error = null;
			version = cSExisting.version;
		}
	}
	
	// Used by JAXB when unmarshalling and by callers building a catalogue by hand. Because the
	// lists start empty here, elements missing from the XML leave empty lists rather than null.
	public Cloudstore() {
		cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
		cloudInstance = new ArrayList<CloudInstance>();
		cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
	}

	// Returns the live list, so additions through the result change this object directly.
	public List<CloudPlatformProvider> getCloudPlatformProvider() {
		if (this.cloudPlatformProvider == null) {
			this.cloudPlatformProvider = new ArrayList<CloudPlatformProvider>();
		}
		return this.cloudPlatformProvider;
	}
	
	public List<CloudInstance> getCloudInstance() {
		if (this.cloudInstance == null) {
			this.cloudInstance = new ArrayList<CloudInstance>();
		}
		return this.cloudInstance;
	}
	
	public List<CloudInstanceAliasList> getCloudInstanceAliasList() {
		if (this.cloudInstanceAliasList == null) {
			this.cloudInstanceAliasList = new ArrayList<CloudInstanceAliasList>();
		}
		return cloudInstanceAliasList;
	}
	
	/**
     * Gets the value of the error property.
     *
     * @return
     *     possible object is
     *     {@link Error }
     *
     */
    public Error getError() {
        // Lazy creation means getError never returns null. The side effect is that any caller that
        // only checks for an error leaves an empty Error element in the object from then on.
        if (error == null) {
            error = new Error();
        }
        return error;
    }

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}
	
	// One cloud instance: a description, zero or more AUTH_URL entries, a single service endpoint
	// and a region list. Its attributes name it, give its API type and provider identifier, and
	// mark whether it is customizable or the default.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
		"description", "authurl", "serviceEndpoint", "regionList"
	})
	public static class CloudInstance {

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
		 * Copy Constructor to create a new CloudInstance object for cloud instance details which is identical to the argument object.
		 * Especially, the {@link List} of {@link AUTHURL} needs a deep copy for cloning.
		 * @param existingCloudInstance The existing {@link CloudInstance} details object to be copied
		 */
		public CloudInstance(CloudInstance existingCloudInstance) {
			// A null argument leaves every field null, giving the same state as the no-arg
			// constructor.
			if (existingCloudInstance != null) {
				description = existingCloudInstance.description;
				// The nested copy constructors accept null and return an empty object. So a copy
				// always has a non-null endpoint and region list, even when the source had
				// neither.
				serviceEndpoint = new ServiceEndpoint(existingCloudInstance.serviceEndpoint);
				regionList = new RegionList(existingCloudInstance.regionList);
				name = existingCloudInstance.name;
				apiType = existingCloudInstance.apiType;
				providerIdentifier = existingCloudInstance.providerIdentifier;
				customizable = existingCloudInstance.customizable;
				defaultinstance = existingCloudInstance.defaultinstance;
				// The auth URL list stays null when the source has none; getAUTHURL creates it on
				// first use.
				if (existingCloudInstance.authurl != null) {
					authurl = new ArrayList<AUTHURL>();
					for (AUTHURL temp : existingCloudInstance.authurl) {
						authurl.add(new AUTHURL(temp));
					}
				}
			}
		}
		
		// Needed by JAXB, which sets the fields afterwards from the XML.
		public CloudInstance() {
		}
		
		public String getDescription() {
			return description;
		}
		
		public void setDescription(String value) {
			this.description = value;
		}

		// Lazy creation lets callers add AUTH_URL entries without a null check; the returned list
		// is the live field.
		public List<AUTHURL> getAUTHURL() {
			if (this.authurl == null) {
				this.authurl = new ArrayList<AUTHURL>();
			}
			return this.authurl;
		}
		
		// Never returns null. Calling it on an instance with no endpoint stores a new empty
		// endpoint on that instance.
		public ServiceEndpoint getServiceEndpoint() {
			if (this.serviceEndpoint == null) {
				this.serviceEndpoint = new ServiceEndpoint();
			}
			return this.serviceEndpoint;
		}
		
		// Same lazy pattern as getServiceEndpoint: the returned region list is live, and an empty
		// one is kept after the first call.
		public RegionList getRegionList() {
			if (this.regionList == null) {
				this.regionList = new RegionList();
			}
			return this.regionList;
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String value) {
			this.name = value;
		}
		
		public String getAPIType() {
			return apiType;
		}
		
		public void setAPIType(String value) {
			this.apiType = value;
		}
		
		public String getProviderIdentifier() {
			return providerIdentifier;
		}
		
		public void setProviderIdentifier(String value) {
			this.providerIdentifier = value;
		}
		
		public String getCustomizable() {
			return customizable;
		}
		
		public void setCustomizable(String value) {
			this.customizable = value;
		}
		
		public String getDefaultInstance() {
			return defaultinstance;
		}
		
		public void setDefaultInstance(String value) {
			this.defaultinstance = value;
		}
		
		// Attributes only, with the ports kept as strings exactly as read. getSelectedInstance
		// matches against serviceHost.
		@XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "")
		public static class ServiceEndpoint {
			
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
			
			public ServiceEndpoint() {
			}
			
			/**
			 * Copy constructor.
			 * @param existingServiceEndpoint The existing service endpoint object to be copied
			 */
			public ServiceEndpoint(ServiceEndpoint existingServiceEndpoint) {
				// A null argument yields an endpoint with all attributes null. CloudInstance's
				// copy constructor relies on this when its source has no endpoint.
				if (existingServiceEndpoint != null) {
					urlStyle = existingServiceEndpoint.urlStyle;
					httpPort = existingServiceEndpoint.httpPort;
					httpsPort = existingServiceEndpoint.httpsPort;
					serviceHost = existingServiceEndpoint.serviceHost;
					endpoint = existingServiceEndpoint.endpoint;
				}
			}
			
			public String getURLStyle() {
				return urlStyle;
			}
			
			public void setURLStyle(String value) {
				this.urlStyle = value;
			}
			
			public String getHttpPort() {
				return httpPort;
			}
			
			public void setHttpPort(String value) {
				this.httpPort = value;
			}
			
			public String getHttpsPort() {
				return httpsPort;
			}
			
			public void setHttpsPort(String value) {
				this.httpsPort = value;
			}
			
			public String getServiceHost() {
				return serviceHost;
			}
				
			public void setServiceHost(String value) {
				this.serviceHost = value;
			}
			
			public String getEndpoint() {
				return endpoint;
			}
			
			public void setEndpoint(String value) {
				this.endpoint = value;
			}
		}
		
		// The regions offered by a cloud instance, plus the name of the region to preselect.
		@XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = {
			"region"
		})
		public static class RegionList {
			
			@XmlElement(name = "Region")
			protected List<Region> region;
			
			@XmlAttribute(name = "DefaultRegionName")
			protected String defaultRegionName;
			
			public RegionList() {
			}
			
			/**
			 * Copy constructor.
			 * @param existingRegionList The existing region list object to be copied
			 */
			public RegionList(RegionList existingRegionList) {
				// Null input leaves region null, which getRegion later turns into an empty list.
				if (existingRegionList != null) {
					
					// With a non-null source the copy always owns a fresh list, even if the source
					// list is null.
					region = new ArrayList<Region>();
					
					if (existingRegionList.region != null) {
						for (Region temp : existingRegionList.region) {
							region.add(new Region(temp));
						}
					}
					defaultRegionName = existingRegionList.defaultRegionName;
				}
			}

			public List<Region> getRegion() {
				if (this.region == null) {
					this.region = new ArrayList<Region>();
				}
				return this.region;
			}
			
			public String getDefaultRegionName() {
				return defaultRegionName;
			}
					
			public void setDefaultRegionName(String value) {
				this.defaultRegionName = value;
			}
			
			// A single region: its display name, its identifier and the host to contact for it,
			// all attributes.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "")
			public static class Region {
					
				@XmlAttribute(name = "Name")
				protected String name;
				
				@XmlAttribute(name = "Identifier")
				protected String identifier;
				
				@XmlAttribute(name = "ServiceHost")
				protected String serviceHost;
				
				public Region() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingRegion The existing region object to be copied
				 */
				public Region(Region existingRegion) {
					// Null input leaves all three attributes null.
					if (existingRegion != null) {
						name = existingRegion.name;
						identifier = existingRegion.identifier;
						serviceHost = existingRegion.serviceHost;
					}
				}
				
				public String getName() {
					return name;
				}
				
				public void setName(String value) {
					this.name = value;
				}
				
				public String getIdentifier() {
					return identifier;
				}
				
				public void setIdentifier(String value) {
					this.identifier = value;
				}
				
				public String getServiceHost() {
					return serviceHost;
				}
				
				public void setServiceHost(String value) {
					this.serviceHost = value;
				}
			}
		}
	}
	
	// Binds a set of aliases to one cloud instance through InstanceName.
	// getCloudInstanceByAliasName looks up the instance by that name once it finds an alias here.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "alias"
    })
	public static class CloudInstanceAliasList {
		
		@XmlElement(name = "Alias")
		protected List<Alias> alias;
		
		@XmlAttribute(name = "InstanceName")
		protected String instanceName;
		
		public CloudInstanceAliasList() {
		}
		
		/**
		 * Copy constructor.
		 * @param existingCloudInstanceAliasList The existing cloud instance alias list object to be copied
		 */
		public CloudInstanceAliasList(CloudInstanceAliasList existingCloudInstanceAliasList) {
			// A null argument leaves alias and instanceName null; otherwise each alias is rebuilt
			// through the Alias copy constructor.
			if (existingCloudInstanceAliasList != null) {

				alias = new ArrayList<Alias>();
				if (existingCloudInstanceAliasList.alias != null) {
					for (Alias temp : existingCloudInstanceAliasList.alias) {
						alias.add(new Alias(temp));
					}

				}
				instanceName = existingCloudInstanceAliasList.instanceName;
			}
		}
		
		// The getAlias lookup calls this for each alias list, so a list read without Alias
		// elements yields an empty list rather than failing.
		public List<Alias> getAlias() {
			if (this.alias == null) {
				this.alias = new ArrayList<Alias>();
			}
			return this.alias;
		}
		
		public String getInstanceName() {
			return instanceName;
		}
		
		public void setInstanceName(String value) {
			this.instanceName = value;
		}
		

		
		// Connection settings stored under one alias name, such as SSL use, proxy, buffer sizes,
		// curl logging and timeouts. It also holds headers, selected storage, storage class
		// config, auth entries, a Swift region, auth types and regions. getAlias matches this name
		// against a storage server name. Inside this class, RegionList resolves to the nested
		// Alias.RegionList, not CloudInstance.RegionList.
		@XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = {
	        "useSSL", "proxyServer", "writeBufferSize", "readBufferSize", "logCurl", "curlConnectTimeout", "curlTimeout", "httpHeaderList", "selectedStorage", "storageClassConfigList", "swiftRegion", "auth", "authTypes", "regionList"
	    })
		public static class Alias {
			
			@XmlElement(name = "UseSSL")
			protected String useSSL;
			
			@XmlElement(name = "ProxyServer")
			protected ProxyServer proxyServer;
			
			@XmlElement(name = "WriteBufferSize")
			protected String writeBufferSize;
			
			@XmlElement(name = "ReadBufferSize")
			protected String readBufferSize;
			
			@XmlElement(name = "LogCurl")
			protected String logCurl;
			
			@XmlElement(name = "CurlConnectTimeout")
			protected String curlConnectTimeout;
			
			@XmlElement(name = "CurlTimeout")
			protected String curlTimeout;
			
			@XmlElement(name = "HttpHeaderList")
			protected HttpHeaderList httpHeaderList;
			
			// SelectedStorage here is the ServiceProvider nested type brought in by import. Its
			// getter does not create one, so it may be null.
			@XmlElement(name = "SelectedStorage", nillable = true)
			protected SelectedStorage selectedStorage;
			
			@XmlElement(name = "StorageClassConfigList", nillable = true)
			protected StorageClassConfigList storageClassConfigList;
			
			@XmlElement(name = "Auth")
			protected List<Auth> auth;
			
			@XmlElement(name = "SwiftRegion")
			protected SwiftRegion swiftRegion;
			
			@XmlAttribute(name = "Name")
			protected String name;
			
			@XmlElement(name = "AuthTypes")
			protected AuthTypes authTypes;
			
			// This is Alias.RegionList, whose regions carry only an identifier and whose list
			// carries an AuthIdentifier attribute.
			@XmlElement(name = "RegionList")
			protected RegionList regionList;
			
			/**
			 * Copy constructor.
			 * @param existingAlias The existing alias object to be copied
			 */
			public Alias(Alias existingAlias) {
				// A null argument leaves every field null, including authTypes, unlike the no-arg
				// constructor.
				if (existingAlias != null) {
					useSSL = existingAlias.useSSL;
					// getProxyServer creates a ProxyServer on the source when it has none, so this
					// check always passes. The source gains an empty proxy server, and the copy
					// always gets one.
					if (existingAlias.getProxyServer() != null) {
						proxyServer = new ProxyServer(existingAlias.getProxyServer());
					}
					writeBufferSize = existingAlias.writeBufferSize;
					readBufferSize = existingAlias.readBufferSize;
					logCurl = existingAlias.logCurl;
					curlConnectTimeout = existingAlias.curlConnectTimeout;
					curlTimeout = existingAlias.curlTimeout;
					name = existingAlias.name;
					// Copied with no null check on the source field, unlike the optional children
					// below.
					httpHeaderList = new HttpHeaderList(existingAlias.httpHeaderList);
					
					// The optional children that follow stay null on the copy when the source
					// lacks them, so their getters may return null afterwards.
					if (existingAlias.storageClassConfigList != null) {
						storageClassConfigList = new StorageClassConfigList(existingAlias.storageClassConfigList);
					}
					if (existingAlias.selectedStorage != null) {
						selectedStorage = new SelectedStorage(existingAlias.selectedStorage);
					}
					if (existingAlias.getAuthTypes() != null) {
						authTypes = new AuthTypes(existingAlias.getAuthTypes());
					}
					// The null test reads the field, so getAuth's lazy creation on the source is
					// not triggered when there are no auth entries.
					if (existingAlias.auth != null) {
						auth = new ArrayList<Auth>();
						for (Auth temp : existingAlias.getAuth()) {
							auth.add(new Auth(temp));
						}
					}
					if (existingAlias.swiftRegion != null) {
						swiftRegion = new SwiftRegion(existingAlias.swiftRegion);
					}
					if (existingAlias.regionList != null) {
						regionList = new RegionList(existingAlias.regionList);
					}
					
				}
			}
			// The empty AuthTypes means an alias built here, or by JAXB from XML without an
			// AuthTypes element, reports non-null auth types.
			public Alias() {
				authTypes = new AuthTypes();
			}
			
			// Not lazy: this returns null after setAuthTypes(null), or for a copy made from an
			// alias whose authTypes was null.
			public AuthTypes getAuthTypes() {
				return authTypes;
			}
			
			public void setAuthTypes(AuthTypes authTypes) {
				this.authTypes = authTypes;
			}
			
			public String getUseSSL() {
				return useSSL;
			}
			
			public void setUseSSL(String value) {
				this.useSSL = value;
			}

			// Never returns null; the first call on an alias without a proxy stores an empty
			// ProxyServer.
			public ProxyServer getProxyServer() {
				if (this.proxyServer == null) {
					this.proxyServer = new ProxyServer();
				}
				return this.proxyServer;
			}

			public String getWriteBufferSize() {
				return writeBufferSize;
			}
			
			public void setWriteBufferSize(String value) {
				this.writeBufferSize = value;
			}

			public String getReadBufferSize() {
				return readBufferSize;
			}
				
			public void setReadBufferSize(String value) {
				this.readBufferSize = value;
			}
			
			public String getLogCurl() {
				return logCurl;
			}
			
			public void setLogCurl(String value) {
				this.logCurl = value;
			}
			
			public String getCurlConnectTimeout() {
				return curlConnectTimeout;
			}
			
			public void setCurlConnectTimeout(String value) {
				this.curlConnectTimeout = value;
			}
			
			public String getCurlTimeout() {
				return curlTimeout;
			}
			
			public void setCurlTimeout(String value) {
				this.curlTimeout = value;
			}
			
			// Lazy, like getProxyServer; the returned list object is the one held by this alias.
			public HttpHeaderList getHttpHeaderList() {
				if (this.httpHeaderList == null) {
					this.httpHeaderList = new HttpHeaderList();
				}
				return this.httpHeaderList;
			}
			
			// Returns the live object, unlike ServiceProvider.getSelectedStorage, which hands back
			// a copy. Changes made through the result change this alias.
			public SelectedStorage getSelectedStorage() {
				return this.selectedStorage;
			}
			
			public void setSelectedStorage(SelectedStorage selectedStorage) {
				this.selectedStorage = selectedStorage;
			}
			
			// May return null; there is no lazy creation for this field.
			public StorageClassConfigList getStorageClassConfigList() {
				return this.storageClassConfigList;
			}
			
			public void setStorageClassConfigList(StorageClassConfigList storageClassConfigList) {
				this.storageClassConfigList = storageClassConfigList;
			}

			// Returns the live auth list, created empty on first call.
			public List<Auth> getAuth() {
				if (this.auth == null) {
					this.auth = new ArrayList<Auth>();
				}
				return this.auth;
			}
			
			public String getName() {
				return name;
			}
			
			public void setName(String value) {
				this.name = value;
			}
			
			// Holds only a Name attribute. The enclosing alias leaves it null unless the XML or
			// setSwiftRegion supplies one.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "")
			public static class SwiftRegion {
				@XmlAttribute(name = "Name")
				protected String name;
				
				public SwiftRegion() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingSwiftRegion The existing swift region object to be copied
				 */
				public SwiftRegion(SwiftRegion existingSwiftRegion) {
					if (existingSwiftRegion != null) {
						name = existingSwiftRegion.name;
					}
				}
				
				public String getName() {
					return name;
				}
				
				public void setName(String value) {
					name = value;
				}
				
			}
			
			// May return null, because the field is not created on demand.
			public SwiftRegion getSwiftRegion() {
				return swiftRegion;
			}

			public void setSwiftRegion(SwiftRegion swiftRegion) {
				this.swiftRegion = swiftRegion;
			}
			
			// Returns an Alias.RegionList, created empty when absent.
			public RegionList getRegionList() {
				if (this.regionList == null) {
					this.regionList = new RegionList();
				}
				return this.regionList;
			}
			
			// One authentication entry identified by its Type attribute, with an optional broker
			// URL and a method element.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"brokerURL", "method"
			})
			public static class Auth {

				@XmlElement(name = "BrokerURL")
				protected BrokerURL brokerURL;
				
				@XmlElement(name = "Method")
				protected Method method;
				
				@XmlAttribute(name = "Type")
				protected String type;
				
				public Auth() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingAuth The existing auth object to be copied
				 */
				public Auth(Auth existingAuth) {
					// A null argument leaves brokerURL, method and type all null.
					if (existingAuth != null) {
						// getBrokerURL creates a BrokerURL on the source when missing, so this
						// branch always runs. The copy always holds a BrokerURL, and the source
						// keeps the empty one it gained.
						if (existingAuth.getBrokerURL() != null) {
							brokerURL = new BrokerURL(existingAuth.getBrokerURL());
						}
						// getMethod is also lazy, so the condition below always holds and the
						// empty Method made here is replaced by a copy of the source's method.
						method = new Method();
						if (existingAuth.getMethod() != null) {
							method = new Method(existingAuth.getMethod());
						}
						type = existingAuth.type;
					}
				}
				
				// Never returns null. The first call on an entry without a broker URL stores an
				// empty one.
				public BrokerURL getBrokerURL() {
					if (this.brokerURL == null) {
						this.brokerURL = new BrokerURL();
					}
					return this.brokerURL;
				}

				public Method getMethod() {
					if (this.method == null) {
						this.method = new Method();
					}
					return this.method;
				}
				
				public String getType() {
					return type;
				}
				
				public void setType(String value) {
					this.type = value;
				}
				
				// Broker settings for an auth entry: the URL, a service endpoint string, a
				// credentials expiry time kept as text, and optional URL parameters.
				@XmlAccessorType(XmlAccessType.FIELD)
			    @XmlType(name = "", propOrder = {
					"url", "serviceEndpoint", "credsExpiryTime", "urlParams"
				})
				public static class BrokerURL {

					@XmlElement(name = "URL")
					protected String url;
					
					@XmlElement(name = "ServiceEndpoint")
					protected String serviceEndpoint;
					
					@XmlElement(name = "CredsExpiryTime")
					protected String credsExpiryTime;
					
					@XmlElement(name = "URLParams")
					protected URLParams urlParams;
					
					public BrokerURL() {
					}
					
					/**
					 * Copy constructor.
					 * @param existingBrokerURL The existing broker URL object to be copied
					 */
					public BrokerURL(BrokerURL existingBrokerURL) {
						// There is no null guard here, so the argument must be non-null; a null
						// source throws NullPointerException. Auth's copy constructor only passes
						// the result of getBrokerURL, which is never null.
						url = existingBrokerURL.url;
						serviceEndpoint = existingBrokerURL.serviceEndpoint;
						credsExpiryTime = existingBrokerURL.credsExpiryTime;
						// getURLParams is lazy, so the source gains an empty URLParams if it had
						// none and the copy always receives its own copy.
						if (existingBrokerURL.getURLParams() != null) {
							urlParams = new URLParams(existingBrokerURL.getURLParams());
						}
					}
					
					public String getURL() {
						return url;
					}
					
					public void setURL(String value) {
						this.url = value;
					}
					
					public String getServiceEndpoint() {
						return serviceEndpoint;
					}

					public void setServiceEndpoint(String value) {
						this.serviceEndpoint = value;
					}

					public String getCredsExpiryTime() {
						return credsExpiryTime;
					}

					public void setCredsExpiryTime(String value) {
						this.credsExpiryTime = value;
					}

					// Lazy creation: after this call urlParams is non-null and will be marshalled
					// as a URLParams element.
					public URLParams getURLParams() {
						if (this.urlParams == null) {
							this.urlParams = new URLParams();
						}
						return this.urlParams;
					}
				}
			}
			
			// Regions attached to an alias, each reduced to an identifier, plus an AuthIdentifier
			// attribute for the whole list.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"region"
			})
			public static class RegionList {
				
				@XmlElement(name = "Region")
				protected List<Region> region;
				
				@XmlAttribute(name = "AuthIdentifier")
				protected String authIdentifier;
				
				public RegionList() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingRegionList The existing region list object to be copied
				 */
				public RegionList(RegionList existingRegionList) {
					// Null input leaves the region list and authIdentifier null; non-null input
					// always gets a fresh list.
					if (existingRegionList != null) {
						region = new ArrayList<Region>();
						if (existingRegionList.region != null) {
							for (Region temp : existingRegionList.region) {
								region.add(new Region(temp));
							}
						}
						authIdentifier = existingRegionList.authIdentifier;
					}
				}

				public List<Region> getRegion() {
					if (this.region == null) {
						this.region = new ArrayList<Region>();
					}
					return this.region;
				}
				
				public String getAuthIdentifier() {
					return authIdentifier;
				}
						
				public void setAuthIdentifier(String value) {
					this.authIdentifier = value;
				}
				
				// Holds just the Identifier attribute.
				@XmlAccessorType(XmlAccessType.FIELD)
			    @XmlType(name = "")
				public static class Region {
					@XmlAttribute(name = "Identifier")
					protected String identifier;
					
					public Region() {
					}
					
					/**
					 * Copy constructor.
					 * @param existingRegion The existing region object to be copied
					 */
					public Region(Region existingRegion) {
						if (existingRegion != null) {
							identifier = existingRegion.identifier;
						}
					}
					
					public String getIdentifier() {
						return identifier;
					}
					
					public void setIdentifier(String value) {
						this.identifier = value;
					}
				}
			}
		}
	}
	
	// Groups service providers that share one API type and API version.
	// getAPITypeOfServiceProvider and getServiceProvider read the API type from here, not from the
	// service provider.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
		"description", "serviceProvider"
	})
	public static class CloudPlatformProvider {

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
		
		public CloudPlatformProvider() {
		}
		
		/**
		 * Copy constructor.
		 * @param existingProvider The existing cloud platform provider object to be copied
		 */
		public CloudPlatformProvider(CloudPlatformProvider existingProvider) {
			// A null argument leaves every field null. getPlatformProvider depends on this when it
			// finds no match and copies a null provider.
			if (existingProvider != null) {
				description = existingProvider.description;
				// A fresh list is made whenever the source is non-null, so the copy's service
				// providers can be added or removed without touching the source.
				serviceProvider = new ArrayList<ServiceProvider>();
				if (existingProvider.serviceProvider != null) {
					for (ServiceProvider temp : existingProvider.serviceProvider) {
						serviceProvider.add(new ServiceProvider(temp));
					}

				}
				apiType = existingProvider.apiType;
				apiVersion = existingProvider.apiVersion;
				displayName = existingProvider.displayName;
				dpaVersion = existingProvider.dpaVersion; 
			}
		}
		
		public String getDescription() {
			return description;
		}

		public void setDescription(String value) {
			this.description = value;
		}
		
		// Live list, created empty on first access.
		public List<ServiceProvider> getServiceProvider() {
			if (this.serviceProvider == null) {
				this.serviceProvider = new ArrayList<ServiceProvider>();
			}
			return this.serviceProvider;
		}

		public String getAPIType() {
			return apiType;
		}

		public void setAPIType(String value) {
			this.apiType = value;
		}
		
		public String getAPIVersion() {
			return apiVersion;
		}

		public void setAPIVersion(String value) {
			this.apiVersion = value;
		}
		
		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String value) {
			this.displayName = value;
		}
		
		public String getDPAVersion() {
			return dpaVersion;
		}
			
		public void setDPAVersion(String value) {
			this.dpaVersion = value;
		}	
	
		// Everything the catalogue states about one service provider: description, encryption and
		// compression flags, portal URL, naming prefixes, buffer, SSL, proxy and curl defaults,
		// and user and password labels. It also carries headers, selected storage, storage class
		// information, storage class names, auth types, locations and deduplication settings.
		// Sorting uses the name, ignoring case. Equality and hash codes use description and name,
		// case-sensitively.
		@XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = {
			"description", "encryption", "compression", "providerPortalURL", "propertyPrefix", "lsuRestrictedCharSet",
			"httpMetadataPrefix", "defaultChunkSize", "writeBufferSizeRange", "readBufferSizeRange", "writeBufferSizeDefault", "readBufferSizeDefault", "useSSLDefault", "overrideFlag",
			"proxyTypeDefault", "proxyIPDefault", "proxyPortDefault", "logCurlDefault", "curlConnectTimeoutDefault", "curlTimeoutDefault", "userLabel", "passwordLabel",
			"httpHeaderList", "selectedStorage", "storageClassInfoList", "overwriteAllowed", "storageClass", "authTypes", "authenticationAPIVersion", "locations", "deduplication"
		})
		public static class ServiceProvider implements Comparable<ServiceProvider> {
			
			@XmlElement(name = "Description")
			protected String description;
			
			@XmlElement(name = "Encryption")
			protected String encryption;
			
			// A primitive, so it reads false when the XML has no Compression element.
			@XmlElement(name = "Compression")
			protected boolean compression;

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
			
			// The getter creates an empty label on demand, so the label's value and description
			// may both be null.
			@XmlElement(name = "UserLabel", nillable = true)
			protected UserLabel userLabel;

			@XmlElement(name = "PasswordLabel", nillable = true)
			protected PasswordLabel passwordLabel;

			@XmlElement(name = "HttpHeaderList")
            protected HttpHeaderList httpHeaderList;
			
			// Searched by getStorageClassInfo and getStorageClassConfigList, which return copies
			// rather than the held objects.
			@XmlElement(name = "StorageClassInfoList", nillable = true)
			protected StorageClassInfoList storageClassInfoList;
			
			@XmlElement(name = "SelectedStorage", nillable = true)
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
			
			// Each StorageClass groups class names with a Default attribute; the getter creates
			// the list empty when missing.
			@XmlElement(name = "StorageClass")
			protected List<StorageClass> storageClass;
			
			@XmlElement(name = "AuthenticationAPIVersion")
			protected String authenticationAPIVersion;
			
			@XmlElement(name = "Deduplication", nillable = true)
			protected Deduplication deduplication;
			
			// Location groups of auth URLs; the copy constructor rebuilds every group.
			@XmlElement(name = "Locations")
			protected List<Locations> locations;

			public ServiceProvider() {
			}
			
			/**
			 * Copy constructor.
			 * @param existingProvider The existing service provider object to be copied
			 */
			public ServiceProvider(ServiceProvider existingProvider) {
				// A null argument leaves every field at its default: null, or false for
				// compression.
				if (existingProvider != null) {
					description = existingProvider.description;
					
					encryption = existingProvider.encryption;
					compression = existingProvider.compression;
					providerPortalURL = existingProvider.providerPortalURL;
					propertyPrefix = existingProvider.propertyPrefix;
					lsuRestrictedCharSet = existingProvider.lsuRestrictedCharSet;
					
					httpMetadataPrefix = existingProvider.httpMetadataPrefix;
					defaultChunkSize = existingProvider.defaultChunkSize;
					writeBufferSizeRange = existingProvider.writeBufferSizeRange;
					readBufferSizeRange = existingProvider.readBufferSizeRange;
					writeBufferSizeDefault = existingProvider.writeBufferSizeDefault;
					readBufferSizeDefault = existingProvider.readBufferSizeDefault;
					
					useSSLDefault = existingProvider.useSSLDefault;
					overrideFlag = existingProvider.overrideFlag;
					proxyTypeDefault = existingProvider.proxyTypeDefault;
					proxyIPDefault = existingProvider.proxyIPDefault;
					proxyPortDefault = existingProvider.proxyPortDefault;
					logCurlDefault = existingProvider.logCurlDefault;
					
					curlConnectTimeoutDefault = existingProvider.curlConnectTimeoutDefault;
					curlTimeoutDefault = existingProvider.curlTimeoutDefault;
					// Both label copy constructors accept null and return an empty label. So a
					// copy always has non-null labels, even when the source had none.
					userLabel = new UserLabel(existingProvider.userLabel);
					passwordLabel = new PasswordLabel(existingProvider.passwordLabel);
					// These three are copied when present, so changing a header, the selected
					// storage or the storage class info through one object leaves the other as is.
					if (existingProvider.httpHeaderList != null) {
						httpHeaderList = new HttpHeaderList(existingProvider.httpHeaderList);
					}
					if (existingProvider.selectedStorage != null) {
						selectedStorage = new SelectedStorage(existingProvider.selectedStorage);
					}
					if (existingProvider.storageClassInfoList != null) {
						storageClassInfoList = new StorageClassInfoList(existingProvider.storageClassInfoList);
					}
					name = existingProvider.name;
					identifier = existingProvider.identifier;
					customInstance = existingProvider.customInstance;
					dpaVersion = existingProvider.dpaVersion; 
					overwriteAllowed = existingProvider.overwriteAllowed;
					authenticationAPIVersion = existingProvider.authenticationAPIVersion;
					if (existingProvider.deduplication != null) {
						deduplication = new Deduplication(existingProvider.deduplication);
					}
					// getAuthTypes is lazy, so this is always true. The source gains an empty
					// AuthTypes if it lacked one, and the copy always gets its own.
					if (existingProvider.getAuthTypes() != null) {
						authTypes = new AuthTypes(existingProvider.getAuthTypes());
					}

					// getStorageClass never returns null and creates the source list if missing.
					// The copy therefore always holds a list, possibly empty.
					storageClass = new ArrayList<StorageClass>();
					if (existingProvider.getStorageClass() != null) {
						for (StorageClass temp : existingProvider.getStorageClass()) {
							storageClass.add(new StorageClass(temp));
						}
					}
					
					// Same pattern as the storage classes: getLocations creates the source list
					// when missing, and each group is rebuilt through the Locations copy
					// constructor.
					locations = new ArrayList<Locations>();
					if (existingProvider.getLocations() != null) {
						for (Locations temp : existingProvider.getLocations()) {
							locations.add(new Locations(temp));
						}
					}
				}
			}
			
			// Never returns null; calling it stores an empty Deduplication, which isDedupEnabled
			// then reports as disabled.
			public Deduplication getDeduplication() {
				if (deduplication == null) {
					deduplication = new Deduplication();
				}
				return deduplication;
			}
						
			// Reads the field directly, so asking whether deduplication is on never creates a
			// Deduplication. It returns false when none was read.
			public boolean isDedupEnabled() {
				if (deduplication != null) {
					return deduplication.isDedupEnabled();
				}
				return false;
			}
				
			public String getDescription() {
				return description;
			}
			
			public void setDescription(String description) {
				this.description = description;
			}
			
			// Lazy and live: the list returned is the one held by this provider.
			public List<Locations> getLocations() {
                if (locations == null) {
                    locations = new ArrayList<Locations>();
                }
                return this.locations;
			}
			
			public String getEncryption() {
				return encryption;
			}

			public void setEncryption(String value) {
				this.encryption = value;
			}
			
			// Returns the primitive flag, false unless the XML or setCompression set it.
			public boolean getCompression() {
				return compression;
			}
			
			public void setCompression(boolean value) {
				this.compression = value;
			}
			
			public String getProviderPortalURL() {
				return providerPortalURL;
			}

			public void setProviderPortalURL(String value) {
				this.providerPortalURL = value;
			}
			
			public String getPropertyPrefix() {
				return propertyPrefix;
			}

			public void setPropertyPrefix(String value) {
				this.propertyPrefix = value;
			}
			
			public String getLsuRestrictedCharSet() {
				return lsuRestrictedCharSet;
			}

			public void setLsuRestrictedCharSet(String value) {
				this.lsuRestrictedCharSet = value;
			}
			
			public String getHttpMetadataPrefix() {
				return httpMetadataPrefix;
			}

			public void setHttpMetadataPrefix(String value) {
				this.httpMetadataPrefix = value;
			}

			public String getDefaultChunkSize() {
				return defaultChunkSize;
			}
				
			public void setDefaultChunkSize(String value) {
				this.defaultChunkSize = value;
			}
			
			public String getWriteBufferSizeRange() {
				return writeBufferSizeRange;
			}
			
			public void setWriteBufferSizeRange(String value) {
				this.writeBufferSizeRange = value;
			}
			
			public String getReadBufferSizeRange() {
				return readBufferSizeRange;
			}
			
			public void setReadBufferSizeRange(String value) {
				this.readBufferSizeRange = value;
			}
			
			public String getWriteBufferSizeDefault() {
				return writeBufferSizeDefault;
			}
			
			public void setWriteBufferSizeDefault(String value) {
				this.writeBufferSizeDefault = value;
			}
			
			public String getReadBufferSizeDefault() {
				return readBufferSizeDefault;
			}
			
			public void setReadBufferSizeDefault(String value) {
				this.readBufferSizeDefault = value;
			}

			public String getOverwriteAllowed() {
				return overwriteAllowed;
			}
			
			public void setOverwriteAllowed(String value) {
				this.overwriteAllowed = value;
			}
			
			public String getAuthenticationAPIVersion() {
				return authenticationAPIVersion;
			}
			
			public void setAuthenticationAPIVersion(String authenticationAPIVersion) {
				this.authenticationAPIVersion = authenticationAPIVersion;
			}
			
			public String getUseSSLDefault() {
				return useSSLDefault;
			}
			
			public void setUseSSLDefault(String value) {
				this.useSSLDefault = value;
			}
			
			public String getOverrideFlag() {
				return overrideFlag;
			}
			
			public void setOverrideFlag(String value) {
				this.overrideFlag = value;
			}
			
			public String getProxyTypeDefault() {
				return proxyTypeDefault;
			}
			
			public void setProxyTypeDefault(String value) {
				this.proxyTypeDefault = value;
			}
			
			public String getProxyIPDefault() {
				return proxyIPDefault;
			}
			
			public void setProxyIPDefault(String value) {
				this.proxyIPDefault = value;
			}
			
			public String getProxyPortDefault() {
				return proxyPortDefault;
			}
			
			public void setProxyPortDefault(String value) {
				this.proxyPortDefault = value;
			}
			
			public String getLogCurlDefault() {
				return logCurlDefault;
			}
			
			public void setLogCurlDefault(String value) {
				this.logCurlDefault = value;
			}
			
			public String getCurlConnectTimeoutDefault() {
				return curlConnectTimeoutDefault;
			}
			
			public void setCurlConnectTimeoutDefault(String value) {
				this.curlConnectTimeoutDefault = value;
			}
			
			public String getCurlTimeoutDefault() {
				return curlTimeoutDefault;
			}
			
			public void setCurlTimeoutDefault(String value) {
				this.curlTimeoutDefault = value;
			}
			// Lazy: the first call on a provider without a UserLabel element stores an empty
			// label.
			public UserLabel getUserLabel() {
				if (this.userLabel == null) {
					this.userLabel = new UserLabel();
				}
				return this.userLabel;
			}			

			// Hands back a copy, so changing the result never alters this provider's selected
			// storage. Returns null when none was read.
			public SelectedStorage getSelectedStorage() {
				if (this.selectedStorage != null) {
					return new SelectedStorage(this.selectedStorage);
				}
				return null;
			}
			
			// Finds the first storage class info whose key equals the given key, ignoring case; a
			// key of standard would match STANDARD. It returns a copy, so edits do not reach this
			// provider. It returns null when there is no info list, the key is null, or nothing
			// matches.
			public StorageClassInfo getStorageClassInfo(String storageClassKey) {
				if (this.storageClassInfoList == null || storageClassKey == null) {
					return null;
				}
				for (StorageClassInfo storageClassInfo : this.storageClassInfoList.getStorageClassInfo()) {
					if (storageClassKey.equalsIgnoreCase(storageClassInfo.getKey())) {
						return new StorageClassInfo(storageClassInfo);
					}
				}
				return null;
			}
			
			// Same search as getStorageClassInfo, but it returns a copy of the matching entry's
			// config list. It also gives null for a missing list, a null key or no match.
			public StorageClassConfigList getStorageClassConfigList(String storageClassKey) {
				if (this.storageClassInfoList == null || storageClassKey == null) {
					return null;
				}
				for (StorageClassInfo storageClassInfo : this.storageClassInfoList.getStorageClassInfo()) {
					if (storageClassKey.equalsIgnoreCase(storageClassInfo.getKey())) {
						return new StorageClassConfigList(storageClassInfo.getStorageClassConfigList());
					}
				}
				return null;
			}

			// Lazy, like getUserLabel: after this call the provider always holds a PasswordLabel.
			public PasswordLabel getPasswordLabel() {
				if (this.passwordLabel == null) {
					this.passwordLabel = new PasswordLabel();
				}
				return this.passwordLabel;
			}
			
			public HttpHeaderList getHttpHeaderList() {
				if (this.httpHeaderList == null) {
					this.httpHeaderList = new HttpHeaderList();
				}
				return this.httpHeaderList;
			}
			
			// Creates an empty info list on first call. After that, the two key lookups above no
			// longer take their early-null path when the provider had no list.
			public StorageClassInfoList getStorageClassInfoList() {
				if (this.storageClassInfoList == null) {
					this.storageClassInfoList = new StorageClassInfoList();
				}
				return this.storageClassInfoList;
			}
			
			// Never returns null; the ServiceProvider copy constructor calls this on its source,
			// so sources gain an empty AuthTypes too.
			public AuthTypes getAuthTypes() {
				if (this.authTypes == null) {
					this.authTypes = new AuthTypes();
				}
				return this.authTypes;
			}
			
			public List<StorageClass> getStorageClass() {
				if (this.storageClass == null) {
					this.storageClass = new ArrayList<StorageClass>();
				}
				return this.storageClass;
			}		

			public String getName() {
				return name;
			}

			public void setName(String value) {
				this.name = value;
			}

			public String getIdentifier() {
				return identifier;
			}

			public void setIdentifier(String value) {
				this.identifier = value;
			}
			
			public String getCustomInstance() {
				return customInstance;
			}

			public void setCustomInstance(String value) {
				this.customInstance = value;
			}	
			
			public String getDPAVersion() {
				return dpaVersion;
			}
				
			public void setDPAVersion(String value) {
				this.dpaVersion = value;
			}	
			
			// The authentication types a provider or alias supports, plus the name of the default
			// type.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"type"
			})
			public static class AuthTypes {
				
				@XmlElement(name = "Type")
				protected List<Type> type;
				
				@XmlAttribute(name = "Default")
				protected String _default;
				
				// The list starts empty, so the lookup by name below works at once on a new
				// object.
				public AuthTypes() {
					this.type= new ArrayList<Type>();
				}
				
				/**
				 * Copy constructor.
				 * @param existingAuthTypes The existing auth types object to be copied
				 */
				public AuthTypes(AuthTypes existingAuthTypes) {
					// A null argument leaves type and _default null; otherwise the copy gets a
					// fresh list of copied Type objects.
					if (existingAuthTypes != null) {
						type = new ArrayList<Type>();
						if (existingAuthTypes.getType() != null) {
							for (Type temp : existingAuthTypes.getType()) {
								type.add(new Type(temp));
							}
						}
						_default = existingAuthTypes._default;
					}
				}
				
				// Returns the first Type whose Value equals the given name, ignoring case. Types
				// with a null Value are skipped, and a null name matches nothing, so the result is
				// null in both cases. The object returned is live, not a copy.
				public Type getType(String name) {
					Type authType = null;
					if (this.type != null) {
						for (Type t: this.type) {
							if (t.getValue() != null && t.getValue().equalsIgnoreCase(name)) {
								authType = t;
								break;
							}
						}
					}
					return authType;
				}

				// Lazy and live; the copy constructor above reads the source through it.
				public List<Type> getType() {
					if (type == null) {
						type = new ArrayList<Type>();
					}
					return this.type;
				}
				
				public String getDefault() {
					return _default;
				}
				
				public void setDefault(String value) {
					this._default = value;
				}
			

				
				// One authentication type: its Value, the default method to use, and the methods
				// it offers.
				@XmlAccessorType(XmlAccessType.FIELD)
			    @XmlType(name = "", propOrder = {
					"method"
				})
				public static class Type {

					@XmlElement(name = "Method")
					protected List<Method> method;
					
					@XmlAttribute(name = "Value")
					protected String value;
					
					@XmlAttribute(name = "DefaultMethod")
					protected String defaultMethod;

					// Starts with an empty method list. Note that getMethod is not lazy, unlike
					// most getters here.
					public Type() {
						method = new ArrayList<Method>();
					}
					
					// Stores the caller's list itself, so later changes to that list show through
					// this Type, and a null list stays null.
					public Type(List<Method> method, String value, String defaultMethod) {
						this.method = method;
						this.value = value;
						this.defaultMethod = defaultMethod;
					}
					
					/**
					 * Copy constructor.
					 * @param existingType The existing Type object to be copied
					 */
					public Type(Type existingType) {
						// A null argument leaves every field null.
						if (existingType != null) {
							// When the source's method list is null, the copy's stays null too,
							// and getMethod then returns null.
							if (existingType.method != null) {
								method = new ArrayList<Method>();
								if (existingType.getMethod() != null) {
									for (Method temp : existingType.getMethod()) {
										method.add(new Method(temp));
									}
								}
							}
							value = existingType.value;
							defaultMethod = existingType.defaultMethod;
						}
					}

					// May return null for a Type copied from one without methods, or built with a
					// null list.
					public List<Method> getMethod() {
						return method;
					}
					
					public String getValue() {
						return value;
					}
							
					public void setValue(String value) {
						this.value = value;
					}
					
					public String getDefaultMethod() {
						return defaultMethod;
					}
							
					public void setDefaultMethod(String defaultMethod) {
						this.defaultMethod = defaultMethod;
					}

					// Uses only value, matching equals. A Type whose value is null hashes to 31 *
					// 1 + 0 = 31.
					@Override
					public int hashCode() {
						final int prime = 31;
						int result = 1;
						result = prime * result
								+ ((value == null) ? 0 : value.hashCode());
						return result;
					}

					// Equality compares only value, and case-sensitively, while getType(name)
					// matches ignoring case. So Basic and basic are found by the same lookup but
					// are not equal.
					@Override
					public boolean equals(Object obj) {
						if (this == obj)
							return true;
						if (obj == null)
							return false;
						if (getClass() != obj.getClass())
							return false;
						Type other = (Type) obj;
						if (value == null) {
							if (other.value != null)
								return false;
						} else if (!value.equals(other.value))
							return false;
						return true;
					}
					
					
				}
			}
			
			// Groups AUTH_URLS entries, each tied to a location name.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"authurls"
			})
			public static class Locations {

				@XmlElement(name = "AUTH_URLS")
				protected List<AUTHURLS> authurls;
				
				public Locations() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingLocations The existing locations object to be copied
				 */
				public Locations(Locations existingLocations) {
					// A null argument leaves authurls null; otherwise a fresh list is built even
					// if the source has none.
					if (existingLocations != null) {

						authurls = new ArrayList<AUTHURLS>();

						if (existingLocations.authurls != null) {
							for (AUTHURLS temp : existingLocations.authurls) {
								authurls.add(new AUTHURLS(temp));
							}
						}
					}
				}
				
				public List<AUTHURLS> getAUTHURLS() {
					if (this.authurls == null) {
						this.authurls = new ArrayList<AUTHURLS>();
					}
					return this.authurls;
				}

				// The AUTH_URL entries for one location, identified by the Location_Name
				// attribute.
				@XmlAccessorType(XmlAccessType.FIELD)
			    @XmlType(name = "", propOrder = {
					"authurl"
				})
				public static class AUTHURLS {

					@XmlElement(name = "AUTH_URL")
					protected List<AUTHURL> authurl;
					
					@XmlAttribute(name = "Location_Name")
					protected String locationName;
					
					public AUTHURLS() {
					}
					
					/**
					 * Copy constructor.
					 * @param existingAUTHURLS The existing auth urls object to be copied
					 */
					public AUTHURLS(AUTHURLS existingAUTHURLS) {
						// With a non-null source, the copy keeps the location name and always owns
						// a fresh list of copied AUTH_URL entries.
						if (existingAUTHURLS != null) {
							locationName = existingAUTHURLS.locationName;
							authurl = new ArrayList<AUTHURL>();
							if (existingAUTHURLS.authurl != null) {
								for (AUTHURL temp : existingAUTHURLS.authurl) {
									authurl.add(new AUTHURL(temp));
								}
							}
						}
					}
					
					public List<AUTHURL> getAUTHURL() {
						if (this.authurl == null) {
							this.authurl = new ArrayList<AUTHURL>();
						}
						return this.authurl;
					}
					
					public String getLocationName() {
						return locationName;
					}
					
					public void setLocationName(String value) {
						this.locationName = value;
					}
					
				}
			}

			// The element's text becomes value, and its Description attribute becomes description.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"value"
			})
			public static class PasswordLabel {

				@XmlValue
				protected String value;
				
				@XmlAttribute(name = "Description")
				protected String description;

				/**
				 * Copy constructor.
				 * @param existingPasswordLabel The existing password label object to be copied
				 */
				public PasswordLabel(PasswordLabel existingPasswordLabel) {
					// A null argument yields an empty label; ServiceProvider's copy constructor
					// relies on this.
					if (existingPasswordLabel != null) {
						value = existingPasswordLabel.value;
						description = existingPasswordLabel.description;
					}
				}
				
				public PasswordLabel() {
				}
				
				public String getValue() {
					return value;
				}
				
				public void setValue(String value) {
					this.value = value;
				}
				
				public String getDescription() {
					return description;
				}
				
				public void setDescription(String value) {
					this.description = value;
				}

			}

			// Same shape as PasswordLabel: element text in value, plus a Description attribute.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"value"
			})
			public static class UserLabel {

				@XmlValue
				protected String value;
				
				@XmlAttribute(name = "Description")
				protected String description;

				/**
				 * Copy constructor.
				 * @param existingUserLabel The existing user label object to be copied
				 */
				public UserLabel(UserLabel existingUserLabel) {
					// Null input gives an empty label, so copies of providers without a UserLabel
					// still hold one.
					if (existingUserLabel != null) {
						value = existingUserLabel.value;
						description = existingUserLabel.description;
					}
				}
				
				public UserLabel() {
				}
				
				public String getValue() {
					return value;
				}
				
				public void setValue(String value) {
					this.value = value;
				}
				
				public String getDescription() {
					return description;
				}
				
				public void setDescription(String value) {
					this.description = value;
				}

			}
			
			// The element text says whether deduplication is on, and the DedupVer attribute gives
			// a version string.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = {
				"value"
			})
			public static class Deduplication {

				@XmlValue
				protected String value;

				@XmlAttribute(name = "DedupVer")
				protected String deDupVer;

				/**
				 * Copy constructor.
				 * @param existingDeduplication The existing deduplication object to be copied
				 */
				public Deduplication(Deduplication existingDeduplication) {
					// Null input leaves both value and deDupVer null.
					if (existingDeduplication != null) {
						value = existingDeduplication.value;
						deDupVer = existingDeduplication.deDupVer;
					}
				}
				
				public Deduplication() {
				}
				
				public String getValue() {
					return value;
				}
				
				public void setValue(String value) {
					this.value = value;
				}

				public String getDedupVer() {
					return deDupVer;
				}

				public void setDedupVer(String value) {
					this.deDupVer = value;
				}
				
				public boolean isDedupEnabled () {
					// Enabled only when the text is true, ignoring case, and DedupVer is absent or
					// compares at or below 2.3.0. The comparison is character by character, not
					// numeric. So 2.3 (a shorter prefix) and 2.10.0 ('1' before '3') both pass,
					// while 2.4 fails because '4' is after '3'.
					if ("true".equalsIgnoreCase(value) && (deDupVer == null || deDupVer.compareToIgnoreCase("2.3.0") <= 0)) {
						return true;
					}
					return false;
				}
			}
			
			// A set of storage class names, each with a description, plus a Default attribute
			// naming the preselected class.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "", propOrder = 
		    {
				"storageClassName"
		    })
			public static class StorageClass {
				
				@XmlElement(name = "StorageClassName",  nillable = true)
			    protected List<StorageClassName> storageClassName;
				
				@XmlAttribute(name = "Default")
			    protected String _default;
				
				public StorageClass() {
				}
				
				/**
				 * Copy constructor.
				 * @param existingStorageClass The existing storage class object to be copied
				 */
				public StorageClass(StorageClass existingStorageClass) {
						// The argument must be non-null, because there is no guard here.
						// getStorageClassName creates the source list if missing, so the check
						// below always holds.
						storageClassName = new ArrayList<StorageClassName>();
						if (existingStorageClass.getStorageClassName() != null) {
							for (StorageClassName temp : existingStorageClass.getStorageClassName()) {
								storageClassName.add(new StorageClassName(temp));
							}
						}
						_default = existingStorageClass.getDefault();
				}
				
				/**
				 * @return the storageClassName
				 */
				public List<StorageClassName> getStorageClassName() {
					// Lazy and live, so callers can add names directly.
					if (this.storageClassName == null) {
						this.storageClassName = new ArrayList<StorageClassName>();
					}
					return this.storageClassName;
				}
				
				/**
				 * @return the _default
				 */
				public String getDefault() {
					return _default;
				}

				/**
				 * @param value the _default to set
				 */
				public void setDefault(String value) {
					this._default = value;
				}
				
				// Element text is the class name, and the Description attribute describes it.
				@XmlAccessorType(XmlAccessType.FIELD)
			    @XmlType(name = "", propOrder = {
					"value"
				})
				public static class StorageClassName {

					@XmlValue
					protected String value;
					
					@XmlAttribute(name = "Description")
					protected String description;
					
					public StorageClassName() {
					}
					
					/**
					 * Copy constructor.
					 * @param existingStorageClassName The existing storage class name object to be copied
					 */
					public StorageClassName(StorageClassName existingStorageClassName) {
							// Like the StorageClass copy constructor, this dereferences its
							// argument without a null check.
							value = existingStorageClassName.getValue();
							description = existingStorageClassName.getDescription();
					}
					
					public String getValue() {
						return value;
					}

					public void setValue(String value) {
						this.value = value;
					}

					public String getDescription() {
						return description;
					}
					
					public void setDescription(String value) {
						this.description = value;
					}
				}
			}
			
			// Holds the Value and Fixed attributes, both kept as text.
			@XmlAccessorType(XmlAccessType.FIELD)
		    @XmlType(name = "")
			public static class SelectedStorage {

				@XmlAttribute(name = "Value")
				protected String value;
				
				@XmlAttribute(name = "Fixed")
				protected String fixed;
				
				public SelectedStorage(SelectedStorage existingSelectedStorage) {
					// Null input leaves both attributes null; getSelectedStorage and the copy
					// constructors only pass non-null sources.
					if (existingSelectedStorage != null) {
						value = existingSelectedStorage.value;
						fixed = existingSelectedStorage.fixed;
					}
				}
				
				public SelectedStorage() {
				}
				
				public String getValue() {
					return value;
				}
				
				public void setValue(String value) {
					this.value = value;
				}
				
				public String getFixed() {
					return fixed;
				}
				
				public void setFixed(String value) {
					this.fixed = value;
				}
				


			}

			// Combines description and name, the same fields equals compares. For example, two
			// providers with the same name but different descriptions usually hash apart.
			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result
						+ ((description == null) ? 0 : description.hashCode());
				result = prime * result + ((name == null) ? 0 : name.hashCode());
				return result;
			}

			// Compares description and name exactly, with case. The remaining settings do not
			// affect equality.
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

			// Orders by name after lowercasing both sides. It returns 0 when either name is null,
			// and also for two providers whose names differ only in case or whose descriptions
			// differ, even though equals may call them different.
			@Override
			public int compareTo(ServiceProvider another) {
				int status=0;
				if(this.getName() !=null && another.getName() !=null){
				    status = this.getName().toLowerCase().compareTo(another.getName().toLowerCase());
				}
				return status;
			}
		}
	}	

	// Error details: the Description element is bound to value and the Code attribute to code.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
		"value"
	})
	public static class Error {

		@XmlElement(name = "Description")
		protected String value;
		
		@XmlAttribute(name = "Code")
		protected String code;

		
		/**
		 * Copy constructor.
		 * @param existingError The existing error object to be copied
		 */
		public Error(Error existingError) {
			// A null argument leaves both value and code null.
			if (existingError != null) {
				value = existingError.value;
				code = existingError.code;
			}
		}
		
		public Error() {
		}
		
		public String getValue() {
			return value;
		}
		
		public void setValue(String value) {
			this.value = value;
		}
		
		public String getCode() {
			return code;
		}
		
		public void setCode(String value) {
			this.code = value;
		}

	}

	/**
	 * returns the api type of service provider.
	 * @param identifier
	 * @return api
	 */
	public String getAPITypeOfServiceProvider(String identifier) {

		// Scans every platform provider and, within it, every service provider for one whose
		// identifier matches, ignoring case. It returns that platform's APIType. A service
		// provider with a null identifier throws NullPointerException. If the matching platform's
		// APIType is null, the scan goes on and may return a later platform's type.
		String apiType = null;
		List<CloudPlatformProvider> cloudPlatformProviderList;
		List<ServiceProvider> serviceProviderList;

		cloudPlatformProviderList = getCloudPlatformProvider();

		for (CloudPlatformProvider cloudPlatformProvider : cloudPlatformProviderList) {

			serviceProviderList = cloudPlatformProvider.getServiceProvider();
			for (ServiceProvider serviceProvider : serviceProviderList) {
				// The inner break leaves only the service provider loop; the test after the loop
				// stops the outer loop once a type is found.
				if (serviceProvider.getIdentifier().equalsIgnoreCase(identifier)) {
					apiType = cloudPlatformProvider.getAPIType();
					break;
				}
			}
			// Checks the API type, not a found flag, so a match whose platform has no API type
			// does not end the search.
			if (apiType != null) {
				break;
			}
		}
		
		return apiType;
	}

	
	/**
	 * Returns the service provider with the given name under a platform provider of the given API type.
	 * @param providerName name of the service provider
	 * @param apiType API type of the platform provider
	 * @return the matching service provider, or null
	 */
	public ServiceProvider getServiceProvider(String providerName, String apiType) { 
		// Returns the first service provider whose name matches and whose platform's APIType
		// matches, both ignoring case. The result is the live object, not a copy. A null name on
		// any visited service provider, or a null APIType on its platform, throws
		// NullPointerException.
		ServiceProvider serviceProvider = null; 
		List<CloudPlatformProvider> cloudPlatformProviderList;
		List<ServiceProvider> serviceProviderList; 
		cloudPlatformProviderList = getCloudPlatformProvider();

		for (CloudPlatformProvider cloudPlatformProvider : cloudPlatformProviderList) {
			serviceProviderList = cloudPlatformProvider.getServiceProvider();
			for (ServiceProvider tmpServiceProvider : serviceProviderList) {
				// The API type check belongs to the platform, yet it runs for each service
				// provider. A platform with the wrong type is still walked in full, and nothing is
				// matched in it.
				if (tmpServiceProvider.getName().equalsIgnoreCase(providerName) && cloudPlatformProvider.getAPIType().equalsIgnoreCase(apiType) ) {
						serviceProvider = tmpServiceProvider;
						break;
				}
			}
			if (serviceProvider != null) {
				break;
			}
		}
		return serviceProvider;
	}

	// instanceName must be non-null, since equalsIgnoreCase is called on it. The first instance
	// whose name matches, ignoring case, is returned live, or null if none does.
	public CloudInstance getCloudInstanceByName(String instanceName) {
		
		CloudInstance cloudInstance = null;
		List<CloudInstance> cloudInstanceList = this.getCloudInstance();
		for ( CloudInstance instance : cloudInstanceList) {
			if (instanceName.equalsIgnoreCase(instance.getName())) {
				cloudInstance = instance;
				break;
			}
		}
		return cloudInstance;
	}

	// Resolves in two steps. First it finds the alias list holding an alias with this name,
	// ignoring case; then it looks up the instance named by that list's InstanceName. For example,
	// alias s1 in a list with InstanceName inst-a returns the instance named inst-a. A null or
	// blank alias name returns null.
	public CloudInstance getCloudInstanceByAliasName(String aliasName) {
		CloudInstance cloudInstance = null;
		Boolean found = false;
		// Used only after a match. If the matched list has a null InstanceName,
		// getCloudInstanceByName receives null and throws.
		String instanceName = "";
		List<CloudInstanceAliasList> instanceAliasList = this.getCloudInstanceAliasList();
		
		if (instanceAliasList != null && aliasName != null && aliasName.trim().length() > 0) {
			for (CloudInstanceAliasList aliasList : instanceAliasList) {
				List<Alias> aliases = aliasList.getAlias();
				if (aliases != null) {
					for (Alias alias : aliases) {
						if (aliasName.equalsIgnoreCase(alias.getName())) {
							found = true;
							break;
						}
					}
					// Stops at the first alias list containing the alias, so a name repeated in
					// later lists is ignored.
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

	/**
	 * This function returns the alias whose name matches the given storage server name.
	 * @param storageServerName
	 * @return
	 */
	public Alias getAlias(String storageServerName) {
		// Returns the alias whose name matches the storage server name, ignoring case. It reads
		// the cloudInstanceAliasList field directly rather than through its getter, so that list
		// must be non-null.
		Alias selectedAlias = null;
		
		if (storageServerName != null && storageServerName.trim().length() > 0) {
			// The break below leaves only the inner loop. If several alias lists contain a match,
			// the last such list's alias wins, and within each list it is the first match.
			for (CloudInstanceAliasList aliasList : this.cloudInstanceAliasList) { 	
				for (Alias alias : aliasList.getAlias()) {
					if (alias != null && storageServerName.equalsIgnoreCase(alias.getName())) {
						selectedAlias = alias;
						break;
					}
				}
			}
		}
		return selectedAlias;
	}
		
	/**
	 * This function returns the selected cloud instance object from 
	 * cloudInstance object. Selected is based on the selected region server.
	 * @param serviceHost
	 * @return
	 */
	public CloudInstance getSelectedInstance(String serviceHost) {
		// Picks the first instance whose endpoint host matches, ignoring case; null or blank input
		// returns null. getServiceEndpoint creates an empty endpoint on each visited instance that
		// lacked one, so every instance checked before a match ends up with an endpoint.
		CloudInstance selectedInstance = null;
		if (serviceHost != null && serviceHost.trim().length() > 0) {
			for (CloudInstance cloudInstance : this.getCloudInstance()) {
				if ( cloudInstance.getServiceEndpoint() != null && serviceHost.equalsIgnoreCase(cloudInstance.getServiceEndpoint().getServiceHost())) {
					selectedInstance = cloudInstance;
					break;
				}			
			}
		}
		return selectedInstance;
	}
	
	/**
	 * This function returns the selected cloud instance object from 
	 * cloudInstance object. 
	 * @param name
	 * @return
	 */
	public CloudInstance getSelectedInstanceByName(String name) {
		// Matches by instance name, ignoring case, and returns the first hit live. Calling
		// getServiceEndpoint for the null check leaves an empty endpoint on each visited instance
		// that had none, and that check itself always passes.
		CloudInstance selectedInstance = null;
		if (name != null && name.trim().length() > 0) {
			for (CloudInstance cloudInstance : this.getCloudInstance()) {
				 if ( cloudInstance.getServiceEndpoint() != null && name.equalsIgnoreCase(cloudInstance.getName())) {
					selectedInstance = cloudInstance;
					break;
				}			
			}
		}
		return selectedInstance;
	}
			
	
	// Searches the catalogue returned by StorageServerInfo.getCloudstore(), not this object, for
	// the platform holding a service provider with the same identifier, ignoring case. The
	// serviceProvider argument is dereferenced once any service provider with a non-null
	// identifier is visited.
	public CloudPlatformProvider getPlatformProvider(ServiceProvider serviceProvider) {
		CloudPlatformProvider platformProvider = null;
		Cloudstore cloudstore = StorageServerInfo.getCloudstore();
		boolean found = false;
		
		if (cloudstore != null) {
			for (CloudPlatformProvider tempPlatformProvider : cloudstore.getCloudPlatformProvider()) {
				for (ServiceProvider tempServiceProvider : tempPlatformProvider.getServiceProvider()) {
					// Providers with a null identifier are skipped, so they never match and never
					// cause an exception here.
					if (tempServiceProvider.getIdentifier() != null && tempServiceProvider.getIdentifier().equalsIgnoreCase(serviceProvider.getIdentifier())) {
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
		
		// Always returns a new copy and never null. With no match, the copy is made from null and
		// has every field null, so callers must check its fields rather than the reference.
		return new CloudPlatformProvider(platformProvider);
	}	
}
