package bradaza.api.client;

/**
 * The verb, noun and version that Address.getUrl appends to the module path, e.g. list, user and
 * 1 give ".../list/user/v1".
 */
public class ServiceAction {

	private String verb;

	private String noun;

	private int version;

	public ServiceAction(String verb, String noun, int version) {
		this.verb = verb;
		this.noun = noun;
		this.version = version;
	}

	public String getVerb() {
		return verb;
	}

	public String getNoun() {
		return noun;
	}

	public int getVersion() {
		return version;
	}

}
