package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class CloudstoreObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore
     * 
     */
    public CloudstoreObjectFactory() {
    }

    /**
     * Create an instance of {@link HttpHeaderList }
     * 
     */
    public HttpHeaderList createHttpHeaderList() {
        // Each create method returns a new instance with no values set. Only createAlias fills in
        // defaults.
        return new HttpHeaderList();
    }

    /**
     * Create an instance of {@link Cloudstore }
     * 
     */
    public Cloudstore createCloudstore() {
        return new Cloudstore();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList }
     */
    public Cloudstore.CloudInstanceAliasList createCloudstoreCloudInstanceAliasList() {
        return new Cloudstore.CloudInstanceAliasList();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance }
     */
    public Cloudstore.CloudInstance createCloudstoreCloudInstance() {
        return new Cloudstore.CloudInstance();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.RegionList }
     */
    public Cloudstore.CloudInstance.RegionList createCloudstoreCloudInstanceRegionList() {
        return new Cloudstore.CloudInstance.RegionList();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider}
     * 
     */
    public Cloudstore.CloudPlatformProvider createCloudstoreCloudPlatformProvider() {
        return new Cloudstore.CloudPlatformProvider();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider }
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider createCloudstoreCloudPlatformProviderServiceProvider() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider();
    }

    /**
     * Create an instance of {@link HttpHeaderList.HttpHeader }
     */
    public HttpHeaderList.HttpHeader createHttpHeaderListHttpHeader() {
        return new HttpHeaderList.HttpHeader();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList.Alias }
     */
    public Cloudstore.CloudInstanceAliasList.Alias createCloudstoreCloudInstanceAliasListAlias() {
        return new Cloudstore.CloudInstanceAliasList.Alias();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.ServiceEndpoint }
     */
    public Cloudstore.CloudInstance.ServiceEndpoint createCloudstoreCloudInstanceServiceEndpoint() {
        return new Cloudstore.CloudInstance.ServiceEndpoint();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstance.RegionList.Region }
     */
    public Cloudstore.CloudInstance.RegionList.Region createCloudstoreCloudInstanceRegionListRegion() {
        return new Cloudstore.CloudInstance.RegionList.Region();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel }
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel createCloudstoreCloudPlatformProviderServiceProviderUserLabel() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel }
     */
    public Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel createCloudstoreCloudPlatformProviderServiceProviderPasswordLabel() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel();
    }

    /**
     * Create an instance of {@link Cloudstore.Error }
     */
    public Cloudstore.Error createCloudstoreError() {
        return new Cloudstore.Error();
    }

    /**
     * Create an instance of {@link Cloudstore.CloudInstanceAliasList.Alias.Auth }
     */
    public Cloudstore.CloudInstanceAliasList.Alias.Auth createCloudstoreAuth() {
        return new Cloudstore.CloudInstanceAliasList.Alias.Auth();
    }

    /**
     * Create an instance of {@link URLParams }
     */
    public URLParams createURLParams() {
        return new URLParams();
    }

    /**
     * Create an instance of {@link URLParams.URLParam }
     */
    public URLParams.URLParam createURLParam() {
        return new URLParams.URLParam();
    }

    /**
     * Create an instance of {@link Method }
     */
    public Method createMethod() {
        return new Method();
    }

    /**
     * Create an instance of {@link Method.MethodParam }
     */
    public Method.MethodParam createMethodParam() {
        return new Method.MethodParam();
    }
    
    /**
     * Creates a new instance of alias based on the values found in the ServiceProvider 
     * instance.
     * @param name the alias name
     * @param serviceProvider
     */
    public  Cloudstore.CloudInstanceAliasList.Alias createAlias(String name, Cloudstore.CloudPlatformProvider.ServiceProvider serviceProvider){
    	// Starts from a fresh alias. Every value below is taken from the provider's default of the
    	// same name, so serviceProvider must not be null.
    	Cloudstore.CloudInstanceAliasList.Alias alias = createCloudstoreCloudInstanceAliasListAlias();
    	alias.setName(name);
    	alias.setCurlConnectTimeout(serviceProvider.getCurlConnectTimeoutDefault());
    	alias.setCurlTimeout(serviceProvider.getCurlTimeoutDefault());
    	alias.setLogCurl(serviceProvider.getLogCurlDefault());
    	alias.setProxyIP(serviceProvider.getProxyIPDefault());
    	alias.setProxyPort(serviceProvider.getProxyPortDefault());
    	alias.setProxyType(serviceProvider.getProxyTypeDefault());
    	alias.setUseSSL(serviceProvider.getUseSSLDefault());
    	alias.setWriteBufferSize(serviceProvider.getWriteBufferSizeDefault());
    	alias.setReadBufferSize(serviceProvider.getReadBufferSizeDefault());
    	// The field is set directly, replacing whatever list the new alias held, so the alias
    	// never holds the provider's HttpHeaderList object.
    	alias.httpHeaderList = new HttpHeaderList();
    	//Make copy of HeaderList as we dont want to share reference.
    	List<HttpHeaderList.HttpHeader> defaultHeaderlist = new ArrayList<HttpHeaderList.HttpHeader> ();
    	// Throws NullPointerException if the provider's getHttpHeaderList() returns null. Headers
    	// keep the provider's order.
    	for(HttpHeaderList.HttpHeader headerItem: serviceProvider.getHttpHeaderList().getHttpHeader()){
    		// HttpHeader holds only Strings, so one copy per entry is enough. Later edits to the
    		// alias headers leave the provider defaults unchanged.
    		defaultHeaderlist.add(new HttpHeaderList.HttpHeader(headerItem));
    	}
    	// getHttpHeader creates the empty list on this fresh HttpHeaderList and the copies are
    	// appended to it. An empty provider list yields an alias with no headers.
    	List<HttpHeaderList.HttpHeader> temp = alias.httpHeaderList.getHttpHeader();
    	temp.addAll(defaultHeaderlist);
    	return alias;
    }

    /**
     * Create an instance of {@link Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type }
     */
    public static Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type createType() {
        // Static, unlike the other create methods, so it can be called without a factory instance.
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type();
    }

}
