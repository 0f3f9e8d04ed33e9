package bradaza.api.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class QueryStringHelperTest {

	public static class Fields {
		public int count = 3;
		public Integer missing;
		public BigDecimal price = new BigDecimal("1.50");
		public String name = "salt & pepper=1";
		public Date at = new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTime();
	}

	@Test
	public void writesEachTypeAndLeavesOutNull() throws Exception {
		String query = QueryStringHelper.get(new Fields());
		assertTrue(query.startsWith("?"));
		assertTrue(query.contains("count=3"));
		assertTrue(query.contains("price=1.50"));
		assertTrue(query.contains("name=salt+%26+pepper%3D1"));
		assertTrue(query.contains("at=2026-01-02 03:04:05"));
		assertFalse(query.contains("missing"));
	}

	@Test
	public void noPublicFieldsGivesEmptyString() throws Exception {
		assertEquals("", QueryStringHelper.get(new Object()));
	}

}
