/*
 * Maps JSON to plain objects and back by reflection. jsonToObject parses the text and hands it to
 * toBean. toBean creates the target through its no-argument constructor and fills one member per
 * JSON key, preferring a public one-argument setter over a field. convert adapts each value to the
 * member's type, recursing into nested objects and typed lists. objectToJson walks fields up the
 * class chain, and toJsonValue recurses into collections and nested objects.
 */
package com.zendavel.sdk.baseapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * JSON与实体对象互转（按属性名反射）。
 * JSON的键对应同名属性：有 set+属性名 的方法时调用它，否则直接给属性赋值；嵌套对象与列表递归转换。
 */
public class Xson {

	/**
	 * JSON字符串转对象，JSON格式不对时返回null
	 */
	public static <T> T jsonToObject(String json, Class<T> clazz) {
		try {
			return toBean(new JSONObject(json), clazz);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 对象转JSONObject，值为null的属性不输出
	 */
	public static JSONObject objectToJson(Object object) {
		JSONObject json = new JSONObject();
		if (object == null) {
			return json;
		}
		// Subclass fields are read first, so the json.has check skips a superclass field of the
		// same name and the subclass value wins. Static and synthetic fields, such as an inner
		// class's outer reference, are left out.
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || json.has(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = toJsonValue(field.get(object));
					if (value != null) {
						json.put(field.getName(), value);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	private static Object toJsonValue(Object value) {
		// Strings, numbers and booleans pass through. A null comes back as null, and objectToJson
		// then omits the key.
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object item : (Collection<?>) value) {
				array.put(toJsonValue(item));
			}
			return array;
		}
		return objectToJson(value);
	}

	private static <T> T toBean(JSONObject json, Class<T> clazz) {
		T bean;
		try {
			// Requires an accessible no-argument constructor; without one, the whole result is
			// null rather than just one member.
			bean = clazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.opt(key);
			try {
				Method setter = findSetter(clazz, key);
				if (setter != null) {
					// When a setter exists the field is never tried, even if the converted value
					// is null.
					Object converted = convert(value, setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]);
					if (converted != null) {
						setter.invoke(bean, converted);
					}
					continue;
				}
				Field field = findField(clazz, key);
				if (field != null) {
					Object converted = convert(value, field.getType(), field.getGenericType());
					if (converted != null) {
						field.setAccessible(true);
						field.set(bean, converted);
					}
				}
			} catch (Exception e) {
				// 单个属性转换失败时跳过该属性
				e.printStackTrace();
			}
		}
		return bean;
	}

	private static Method findSetter(Class<?> clazz, String key) {
		// For example, the key "paraMap" looks for "setParaMap" among public methods, inherited
		// ones included. An empty key throws here, and toBean's catch skips it.
		String name = "set" + key.substring(0, 1).toUpperCase() + key.substring(1);
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
				return method;
			}
		}
		return null;
	}

	private static Field findField(Class<?> clazz, String key) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(key);
				if (!Modifier.isStatic(field.getModifiers())) {
					return field;
				}
			} catch (NoSuchFieldException e) {
				// 到父类中找
			}
		}
		return null;
	}

	/**
	 * 把JSON值转换为属性的类型，转换不了返回null
	 */
	private static Object convert(Object value, Class<?> type, Type genericType) throws JSONException {
		// A JSON null leaves the member at its default, because toBean skips null results.
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		String text = String.valueOf(value);
		if (type == String.class) {
			return text;
		}
		if (type == int.class || type == Integer.class) {
			// Numbers are narrowed, so 3.9 gives 3. Text is trimmed and parsed, so " 42 " gives
			// 42, while "abc" throws NumberFormatException and toBean skips that member.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text.trim());
		}
		if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text.trim());
		}
		if (type == double.class || type == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text.trim());
		}
		if (type == float.class || type == Float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text.trim());
		}
		if (type == boolean.class || type == Boolean.class) {
			// Text other than "true", ignoring case, becomes false.
			return value instanceof Boolean ? value : Boolean.valueOf(text.trim());
		}
		if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			Class<?> itemType = Object.class;
			if (genericType instanceof ParameterizedType) {
				// The element class comes from the declared type argument:
				// List<VillageOfficeModel> gives VillageOfficeModel. A raw list or wildcard leaves
				// Object, and its elements then stay as JSONObject or plain values.
				Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					itemType = (Class<?>) arg;
				}
			}
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(convert(array.get(i), itemType, itemType));
			}
			return list;
		}
		if (value instanceof JSONObject && type != Object.class && !type.isInterface()) {
			return toBean((JSONObject) value, type);
		}
		// Anything else is kept only if it is already of the member's type, for example a
		// JSONArray for a JSONArray field; otherwise the result is null.
		return type.isInstance(value) ? value : null;
	}
}
