// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.querier;

import cn.zalmebex.nbquerier.core.metedata.OrderInfoStr;
import cn.zalmebex.nbquerier.core.metedata.PageInfo;
import cn.zalmebex.nbquerier.core.metedata.QueryInfo;
import cn.zalmebex.nbquerier.enums.NbOrderType;
import cn.zalmebex.nbquerier.enums.perm.PermType;
import cn.zalmebex.nbquerier.exceptions.NbSQLMessageException;
import cn.zalmebex.nbquerier.toolkit.support.SFunction;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.json.JSONUtil;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Queries the table of one entity class (its simple name in snake_case, its fields as snake_case columns) through
 * spring-jdbc's JdbcTemplate from the Spring context; every value is a bound parameter.
 */
public class NbQuerier<T> {
    private final Class<T> clazz;
    private final String alias;
    /**
     * property name -> qualified column
     */
    private final Map<String, String> columns = new LinkedHashMap<>();
    private final StringBuilder joins = new StringBuilder();
    private final List<String> wheres = new ArrayList<>();
    private final List<Object> params = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private final QueryInfo queryInfo;

    private NbQuerier(Class<T> clazz, String alias) {
        this.clazz = clazz;
        this.alias = alias;
        for (Field field : ReflectUtil.getFields(clazz)) {
            if (!Modifier.isStatic(field.getModifiers())) {
                columns.put(field.getName(), alias + "." + StrUtil.toUnderlineCase(field.getName()));
            }
        }
        queryInfo = new QueryInfo(columns.containsKey("createUser") ? PermType.SELF : PermType.ALL);
    }

    public static <T> NbQuerier<T> table(Class<T> clazz) {
        return table(clazz, "t");
    }

    public static <T> NbQuerier<T> table(Class<T> clazz, String alias) {
        return new NbQuerier<>(clazz, alias);
    }

    private static String tableName(Class<?> clazz) {
        return StrUtil.toUnderlineCase(clazz.getSimpleName());
    }

    /**
     * Joins on joined.id = main.[joined table]_id.
     */
    public NbQuerier<T> leftJoin(Class<?> joined, String joinAlias) {
        String table = tableName(joined);
        joins.append(StrUtil.format(" LEFT JOIN {} {} ON {}.id = {}.{}_id", table, joinAlias, joinAlias, alias, table));
        return this;
    }

    public String getFieldName(SFunction<T, ?> getter) {
        SerializedLambda lambda = ReflectUtil.invoke(getter, "writeReplace");
        return StrUtil.getGeneralField(lambda.getImplMethodName());
    }

    private String column(String property) {
        String column = columns.get(property);
        if (column == null) {
            throw new NbSQLMessageException(StrUtil.format("实体{}没有属性:{}", clazz.getSimpleName(), property));
        }
        return column;
    }

    private NbQuerier<T> where(String condition, Collection<?> values) {
        wheres.add(condition);
        params.addAll(values);
        return this;
    }

    public NbQuerier<T> whereQrs(String json) {
        return whereQrs(JSONUtil.parseObj(json));
    }

    /**
     * Keys: prop (=), prop$like (LIKE %value%), $or (an object whose conditions are ORed).
     */
    public NbQuerier<T> whereQrs(Map<String, Object> qrs) {
        List<Object> values = new ArrayList<>();
        String condition = conditions(qrs, " AND ", values);
        return condition.isEmpty() ? this : where(condition, values);
    }

    private String conditions(Map<String, Object> qrs, String joiner, List<Object> values) {
        StringJoiner sql = new StringJoiner(joiner);
        qrs.forEach((key, value) -> {
            if ("$or".equals(key)) {
                sql.add("(" + conditions((Map<String, Object>) value, " OR ", values) + ")");
            } else if (key.endsWith("$like")) {
                sql.add(column(StrUtil.removeSuffix(key, "$like")) + " LIKE ?");
                values.add("%" + value + "%");
            } else {
                sql.add(column(key) + " = ?");
                values.add(value);
            }
        });
        return sql.toString();
    }

    public NbQuerier<T> order(List<OrderInfoStr> orderInfos) {
        orderInfos.forEach(orderInfo -> order(orderInfo.getType(), orderInfo.getField()));
        return this;
    }

    public NbQuerier<T> order(String type, String field) {
        orders.add(column(field) + " " + NbOrderType.valueOf(type.toUpperCase()));
        return this;
    }

    public NbQuerier<T> autoOrder() {
        return order(NbOrderType.ASC.name(), "id");
    }

    public NbQuerier<T> page(Integer pageNo, Integer pageSize) {
        queryInfo.setPageInfo(new PageInfo(pageNo, pageSize));
        return this;
    }

    /**
     * dept_id IN (...) when the entity has a deptId; an empty scope matches nothing.
     */
    public NbQuerier<T> dataScope(Set<Object> dataScope) {
        if (!columns.containsKey("deptId")) {
            return this;
        }
        if (dataScope.isEmpty()) {
            return where("1 = 0", dataScope);
        }
        return where(column("deptId") + " IN (" + StrUtil.repeatAndJoin("?", dataScope.size(), ", ") + ")", dataScope);
    }

    public NbQuerier<T> dataPerm(Object userId) {
        return columns.containsKey("createUser") ? where(column("createUser") + " = ?", Collections.singleton(userId)) : this;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public int total() {
        return run(jdbc -> jdbc.queryForObject(sql("COUNT(*)", false), Integer.class, params.toArray()));
    }

    public int count() {
        return total();
    }

    public List<T> select() {
        return run(jdbc -> jdbc.query(selectSql(), new BeanPropertyRowMapper<>(clazz), pagedParams()));
    }

    public List<Map<String, Object>> selectMapToCamelCase() {
        List<Map<String, Object>> rows = run(jdbc -> jdbc.queryForList(selectSql(), pagedParams()));
        return rows.stream().map(row -> {
            Map<String, Object> camel = new LinkedHashMap<>();
            row.forEach((key, value) -> camel.put(StrUtil.toCamelCase(key.toLowerCase()), value));
            return camel;
        }).collect(Collectors.toList());
    }

    private String selectSql() {
        return sql(String.join(", ", columns.values()), true);
    }

    private String sql(String select, boolean ordered) {
        StringBuilder sql = new StringBuilder("SELECT ").append(select).append(" FROM ").append(tableName(clazz)).append(' ').append(alias).append(joins);
        if (!wheres.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", wheres));
        }
        if (ordered && !orders.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orders));
        }
        if (ordered && queryInfo.getPageInfo() != null) {
            sql.append(" LIMIT ? OFFSET ?");
        }
        return sql.toString();
    }

    private Object[] pagedParams() {
        List<Object> values = new ArrayList<>(params);
        PageInfo pageInfo = queryInfo.getPageInfo();
        if (pageInfo != null) {
            values.add(pageInfo.getPageSize());
            values.add((pageInfo.getPageNo() - 1) * pageInfo.getPageSize());
        }
        return values.toArray();
    }

    private <R> R run(Function<JdbcTemplate, R> work) {
        try {
            return work.apply(SpringUtil.getBean(JdbcTemplate.class));
        } catch (DataAccessException e) {
            throw new NbSQLMessageException("SQL执行错误:" + e.getMostSpecificCause().getMessage());
        }
    }
}
