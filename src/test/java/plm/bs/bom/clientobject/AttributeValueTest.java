/*
 * Checks how client objects validate, store and look up attribute values, using the operation and
 * linkOperation fields inherited from LoggedOnTest. Refused values are caught as VCIError and
 * compared by their error_code text, and reads afterwards show that the defaults were kept. Other
 * cases count the entries in newAttrValList to tell an update of an existing entry from an added
 * one. The last case fills hisAttrValList by hand to show where reads fall back when no new value
 * is set.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.vci.corba.common.VCIError;

import plm.bs.bom.common.AttributeValue;

public class AttributeValueTest extends LoggedOnTest {

	/**
	 * Runs the setter, requires it to throw VCIError and returns the exception's error_code, which
	 * carries the refusal text the cases compare against.
	 */
	private static String refusal(ThrowingSetter setter) {
		return assertThrows(VCIError.class, setter::set).error_code;
	}

	/**
	 * Its method may throw the checked VCIError, so a lambda that calls setAttributeValue can be
	 * handed to refusal.
	 */
	private interface ThrowingSetter {
		void set() throws VCIError;
	}

	@Test
	public void valuesTooLongOutOfRangeOrBothAreRefusedWithTheirText() throws VCIError {
		ClientBusinessObject part = operation.createBusinessObject("part");
		// Twenty-one characters are refused as too long for code, while the twenty-character value
		// in the other case is stored, so the limit is twenty.
		assertEquals("The value 123456789012345678901 of attribute code is too long.",
				refusal(() -> part.setAttributeValue("code", "123456789012345678901")));
		assertEquals("The value 2000 of attribute quantity is out of range.",
				refusal(() -> part.setAttributeValue("quantity", "2000")));
		assertEquals("The value 10000000000 of attribute serialno is out of range.",
				refusal(() -> part.setAttributeValue("serialno", "10000000000")));
		// For weight, length and range are reported alone or together: 123.45 breaks both, 12.345
		// only the length and 150 only the range, while 12.34 is stored.
		assertEquals("The value 123.45 of attribute weight is too long and out of range.",
				refusal(() -> part.setAttributeValue("weight", "123.45")));
		assertEquals("The value 12.345 of attribute weight is too long.",
				refusal(() -> part.setAttributeValue("weight", "12.345")));
		assertEquals("The value 150 of attribute weight is out of range.",
				refusal(() -> part.setAttributeValue("weight", "150")));
		// Values that are not plain numbers, such as 12a or the comma decimal 1,5, are reported as
		// out of range, not as a format error.
		assertEquals("The value 12a of attribute quantity is out of range.",
				refusal(() -> part.setAttributeValue("quantity", "12a")));
		assertEquals("The value 12a of attribute serialno is out of range.",
				refusal(() -> part.setAttributeValue("serialno", "12a")));
		assertEquals("The value 1,5 of attribute weight is out of range.",
				refusal(() -> part.setAttributeValue("weight", "1,5")));
		// None of the refused sets replaced the default, so weight still reads 0.
		assertEquals("0", part.getAttributeValue("weight"));

		ClientLinkObject link = linkOperation.createLinkObject("EBOM");
		assertEquals("The value 0 of attribute sequence is out of range.",
				refusal(() -> link.setAttributeValue("sequence", "0")));
		assertEquals("10", link.getAttributeValue("sequence"));
	}

	@Test
	public void valuesWithinTheirLimitsAreStored() throws VCIError {
		ClientBusinessObject part = operation.createBusinessObject("part");
		part.setAttributeValue("weight", "12.34");
		part.setAttributeValue("code", "12345678901234567890");
		part.setAttributeValue("quantity", "1000");
		assertEquals("12.34", part.getAttributeValue("weight"));
		assertEquals("12345678901234567890", part.getAttributeValue("code"));
		assertEquals("1000", part.getAttributeValue("quantity"));
		// system fields and names outside the pool are not checked
		part.setAttributeValue("owner", "123456789012345678901234567890");
		part.setAttributeValue("remark", "anything");
		// Names are matched without regard to case, so REMARK finds the value stored as remark.
		assertEquals("anything", part.getAttributeValue("REMARK"));
	}

	@Test
	public void nameIdAndDescriptionGoToTheirFieldsOnlyAtCreation() throws VCIError {
		ClientBusinessObject part = operation.createBusinessObject("part");
		// The entry count taken here shows whether the sets below add entries to the attribute
		// list.
		int entries = part.getBusinessObject().newAttrValList.length;
		part.setAttributeValue("Name", "bolt", true);
		part.setAttributeValue("id", "P-100", true);
		part.setAttributeValue("DESCRIPTION", "M8 bolt", true);
		// With the flag set, owner neither replaces the owner given at creation nor adds an entry.
		part.setAttributeValue("owner", "bob", true);
		assertEquals("bolt", part.getName());
		assertEquals("P-100", part.getId());
		assertEquals("M8 bolt", part.getDescription());
		assertEquals("alice", part.getOwner());
		assertEquals(entries, part.getBusinessObject().newAttrValList.length);

		// Without the flag, name is stored as an ordinary attribute: the field keeps bolt and the
		// list grows by one.
		part.setAttributeValue("name", "nut");
		assertEquals("bolt", part.getName());
		assertEquals("nut", part.getAttributeValue("NAME"));
		assertEquals(entries + 1, part.getBusinessObject().newAttrValList.length);
	}

	@Test
	public void anExistingEntryIsUpdatedWhateverItsCase() throws VCIError {
		ClientBusinessObject part = operation.createBusinessObject("part");
		int entries = part.getBusinessObject().newAttrValList.length;
		// Code matches the code entry made at creation, so that entry is overwritten and the count
		// stays the same.
		part.setAttributeValue("Code", "P-7");
		assertEquals("P-7", part.getAttributeValue("cODE"));
		assertEquals(entries, part.getBusinessObject().newAttrValList.length);

		ClientLinkObject link = linkOperation.createLinkObject("EBOM");
		link.setAttributeValue("SEQUENCE", "20");
		assertEquals("20", link.getAttributeValue("Sequence"));
		// SEQUENCE matches the existing sequence entry, so the link still has three entries, not a
		// fourth.
		assertEquals(3, link.getLinkObject().newAttrValList.length);
	}

	@Test
	public void aValueNotSetOnTheClientIsReadFromTheStoredList() {
		ClientBusinessObject cbo = new ClientBusinessObject();
		cbo.getBusinessObject().hisAttrValList = new AttributeValue[] { new AttributeValue("CODE", "old") };
		assertEquals("old", cbo.getAttributeValue("code"));
		// A name found in neither list reads as the empty string, not null.
		assertEquals("", cbo.getAttributeValue("weight"));
		ClientLinkObject clo = new ClientLinkObject();
		assertEquals("", clo.getAttributeValue("sequence"));
		clo.getLinkObject().hisAttrValList = new AttributeValue[] { new AttributeValue("SEQUENCE", "5") };
		assertEquals("5", clo.getAttributeValue("sequence"));
		// Reading falls back to hisAttrValList without creating newAttrValList, which stays null.
		assertNull(clo.getLinkObject().newAttrValList);
	}
}
