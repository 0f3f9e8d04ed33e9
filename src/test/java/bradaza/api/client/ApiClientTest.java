package bradaza.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import bradaza.base.ListResultVo;
import bradaza.base.PageResultVo;
import bradaza.base.ServiceResultVo;
import bradaza.base.SingleResultVo;
import bradaza.base.util.DateUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiClientTest {

	public static class Item {
		int id;
		String name;
	}

	public static class Query {
		public String name = "box";
		public Date at = new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTime();
	}

	private static final String ITEM = "{\"id\":\"7\",\"name\":\"box\"}";

	private static final String PATH = "/api/shop/store/stock/list/item/v2";

	private MockWebServer server;

	private ApiClient client;

	private ServiceAction action = new ServiceAction("list", "item", 2);

	private Query query = new Query();

	@Before
	public void setUp() throws IOException {
		server = new MockWebServer();
		server.start();
		client = new ApiClient(Address.http("localhost", server.getPort(), "shop", "store", "stock"));
	}

	@After
	public void tearDown() throws IOException {
		server.shutdown();
	}

	private void reply(String data) {
		server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"total\":25,\"data\":" + data + "}"));
	}

	/**
	 * Takes the next request the server received and checks its method and path.
	 */
	private RecordedRequest take(String method) throws InterruptedException {
		RecordedRequest recorded = server.takeRequest();
		assertEquals(method, recorded.getMethod());
		assertEquals(PATH, recorded.getRequestUrl().encodedPath());
		return recorded;
	}

	private void assertQuery(RecordedRequest recorded, boolean withRequest) {
		assertEquals(withRequest ? "box" : null, recorded.getRequestUrl().queryParameter("name"));
		assertEquals(withRequest ? DateUtils.getDateTimeString(query.at) : null, recorded.getRequestUrl().queryParameter("at"));
	}

	private void assertBody(RecordedRequest recorded, boolean withRequest) {
		String expected = withRequest ? String.format("{\"name\":\"box\",\"at\":\"%s\"}", DateUtils.getDateTimeString(query.at)) : "";
		assertEquals(expected, recorded.getBody().readUtf8());
	}

	private void assertItem(Item item) {
		assertEquals(7, item.id);
		assertEquals("box", item.name);
	}

	@Test
	public void getCallsSendRequestAsQueryString() throws Exception {
		for (boolean withRequest : new boolean[] {true, false}) {
			reply("[" + ITEM + "]");
			ListResultVo<Item> list = withRequest ? client.listWithGet(action, query, Item.class) : client.listWithGet(action, Item.class);
			assertQuery(take("GET"), withRequest);
			assertEquals(0, list.getCode());
			assertEquals("ok", list.getMessage());
			assertItem(list.getData().get(0));

			reply(ITEM);
			SingleResultVo<Item> single = withRequest ? client.singleWithGet(action, query, Item.class) : client.singleWithGet(action, Item.class);
			assertQuery(take("GET"), withRequest);
			assertItem(single.getData());

			reply("[" + ITEM + "]");
			PageResultVo<Item> page = withRequest ? client.pageWithGet(action, query, Item.class) : client.pageWithGet(action, Item.class);
			assertQuery(take("GET"), withRequest);
			assertEquals(25, page.getTotal());
			assertItem(page.getData().get(0));

			reply("null");
			ServiceResultVo result = withRequest ? client.get(action, query) : client.get(action);
			assertQuery(take("GET"), withRequest);
			assertEquals("ok", result.getMessage());
		}
	}

	@Test
	public void postCallsSendRequestAsJsonBody() throws Exception {
		for (boolean withRequest : new boolean[] {true, false}) {
			reply("[" + ITEM + "]");
			ListResultVo<Item> list = withRequest ? client.listWithPost(action, query, Item.class) : client.listWithPost(action, Item.class);
			assertBody(take("POST"), withRequest);
			assertItem(list.getData().get(0));

			reply(ITEM);
			SingleResultVo<Item> single = withRequest ? client.singleWithPost(action, query, Item.class) : client.singleWithPost(action, Item.class);
			assertBody(take("POST"), withRequest);
			assertItem(single.getData());
		}
		reply("null");
		assertEquals(0, client.post(action).getCode());
		assertBody(take("POST"), false);

		reply("null");
		assertEquals(0, client.post(action, query).getCode());
		assertBody(take("POST"), true);
	}

	@Test
	public void failedStatusOrUnreadableReplyGivesNull() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":0}"));
		assertNull(client.listWithGet(action, Item.class));
		server.enqueue(new MockResponse().setBody("<html>"));
		assertNull(client.singleWithPost(action, query, Item.class));
	}

	@Test(expected = IOException.class)
	public void nothingListeningThrows() throws Exception {
		server.shutdown();
		client.get(action);
	}

	@Test
	public void httpsAddressGivesHttpsUrl() {
		assertEquals("https://example.org:8443" + PATH,
				Address.https("example.org", 8443, "shop", "store", "stock").getUrl(action));
	}

}
