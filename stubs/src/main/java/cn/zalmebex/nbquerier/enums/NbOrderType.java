// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.enums;

public enum NbOrderType {
    ASC, DESC
}
