package bradaza.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bradaza.base.exception.BradazaException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiHttpUtilsTest {

	public static class Uploaded {
		String path;
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MockWebServer server;

	private String url;

	@Before
	public void setUp() throws Exception {
		server = new MockWebServer();
		server.start();
		url = server.url("/files").toString();
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	@Test
	public void downloadFileWritesBodyIntoNewFolder() throws Exception {
		server.enqueue(new MockResponse().setBody("file body"));
		File file = new File(folder.getRoot(), "new/a.txt");
		ApiHttpUtils.downloadFile(url, file.getPath());
		assertEquals("file body", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test(expected = BradazaException.class)
	public void downloadFileThrowsOnNotFound() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(404));
		ApiHttpUtils.downloadFile(url, new File(folder.getRoot(), "b.txt").getPath());
	}

	@Test
	public void uploadFileSendsOnePartAndParsesReply() throws Exception {
		File file = folder.newFile("c.txt");
		Files.write(file.toPath(), "upload body".getBytes(StandardCharsets.UTF_8));
		server.enqueue(new MockResponse().setBody("{\"path\":\"/store/c.txt\"}"));

		Uploaded uploaded = ApiHttpUtils.uploadFile(url, "attachment", file.getPath(), Uploaded.class);

		assertEquals("/store/c.txt", uploaded.path);
		RecordedRequest recorded = server.takeRequest();
		assertEquals("POST", recorded.getMethod());
		String body = recorded.getBody().readUtf8();
		assertTrue(body.contains("name=\"attachment\"; filename=\"c.txt\""));
		assertTrue(body.contains("upload body"));
	}

	@Test
	public void uploadFileGivesNullForMissingFile() throws Exception {
		assertNull(ApiHttpUtils.uploadFile(url, "attachment", new File(folder.getRoot(), "none.txt").getPath(), Uploaded.class));
	}

	@Test
	public void encodeUrlEncodesFormStyle() throws Exception {
		assertEquals("a+b%26c", ApiHttpUtils.encodeUrl("a b&c"));
	}

}
