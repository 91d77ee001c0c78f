/*
 * A department row: a numeric id and a name.
 */
package cn.zalmebex.example;

import lombok.Data;

@Data
public class Dept {
    private Long id;

    private String name;
}
