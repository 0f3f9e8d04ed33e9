package bradaza.base;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import bradaza.base.util.JsonUtils;

/**
 * A result whose data is a list, e.g. {"code":0,"message":"ok","data":[{...}]}.
 */
public class ListResultVo<T> extends ServiceResultVo {

	private List<T> data;

	public static <T> ListResultVo<T> parse(String json, Class<T> dataType) {
		return JsonUtils.fromJson(json, TypeToken.getParameterized(ListResultVo.class, dataType).getType());
	}

	public List<T> getData() {
		return data;
	}

}
