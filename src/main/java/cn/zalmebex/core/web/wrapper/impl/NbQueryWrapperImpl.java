/*
 * Wraps an NbQuerier and gathers ordering, paging and filter settings, either from explicit calls
 * or DataQueryParam or from parameters of the current HTTP request. The output methods push these
 * settings into the querier just before running it. Each output method first applies the context
 * data scope and permission value, then the filters. The paged outputs then count, and only after
 * the count apply order and page before selecting. The setDataScope and setDataPerm flags make
 * scope and permission reach the querier once per wrapper instance. withParam turns off request
 * lookups so that only the supplied values count.
 */
package cn.zalmebex.core.web.wrapper.impl;

import cn.zalmebex.core.context.DataScopeContext;
import cn.zalmebex.core.login.ILoginContext;
import cn.zalmebex.core.utils.http.HttpRequestUtils;
import cn.zalmebex.core.web.params.DataQueryParam;
import cn.zalmebex.core.web.params.SearchParam;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.core.web.wrapper.NbQueryWrapper;
import cn.zalmebex.nbquerier.core.metedata.NbPage;
import cn.zalmebex.nbquerier.core.metedata.OrderInfoStr;
import cn.zalmebex.nbquerier.core.metedata.PageInfo;
import cn.zalmebex.nbquerier.core.metedata.inter.INbPage;
import cn.zalmebex.nbquerier.core.querier.NbQuerier;
import cn.zalmebex.nbquerier.enums.NbOrderType;
import cn.zalmebex.nbquerier.enums.perm.PermType;
import cn.zalmebex.nbquerier.toolkit.support.SFunction;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public class NbQueryWrapperImpl<T> implements NbQueryWrapper<NbQuerier<T>, T> {

    private static final String PARAM_ORDER = "order";
    private static final String PARAM_PAGE_NO = "pageNo";
    private static final String PARAM_PAGE_SIZE = "pageSize";
    private static final String PARAM_ORDER_BY = "orderBy";
    private static final String QUERY_PARAM = "qrs";
    /**
     * Used when page() gets no valid value from explicit input or from the request.
     */
    final static int DEFAULT_PAGE_NO = 1;
    final static int DEFAULT_PAGE_SIZE = 20;

    private final NbQuerier<T> querier;
    private boolean setDataScope;
    private boolean setDataPerm;
    /**
     * When true, order(), qrs() and page() fall back to request parameters. withParam sets it to
     * false.
     */
    public boolean fromHttpRequest = true;
    //默认排序参数
    private List<OrderInfoStr> defaultOrderInfos;
    /**
     * Set only by withParam; when non-empty it outranks request and default ordering in order().
     */
    private List<OrderInfoStr> setOrderInfos;
    /**
     * Null until page(Integer, Integer) sets it or page() resolves it. Once resolved, later page()
     * calls reuse the stored value.
     */
    private Integer pageSize;
    private Integer pageNo;

    private Map<String, Object> qrsMap;

    public NbQueryWrapperImpl(final NbQuerier<T> querier) {
        this.querier = querier;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> order(final OrderInfoStr orderInfo) {
        // Passes through the list overload, so it replaces any orders added with defaultOrder
        // instead of outranking request ordering.
        return order(ListUtil.toList(orderInfo));
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> defaultOrder(final SFunction<T, ?> field, final NbOrderType type) {
        // Appends rather than replaces, so several calls give a multi-column default order in call
        // order.
        String fieldName = querier.getFieldName(field);
        if (defaultOrderInfos == null) {
            defaultOrderInfos = new ArrayList<>();
        }
        defaultOrderInfos.add(new OrderInfoStr(type.name(), fieldName));
        return this;
    }

    public NbQueryWrapper<NbQuerier<T>, T> order(final List<OrderInfoStr> orderInfos) {
        defaultOrderInfos = orderInfos;
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> order() {
        // Precedence is withParam orders, then the request's order plus orderBy (both must be
        // non-empty), then default orders, then the querier's autoOrder.
        if (CollUtil.isNotEmpty(setOrderInfos)) {
            this.querier.order(setOrderInfos);
            return this;
        }
        String order = fromHttpRequest ? HttpRequestUtils.getStringParam(PARAM_ORDER) : null;
        String orderBy = fromHttpRequest ? HttpRequestUtils.getStringParam(PARAM_ORDER_BY) : null;
        if (StrUtil.isNotEmpty(order) && StrUtil.isNotEmpty(orderBy)) {
            this.querier.order(order, orderBy);
            return this;
        }
        if (CollUtil.isNotEmpty(defaultOrderInfos)) {
            this.querier.order(defaultOrderInfos);
            return this;
        }
        this.querier.autoOrder();
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> qrs(Map<String, Object> qrsMap) {
        this.qrsMap = qrsMap;
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> qrs() {
        // An explicit map, including one set through withParam, takes priority over the request's
        // qrs string. With neither, no filter is added.
        if (qrsMap != null) {
            this.querier.whereQrs(qrsMap);
            return this;
        }
        if (fromHttpRequest) {
            String qrs = HttpRequestUtils.getStringParam(QUERY_PARAM);
            if (StrUtil.isNotEmpty(qrs)) {
                this.querier.whereQrs(qrs);
                return this;
            }
        }

        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> page(final Integer pageNo, final Integer pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> page() {
        // pageNo falls back to 1 when the request value is missing or not positive. For example,
        // pageNo=0 from the request gives 1.
        pageNo = Optional.ofNullable(pageNo).orElseGet(() -> {
            if (fromHttpRequest) {
                Integer pageNo = HttpRequestUtils.getIntParam(PARAM_PAGE_NO);
                if (pageNo != null && pageNo > 0) {
                    return pageNo;
                }
            }
            return DEFAULT_PAGE_NO;
        });
        pageSize = Optional.ofNullable(pageSize).orElseGet(() -> {
            if (fromHttpRequest) {
                Integer pageSize = HttpRequestUtils.getIntParam(PARAM_PAGE_SIZE);
                // Unlike pageNo, a size of 0 is accepted here. outputMapList treats size 0 as a
                // request for the total only.
                if (pageSize != null && pageSize >= 0) {
                    return pageSize;
                }
            }
            return DEFAULT_PAGE_SIZE;
        });
        this.querier.page(pageNo, pageSize);
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> wrapperAll() {
        // Only queues qrs, page and order on the querier. The output methods still call qrs, order
        // and page themselves.
        qrs();
        page();
        order();
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> dataScope() {
        ILoginContext context = SpringUtil.getBean(ILoginContext.class);
        // Because dataScope(Set) only acts on its first call, a scope applied here wins over the
        // DataScopeContext scope that checkDataScope applies later.
        dataScope(context.getDataScope());
        return this;
    }

    @Override
    public NbQueryWrapper<NbQuerier<T>, T> withParam(final DataQueryParam param) {
        // A null param leaves the wrapper unchanged and keeps request lookups enabled.
        if (param == null) {
            return this;
        }
        fromHttpRequest = false;
        SearchParam search = param.getSearch();
        page(param.getPageNo(), param.getPageSize());
        if (CollUtil.isNotEmpty(param.getOrderInfos())) {
            setOrderInfos = param.getOrderInfos();
        } else if (param.getOrderInfo() != null) {
            setOrderInfos = ListUtil.toList(param.getOrderInfo());
        }
        // For fields ["name","code"] and keywords "ab", this builds
        // {"$or":{"name$like":"ab","code$like":"ab"}}. It writes that into the param's own qrs
        // map, creating one if absent and replacing any existing "$or" entry.
        if (search != null && StrUtil.isNotBlank(search.getKeywords()) && CollUtil.isNotEmpty(search.getFields())) {
            Map<String, Object> qrs = param.getQrs();
            if (qrs == null) {
                qrs = new JSONObject();
                param.setQrs(qrs);
            }
            JSONObject con = new JSONObject();
            List<String> fields = search.getFields();
            for (String field : fields) {
                con.set(field + "$like", search.getKeywords());
            }
            qrs.put("$or", con);
        }
        // If param has no qrs and no search, this stores null, and with request lookups off no
        // filter is applied.
        qrs(param.getQrs());
        return this;
    }

    @Override
    public Result<List<T>> outputList() {
        return Result.list(output(true));
    }

    @Override
    public <V> Result<List<V>> outputList(final Function<T, V> mapperFunc) {
        Result<List<T>> listResult = outputList();
        Assert.notNull(mapperFunc, "转换函数不能为空");
        List<V> results = new ArrayList<>();
        if (CollUtil.isNotEmpty(listResult.getData())) {
            for (T datum : listResult.getData()) {
                results.add(mapperFunc.apply(datum));
            }
        }
        // The mapped list keeps the total from the unmapped result, so paging metadata stays
        // correct.
        return Result.list(results, listResult.getTotal().intValue());
    }

    private NbPage<T> output(boolean isPage) {
        checkDataScope();
        qrs();
        int total = 0;
        List<T> list;
        if (isPage) {
            // The count is taken before ordering and paging are applied. A total of 0 skips the
            // select entirely.
            total = querier.total();
            order();
            page();
            list = total > 0 ? querier.select() : ListUtil.empty();
        } else {
            // The non-paged path never calls page(), so every matching row is returned and the
            // total equals the list size.
            order();
            list = querier.select();
            total = list.size();
        }
        return new NbPage<>(list, total);
    }

    @Override
    public Result<List<T>> outputAll() {
        return Result.list(output(false));
    }

    @Override
    public Result<List<Map<String, Object>>> outputAllMap() {
        checkDataScope();
        qrs();
        order();
        return Result.success(querier.selectMapToCamelCase());
    }

    private void dataPerm(Object dataPerm) {
        if (!setDataPerm) {
            querier.dataPerm(dataPerm);
            setDataPerm = true;
        }
    }

    private void checkDataScope() {
        Set<Object> dataScope = DataScopeContext.getDataScope();
        if (dataScope != null) {
            dataScope(dataScope);
        }
        Object dataPerm = DataScopeContext.getPermValue();
        // The permission value is skipped when the query's permission type is ALL.
        if (dataPerm != null && querier.getQueryInfo().getPermType() != PermType.ALL) {
            dataPerm(dataPerm);
        }
    }

    private void dataScope(final Set<Object> dataScope) {
        if (!setDataScope) {
            this.querier.dataScope(dataScope);
            setDataScope = true;
        }
    }

    @Override
    public Result<List<Map<String, Object>>> outputMapList() {
        checkDataScope();
        qrs();
        int total = querier.count();
        // The count is taken before page(), so it covers all matching rows.
        page();
        order();
        PageInfo pageInfo = querier.getQueryInfo().getPageInfo();
        // With pageSize 0 (for example, from a request pageSize=0), the rows are skipped but the
        // total is still returned. This lets callers fetch only the count.
        boolean isZero = pageInfo != null && pageInfo.getPageSize() != null && pageInfo.getPageSize() == 0;
        List<Map<String, Object>> linkedHashMaps = total > 0 && !isZero ? querier.selectMapToCamelCase() : ListUtil.empty();
        return Result.list(linkedHashMaps, total);
    }

    @Override
    public INbPage<T> outputPage() {
        return output(true);
    }

    /**
     * Call this before any output or wrapperAll call, because the flag is read at each of those
     * steps.
     */
    public void setFromHttpRequest(final boolean fromHttpRequest) {
        this.fromHttpRequest = fromHttpRequest;
    }
}
