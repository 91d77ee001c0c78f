/*
 * The envelope every endpoint returns. Each factory goes through outputMsg to set the code and
 * message: success uses the success code, msg the warning code, and errorMsg the error code after
 * filling its template; list also sets total, which for a page can exceed the list's size.
 */
package cn.zalmebex.core.web.result;

import cn.zalmebex.core.web.cons.ResultCodeCons;
import cn.zalmebex.nbquerier.core.metedata.inter.INbPage;
import cn.hutool.core.util.StrUtil;

import java.util.List;

import lombok.Data;

/**
 * @desc: 统一返回结果
 */
@Data
public class Result<T> {
    /**
     * 返回状态码, 见ResultCodeCons
     */
    private int code;

    private String msg;

    private T data;

    /**
     * 列表查询时的总条数
     */
    private Long total;

    public static <T> Result<T> outputMsg(String msg, int code) {
        Result<T> result = new Result<>();
        result.setMsg(msg);
        result.setCode(code);
        return result;
    }

    public static <T> Result<T> success(T data) {
        Result<T> result = outputMsg("成功", ResultCodeCons.SUCCESS);
        result.setData(data);
        return result;
    }

    /**
     * 提示信息, 返回警告码
     */
    public static <T> Result<T> msg(String msg) {
        return outputMsg(msg, ResultCodeCons.WARNING);
    }

    /**
     * Placeholders {} are filled in order, as in ApiRuntimeException.
     */
    public static <T> Result<T> errorMsg(String template, Object... params) {
        // With params "a" and "b", the template "{} and {}" becomes "a and b".
        return outputMsg(StrUtil.format(template, params), ResultCodeCons.ERROR);
    }

    public static <T> Result<List<T>> list(List<T> list, int total) {
        Result<List<T>> result = success(list);
        result.setTotal((long) total);
        return result;
    }

    public static <T> Result<List<T>> list(INbPage<T> page) {
        // Total comes from the page, not from the list's size, so a page of 2 can report 5.
        return list(page.getList(), page.getTotal());
    }
}
