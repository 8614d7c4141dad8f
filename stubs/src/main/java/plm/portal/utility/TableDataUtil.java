/*
 * Plain stand-in for the portal's query-template reader: the portal and its templates are not
 * here, so every query is refused.
 */
package plm.portal.utility;

import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;

import com.vci.corba.common.VCIError;

public class TableDataUtil {
	public List<Map<String, String>> getObjectDataList(String queryTemplate, Map<String, String> replaceMap,
			Map<String, String> conditionMap, String orderBy, String pageInfo, String btmName,
			Map<String, String> queryColumnsMap, String linkType, String direction) throws VCIError, DocumentException {
		throw new VCIError("query template " + queryTemplate + " cannot be read here: the portal is not part of this build",
				new String[] { queryTemplate });
	}
}
