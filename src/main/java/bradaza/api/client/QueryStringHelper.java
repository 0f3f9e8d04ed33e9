/*
 * Turns the public fields of any object into a URL query string, read by reflection. get walks the
 * fields from getFields() in array order and writes name=value pairs for numeric, boolean, char,
 * String, BigDecimal and Date fields. Pairs are joined with "?" and "&" into one StringBuilder.
 * Text values go through ApiHttpUtils.tryEncodeUrl and dates through DateUtils.getDateTimeString.
 * Fields of other types and fields holding null add nothing.
 */
package bradaza.api.client;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;

import bradaza.base.util.DateUtils;

/**
 * Holds no state; the one static method does all the work, so calls need no set-up or order.
 */
public class QueryStringHelper {

    /**
     * Throws NullPointerException when srcObject is null, since getClass is called on it, and
     * passes on any IllegalAccessException raised by Field.get.
     */
    public static String get(Object srcObject) throws IllegalAccessException {

        StringBuilder queryBuilder = new StringBuilder();

        // getFields returns only public fields, including inherited and static ones, and in no
        // guaranteed order, so the order of pairs in the result can differ between runtimes.
        Field[] srcFields = srcObject.getClass().getFields();
        for(Field srcField: srcFields) {
            // Marks where this field's output begins, so that a separator written with no pair
            // after it can be cut back to this length.
            int fieldStart = queryBuilder.length();
            // The first field starts the string with "?" and every later field adds "&". The
            // separator goes in before the type check and is taken back below if nothing follows.
            if (queryBuilder.length() == 0) {
                queryBuilder.append("?");
            } else {
                queryBuilder.append("&");
            }

            // Field.get boxes primitive values, so for the primitive branches the null check never
            // fails and the field is always written.
            if (srcField.getType() == java.lang.Integer.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    // The field name is appended as it stands, with no URL encoding; only some
                    // value kinds below are encoded.
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Integer.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Long.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Long.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Float.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Float.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            }
            else if (srcField.getType() == java.lang.Double.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Double.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Boolean.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Boolean.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Character.TYPE) {
                // Only primitive char is matched here, and its value is URL-encoded because a
                // single character may be reserved in a query; a Character field falls through
                // every branch and adds nothing.
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(ApiHttpUtils.tryEncodeUrl(value.toString()));
                }
            } else if (srcField.getType() == java.lang.Short.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Short.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Byte.TYPE) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.Byte.class) {
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(value);
                }
            } else if (srcField.getType() == java.lang.String.class
                    || srcField.getType() == BigDecimal.class) {
                // Values are URL-encoded from their toString form. For BigDecimal this can be
                // scientific notation, e.g. "1E+3".
                Object value = srcField.get(srcObject);
                // A null String or BigDecimal adds nothing, so the separator written above is left
                // alone for the length check at the end of the loop to remove.
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(ApiHttpUtils.tryEncodeUrl(value.toString()));
                }
            } else if (srcField.getType() == Date.class) {
                // Dates are formatted by DateUtils.getDateTimeString and appended as returned,
                // without the tryEncodeUrl step used for strings.
                Object value = srcField.get(srcObject);
                if (value != null) {
                    queryBuilder.append(srcField.getName())
                            .append("=")
                            .append(DateUtils.getDateTimeString((Date)value));
                }
            }
            // Exactly one extra character means only the separator was written. Example: public
            // int page = 2 then a null Integer size gives "?page=2", then "&" at fieldStart 7; the
            // length is 8 = 7 + 1, so it is cut back to "?page=2". The same rule drops a lone "?"
            // so that the next written field still starts with "?".
            if (queryBuilder.length() == fieldStart + 1) {
                queryBuilder.setLength(fieldStart);
            }
        }

        // An object whose fields write nothing gives an empty string with no "?".
        return queryBuilder.toString();
    }
}
