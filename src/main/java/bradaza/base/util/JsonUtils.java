package bradaza.base.util;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson. Dates use DateUtils.DATE_TIME_PATTERN, so a Date reads the same in a JSON body
 * as in a query string.
 */
public class JsonUtils {

	private static final Gson GSON = new GsonBuilder()
			.setDateFormat(DateUtils.DATE_TIME_PATTERN)
			.create();

	public static String toJson(Object value) {
		return GSON.toJson(value);
	}

	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}

}
