// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.metedata;

import lombok.Data;

@Data
public class PageInfo {
    private final Integer pageNo;
    private final Integer pageSize;
}
