/*
 * Builds the list of a class's @JsonField fields once and keeps it in a static map. The method is
 * synchronized, so the shared map is read and filled under one lock.
 */
package com.prilevex.serialization;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class EntityRepository
{
	private static final HashMap<Class<?>, ArrayList<EntityFieldMetadata>> cache = new HashMap<Class<?>, ArrayList<EntityFieldMetadata>>();

	public static synchronized ArrayList<EntityFieldMetadata> getSerializableFieldsForType(Class<?> type)
	{
		ArrayList<EntityFieldMetadata> fields = cache.get(type);
		if (fields == null)
		{
			fields = new ArrayList<EntityFieldMetadata>();
			// getDeclaredFields gives only the class's own fields, so fields inherited from a
			// superclass are skipped.
			for (Field field : type.getDeclaredFields())
			{
				JsonField jsonField = field.getAnnotation(JsonField.class);
				if (jsonField == null) continue;
				// Lets JsonSerializer read private fields later through field.get.
				field.setAccessible(true);
				Class<?> fieldType = jsonField.type().equals(Object.class) ? field.getType() : jsonField.type();
				fields.add(new EntityFieldMetadata(jsonField.name(), fieldType, field));
			}
			cache.put(type, fields);
		}
		return fields;
	}
}
