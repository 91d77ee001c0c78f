package cn.zalmebex.nbquerier.enums.perm;

/** Stand-in for the maker's nbquerier query library, which no registry serves. */
public enum PermType {
    ALL, SELF
}
