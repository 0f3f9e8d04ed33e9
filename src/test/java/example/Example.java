package example;

import bradaza.api.client.Address;
import bradaza.api.client.ApiClient;
import bradaza.api.client.ServiceAction;
import bradaza.base.ListResultVo;
import bradaza.base.PageResultVo;
import bradaza.base.ServiceResultVo;
import bradaza.base.SingleResultVo;
import bradaza.base.util.JsonUtils;

/**
 * Runs the client against the stand-in API server, started with "java stubs/ApiServer.java". The
 * first argument is the server's port, 8080 by default.
 */
public class Example {

	public static class Item {
		public Integer id;
		public String name;
		public Integer count;

		Item(Integer id, String name, Integer count) {
			this.id = id;
			this.name = name;
			this.count = count;
		}
	}

	public static class Page {
		public int pageIndex = 2;
		public int pageSize = 1;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ApiClient client = new ApiClient(Address.http("localhost", port, "shop", "store", "stock"));

		print("post add", client.post(new ServiceAction("add", "item", 1), new Item(null, "box", 3)), null);
		SingleResultVo<Item> added = client.singleWithPost(new ServiceAction("add", "item", 1), new Item(null, "bag", 5), Item.class);
		print("singleWithPost add", added, added.getData());

		ListResultVo<Item> list = client.listWithGet(new ServiceAction("list", "item", 1), Item.class);
		print("listWithGet list", list, list.getData());
		PageResultVo<Item> page = client.pageWithGet(new ServiceAction("page", "item", 1), new Page(), Item.class);
		print("pageWithGet page 2 of size 1, total " + page.getTotal(), page, page.getData());
		Item byId = new Item(added.getData().id, null, null);
		SingleResultVo<Item> single = client.singleWithGet(new ServiceAction("get", "item", 1), byId, Item.class);
		print("singleWithGet get", single, single.getData());

		print("get delete", client.get(new ServiceAction("delete", "item", 1), byId), null);
		list = client.listWithGet(new ServiceAction("list", "item", 1), Item.class);
		print("listWithGet list", list, list.getData());
	}

	private static void print(String call, ServiceResultVo result, Object data) {
		System.out.printf("%s: code=%d message=%s data=%s%n", call, result.getCode(), result.getMessage(), JsonUtils.toJson(data));
	}

}
