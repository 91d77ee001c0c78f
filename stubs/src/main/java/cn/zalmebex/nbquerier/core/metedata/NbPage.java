// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.metedata;

import cn.zalmebex.nbquerier.core.metedata.inter.INbPage;

import java.util.List;

import lombok.Data;

@Data
public class NbPage<T> implements INbPage<T> {
    private final List<T> list;
    private final int total;
}
