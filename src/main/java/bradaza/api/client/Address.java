/*
 * Holds where a service lives, meaning its host, port, scheme and three path segments, and turns a
 * ServiceAction into a full URL. Instances come only from the http and https factories because the
 * constructor is private.
 */
package bradaza.api.client;

public class Address {

	private String host;

	private int port;

	private boolean https;

	private String product;

	private String system;

	private String module;

	private Address() {
	}

	public static Address http(String host, int port, String product, String system, String module) {
		Address address = new Address();
		address.https = false;
		address.host = host;
		address.port = port;
		address.product = product;
		address.system = system;
		address.module = module;
		return address;
	}

	public static Address https(String host, int port, String product, String system, String module) {
		Address address = http(host, port, product, system, module);
		address.https = true;
		return address;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public boolean isHttps() {
		return https;
	}

	public String getUrl(ServiceAction action) {
		if (https) {
			return String.format("https://%s:%d/api/%s/%s/%s/%s/%s/v%d",
					host,
					port,
					product,
					system,
					module,
					action.getVerb(),
					action.getNoun(),
					action.getVersion()
			);
		} else {
			return String.format("http://%s:%d/api/%s/%s/%s/%s/%s/v%d",
					host,
					port,
					product,
					system,
					module,
					action.getVerb(),
					action.getNoun(),
					action.getVersion()
			);
		}
	}

}
