package cn.zalmebex.core.exceptions;

/**
 * @description: [todoException]
 */
public class TODOException extends RuntimeException {
}
