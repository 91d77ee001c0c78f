// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.core.components.builder.impl;

public class AliasBuilder {
    private int count;

    /**
     * A distinct alias on each call.
     */
    public String putTable(String name) {
        return "t" + count++;
    }
}
