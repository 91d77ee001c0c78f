/*
 * Reports a ConstraintException as an error Result naming the field's table and the field's name,
 * filled into the two {} placeholders in that order.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.nbquerier.exceptions.ConstraintException;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: 约束异常，字段值不能为空时进行处理
 */
public class ConstraintExceptionHandler extends BaseExceptionHandler<ConstraintException> {
    @Override
    protected Result<String> handleException(HttpServletRequest request, ConstraintException exception) throws Throwable {
        String tableName = exception.getField().getTableName();
        return Result.errorMsg("实体:{},属性:{},值不能为空", tableName, exception.getField().getName());
    }
}
