/*
 * JAXB factory for the cloudstore model. Most methods return a new, empty instance of one
 * top-level or nested model class. createAlias builds a cloud instance alias from a service
 * provider's defaults: timeouts, curl logging, proxy, SSL and CRL flags, buffer sizes, object
 * size, HTTP headers, offline transfer settings, and the storage class list for the selected
 * storage. The headers are copied one by one, so editing an alias header leaves the provider's
 * header objects unchanged.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each @XmlRootElement for Cloudstore
 */
@XmlRegistry
public class CloudstoreObjectFactory {


    public CloudstoreObjectFactory() {

    }

    public HttpHeaderList createHttpHeaderList() {
        return new HttpHeaderList();
    }

    public StorageClassInfoList.StorageClassConfigList createStorageClassConfigList() {
        return new StorageClassInfoList.StorageClassConfigList();
    }

    public Cloudstore createCloudstore() {
        return new Cloudstore();
    }

    public Cloudstore.CloudInstanceAliasList createCloudstoreCloudInstanceAliasList() {
        return new Cloudstore.CloudInstanceAliasList();
    }

    public Cloudstore.CloudInstance createCloudstoreCloudInstance() {
        return new Cloudstore.CloudInstance();
    }

    public Cloudstore.CloudInstance.RegionList createCloudstoreCloudInstanceRegionList() {
        return new Cloudstore.CloudInstance.RegionList();
    }

    public Cloudstore.CloudPlatformProvider createCloudstoreCloudPlatformProvider() {
        return new Cloudstore.CloudPlatformProvider();
    }

    public Cloudstore.CloudPlatformProvider.ServiceProvider createCloudstoreCloudPlatformProviderServiceProvider() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider();
    }

    public HttpHeaderList.HttpHeader createHttpHeaderListHttpHeader() {
        return new HttpHeaderList.HttpHeader();
    }

    public Cloudstore.CloudInstanceAliasList.Alias createCloudstoreCloudInstanceAliasListAlias() {
        return new Cloudstore.CloudInstanceAliasList.Alias();
    }

    public Cloudstore.CloudInstance.ServiceEndpoint createCloudstoreCloudInstanceServiceEndpoint() {
        return new Cloudstore.CloudInstance.ServiceEndpoint();
    }

    public Cloudstore.CloudInstance.RegionList.Region createCloudstoreCloudInstanceRegionListRegion() {
        return new Cloudstore.CloudInstance.RegionList.Region();
    }

    public Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel createCloudstoreCloudPlatformProviderServiceProviderUserLabel() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.UserLabel();
    }

    public Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel createCloudstoreCloudPlatformProviderServiceProviderPasswordLabel() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.PasswordLabel();
    }

    public Cloudstore.Error createCloudstoreError() {
        return new Cloudstore.Error();
    }

    public Cloudstore.CloudInstanceAliasList.Alias.Auth createCloudstoreAuth() {
        return new Cloudstore.CloudInstanceAliasList.Alias.Auth();
    }

    public URLParams createURLParams() {
        return new URLParams();
    }

    public URLParams.URLParam createURLParam() {
        return new URLParams.URLParam();
    }

    public Method createMethod() {
        return new Method();
    }
    public Method.MethodParam createMethodParam() {
        return new Method.MethodParam();
    }
    
    /**
     * provider must not be null, and provider.getHttpHeaderList() is dereferenced too, so it must
     * also be non-null.
     */
    public Cloudstore.CloudInstanceAliasList.Alias createAlias(String aliasName, Cloudstore.CloudPlatformProvider.ServiceProvider provider) {
        Cloudstore.CloudInstanceAliasList.Alias alias = createCloudstoreCloudInstanceAliasListAlias();
        alias.setName(aliasName);
        alias.setCurlConnectTimeout(provider.getCurlConnectTimeoutDefault());
        alias.setCurlTimeout(provider.getCurlTimeoutDefault());
        alias.setLogCurl(provider.getLogCurlDefault());
        alias.getProxyServer().setProxyIP(provider.getProxyIPDefault());
        alias.getProxyServer().setProxyPort(provider.getProxyPortDefault());
        alias.getProxyServer().setProxyType(provider.getProxyTypeDefault());
        alias.setUseSSL(provider.getUseSSLDefault());
        alias.setUseCRL(provider.getUseCRLDefault());
        alias.setWriteBufferSize(provider.getWriteBufferSizeDefault());
        alias.setReadBufferSize(provider.getReadBufferSizeDefault());
        // A fresh list is assigned before the headers are added, so the alias never starts with
        // headers from elsewhere.
        alias.httpHeaderList = new HttpHeaderList();
        alias.setObjectSize(provider.getDefaultChunkSize());

        List<HttpHeaderList.HttpHeader> defaultHeaderlist = new ArrayList<HttpHeaderList.HttpHeader>();
        // Each header goes through the HttpHeader copy constructor, which copies all six attribute
        // fields into a new object.
        for (HttpHeaderList.HttpHeader header : provider.getHttpHeaderList().getHttpHeader()){
            defaultHeaderlist.add(new HttpHeaderList.HttpHeader(header));
        }
        
        //Added Defaults from the provider
        List<HttpHeaderList.HttpHeader> httpHeaders = alias.httpHeaderList.getHttpHeader();
        // The defaults are appended in the provider's order.
        httpHeaders.addAll(defaultHeaderlist);
        
        //set OfflineTransferMode
        if (provider.getOfflineTransferMode() != null){
            alias.setOfflineTransferMode(provider.getOfflineTransferMode());
        }
        
        //set TransferDrivePath
        if (provider.getTransferDrivePath() != null){
            alias.setTransferDrivePath(provider.getTransferDrivePath());
        }

        //Get SelectedStorage and StorageClassList
        alias.setSelectedStorage(provider.getSelectedStorage());
        // The storage class config list is looked up by the selected storage's value, and only
        // when a selection exists; otherwise it is left unset.
        if (alias.getSelectedStorage() != null) {
            StorageClassInfoList.StorageClassConfigList selectedStorageClassConfigList = provider.getStorageClassConfigList(alias.getSelectedStorage().getValue());
            alias.setStorageClassConfigList(selectedStorageClassConfigList);
        }
        
        return alias;
    }

    /**
     * Static, unlike the other factory methods, so callers can create a Type without a factory
     * instance.
     */
    public static Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type createType() {
        return new Cloudstore.CloudPlatformProvider.ServiceProvider.AuthTypes.Type();
    }
}
