package bradaza.base.util;

import java.io.Closeable;

import bradaza.base.Bradaza;

public class InvokeUtils {

	/**
	 * Null does nothing, and a failing close is logged rather than thrown, so it is safe in a
	 * finally block.
	 */
	public static void tryClose(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ex) {
			Bradaza.getLog().error("close error", ex);
		}
	}

}
