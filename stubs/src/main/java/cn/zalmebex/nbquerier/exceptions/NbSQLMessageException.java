package cn.zalmebex.nbquerier.exceptions;

/** Stand-in for the maker's nbquerier query library, which no registry serves. */
public class NbSQLMessageException extends RuntimeException {
    public NbSQLMessageException(String message) {
        super(message);
    }
}
