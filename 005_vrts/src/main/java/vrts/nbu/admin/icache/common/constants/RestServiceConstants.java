/*
 * Pieces for building REST request URLs and headers. The endpoint paths join the config webapp
 * prefix with the controller path.
 */
package vrts.nbu.admin.icache.common.constants;

public interface RestServiceConstants {
	
	public String PROTOCOL = "https://";
	public String COLON = ":";
	public String QUESTION_MARK = "?";
	public String AMPERSAND = "&";
	
	public String CONTENT_TYPE = "content-type";
	public String APPLICATION_JSON = "application/json";
	public String CERT_SERVICE_WEBAPP = "/security";
	public String CONFIG_SERVICE_WEBAPP = "/config";
	public String WEBSERVICE_NAMESPACE = "/cyvira";
	public String AUTHORIZATION_HEADER = "Authorization";
	
	public String WEBSOCKET_CONTROLLER = "/servers/wssendpoints";
	/**
	 * Composes to "/config/servers/wssendpoints". The save, update and validate paths append one
	 * more segment, for example "/config/servers/wssendpoints/save".
	 */
	public String LIST_ALL_ENDPOINTS = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER;
	public String SAVE_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/save";
	public String UPDATE_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/update";
	public String VALIDATE_HOST_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/validatehost";
	public String VALIDATE_URL_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/validateurl";
}
