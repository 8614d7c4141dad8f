/*
 * Exercises saving business objects together with links, the combined create, update and delete
 * calls, link update, delete and read, and server revisions that copy links. Helpers build unsaved
 * parts, links with both ends set, and reads of the EBOM links leaving an object, which is how
 * most cases confirm what was stored. Save calls refuse a link whose end is neither in the same
 * call nor already stored. In the case shown, the valid object in that call is not stored either.
 */
package plm.bs.bom.clientobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.vci.corba.common.VCIError;

public class LinkServiceTest extends LoggedOnTest {

	private ClientBusinessObject part() throws VCIError {
		return operation.createBusinessObject("part");
	}

	private ClientBusinessObject saved() throws VCIError {
		return operation.saveCreateBuinessObject(part());
	}

	/**
	 * Builds a link with both ends set, and nothing is stored until a save call.
	 */
	private ClientLinkObject link(String type, ClientBusinessObject from, ClientBusinessObject to) throws VCIError {
		ClientLinkObject link = linkOperation.createLinkObject(type);
		link.setFromBO(from);
		link.setToBO(to);
		return link;
	}

	private ClientLinkObject[] ebomsFrom(ClientBusinessObject from) throws VCIError {
		return linkOperation.readLinkObjectByFromBO(from, "EBOM");
	}

	private ClientBusinessObject read(ClientBusinessObject cbo) throws VCIError {
		return operation.readBusinessObjectById(cbo.getOid(), cbo.getBtmName());
	}

	@Test
	public void objectsAreSavedWithOneLink() throws VCIError {
		ClientBusinessObject a = part();
		ClientBusinessObject b = part();
		ClientLinkObject ab = link("EBOM", a, b);
		ab.setAttributeValue("quantity", "4");
		// This overload returns a boolean and stores both parts and the link together.
		assertTrue(operation.saveCreateBuinessObject(new ClientBusinessObject[] { a, b }, ab));
		assertEquals(b.getOid(), ebomsFrom(a)[0].getToOid());
		assertEquals("4", ebomsFrom(a)[0].getAttributeValue("quantity"));
		assertEquals(b.getOid(), read(b).getOid());

		ClientBusinessObject c = part();
		// saveLinkObject also stores the objects passed with the link. a is already stored, so
		// only c is new.
		assertTrue(linkOperation.saveLinkObject(new ClientBusinessObject[] { c }, link("EBOM", a, c)));
		assertEquals(2, ebomsFrom(a).length);

		ClientBusinessObject d = part();
		ClientBusinessObject e = part();
		// The TS forms give the objects and links one shared timestamp, which is also written back
		// to the client objects.
		assertTrue(operation.saveCreateBuinessObjectTS(new ClientBusinessObject[] { d, e }, link("EBOM", d, e)));
		assertEquals(d.getTs(), e.getTs());
		assertEquals(d.getTs(), read(e).getTs());
		assertEquals(d.getTs(), ebomsFrom(d)[0].getTs());
	}

	@Test
	public void objectsAreSavedWithManyLinks() throws VCIError {
		ClientBusinessObject a = part();
		ClientBusinessObject b = part();
		ClientBusinessObject c = saved();
		assertTrue(operation.batchSaveCreateBuinessObject(new ClientBusinessObject[] { a, b },
				new ClientLinkObject[] { link("EBOM", a, b), link("EBOM", a, c), link("input", a, c) }));
		assertEquals(2, ebomsFrom(a).length);
		assertEquals(1, linkOperation.readLinkObjectByFromBO(a, "input").length);

		ClientBusinessObject d = part();
		ClientBusinessObject[] ts = { d, part() };
		// A link may point to an object stored by an earlier call, here a.
		assertTrue(operation.batchSaveCreateBuinessObjectTS(ts, new ClientLinkObject[] { link("EBOM", d, a), link("EBOM", d, ts[1]) }));
		assertEquals(d.getTs(), read(ts[1]).getTs());
		assertEquals(d.getTs(), ebomsFrom(d)[1].getTs());
	}

