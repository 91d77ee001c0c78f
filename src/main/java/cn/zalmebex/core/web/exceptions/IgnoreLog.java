/*
 * Marker interface whose default isIgnore returns true; implementers may override it.
 */
package cn.zalmebex.core.web.exceptions;

public interface IgnoreLog {
    default boolean isIgnore() {
        return true;
    }
}
