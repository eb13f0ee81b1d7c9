// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.db.sqlite;

/** A query on one entity class for DbUtils.findAll / findFirst. */
public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		whereBuilder = WhereBuilder.b(column, op, value);
		return this;
	}

	public Selector and(String column, String op, Object value) {
		whereBuilder.and(column, op, value);
		return this;
	}

	/** Read by DbUtils. */
	public Class<?> getEntityType() {
		return entityType;
	}

	/** Read by DbUtils: null when there is no condition. */
	public WhereBuilder getWhereBuilder() {
		return whereBuilder;
	}
}
