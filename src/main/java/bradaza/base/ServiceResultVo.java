package bradaza.base;

import bradaza.base.util.JsonUtils;

/**
 * The result every reply carries, e.g. {"code":0,"message":"ok"}. The wrappers that extend it add
 * the reply's data.
 */
public class ServiceResultVo {

	private int code;

	private String message;

	public static ServiceResultVo parse(String json) {
		return JsonUtils.fromJson(json, ServiceResultVo.class);
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
