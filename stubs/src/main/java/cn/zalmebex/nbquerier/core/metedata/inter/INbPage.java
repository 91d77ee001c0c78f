// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.metedata.inter;

import java.util.List;

public interface INbPage<T> {
    List<T> getList();

    int getTotal();
}
