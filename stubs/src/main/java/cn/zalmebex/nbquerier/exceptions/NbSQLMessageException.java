// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.exceptions;

public class NbSQLMessageException extends RuntimeException {
    public NbSQLMessageException(String message) {
        super(message);
    }
}
