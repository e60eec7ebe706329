/*
 * Turns service arguments into JSON text. Strings, numbers and booleans pass through as they are.
 * DateTime becomes its toString text, and a File becomes an object holding its name and Base64
 * contents. Collections become arrays, and any other object is read field by field through
 * EntityRepository. Conversion recurses, so nested models and lists are handled at any depth.
 */
package com.prilevex.serialization;

import android.util.Base64;

import com.prilevex.DateTime;
import com.prilevex.tools.StreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonSerializer
{
	// The values as one JSON array, in order.
	public String serialize(Object[] values) throws Exception
	{
		JSONArray array = new JSONArray();
		for (Object value : values)
		{
			// A null argument becomes JSONObject.NULL, so it keeps its place and later arguments
			// keep their positions.
			array.put(convertValue(value));
		}
		return array.toString();
	}

	private Object convertValue(Object value) throws Exception
	{
		if (value == null)
		{
			return JSONObject.NULL;
		}
		else if (value instanceof String || value instanceof Number || value instanceof Boolean)
		{
			return value;
		}
		else if (value instanceof DateTime)
		{
			return value.toString();
		}
		else if (value instanceof File)
		{
			File file = (File) value;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			StreamHelper.copy(new FileInputStream(file), bytes);
			JSONObject object = new JSONObject();
			object.put("name", file.getName());
			// The whole file is read into memory first, and NO_WRAP keeps the Base64 text on one
			// line.
			object.put("data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			return object;
		}
		else if (value instanceof Collection)
		{
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value)
			{
				array.put(convertValue(item));
			}
			return array;
		}
		else
		{
			// A model: its @JsonField fields by name, null fields left out.
			JSONObject object = new JSONObject();
			for (EntityFieldMetadata field : EntityRepository.getSerializableFieldsForType(value.getClass()))
			{
				// field.get throws IllegalAccessException only if a field is not accessible; the
				// exception is passed up as the method's Exception.
				Object fieldValue = field.field.get(value);
				if (fieldValue != null)
				{
					object.put(field.serializedName, convertValue(fieldValue));
				}
			}
			return object;
		}
	}
}
