package bradaza.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * SimpleDateFormat is not thread safe, so a new one is made for every call.
	 */
	public static String getDateTimeString(Date date) {
		return new SimpleDateFormat(DATE_TIME_PATTERN).format(date);
	}

}
