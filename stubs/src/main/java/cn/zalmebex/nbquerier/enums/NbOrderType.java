package cn.zalmebex.nbquerier.enums;

/** Stand-in for the maker's nbquerier query library, which no registry serves. */
public enum NbOrderType {
    ASC, DESC
}
