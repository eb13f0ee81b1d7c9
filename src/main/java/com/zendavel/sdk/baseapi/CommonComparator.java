/*
 * Orders objects of one class by a single named property read through reflection, for use with
 * sorting calls that take a Comparator. The constructor fixes the class, the direction and the
 * property name. Each compare call looks up the declared field to choose String or Integer
 * handling, then calls the public getter named get plus the capitalised property name on both
 * objects. Any other field type, a missing field or getter, or a reflection failure yields 0, so
 * those pairs count as equal.
 */
package com.zendavel.sdk.baseapi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

public class CommonComparator<T> implements Comparator<T> {
	private boolean desc = false;
	private Class<T> clz;
	private String compareAttrName;

	/**
	 * @param clz
	 *            pojo的class
	 * @param desc
	 *            是否降序
	 * @param compareAttrName
	 *            要比较属性名称
	 */
	public CommonComparator(Class<T> clz, boolean desc, String compareAttrName) {
		this.clz = clz;
		this.desc = desc;
		this.compareAttrName = compareAttrName;
	}

	@Override
	public int compare(T t1, T t2) {
		int result = 0;
		// With no class or an empty property name, every pair compares equal.
		if (clz != null && !StringUtils.isEmpty(compareAttrName)) {
			try {
				// getDeclaredField sees only fields declared on clz itself, so a property
				// inherited from a superclass ends in NoSuchFieldException and a result of 0.
				Field field = clz.getDeclaredField(compareAttrName);
				if ("class java.lang.String".equals(field.getGenericType().toString())) {
					Method getMethod = clz.getMethod("get" + getMethodName(compareAttrName));
					String string1 = StringUtils.getString(String.valueOf(getMethod.invoke(t1)));
					String string2 = StringUtils.getString(String.valueOf(getMethod.invoke(t2)));
					// Descending order swaps the operands instead of negating the result.
					return desc ? string2.compareTo(string1) : string1.compareTo(string2);
				} else if ("class java.lang.Integer".equals(field.getGenericType().toString())
						|| "int".equals(field.getType().toString())) {
					// For a primitive int field, invoke boxes the getter's value, so the same
					// Integer cast serves both cases.
					Method getMethod = clz.getMethod("get" + getMethodName(compareAttrName));
					Integer int1 = (Integer) getMethod.invoke(t1);
					Integer int2 = (Integer) getMethod.invoke(t2);
					if (int1 == int2) {
						return 0;
					}
					// Null sorts before every number when ascending and after it when descending;
					// with desc false, null against 5 gives -1.
					if (int1 == null) {
						return desc ? 1 : -1;
					} else if (int2 == null) {
						return desc ? -1 : 1;
					} else if (int1 > int2) {
						return desc ? -1 : 1;
					} else if (int1 < int2) {
						return desc ? 1 : -1;
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * 把一个字符串的第一个字母大写
	 */
	private String getMethodName(String fieldName) {
		byte[] items = fieldName.getBytes();
		// '`' is the character just before 'a', so the test accepts codes 97 to 122, which are
		// only the lowercase ASCII letters. "name" becomes "Name", and any other first character
		// is left unchanged.
		if ((char) items[0] > '`' && ((char) items[0] < '`' + 1 + 26)) {
			items[0] = (byte) ((char) items[0] - 'a' + 'A');
		}
		return new String(items);
	}
}
