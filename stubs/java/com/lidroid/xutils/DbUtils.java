// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps entities in SQLite: a table per class (named after the class, made on first use), a column
 * per non-static field of type String, int, long, float, double or boolean (boxed too). A numeric
 * field named "id" is the auto-numbered primary key: save() assigns it when it is 0 or null and
 * writes it back. Values always go to SQLite as parameters.
 */
public class DbUtils {

	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Each call opens a new helper and connection, whereas xUtils hands back one cached instance
	 * per database name.
	 */
	public static DbUtils create(Context context) {
		return new DbUtils(new SQLiteOpenHelper(context, "xUtils.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase());
	}

	public void save(Object entity) throws DbException {
		try {
			ContentValues row = new ContentValues();
			for (Map.Entry<String, Object> value : values(entity).entrySet()) {
				row.put(value.getKey(), String.valueOf(value.getValue()));
			}
			long rowId = db.insertOrThrow(table(entity.getClass()), null, row);
			// Writing the new row id back into the entity happens in save here, while xUtils does
			// this in saveBindingId, not in save.
			Field id = idField(entity.getClass());
			if (id != null) {
				id.set(entity, id.getType() == long.class || id.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
			}
		} catch (SQLException | IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the entity's row by its id, or, for a class without one, the rows matching its non-null fields. */
	public void delete(Object entity) throws DbException {
		try {
			Field id = idField(entity.getClass());
			delete(entity.getClass(), id != null ? WhereBuilder.b("id", "=", id.get(entity)) : matching(entity));
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			db.delete(table(entityType), whereBuilder == null ? null : whereBuilder.getSql(),
					whereBuilder == null ? null : whereBuilder.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, "");
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), "");
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		return first(query(entityType, null, " LIMIT 1"));
	}

	/** The first row whose columns equal the entity's non-null fields. */
	public <T> T findFirst(Object entity) throws DbException {
		try {
			return first(query(entity.getClass(), matching(entity), " LIMIT 1"));
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public <T> T findFirst(Selector selector) throws DbException {
		return first(query(selector.getEntityType(), selector.getWhereBuilder(), " LIMIT 1"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T first(List<?> rows) {
		return rows.isEmpty() ? null : (T) rows.get(0);
	}

	private <T> List<T> query(Class<T> entityType, WhereBuilder whereBuilder, String limit) throws DbException {
		try {
			String sql = "SELECT * FROM " + table(entityType)
					+ (whereBuilder == null ? "" : " WHERE " + whereBuilder.getSql()) + limit;
			List<T> rows = new ArrayList<T>();
			try (Cursor cursor = db.rawQuery(sql, whereBuilder == null ? null : whereBuilder.getArgs())) {
				while (cursor.moveToNext()) {
					T entity = entityType.getDeclaredConstructor().newInstance();
					for (Field field : columns(entityType)) {
						int i = cursor.getColumnIndex(field.getName());
						if (i >= 0 && !cursor.isNull(i)) {
							field.set(entity, read(cursor, i, field.getType()));
						}
					}
					rows.add(entity);
				}
			}
			return rows;
		} catch (SQLException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	private static Object read(Cursor cursor, int i, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(i);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(i);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(cursor.getString(i));
		}
		return cursor.getString(i);
	}

	/** The table of the class, made if missing. */
	private String table(Class<?> entityType) {
		String name = entityType.getName().replace('.', '_');
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
		List<Field> columns = columns(entityType);
		for (int i = 0; i < columns.size(); i++) {
			Field field = columns.get(i);
			sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ')
					.append(isId(field) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
		}
		db.execSQL(sql.append(')').toString());
		return name;
	}

	private static List<Field> columns(Class<?> entityType) {
		List<Field> columns = new ArrayList<Field>();
		for (Field field : entityType.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && sqlType(field.getType()) != null) {
				field.setAccessible(true);
				columns.add(field);
			}
		}
		return columns;
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
			return "INTEGER";
		} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		} else if (type == String.class || type == boolean.class || type == Boolean.class) {
			return "TEXT";
		}
		// Fields of any other type get no column in this stub, whereas xUtils also maps types such
		// as Date, byte[], short and char.
		return null;
	}

	private static boolean isId(Field field) {
		return field.getName().equals("id") && "INTEGER".equals(sqlType(field.getType()));
	}

	private static Field idField(Class<?> entityType) {
		for (Field field : columns(entityType)) {
			if (isId(field)) {
				return field;
			}
		}
		return null;
	}

	/** The entity's non-null field values by column, without an id not yet assigned (0 or null). */
	private static Map<String, Object> values(Object entity) throws IllegalAccessException {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Field field : columns(entity.getClass())) {
			Object value = field.get(entity);
			if (value != null && !(isId(field) && ((Number) value).longValue() == 0)) {
				values.put(field.getName(), value);
			}
		}
		return values;
	}

	/** Equality with every non-null field, or null (every row) when there is none. */
	private static WhereBuilder matching(Object entity) throws IllegalAccessException {
		WhereBuilder whereBuilder = null;
		for (Map.Entry<String, Object> value : values(entity).entrySet()) {
			whereBuilder = whereBuilder == null ? WhereBuilder.b(value.getKey(), "=", value.getValue())
					: whereBuilder.and(value.getKey(), "=", value.getValue());
		}
		return whereBuilder;
	}
}
