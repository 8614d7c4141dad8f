/*
 * Drives the operation's SQL calls against a table the test creates, checking bound values, empty
 * and null results, and a failing statement reported as a VCIError.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.vci.corba.common.VCIError;

import plm.bs.bom.common.AttributeValue;

public class SqlServiceTest extends LoggedOnTest {

	/**
	 * Wraps each string, in order, as an attribute value named p0, p1 and so on.
	 */
	private static AttributeValue[] values(String... values) {
		AttributeValue[] attrVals = new AttributeValue[values.length];
		for (int i = 0; i < values.length; i++) {
			attrVals[i] = new AttributeValue("p" + i, values[i]);
		}
		return attrVals;
	}

	@Test
	public void sqlRunsOnTheDatabaseWithBoundValues() throws VCIError {
		assertTrue(operation.executeUpdateSql("create table clsf (code varchar(10), name varchar(20), parent varchar(10))"));
		// The null entry sits among the inserts; the call must pass over it, as the count of 3
		// below shows.
		assertTrue(operation.executeUpdateSqls(new String[] { "insert into clsf values ('A', 'Metal', null)", null,
				"insert into clsf values ('A1', 'Steel', 'A')", "insert into clsf values ('A2', 'Brass', 'A')" }));
		assertArrayEquals(new String[][] { { "A1", "Steel", "A" }, { "A2", "Brass", "A" } },
				operation.getSqlQueryResult("select code, name, parent from clsf where parent = ? order by code", values("A")));
		assertArrayEquals(new String[] { "A2" }, operation.getClassficationValue(
				"select code from clsf where parent = ? and name = ?", values("A", "Brass")));
		// A null value under '=' matches no row in SQL, so the result is empty rather than an
		// error.
		assertEquals(0, operation.getClassficationValue("select code from clsf where name = ?", values((String) null)).length);
		String[][] custom = operation.getCustomSqlValue(new String[] { "select count(*) from clsf",
				"select name, parent from clsf where code = 'A'", "select name from clsf where code = 'none'" });
		// count(*) comes back as text: "3" for Metal, Steel and Brass.
		assertArrayEquals(new String[] { "3" }, custom[0]);
		// Metal's null parent is expected as an empty string, not null.
		assertArrayEquals(new String[] { "Metal", "" }, custom[1]);
		assertEquals(0, custom[2].length);
	}

	@Test
	public void emptyInputsAndDatabaseErrors() throws VCIError {
		assertFalse(operation.executeUpdateSql(""));
		assertFalse(operation.executeUpdateSql(null));
		assertTrue(operation.executeUpdateSqls(new String[0]));
		assertEquals(0, operation.getCustomSqlValue(null).length);
		// The database upper-cases the unquoted table name, and its error text is expected in the
		// VCIError code.
		assertTrue(assertThrows(VCIError.class, () -> operation.executeUpdateSql("insert into nosuchtable values (1)"))
				.error_code.contains("NOSUCHTABLE"));
		assertThrows(VCIError.class, () -> operation.getSqlQueryResult("select * from nosuchtable", values()));
	}
}
