/*
 * The JSON body of a query request: page, one or several orderings, filters in qrs and a keyword
 * search; UserController.query binds it.
 */
package cn.zalmebex.core.web.params;

import cn.zalmebex.nbquerier.core.metedata.OrderInfoStr;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * @desc: 数据查询参数: 分页、排序、查询条件和关键字搜索
 */
@Getter
@Setter
public class DataQueryParam extends BaseParam {
    private Integer pageNo;

    private Integer pageSize;

    private OrderInfoStr orderInfo;

    private List<OrderInfoStr> orderInfos;

    private Map<String, Object> qrs;

    private SearchParam search;
}
