/*
 * Bundles a list of session elements into one JSON export object and rebuilds such a list from an
 * imported object. Export writes a fixed magic pattern, a product version string and an array
 * built from each element's own toJsonObject, in list order. Import checks the magic pattern
 * first, then walks the array. It rejects repeated element ids and uses the numeric elementType to
 * pick the element class whose JSON constructor builds the entry. Any failure aborts the whole
 * import with an HttpSessionInvalidDataException, so a partly filled list is never returned.
 * dumpToStdout prints every element between marker lines.
 */
package com.galnemex.server.httpsession;

import java.util.ArrayList;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class ExportMultipleSessionElements
{
	public static final String EXPORT_FILE_NAME_PREFIX = "HttpSessionExport_";
	public static final String EXPORT_FILE_NAME_EXTENSION = ".json";
	public static final String MAGIC_PATTERN = "ExportHttpSessionElements";

	/**
	 * Elements in export order. The list constructor stores the caller's list itself, so later
	 * changes made through either reference are seen by both.
	 */
	private ArrayList<AbstractSessionElement> exportElementList;

	public ExportMultipleSessionElements(ArrayList<AbstractSessionElement> exportElementList)
	{
		this.exportElementList = exportElementList;
	}
	
	/**
	 * Each array entry must carry elementType, elementId and elementInactive next to the fields
	 * its element class reads.
	 */
	public ExportMultipleSessionElements(JsonObject exportObject) throws HttpSessionInvalidDataException
	{
		exportElementList = new ArrayList<AbstractSessionElement>();
		
		// A missing magicPattern reads as the empty string and fails this check, so JSON that is
		// not an export object is rejected before the array is read.
		if (exportObject.getString("magicPattern", "").compareTo(MAGIC_PATTERN) != 0)
			throw new HttpSessionInvalidDataException("Invalid object data - magic pattern mismatch");

		exportObject.getString("productVersion", "");
		
		// Ids seen so far. An entry without elementId reads as -1, so a second entry lacking an id
		// is reported as a duplicate.
		HashSet<Long> uniqueElementIdSet = new HashSet<Long>();
		
		JsonArray exportsElementsArray = exportObject.get("exportsElementsArray").asArray();
		for (JsonValue jv : exportsElementsArray)
		{
			JsonObject jo = jv.asObject();
			
			int elementType = jo.getInt("elementType", -1);
			long elementId = jo.getLong("elementId", -1);
			boolean elementInactive = jo.getBoolean("elementInactive", false);
			
			if (uniqueElementIdSet.contains(elementId))
				throw new HttpSessionInvalidDataException("Duplicated element id detected: " + elementId);
			uniqueElementIdSet.add(elementId);
			
			// The type code picks the element class; for example, 6 builds a
			// GeneralRequestHeaderFieldSessionElement. A missing elementType reads as -1 and falls
			// to the default. The accepted codes are not contiguous: 1 to 7, 10 to 14 and 50.
			switch (elementType)
			{
			case 1:
				MeasurementGroupSessionElement mgElement = new MeasurementGroupSessionElement(jo, elementId, elementInactive);
				exportElementList.add(mgElement);
				break;
			case 2:
				InputFileSessionElement ifElement = new InputFileSessionElement(jo, elementId, elementInactive);
				exportElementList.add(ifElement);
				break;
			case 3:
				BasicAuthenticationSessionElement baElement = new BasicAuthenticationSessionElement(jo, elementId, elementInactive);
				exportElementList.add(baElement);
				break;
			case 4:
				ClientCertificateSessionElement ccElement = new ClientCertificateSessionElement(jo, elementId, elementInactive);
				exportElementList.add(ccElement);
				break;
			case 5:
				DelayTimeSessionElement dtElement = new DelayTimeSessionElement(jo, elementId, elementInactive);
				exportElementList.add(dtElement);
				break;
			case 6:
				GeneralRequestHeaderFieldSessionElement rhfElement = new GeneralRequestHeaderFieldSessionElement(jo, elementId, elementInactive);
				exportElementList.add(rhfElement);
				break;
			case 7:
				UserInputFieldSessionElement uifElement = new UserInputFieldSessionElement(jo, elementId, elementInactive);
				exportElementList.add(uifElement);
				break;
			case 50:
				OutputFileSessionElement ofElement = new OutputFileSessionElement(jo, elementId, elementInactive);
				exportElementList.add(ofElement);
				break;
			case 10:
				URLSessionElement uElement = new URLSessionElement(jo, elementId, elementInactive);
				exportElementList.add(uElement);
				break;
			case 11:
				URLSynchPointSessionElement usElement = new URLSynchPointSessionElement(jo, elementId, elementInactive);
				exportElementList.add(usElement);
				break;
			case 12:
				CookieModifierSessionElement cmElement = new CookieModifierSessionElement(jo, elementId, elementInactive);
				exportElementList.add(cmElement);
				break;
			case 13:
				PluginSessionElement pElement = new PluginSessionElement(jo, elementId, elementInactive);
				exportElementList.add(pElement);
				break;
			case 14:
				OutboundIpAddressSessionElement oiaElement = new OutboundIpAddressSessionElement(jo, elementId, elementInactive);
				exportElementList.add(oiaElement);
				break;
			default:
				throw new HttpSessionInvalidDataException("Illegal element type: " + elementType);
			}
		}
	}

	/**
	 * Returns the stored list itself, so callers can change the element list directly.
	 */
	public ArrayList<AbstractSessionElement> getExportElementList()
	{
		return exportElementList;
	}


	/**
	 * Produces the object the import constructor accepts; the magic pattern written here is the
	 * one checked there.
	 */
	public JsonObject getJsonObject()
	{
		JsonObject jo = new JsonObject();
		jo.add("magicPattern", MAGIC_PATTERN);
		jo.add("productVersion", "4.7.4");
		JsonArray exportsElementsArray = new JsonArray();
		for (AbstractSessionElement sessionElement : exportElementList)
			exportsElementsArray.add(sessionElement.toJsonObject());
		jo.add("exportsElementsArray", exportsElementsArray);

		return jo;
	}
	
	public void dumpToStdout()
	{
		System.out.println("=== vvv === " + getClass().getSimpleName() + "=== vvv ===");
		for (AbstractSessionElement sessionElement : exportElementList)
			sessionElement.dumpToStdout();
		System.out.println("=== ^^^ === " + getClass().getSimpleName() + "=== ^^^ ===");
	}

}
