/*
 * Describes one @JsonField field: its JSON name, the type used to convert its value, and the
 * reflective Field to read it through.
 */
package com.prilevex.serialization;

import java.lang.reflect.Field;

public class EntityFieldMetadata
{
	public final String serializedName;
	public final Class<?> type;
	public final Field field;

	public EntityFieldMetadata(String serializedName, Class<?> type, Field field)
	{
		this.serializedName = serializedName;
		this.type = type;
		this.field = field;
	}
}
