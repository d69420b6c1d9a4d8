package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups.  Factory methods
 * for each of these are provided in this class.
 *
 */
@XmlRegistry
public class CloudstoreObjectFactory
  {
    /**
     * Creates a new CloudstoreObjectFactory that can be used to create new instances of schema derived
     * classes for package: vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore
     * 
     */
    public CloudstoreObjectFactory()
      {
      }

    /**
     * Create an instance of {@link HttpHeaderList }
     * 
     */
    public HttpHeaderList createHttpHeaderList()
      {
        // @XmlRegistry marks this class for JAXB. Each create method here returns a new, empty
        // instance that shares no state with other instances.
        return new HttpHeaderList();
      }

    /**
     * Create an instance of {@link StorageClassInfoList.StorageClassConfigList }
     */
    public StorageClassInfoList.StorageClassConfigList createStorageClassConfigList()
      {
        return new StorageClassInfoList.StorageClassConfigList();
      }

    /**
     * Create an instance of {@link Cloudstore }
     * 
     */
    public Cloudstore createCloudstore()
      {
        return new Cloudstore();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList }
     * 
     */
    public Cloudstore.CloudInstanceAliasList createCloudstoreCloudInstanceAliasList()
      {
        return new Cloudstore.CloudInstanceAliasList();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance }
     * 
     */
    public Cloudstore.CloudInstance createCloudstoreCloudInstance()
      {
        return new Cloudstore.CloudInstance();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.RegionList }
     * 
     */
    public Cloudstore.CloudInstance.RegionList createCloudstoreCloudInstanceRegionList()
      {
        return new Cloudstore.CloudInstance.RegionList();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider }
     * 
     */
    public Cloudstore.CloudPlatformProvider createCloudstoreCloudPlatformProvider()
      {
        return new Cloudstore.CloudPlatformProvider();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider }
     * 
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider createCloudstoreCloudPlatformProviderServiceProvider()
      {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider();
      }

    /**
     * Create an instance of {@link HttpHeaderList.HttpHeader }
     * 
     */
    public HttpHeaderList.HttpHeader createHttpHeaderListHttpHeader()
      {
        return new HttpHeaderList.HttpHeader();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList.Alias }
     * 
     */
    public Cloudstore.CloudInstanceAliasList.Alias createCloudstoreCloudInstanceAliasListAlias()
      {
        return new Cloudstore.CloudInstanceAliasList.Alias();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.ServiceEndpoint }
     * 
     */
    public Cloudstore.CloudInstance.ServiceEndpoint createCloudstoreCloudInstanceServiceEndpoint()
      {
        return new Cloudstore.CloudInstance.ServiceEndpoint();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.RegionList.Region }
     * 
     */
    public Cloudstore.CloudInstance.RegionList.Region createCloudstoreCloudInstanceRegionListRegion()
      {
        return new Cloudstore.CloudInstance.RegionList.Region();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel }
     * 
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel createCloudstoreCloudPlatformProviderServiceProviderUserLabel()
      {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel }
     * 
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel createCloudstoreCloudPlatformProviderServiceProviderPasswordLabel()
      {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel();
      }

    /**
     * Create an instance of {@link Cloudstore.Error }
     * 
     */
    public Cloudstore.Error createCloudstoreError()
      {
        return new Cloudstore.Error();
      }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList.Alias.Auth }
     * 
     */
    public Cloudstore.CloudInstanceAliasList.Alias.Auth createCloudstoreAuth()
      {
        return new Cloudstore.CloudInstanceAliasList.Alias.Auth();
      }

    /**
     * Create an instance of {@link URLParams }
     * 
     */
    public URLParams createURLParams()
      {
        return new URLParams();
      }

    /**
     * Create an instance of {@link URLParams.URLParam }
     * 
     */
    public URLParams.URLParam createURLParam()
      {
        return new URLParams.URLParam();
      }

    /**
     * Create an instance of {@link Method }
     * 
     */
    public Method createMethod()
      {
        return new Method();
      }

    /**
     * Create an instance of {@link Method.MethodParam }
     * 
     */
    public Method.MethodParam createMethodParam()
      {
        return new Method.MethodParam();
      }

    /**
     * Creates alias object and initializes it with defaults, from Cloudprovider xml
     * @param aliasName
     * @param provider
     * @return
     */
    public Cloudstore.CloudInstanceAliasList.Alias createAlias(String aliasName,
            Cloudstore.CloudPlatformProvider.ServiceProvider provider)
      {
        // Builds a new alias whose settings start from the provider's defaults. The provider must
        // be non-null, because every step below reads from it.
        Cloudstore.CloudInstanceAliasList.Alias alias = this.createCloudstoreCloudInstanceAliasListAlias();
        alias.setName(aliasName);

        // Setting defaults.
        alias.setCurlConnectTimeout(provider.getCurlConnectTimeoutDefault());
        alias.setCurlTimeout(provider.getCurlTimeoutDefault());
        alias.setLogCurl(provider.getLogCurlDefault());
        alias.getProxyServer().setProxyIP(provider.getProxyIPDefault());
        alias.getProxyServer().setProxyPort(provider.getProxyPortDefault());
        alias.getProxyServer().setProxyType(provider.getProxyTypeDefault());
        alias.setUseSSL(provider.getUseSSLDefault());
        alias.setWriteBufferSize(provider.getWriteBufferSizeDefault());
        alias.setReadBufferSize(provider.getReadBufferSizeDefault());

        // Setting HttpHeaderList
        // Deep copy

        alias.httpHeaderList = new HttpHeaderList();
        // Each header is copied, so editing a header on the alias leaves the provider's default
        // header untouched. Copying only the list would share the HttpHeader objects between alias
        // and provider.
        List<HttpHeaderList.HttpHeader> defaultHeaderlist = new ArrayList<HttpHeaderList.HttpHeader>();

        // An empty default list on the provider gives the alias an empty header list.
        for (HttpHeaderList.HttpHeader header : provider.getHttpHeaderList().getHttpHeader())
          {
            defaultHeaderlist.add(new HttpHeaderList.HttpHeader(header));
          }

        // getHttpHeader() returns the live list of the HttpHeaderList created above, so addAll
        // fills the alias's own list.
        List<HttpHeaderList.HttpHeader> httpHeaders = alias.httpHeaderList.getHttpHeader();
        httpHeaders.addAll(defaultHeaderlist);

        // The selected storage must be set before the lookup below, because the lookup is keyed by
        // its value.
        alias.setSelectedStorage(provider.getSelectedStorage());

        // Add default storageclass config to the alias
        if (alias.getSelectedStorage() != null)
          {
            // This runs only when a storage is selected; otherwise no storage class config list is
            // set here.
            StorageClassInfoList.StorageClassConfigList selectedStorageClassConfigList = provider.getStorageClassConfigList(alias.getSelectedStorage().getValue());
            alias.setStorageClassConfigList(selectedStorageClassConfigList);
          }

        return alias;
      }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type }
     * 
     */
    public static Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type createType()
      {
        // Unlike the other factory methods this one is static, so it can be called without a
        // factory instance.
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type();
      }
  }
