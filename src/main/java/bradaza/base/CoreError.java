package bradaza.base;

/**
 * Error codes carried by BradazaException.
 */
public enum CoreError {

	UncaughtException(1);

	private int code;

	CoreError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
