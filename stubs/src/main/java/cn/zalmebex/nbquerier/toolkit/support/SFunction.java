// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.toolkit.support;

import java.io.Serializable;
import java.util.function.Function;

@FunctionalInterface
public interface SFunction<T, R> extends Function<T, R>, Serializable {
}
