/*
 * A user row; name and mobile are checked by their constraints when UserController.add binds a
 * body with @Valid.
 */
package cn.zalmebex.example;

import cn.zalmebex.core.validation.checker.general.GeneralValue;
import cn.zalmebex.core.validation.checker.mobile.MobileValue;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class User {
    private Long id;

    @GeneralValue
    private String name;

    @MobileValue
    private String mobile;

    private Long deptId;

    private Long createUser;

    private LocalDateTime createTime;
}
