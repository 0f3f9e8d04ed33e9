package bradaza.base;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Bradaza {

	private static final Logger LOG = LoggerFactory.getLogger(Bradaza.class);

	public static Logger getLog() {
		return LOG;
	}

}
