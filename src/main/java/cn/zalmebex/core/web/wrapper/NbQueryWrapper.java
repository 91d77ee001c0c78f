package cn.zalmebex.core.web.wrapper;

import cn.zalmebex.core.web.params.DataQueryParam;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.core.web.wrapper.impl.NbQueryWrapperImpl;
import cn.zalmebex.nbquerier.core.components.builder.impl.AliasBuilder;
import cn.zalmebex.nbquerier.core.metedata.OrderInfoStr;
import cn.zalmebex.nbquerier.core.metedata.inter.INbPage;
import cn.zalmebex.nbquerier.core.querier.NbQuerier;
import cn.zalmebex.nbquerier.enums.NbOrderType;
import cn.zalmebex.nbquerier.toolkit.support.SFunction;
import cn.hutool.core.collection.CollUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface NbQueryWrapper<E, T> {

    static <F> NbQueryWrapper<NbQuerier<F>, F> wrapper(Class<F> clazz) {
        return wrapper(NbQuerier.table(clazz));
    }

    /**
     * 直接传入 Querier进行包装
     *
     * @param querier querier查询器
     * @param <F>  泛型
     * @return NbQueryWrapper
     */
    static <F> NbQueryWrapper<NbQuerier<F>, F> wrapper(NbQuerier<F> querier) {
        // Each call makes a new wrapper, so data scope and permission conditions are applied once
        // per wrapper, not once per querier.
        return new NbQueryWrapperImpl<>(querier);
    }

    /**
     * 直接传入 Querier进行包装
     * 查询列表并返回
     *
     * @param querier querier查询器
     * @param <F>  泛型
     * @return 结果
     */
    static <F> Result<List<F>> outputList(NbQuerier<F> querier) {
        return wrapper(querier).outputList();
    }

    /**
     * 直接传入 Querier进行包装
     * 查询列表并返回
     *
     * @param querier    querier查询器
     * @param mapperFunc 转换函数
     * @param <F>     泛型
     * @return 结果
     */
    static <F, V> Result<List<V>> outputList(NbQuerier<F> querier, Function<F, V> mapperFunc) {
        // Maps each row of the paged result; the total comes from the unmapped result, so it still
        // counts all matching rows, not just this page.
        List<V> results = new ArrayList<>();
        Result<List<F>> listResult = outputList(querier);
        if (CollUtil.isNotEmpty(listResult.getData())) {
            for (F datum : listResult.getData()) {
                results.add(mapperFunc.apply(datum));
            }
        }
        return Result.list(results, listResult.getTotal().intValue());
    }

    static <F> Result<List<F>> outputAll(NbQuerier<F> querier) {
        return wrapper(querier).outputAll();
    }

    static <F, V> Result<List<V>> outputAll(NbQuerier<F> querier, Function<F, V> mapperFunc) {
        Result<List<F>> allResult = outputAll(querier);
        return Result.list(CollUtil.map(allResult.getData(), mapperFunc, false), allResult.getTotal().intValue());
    }

    static <F> Result<List<Map<String, Object>>> outputMapList(NbQuerier<F> querier) {
        return wrapper(querier).outputMapList();
    }

    static <F> Result<List<F>> outputList(Class<F> firstClazz, Class<?>... clazz) {
        AliasBuilder aliasBuilder = new AliasBuilder();
        // Each class gets an alias built from its simple name, and the extra classes are
        // left-joined onto the first in the order given.
        NbQuerier<F> querier = NbQuerier.table(firstClazz, aliasBuilder.putTable(firstClazz.getSimpleName()));
        if (clazz.length > 0) {
            for (Class<?> aClass : clazz) {
                querier.leftJoin(aClass, aliasBuilder.putTable(aClass.getSimpleName()));
            }
        }
        return wrapper(querier).outputList();
    }

    /**
     * 设置排序
     *
     * @param orderInfo 排序信息
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> order(OrderInfoStr orderInfo);

    /**
     * 自动设置排序
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> order();

    /**
     * 设置默认排序
     *
     * @param field 排序字段
     * @param type  排序方式
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> defaultOrder(SFunction<T, ?> field, NbOrderType type);

    /**
     * 自动设置查询参数
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> qrs();


    /**
     * 设置查询参数
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> qrs(Map<String, Object> qrsMap);

    /**
     * 自动设置分页信息
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> page();

    /**
     * Values set here take precedence over request parameters and the defaults of 1 and 20 when
     * page() runs.
     */
    NbQueryWrapper<E, T> page(Integer pageNo, Integer pageSize);

    /**
     * 设置所有包装
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> wrapperAll();

    /**
     * 设置数据范围查询数据
     *
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> dataScope();

    /**
     * 传入分页参数
     *
     * @param param 分页参数
     * @return NbQueryWrapper
     */
    NbQueryWrapper<E, T> withParam(DataQueryParam param);

    /**
     * 查询列表并返回
     *
     * @return 结果
     */
    Result<List<T>> outputList();

    /**
     * 查询列表并返回,进行数据的转化
     *
     * @param mapperFunc 转换函数
     * @param <V>     实体类型
     * @return 结果
     */
    <V> Result<List<V>> outputList(Function<T, V> mapperFunc);

    /**
     * Returns every matching row without paging; the total is the size of the returned list.
     */
    Result<List<T>> outputAll();

    Result<List<Map<String, Object>>> outputAllMap();

    /**
     * Paged like outputList, but returns rows as maps with camel-case keys; a page size of zero
     * yields only the total.
     */
    Result<List<Map<String, Object>>> outputMapList();

    INbPage<T> outputPage();

}
