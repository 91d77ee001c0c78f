/*
 * Serves user lists under /users, each built by NbQueryWrapper from User and wrapped in a Result,
 * plus one endpoint that only validates and echoes a posted user.
 */
package cn.zalmebex.example;

import cn.zalmebex.core.annotation.DataPermValue;
import cn.zalmebex.core.annotation.DataScope;
import cn.zalmebex.core.web.params.DataQueryParam;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.core.web.wrapper.NbQueryWrapper;
import cn.zalmebex.nbquerier.core.querier.NbQuerier;
import cn.zalmebex.nbquerier.enums.NbOrderType;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/users")
public class UserController {

    /**
     * Paged by pageNo and pageSize, ordered by order + orderBy (newest id first when not given), filtered by qrs.
     */
    @GetMapping
    public Result<List<User>> list() {
        // With pageSize=2 and five users the test gets ids 5 then 4, with total 5.
        return NbQueryWrapper.wrapper(User.class).defaultOrder(User::getId, NbOrderType.DESC).outputList();
    }

    /**
     * Paging, ordering and keyword search come from the JSON body here instead of from request
     * parameters.
     */
    @PostMapping("/query")
    public Result<List<User>> query(@RequestBody DataQueryParam param) {
        return NbQueryWrapper.wrapper(User.class).withParam(param).outputList();
    }

    /**
     * Rows come back as maps rather than User objects; pageSize=0 gives an empty list while total
     * still counts five.
     */
    @GetMapping("/maps")
    public Result<List<Map<String, Object>>> maps() {
        return NbQueryWrapper.wrapper(User.class).outputMapList();
    }

    @GetMapping("/all")
    public Result<List<String>> all() {
        // Returns the names of all users whatever the pageSize; the test sends pageSize=2 and
        // still gets all five.
        return NbQueryWrapper.outputAll(NbQuerier.table(User.class), User::getName);
    }

    @GetMapping("/depts")
    public Result<List<User>> depts() {
        // Dept is passed alongside User; the test still expects five users, ids 1 to 5.
        return NbQueryWrapper.outputList(User.class, Dept.class);
    }

    /**
     * The test sends dataScope=1 and userId=100 headers and gets only ids 1 and 5 out of dept 1's
     * ids 1, 2 and 5.
     */
    @DataScope
    @DataPermValue
    @GetMapping("/scoped")
    public Result<List<User>> scoped() {
        return NbQueryWrapper.wrapper(User.class).outputList();
    }

    @PostMapping
    public Result<User> add(@Valid @RequestBody User user) {
        return Result.success(user);
    }

    @GetMapping("/created")
    public Result<List<User>> created(@RequestParam LocalDateTime time) {
        // The test shows that a date alone is accepted here, as well as a date with a time.
        return NbQueryWrapper.wrapper(User.class).qrs(Collections.singletonMap("createTime", time)).outputList();
    }
}
