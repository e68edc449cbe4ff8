// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.LongPredicate;
import java.util.stream.Collectors;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<LongPredicate> conditions = new ArrayList<>();
    private Comparator<Long> order;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matching(fieldName, value == null ? null : value.longValue());
    }

    public RealmQuery<E> isNull(String fieldName) {
        return matching(fieldName, null);
    }

    private RealmQuery<E> matching(String fieldName, Object value) {
        long column = getColumnIndex(fieldName);
        conditions.add(row -> Objects.equals(table.get(row, column), value));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(table, getColumnIndex(fieldName), sortOrder);
        return this;
    }

    /**
     * Any value is taken here: a negative one means no limit and zero gives no rows, while the
     * real limit throws IllegalArgumentException below one.
     */
    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    /**
     * The rows are fixed when findAll runs, unlike real RealmResults, which are live and follow
     * later writes.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Long> rows = table.getRowIndices().stream()
                .filter(row -> conditions.stream().allMatch(condition -> condition.test(row)))
                .sorted(order != null ? order : Comparator.naturalOrder())
                .limit(limit < 0 ? Long.MAX_VALUE : limit)
                .collect(Collectors.toList());
        return new RealmResults<>(realm, clazz, rows);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private long getColumnIndex(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.", fieldName, clazz.getSimpleName()));
        }
        return column;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparator<Long> comparator(Table table, long column, Sort sortOrder) {
        Comparator<Long> ascending = Comparator.comparing(row -> (Comparable) table.get(row, column), Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.ASCENDING ? ascending : ascending.reversed();
    }
}
