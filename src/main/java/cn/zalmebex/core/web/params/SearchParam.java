/*
 * Bound from the search object of a query body.
 */
package cn.zalmebex.core.web.params;

import java.util.List;

import lombok.Data;

/**
 * @desc: 关键字搜索参数, 在fields中任一字段模糊匹配keywords
 */
@Data
public class SearchParam {
    private String keywords;

    private List<String> fields;
}
