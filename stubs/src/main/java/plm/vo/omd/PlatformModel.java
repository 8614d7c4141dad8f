/*
 * Stand-in for the platform's object model store: reads the plain model file platform-model.txt
 * (attribute pool, revision rules, lifecycles, business types and link types) once, for the
 * providers beside it.
 */
package plm.vo.omd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import plm.corba.attribpool.AttribItem;
import plm.corba.btm.BtmItem;
import plm.corba.lifecycle.LifeCyle;
import plm.corba.versionRuleManager.VersionRule;

public class PlatformModel {
	public static final Map<String, AttribItem> ATTRIBUTES = new LinkedHashMap<String, AttribItem>();
	public static final Map<String, BtmItem> BTMS = new LinkedHashMap<String, BtmItem>();
	public static final Map<String, AttribItem[]> BTM_ATTRIBUTES = new LinkedHashMap<String, AttribItem[]>();
	public static final Map<String, AttribItem[]> LINK_TYPE_ATTRIBUTES = new LinkedHashMap<String, AttribItem[]>();
	public static final List<LifeCyle> LIFECYCLES = new ArrayList<LifeCyle>();
	public static final List<VersionRule> REVISION_RULES = new ArrayList<VersionRule>();

	static {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				PlatformModel.class.getResourceAsStream("/platform-model.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					read(line.split("\\|", -1));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("platform-model.txt cannot be read", e);
		}
	}

	private static void read(String[] f) {
		switch (f[0]) {
		case "attribute":
			AttribItem item = new AttribItem();
			item.name = f[1];
			item.vtDataType = f[2];
			item.other = f[3];
			item.rage = f[4];
			item.defValue = f[5];
			ATTRIBUTES.put(item.name, item);
			break;
		case "revisionrule":
			VersionRule rule = new VersionRule();
			rule.name = f[1];
			rule.initialValue = f[2];
			REVISION_RULES.add(rule);
			break;
		case "lifecycle":
			LifeCyle lifeCycle = new LifeCyle();
			lifeCycle.name = f[1];
			lifeCycle.startState = f[2];
			LIFECYCLES.add(lifeCycle);
			break;
		case "btm":
			BtmItem btm = new BtmItem();
			btm.revRuleName = f[2];
			btm.verRuleName = Integer.parseInt(f[3]);
			btm.revLevel = Integer.parseInt(f[4]);
			btm.revInput = Boolean.parseBoolean(f[5]);
			btm.lifeCycle = f[6];
			BTMS.put(f[1], btm);
			BTM_ATTRIBUTES.put(f[1], attributes(f[7]));
			break;
		case "linktype":
			LINK_TYPE_ATTRIBUTES.put(f[1], attributes(f[2]));
			break;
		default:
			throw new IllegalStateException("platform-model.txt: unknown record " + f[0]);
		}
	}

	private static AttribItem[] attributes(String names) {
		List<AttribItem> items = new ArrayList<AttribItem>();
		for (String name : names.split(",")) {
			if (!name.isEmpty()) {
				items.add(ATTRIBUTES.get(name));
			}
		}
		return items.toArray(new AttribItem[0]);
	}

	/** The model's entry for a name, or an IllegalArgumentException that names what is unknown. */
	public static <T> T get(Map<String, T> map, String name, String kind) {
		T value = map.get(name);
		if (value == null) {
			throw new IllegalArgumentException("unknown " + kind + ": " + name);
		}
		return value;
	}
}
