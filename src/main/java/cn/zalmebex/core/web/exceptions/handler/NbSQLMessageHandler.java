/*
 * Passes an NbSQLMessageException's message through unchanged as the error text of the Result,
 * with no logging.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.nbquerier.exceptions.NbSQLMessageException;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: sql 提示语异常
 */
public class NbSQLMessageHandler extends BaseExceptionHandler<NbSQLMessageException> {
    @Override
    protected Result<String> handleException(HttpServletRequest request, NbSQLMessageException exception) {
        return Result.errorMsg(exception.getMessage());
    }
}
