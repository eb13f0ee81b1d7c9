// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND; each value goes to SQLite as a parameter (a null value gives IS NULL / IS NOT NULL). */
public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		if (sql.length() > 0) {
			sql.append(" AND ");
		}
		if (value == null) {
			sql.append(column).append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			// An IN or BETWEEN value is bound as one string here, while xUtils expands a
			// collection or array into its items.
			sql.append(column).append(' ').append(op).append(" ?");
			args.add(String.valueOf(value));
		}
		return this;
	}

	/** Read by DbUtils: the condition with ? for each value. */
	public String getSql() {
		return sql.toString();
	}

	/** Read by DbUtils: the values, in order. */
	public String[] getArgs() {
		return args.toArray(new String[0]);
	}
}
