/*
 * Gives callers one entry point per result shape (list, single, page or plain service result) and
 * per HTTP verb, for a service at a fixed Address. Each method turns the ServiceAction into a URL
 * with Address.getUrl. It hands that URL, with any request object, to the matching ApiHttpUtils
 * call and returns whatever that call returns. That includes null when the server answers with a
 * non-2xx status or the body cannot be parsed.
 */
package bradaza.api.client;

import bradaza.base.ListResultVo;
import bradaza.base.PageResultVo;
import bradaza.base.ServiceResultVo;
import bradaza.base.SingleResultVo;

public class ApiClient {

	/**
	 * Set once by the constructor and read on every call. A null here makes each method throw a
	 * NullPointerException at getUrl.
	 */
	Address address;

	public ApiClient(Address address) {
		this.address = address;
	}

	public <TR, TP> ListResultVo<TR> listWithGet(ServiceAction action, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getListResult(address.getUrl(action), responseClass);
	}

	/**
	 * With GET the request object is not sent as a body; ApiHttpUtils turns it into a query string
	 * appended to the URL.
	 */
	public <TR, TP> ListResultVo<TR> listWithGet(ServiceAction action, TP request, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getListResult(address.getUrl(action), request, responseClass);
	}

	public <TR, TP> ListResultVo<TR> listWithPost(ServiceAction action, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.postListResult(address.getUrl(action), responseClass);
	}

	/**
	 * With POST the request object is serialized to JSON and sent as the body. The overloads
	 * without it send an empty JSON body.
	 */
	public <TR, TP> ListResultVo<TR> listWithPost(ServiceAction action, TP request, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.postListResult(address.getUrl(action), request, responseClass);
	}

	public <TR, TP> SingleResultVo<TR> singleWithPost(ServiceAction action, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.postSingleResult(address.getUrl(action), responseClass);
	}

	public <TR, TP> SingleResultVo<TR> singleWithPost(ServiceAction action, TP request, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.postSingleResult(address.getUrl(action), request, responseClass);
	}

	public <TR, TP> SingleResultVo<TR> singleWithGet(ServiceAction action, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getSingleResult(address.getUrl(action), responseClass);
	}

	public <TR, TP> SingleResultVo<TR> singleWithGet(ServiceAction action, TP request, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getSingleResult(address.getUrl(action), request, responseClass);
	}

	public <TR> PageResultVo<TR> pageWithGet(ServiceAction action, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getPageResult(address.getUrl(action), responseClass);
	}

	public <TR, TP> PageResultVo<TR> pageWithGet(ServiceAction action, TP data, Class<TR> responseClass) throws Exception {
		return ApiHttpUtils.getPageResult(address.getUrl(action), data, responseClass);
	}

	public <TP> ServiceResultVo get(ServiceAction action, TP data) throws Exception {
		return ApiHttpUtils.getServiceResult(address.getUrl(action), data);
	}

	public <TP> ServiceResultVo get(ServiceAction action) throws Exception {
		return ApiHttpUtils.getServiceResult(address.getUrl(action));
	}

	public <TP> ServiceResultVo post(ServiceAction action) throws Exception {
		return ApiHttpUtils.postServiceResult(address.getUrl(action));
	}

	public <TP> ServiceResultVo post(ServiceAction action, TP data) throws Exception {
		return ApiHttpUtils.postServiceResult(address.getUrl(action), data);
	}

}
