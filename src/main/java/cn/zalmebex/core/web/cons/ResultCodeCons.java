package cn.zalmebex.core.web.cons;

/**
 * 返回状态码常量类
 */
public interface ResultCodeCons {
    /**
     * 成功的返回状态码
     */
    int SUCCESS = 200;

    /**
     * 错误的返回状态码
     */
    int ERROR = -1;

    /**
     * 警告的返回状态码
     */
    int WARNING = -2;

    /**
     * 返回未登录状态码
     */
    int NOT_LOGIN = 401;
}