	@Test
	public void aLinkToAnObjectNotStoredIsRefusedUnlessUnchecked() throws VCIError {
		ClientBusinessObject a = part();
		ClientBusinessObject unsaved = part();
		ClientLinkObject dangling = link("EBOM", a, unsaved);
		ClientBusinessObject[] onlyA = { a };
		// The to end of the link is neither in the call nor stored, so each save form refuses, and
		// a itself is not stored.
		assertThrows(VCIError.class, () -> linkOperation.saveLinkObject(onlyA, dangling));
		assertThrows(VCIError.class, () -> operation.saveCreateBuinessObject(onlyA, dangling));
		assertThrows(VCIError.class, () -> operation.saveCreateBuinessObjectTS(onlyA, dangling));
		assertThrows(VCIError.class, () -> operation.batchSaveCreateBuinessObject(onlyA, new ClientLinkObject[] { dangling }));
		assertThrows(VCIError.class, () -> operation.batchSaveCreateBuinessObjectTS(onlyA, new ClientLinkObject[] { dangling }));
		assertThrows(VCIError.class, () -> read(a));

		// This form skips that check and stores the link with its unstored end.
		assertTrue(operation.batchSaveCreateBuinessObjectWithNoCheckNoLog(onlyA, new ClientLinkObject[] { dangling }));
		assertEquals(unsaved.getOid(), ebomsFrom(a)[0].getToOid());
	}

	@Test
	public void createUpdateAndDeleteGoInOneCall() throws VCIError {
		ClientBusinessObject keep = saved();
		ClientBusinessObject gone = saved();
		ClientLinkObject old = link("EBOM", keep, gone);
		// With an empty object array only the link is stored, since both of its ends are stored
		// already.
		linkOperation.saveLinkObject(new ClientBusinessObject[0], old);
		ClientBusinessObject added = part();
		// The arguments are objects to create, links to create, objects to delete and links to
		// delete, all handled in one call.
		assertTrue(operation.batchCreateDeleteBOLO(new ClientBusinessObject[] { added },
				new ClientLinkObject[] { link("EBOM", keep, added) }, new ClientBusinessObject[] { gone }, new ClientLinkObject[] { old }));
		assertThrows(VCIError.class, () -> read(gone));
		assertEquals(1, ebomsFrom(keep).length);
		assertEquals(added.getOid(), ebomsFrom(keep)[0].getToOid());

		ClientBusinessObject changed = read(added);
		changed.setAttributeValue("code", "C-9");
		ClientLinkObject changedLink = ebomsFrom(keep)[0];
		changedLink.setAttributeValue("sequence", "20");
		ClientBusinessObject created = part();
		ClientLinkObject createdLink = link("EBOM", created, keep);
		ClientLinkObject deletedLink = link("input", keep, added);
		linkOperation.saveLinkObject(new ClientBusinessObject[0], deletedLink);
		// The arguments come in the order create, update, delete, each given as objects and then
		// links.
		assertTrue(operation.batchCUDBOLO(new ClientBusinessObject[] { created }, new ClientLinkObject[] { createdLink },
				new ClientBusinessObject[] { changed }, new ClientLinkObject[] { changedLink },
				new ClientBusinessObject[] { keep }, new ClientLinkObject[] { deletedLink }));
		assertEquals(keep.getOid(), ebomsFrom(created)[0].getToOid());
		assertEquals("C-9", read(added).getAttributeValue("code"));
		assertEquals("20", linkOperation.readLinkObjectById(changedLink.getOid(), "EBOM").getAttributeValue("sequence"));
		assertThrows(VCIError.class, () -> read(keep));
		assertThrows(VCIError.class, () -> linkOperation.readLinkObjectById(deletedLink.getOid(), "input"));
	}

