/*
 * Performs HTTP calls with OkHttp and turns JSON replies into result wrappers. Each JSON method
 * builds a new OkHttpClient with 30-second timeouts. It then builds a GET (request object turned
 * into a query string by QueryStringHelper) or a POST (request object serialized by JsonUtils, or
 * an empty body), executes it, and parses the body text with the wrapper's parse method. A non-2xx
 * status or an unparseable body is logged and yields null, while exceptions from execute reach the
 * caller. It also downloads and uploads files and URL-encodes strings, keeping no state beyond
 * constants.
 */
package bradaza.api.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import bradaza.base.CoreError;
import bradaza.base.Bradaza;
import bradaza.base.ListResultVo;
import bradaza.base.PageResultVo;
import bradaza.base.ServiceResultVo;
import bradaza.base.SingleResultVo;
import bradaza.base.exception.BradazaException;
import bradaza.base.util.InvokeUtils;
import bradaza.base.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class ApiHttpUtils {

	/**
	 * Charset name handed to URLEncoder by encodeUrl and tryEncodeUrl.
	 */
	private static final String ENCODING_UTF8 = "utf8";

	private static final String HEADER_CONTENT_TYPE = "content-type";
	private static final String HEADER_USER_AGENT = "user-agent";

	/**
	 * Sent as the content-type header on every JSON call, GET included, and parsed below into the
	 * media type of POST bodies.
	 */
	private static final String CONTENT_TYPE_APPLICATION_JSON = "application/json; charset=utf-8";

	private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse(CONTENT_TYPE_APPLICATION_JSON);

	/**
	 * Multipart type that uploadFile sets on its form body.
	 */
	private static final MediaType FORM_DATA = MediaType.parse("multipart/form-data");

	/**
	 * GETs the URL as given and parses the reply with PageResultVo.parse. Returns null on a
	 * non-2xx status or on a body that fails to read or parse.
	 */
	public static <TR> PageResultVo<TR> getPageResult(String url, Class<TR> resultType) throws Exception {
		// A new client is built for each call, with 30000 ms (30 s) connect, read and write
		// timeouts.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();

		// Kept outside the try so the finally block can reach it. If execute throws, the exception
		// leaves this method and the value handed to tryClose is still null.
		Response response = null;
		try {
			response = client.newCall(request).execute();
			// isSuccessful covers 200 to 299. Any other status, such as 404, is logged and turned
			// into null instead of an exception.
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				// string() reads the whole body into memory. A read or parse failure is logged and
				// also yields null, so callers cannot tell it apart from a bad status.
				json = response.body().string();
				return PageResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}
		} finally {
			// Runs on every exit path, including the early null returns.
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Same as the version above except that the request object becomes part of the URL.
	 */
	public static <TR, TP> PageResultVo<TR> getPageResult(String url, TP data, Class<TR> resultType) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		// The helper's output is appended right after the URL with nothing inserted between them,
		// so any separator the query needs has to be part of that output.
		Request request = new Request.Builder()
				.url(String.format("%s%s", url, QueryStringHelper.get(data)))
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return PageResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}


	/**
	 * POSTs an empty JSON body and parses the reply with ListResultVo.parse. Returns null on a
	 * non-2xx status or an unparseable body.
	 */
	public static <TR> ListResultVo<TR> postListResult(String url, Class<TR> resultType) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		// OkHttp does not accept a POST without a body, so a zero-length body with the JSON media
		// type is sent.
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, ""))
				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ListResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}

		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Serializes the request object to JSON and POSTs it; the reply is parsed with
	 * ListResultVo.parse.
	 */
	public static <TR, TP> ListResultVo<TR> postListResult(String url, TP data, Class<TR> resultType) throws Exception {
		// Serialization happens before any client or request exists, so a JsonUtils failure throws
		// to the caller without touching the network.
		String postJsonData = JsonUtils.toJson(data);
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, postJsonData))

				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ListResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}

		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * GETs the URL with no query and parses the reply with ListResultVo.parse. Failures are logged
	 * as get errors and return null.
	 */
	public static <TR> ListResultVo<TR> getListResult(String url, Class<TR> tClass) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ListResultVo.parse(json, tClass);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Like getListResult above, with the request object appended to the URL as a query string by
	 * QueryStringHelper.
	 */
	public static <TR, TP> ListResultVo<TR> getListResult(String url, TP data, Class<TR> tClass) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(String.format("%s%s", url, QueryStringHelper.get(data)))
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ListResultVo.parse(json, tClass);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * POSTs an empty JSON body and parses the reply with SingleResultVo.parse. Returns null on a
	 * non-2xx status or an unparseable body.
	 */
	public static <TR> SingleResultVo<TR> postSingleResult(String url, Class<TR> resultType) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, ""))
				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return SingleResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * POSTs the request object as JSON and parses the reply with SingleResultVo.parse. A
	 * serialization failure throws before the call is made.
	 */
	public static <TR, TP> SingleResultVo<TR> postSingleResult(String url, TP data, Class<TR> resultType) throws Exception {
		String postJsonData = JsonUtils.toJson(data);
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, postJsonData))
				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return SingleResultVo.parse(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * GETs the URL as given and parses the reply with SingleResultVo.parse.
	 */
	public static <TR, TP> SingleResultVo<TR> getSingleResult(String url, Class<TR> tClass) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return SingleResultVo.parse(json, tClass);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Appends the QueryStringHelper form of the request object to the URL, then follows the same
	 * GET and SingleResultVo.parse path.
	 */
	public static <TR, TP> SingleResultVo<TR> getSingleResult(String url, TP data, Class<TR> tClass) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(String.format("%s%s", url, QueryStringHelper.get(data)))
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return SingleResultVo.parse(json, tClass);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * POSTs an empty JSON body. ServiceResultVo.parse is given only the JSON text, unlike the
	 * typed wrappers above.
	 */
	public static ServiceResultVo postServiceResult(String url) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, ""))
				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ServiceResultVo.parse(json);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}

		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * POSTs the request object as JSON and parses the reply with ServiceResultVo.parse.
	 */
	public static <TP> ServiceResultVo postServiceResult(String url, TP data) throws Exception {
		String postJsonData = JsonUtils.toJson(data);
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, postJsonData))

				.build();

		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try post as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ServiceResultVo.parse(json);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}

		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * GETs the URL as given and parses the reply with ServiceResultVo.parse.
	 */
	public static ServiceResultVo getServiceResult(String url) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ServiceResultVo.parse(json);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Appends the QueryStringHelper form of the request object to the URL before the GET; the
	 * reply goes through ServiceResultVo.parse.
	 */
	public static <TP> ServiceResultVo getServiceResult(String url, TP data) throws Exception {
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(30000, TimeUnit.MILLISECONDS)
				.readTimeout(30000, TimeUnit.MILLISECONDS)
				.writeTimeout(30000, TimeUnit.MILLISECONDS)
				.build();
		Request request = new Request.Builder()
				.url(String.format("%s%s", url, QueryStringHelper.get(data)))
				.addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON)
				.addHeader(HEADER_USER_AGENT, "chrome")
				.get()
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				Bradaza.getLog().error("try get as json error code:{}", response.code());
				return null;
			}
			String json = null;
			try {
				json = response.body().string();
				return ServiceResultVo.parse(json);
			} catch (Exception ex) {
				Bradaza.getLog().error("try get as json error", ex);
				return null;
			}
		} finally {
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * Streams the body at url into filePath, creating missing parent folders first. Unlike the
	 * JSON methods, it throws on a non-2xx status instead of returning null. It also uses a
	 * default OkHttpClient rather than the 30-second timeouts.
	 */
	public static void downloadFile(String url, String filePath) throws Exception {
		File file = new File(filePath);
		// A bare file name has no parent folder to make.
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(url)
				.build();
		Response response = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		try {
			response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				// The error carries the code of CoreError.UncaughtException. The output stream is
				// opened only after this check, so a failed status neither creates nor truncates a
				// file, though parent folders may already have been made.
				throw new BradazaException(CoreError.UncaughtException.getCode());
			}
			inputStream = response.body().byteStream();
			// Opening the stream truncates any existing file at filePath.
			fileOutputStream = new FileOutputStream(filePath);
			int len = 0;
			// Copies in 4096-byte chunks until read returns -1. Only len bytes of each read are
			// written, so a 10000-byte body goes out as 4096, 4096 and 1808.
			byte[] bytes = new byte[4096];
			while ((len = inputStream.read(bytes)) != -1) {
				fileOutputStream.write(bytes, 0, len);
			}
			fileOutputStream.flush();
		} finally {
			// Closes the file, then the body stream, then the response. Each stream reference may
			// still be null if an earlier step threw.
			InvokeUtils.tryClose(fileOutputStream);
			InvokeUtils.tryClose(inputStream);
			InvokeUtils.tryClose(response);
		}
	}

	/**
	 * POSTs the file at filePath as one multipart form part called name, with the file's own name
	 * as its filename. It maps the JSON reply straight onto resultType with JsonUtils.fromJson
	 * rather than a result wrapper. Unlike the other calls, an exception from execute is logged
	 * and turned into null.
	 */
	public static <TResult> TResult uploadFile(String url, String name, String filePath, Class<TResult> resultType) throws Exception {
		OkHttpClient client = new OkHttpClient();
		File file = new File(filePath);
		// Sent as raw octet-stream bytes whatever the file type.
		RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		MultipartBody body = new MultipartBody.Builder().setType(FORM_DATA)
				.addFormDataPart(name, file.getName(), fileBody)
				.build();
		Request request = new Request.Builder()
				.post(body)
				.url(url)
				.build();
		Response response = null;
		try {
			response = client.newCall(request).execute();
		} catch (Exception ex) {
			Bradaza.getLog().error("try post as json error", ex);
			return null;
		}
		// A 2xx reply is read with string(), which consumes the body. A read or parse failure is
		// logged and yields null.
		if (response.isSuccessful()) {
			String json = null;
			try {
				json = response.body().string();
				return JsonUtils.fromJson(json, resultType);
			} catch (Exception ex) {
				Bradaza.getLog().error("try post as json error", ex);
				return null;
			}
		}
		// On the non-2xx path the status code is logged and the response closed before returning
		// null.
		Bradaza.getLog().error("try post as json error code:{}", response.code());
		InvokeUtils.tryClose(response);
		return null;
	}

	/**
	 * Form-encodes value, so "a b&c" becomes "a+b%26c". An UnsupportedEncodingException reaches
	 * the caller.
	 */
	public static String encodeUrl(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value, ENCODING_UTF8);
	}

	/**
	 * Same encoding as encodeUrl, but an UnsupportedEncodingException is logged and turned into
	 * null, so callers must check for null.
	 */
	public static String tryEncodeUrl(String value) {
		try {
			return URLEncoder.encode(value, ENCODING_UTF8);
		} catch (UnsupportedEncodingException ex) {
			Bradaza.getLog().error("encode url error", ex);
			return null;
		}
	}

}
