package bradaza.base;

import com.google.gson.reflect.TypeToken;

import bradaza.base.util.JsonUtils;

/**
 * A list result holding one page in data, while total counts all matching items, e.g.
 * {"code":0,"message":"ok","data":[{...}],"total":25}.
 */
public class PageResultVo<T> extends ListResultVo<T> {

	private long total;

	public static <T> PageResultVo<T> parse(String json, Class<T> dataType) {
		return JsonUtils.fromJson(json, TypeToken.getParameterized(PageResultVo.class, dataType).getType());
	}

	public long getTotal() {
		return total;
	}

}