	@Test
	public void linksAreUpdatedDeletedAndRead() throws VCIError {
		ClientBusinessObject a = saved();
		ClientLinkObject ab = link("EBOM", a, saved());
		ClientLinkObject ac = link("EBOM", a, saved());
		ClientLinkObject ad = link("EBOM", a, saved());
		operation.batchSaveCreateBuinessObject(new ClientBusinessObject[0], new ClientLinkObject[] { ab, ac, ad });

		ClientLinkObject read = linkOperation.readLinkObjectById(ab.getOid(), "EBOM");
		read.setAttributeValue("quantity", "3");
		assertTrue(linkOperation.updateLinkObject(read));
		// The link type name is matched without regard to case, while a wrong type is refused. The
		// update changed quantity only.
		assertEquals("3", linkOperation.readLinkObjectById(ab.getOid(), "ebom").getAttributeValue("quantity"));
		assertEquals("10", linkOperation.readLinkObjectById(ab.getOid(), "EBOM").getAttributeValue("sequence"));
		assertThrows(VCIError.class, () -> linkOperation.readLinkObjectById(ab.getOid(), "input"));

		ClientLinkObject[] both = { linkOperation.readLinkObjectById(ac.getOid(), "EBOM"), linkOperation.readLinkObjectById(ad.getOid(), "EBOM") };
		both[0].setAttributeValue("sequence", "30");
		both[1].setAttributeValue("sequence", "40");
		assertTrue(linkOperation.batchUpdateLinkObject(both));
		assertEquals("40", linkOperation.readLinkObjectById(ad.getOid(), "EBOM").getAttributeValue("sequence"));

		assertTrue(linkOperation.deleteLinkObject(ab));
		assertEquals(2, ebomsFrom(a).length);
		// Deleting a link that is already gone is refused.
		assertThrows(VCIError.class, () -> linkOperation.deleteLinkObject(ab));
		assertTrue(linkOperation.batchdDeleteLinkObject(both));
		assertEquals(0, ebomsFrom(a).length);
		// Reading links from an object that was never stored is refused.
		assertThrows(VCIError.class, () -> ebomsFrom(part()));
	}

	@Test
	public void aServerRevisionCopiesTheLinksOnTheSidesAsked() throws VCIError {
		ClientBusinessObject a = part();
		ClientBusinessObject b = part();
		ClientBusinessObject c = part();
		ClientLinkObject ab = link("EBOM", a, b);
		ClientLinkObject bc = link("EBOM", b, c);
		ClientLinkObject bcInput = link("input", b, c);
		operation.batchSaveCreateBuinessObject(new ClientBusinessObject[] { a, b, c }, new ClientLinkObject[] { ab, bc, bcInput });

		// With the from-side flag, links in the array that leave b are copied to the new revision
		// under new oids. ab points into b and is not copied, and bcInput, which is not listed, is
		// not copied either.
		ClientBusinessObject fromSide = operation.revisionBusinessObject(b, new ClientLinkObject[] { ab, bc }, true, true, true, false);
		assertEquals(c.getOid(), ebomsFrom(fromSide)[0].getToOid());
		assertNotEquals(bc.getOid(), ebomsFrom(fromSide)[0].getOid());
		assertEquals(1, ebomsFrom(a).length);
		assertEquals(0, linkOperation.readLinkObjectByFromBO(fromSide, "input").length);

		// With the to-side flag, the EBOM links into b are copied to point at the oid and
		// revisionid of the new revision, and links leaving b are not copied.
		ClientBusinessObject toSide = operation.revisionBusinessObject(b, new String[] { "EBOM" }, true, true, false, true);
		assertEquals(toSide.getOid(), ebomsFrom(a)[1].getToOid());
		assertEquals(toSide.getRevisionid(), ebomsFrom(a)[1].getToRevisionOid());
		assertEquals(0, ebomsFrom(toSide).length);

		// With both flags and both types, the new revision gets copies of bc and bcInput on its
		// from side, and a gains a third EBOM link toward it.
		ClientBusinessObject bothSides = operation.revisionBusinessObject(b, new String[] { "EBOM", "input" }, true, true, true, true);
		assertEquals(1, ebomsFrom(bothSides).length);
		assertEquals(1, linkOperation.readLinkObjectByFromBO(bothSides, "input").length);
		assertEquals(3, ebomsFrom(a).length);
	}
}
