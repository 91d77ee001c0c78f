// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.exceptions;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class ConstraintException extends RuntimeException {
    private final FieldInfo field;

    /**
     * The entity's property whose value broke the constraint.
     */
    @Getter
    @RequiredArgsConstructor
    public static class FieldInfo {
        private final String tableName;
        private final String name;
    }
}
