// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.metedata;

import cn.zalmebex.nbquerier.enums.perm.PermType;

import lombok.Data;

@Data
public class QueryInfo {
    private final PermType permType;
    /**
     * Null until the querier is paged.
     */
    private PageInfo pageInfo;
}
