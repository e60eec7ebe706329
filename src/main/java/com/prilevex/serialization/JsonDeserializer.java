/*
 * Turns JSON text into Java values: either plain HashMaps and ArrayLists, or an instance of a
 * requested class filled in field by field. The public entry point looks at the first character,
 * parses a JSONObject or JSONArray, and hands it to convertToObject or convertToArray. These call
 * convertValueToType for each member, which recurses back into them for nested objects and arrays.
 * Strongly typed objects need a public no-argument constructor and get their field list from
 * EntityRepository.
 */
package com.prilevex.serialization;

import com.prilevex.DateTime;
import com.prilevex.tools.DataConvert;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDeserializer
{
    public Object deserialize(String jsonString, Class<?> type) throws Exception
    {
        return deserializeTopLevelValueWithType(jsonString, type);
    }
    
    // =============== Core deserialization method ===================
    private Object deserializeTopLevelValueWithType(String jsonString,
            Class<?> type) throws Exception
    {
        Object deserializedValue;
        // A null or empty string, or one not starting with a brace or bracket such as "42", is
        // returned as the same string without parsing, so "42" with int.class gives the String
        // "42", not an Integer.
        if (jsonString == null || jsonString.isEmpty()
                || ((jsonString.charAt(0) != '{') && jsonString.charAt(0) != '['))
        {
            deserializedValue = jsonString;
        }
        else if (jsonString.charAt(0) == '{')
        {
            deserializedValue = convertToObject(new JSONObject(jsonString),type);
        }
        else if (jsonString.charAt(0) == '[')
        {
            deserializedValue = convertToArray(new JSONArray(jsonString),type);
        }
        else
        {
            // The first branch already takes every first character other than a brace or bracket,
            // so this is not reached.
            throw new Exception("assert: cannot reach here.");
        }
        return deserializedValue;
    }

    private Object convertValueToType(Object rawValue, Class<?> type) throws Exception
    {
        Object deserializedValue;
        // JSONObject.NULL is how the library marks a JSON null; both forms become Java null, which
        // the object converters then skip.
        if (rawValue == null || rawValue.equals(JSONObject.NULL))
        {
            deserializedValue = null;
        }
        else if (type != null && type.equals(rawValue.getClass()))
        {
        	// raw value already has the requested type
            deserializedValue = rawValue;
        }
        else if (rawValue instanceof JSONObject)
        {
            deserializedValue = convertToObject((JSONObject) rawValue,type);
        }
        else if (rawValue instanceof JSONArray)
        {
            deserializedValue = convertToArray((JSONArray) rawValue,type);
        }
        else
        {
            // without a target type, primitive values are kept as they are.
            if (type == null)
            {
                deserializedValue = rawValue;
            }
            else if (type.equals(String.class))
            {
                deserializedValue = rawValue.toString();
            }
            else if (type.equals(int.class))
            {
                // Going through toString accepts both the number 12 and the string "12"; a value
                // like 1.5 throws NumberFormatException here.
                deserializedValue = Integer.valueOf(rawValue.toString());
            }
            else if (type.equals(long.class))
            {
                deserializedValue = Long.valueOf(rawValue.toString());
            }
            else if (type.equals(float.class))
            {
                deserializedValue = Float.valueOf(rawValue.toString());
            }
            else if (type.equals(double.class))
            {
                deserializedValue = Double.valueOf(rawValue.toString());
            }
            else if (type.equals(boolean.class))
            {
                // Boolean.valueOf gives true only for the text "true" in any letter case; any
                // other text gives false.
                deserializedValue = Boolean.valueOf(rawValue.toString());
            }
            else if (type.isEnum())
            {
                // An enum can arrive as its name or as an Integer; any other kind of value throws.
                if (rawValue instanceof String)
                {
                    deserializedValue = DataConvert.stringToEnum(type,
                            (String) rawValue);
                }
                else if (rawValue instanceof Integer)
                {
                    deserializedValue = DataConvert.intToEnum(type,
                            (Integer) rawValue);
                }
                else
                {
                    throw new Exception(
                            "enum should be of string or integer type.");
                }
            }
            else if (type.equals(DateTime.class))
            {        
                // The cast throws ClassCastException if the JSON value is not a string.
                String dateJson = (String) rawValue;
                deserializedValue = DateParser.getParserForDate(dateJson).deserialize(dateJson);
            }
            else
            {
                throw new Exception("Does not support type " + type);
            }
        }

        return deserializedValue;
    }

    /**
     * The given type is the element type, not a list type: [1,2] with int.class gives an ArrayList
     * holding the Integers 1 and 2.
     */
    private Object convertToArray(JSONArray rawArray, Class<?> type) throws Exception
    {
    	ArrayList<Object> array = new ArrayList<Object>();
        for (int index = 0; index <= rawArray.length() - 1; index++)
        {
            // JSON nulls stay in the list as null entries, unlike in the object converters.
            Object deserializedValue = convertValueToType(rawArray.get(index),type);
            array.add(deserializedValue);
        }

        return array;
    }

    private Object convertToObject(JSONObject rawObject,Class<?> type) throws Exception
    {
    	// With a null type, nested objects also become HashMaps, because convertValueToType passes
    	// null further down.
    	if(type==null || type.equals(HashMap.class))
    	{
    		// do weakly typed conversion.
    	    return convertToWeaklyTypedObject(rawObject);
    	}
    	else
    	{
    		// do strongly typed conversion.
    		return convertToStronglyTypedObject(rawObject,type);
    	}
    }
    
    private Object convertToStronglyTypedObject(JSONObject rawObject,Class<?> type) throws Exception
    {
    	// getConstructor needs a public no-argument constructor; without one it throws
    	// NoSuchMethodException.
    	Constructor<?> constructor = type.getConstructor();
	    Object object = constructor.newInstance();
	    for (EntityFieldMetadata field : EntityRepository.getSerializableFieldsForType(type))
        {
            // Keys missing from the JSON leave the field at whatever value the constructor set.
            if (rawObject.has(field.serializedName))
            {
                Object deserializedValue = convertValueToType(
                        rawObject.get(field.serializedName), field.type);
                // A JSON null is skipped as well, so it cannot reset a field to null.
                if (deserializedValue == null) continue;
                try
                {
                    field.field.set(object, deserializedValue);
                }
                catch (IllegalArgumentException ex)
                {
                    // A converted value whose class does not fit the field is reported with the
                    // field and the value's class name.
                    throw new Exception(String.format("parse json: [%s] [%s]",
                            field.field.toString(), deserializedValue.getClass()
                                    .getName()));
                }
            }
        }

        return object;
    }
    
    @SuppressWarnings("unchecked")
	private Object convertToWeaklyTypedObject(JSONObject rawObject) throws Exception
    {
    	HashMap<String, Object> object = new HashMap<String, Object>();
    	Iterator<String> keys = rawObject.keys();
    	while( keys.hasNext() )
    	{
    		String key = keys.next();
    		Object rawValue  = rawObject.get(key);
    		Object value = convertValueToType(rawValue, null);
    		// Keys whose value is JSON null are left out of the map, so containsKey returns false
    		// for them.
    		if(value != null)
    		{
    			object.put(key, value);
    		}
    	}
    	return object;
    }
}
