/*
 * Checks a text value for a named attribute against its attribute-pool definition and returns a
 * result code. isAttrValValid passes names found in the business or link constant maps, blank
 * values and names unknown to the pool. For other names it loads every pool item once into static
 * fields shared by all instances, then picks a checker by the item's data type. Only string,
 * integer, long and double values are checked; other types give 0.
 */
package plm.bs.bom.clientobject;

import java.util.HashMap;

import plm.bs.bom.common.constants.BusinessConstants;
import plm.bs.bom.common.constants.LinkConstants;
import plm.corba.attribpool.AttribItem;
import plm.vo.omd.attribpool.common.ApProvider;
import plm.vo.omd.attribpool.dataType.VTDouble;
import plm.vo.omd.attribpool.dataType.VTInteger;
import plm.vo.omd.attribpool.dataType.VTLong;
import plm.vo.omd.attribpool.toOutside.Tool;

public class AttributeChecker {
	/**
	 * Filled once by getAllAttribute and keyed by exact item name; an item with a repeated name
	 * replaces the earlier one.
	 */
	public static HashMap<String, AttribItem> attrItemMap=new HashMap<String, AttribItem>();
	public static AttribItem[] attrItems = null;
	
	public void getAllAttribute(){
		// The null test on attrItems means the pool is read only on the first call.
		if(attrItems == null){
			attrItems=ApProvider.getInstance().getAllAbItems();
			for (AttribItem attrItem : attrItems) {
				attrItemMap.put(attrItem.name, attrItem);
			}
		}
	}
	
	// Returns 0 if valid, 1 if too long, 2 if out of range, 3 if both too long and out of range
	public int isAttrValValid(String attrName, String attrVal){
		// The constant maps are matched on the upper-cased name, but the pool lookup below uses
		// the name unchanged.
		if(BusinessConstants.BO_CONSTANTS.containsKey(attrName.toUpperCase())||LinkConstants.LO_CONSTANTS.containsKey(attrName.toUpperCase())){
			return 0;
		}
		// A null or whitespace-only value gives 0 before the pool is read.
		if (attrVal == null || attrVal.trim().equals("")){
			return 0;
		}
		int rs = 0;
		getAllAttribute();
		
		AttribItem attrItem = attrItemMap.get(attrName);
		if(attrItem == null){
			return 0;
		}
		String attrType = attrItem.vtDataType;
		if (attrType.equals("VTString")){
			rs = checkVTStringValValid(attrItem, attrName, attrVal);
		}else if (attrType.equals("VTInteger")){
			rs = checkVTIntegerValValid(attrItem, attrName, attrVal);
		}else if (attrType.equals("VTLong")){
			rs = checkVTLongValValid(attrItem, attrName, attrVal);
		}else if (attrType.equals("VTDouble")){
			rs = checkVTDoubleValValid(attrItem, attrName, attrVal);
		}else if (attrType.equals("VTBoolean")){
			
		}else if (attrType.equals("VTImage")){
			
		}else if (attrType.equals("VTDate")){
			
		}else if (attrType.equals("VTTime")){
			
		}else if (attrType.equals("VTDateTime")){
			
		}else if (attrType.equals("VTNote")){
			
		}else if (attrType.equals("VTFilePath")){
			
		}			
		return rs;
	}
	
	private int checkVTStringValValid(AttribItem attrItem, String attrName, String attrVal){
		String other = attrItem.other;
		// The limit comes from the "length" entry of the item's other text; for example, a limit
		// of 5 makes "abcdef" (6 chars) return 1.
		int maxLength = Integer.valueOf(Tool.getOtherValueByType(other,"length")).intValue();
		int length = attrVal.length();
		if (length > maxLength){
			return 1;
		}
		return 0;
	}
	
	private int checkVTIntegerValValid(AttribItem attrItem, String attrName, String attrVal){
		// Text that is not an integer is refused as out of range, code 2.
		VTInteger obj;
		try {
			obj = new VTInteger(Integer.valueOf(attrVal));
		} catch (NumberFormatException e) {
			return 2;
		}
		// The parsed value must lie within the item's rage, or the code is 2.
		if(!obj.checkRageValueByRage(attrItem.rage)){
			return 2;
		}
		
		return 0;
	}
	
	private int checkVTLongValValid(AttribItem attrItem, String attrName, String attrVal){
		VTLong obj;
		try {
			obj = new VTLong(Long.valueOf(attrVal));
		} catch (NumberFormatException e) {
			return 2;
		}
		if(!obj.checkRageValueByRage(attrItem.rage)){
			return 2;
		}
		
		return 0;
	}
	
	private int checkVTDoubleValValid(AttribItem attrItem, String attrName, String attrVal){
		VTDouble obj;
		try {
			obj = new VTDouble(Double.valueOf(attrVal));
		} catch (NumberFormatException e) {
			return 2;
		}
		String other = attrItem.other;
		int maxLength = Integer.valueOf(Tool.getOtherValueByType(other,"length")).intValue();
		// Length counts every character but one, so "12.34" (5 chars) gives 4; the value is too
		// long once that exceeds maxLength, as for VTString. Code 3 is checked first because it
		// needs both failures at once.
		if((attrVal.length() - 1) > maxLength && !obj.checkRageValueByRage(attrItem.rage)){
			return 3;
		}
		// Out of range alone gives 2 even when the length passes.
		if(!obj.checkRageValueByRage(attrItem.rage)){
			return 2;
		}
		// With maxLength 4, an in-range "123.45" counts as 5 and returns 1.
		if ((attrVal.length() - 1) > maxLength ){
			return 1;
		}
		return 0;
		
	}
}
