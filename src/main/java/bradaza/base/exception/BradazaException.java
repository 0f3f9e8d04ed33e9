package bradaza.base.exception;

/**
 * Keeps the error code, e.g. a CoreError code, so callers can tell failures apart.
 */
public class BradazaException extends Exception {

	private int code;

	public BradazaException(int code) {
		super(String.format("error code:%d", code));
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
