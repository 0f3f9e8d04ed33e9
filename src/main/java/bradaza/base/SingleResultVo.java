package bradaza.base;

import com.google.gson.reflect.TypeToken;

import bradaza.base.util.JsonUtils;

/**
 * A result whose data is one object, e.g. {"code":0,"message":"ok","data":{...}}.
 */
public class SingleResultVo<T> extends ServiceResultVo {

	private T data;

	/**
	 * The element type is handed to the parser, so data holds a real T rather than a map.
	 */
	public static <T> SingleResultVo<T> parse(String json, Class<T> dataType) {
		return JsonUtils.fromJson(json, TypeToken.getParameterized(SingleResultVo.class, dataType).getType());
	}

	public T getData() {
		return data;
	}

}
