/*
 * Drives the /users endpoints through MockMvc and checks the Result JSON each one returns: the
 * code, the total, the ids in order, or the exact error message. The expected ids rest on five
 * stored users with ids 1 to 5.
 */
package cn.zalmebex.example;

import cn.hutool.json.JSONNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest
@AutoConfigureMockMvc
class UserControllerTest {
    /**
     * Requests go through the full Spring MVC stack, including GlobalExceptionAdvice, without
     * starting a server.
     */
    @Autowired
    private MockMvc mvc;

    /**
     * The mapper from the application context, so the JSONNull check sees the serializers the
     * application registers.
     */
    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Expects code 200, the given total, and data ids equal to the given ones in that exact order;
     * contains fails on any extra id, so the list also pins the page size.
     */
    private ResultActions ids(MockHttpServletRequestBuilder request, int total, Integer... ids) throws Exception {
        return mvc.perform(request).andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.total").value(total)).andExpect(jsonPath("$.data[*].id", contains(ids)));
    }

    /**
     * Only the body's code and msg are checked, not the HTTP status.
     */
    private void error(MockHttpServletRequestBuilder request, String msg) throws Exception {
        mvc.perform(request).andExpect(jsonPath("$.code").value(-1)).andExpect(jsonPath("$.msg").value(msg));
    }

    private static MockHttpServletRequestBuilder postJson(String url, String json) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(json);
    }

    /**
     * Page 2 of size 1 over alan, alice, bob holds alice, so the first call expects total 3 and
     * the single id 1.
     */
    @Test
    void pagedListFromRequestParameters() throws Exception {
        // dept 1 holds alice(1), bob(2) and alan(5); by name: alan, alice, bob.
        ids(get("/users").param("pageNo", "2").param("pageSize", "1").param("order", "ASC").param("orderBy", "name")
                .param("qrs", "{\"deptId\":1}"), 3, 1);
        // With no order given, ids come newest first: pageSize=2 keeps 5 and 4 while total stays
        // 5.
        ids(get("/users").param("pageSize", "2"), 5, 5, 4);
    }

    @Test
    void queryFromBody() throws Exception {
        // Two users match "al" in name or mobile, alice (1) and alan (5); descending id order puts
        // 5 first.
        ids(postJson("/users/query", "{\"search\":{\"keywords\":\"al\",\"fields\":[\"name\",\"mobile\"]},"
                + "\"orderInfo\":{\"type\":\"desc\",\"field\":\"id\"}}"), 2, 5, 1);
    }

    @Test
    void otherOutputs() throws Exception {
        // pageSize=0 returns no rows, but total still counts all five, so the total is computed
        // apart from the page.
        mvc.perform(get("/users/maps").param("pageSize", "0"))
                .andExpect(jsonPath("$.total").value(5)).andExpect(jsonPath("$.data", empty()));
        // /all ignores pageSize=2 and returns every name.
        mvc.perform(get("/users/all").param("pageSize", "2")).andExpect(jsonPath("$.total").value(5))
                .andExpect(jsonPath("$.data", contains("alice", "bob", "carol", "dave", "alan")));
        // Passing Dept still yields one entry per user, ids 1 to 5 in order.
        ids(get("/users/depts"), 5, 1, 2, 3, 4, 5);
    }

    @Test
    void dataScopeAndPermission() throws Exception {
        // The scope keeps dept 1's ids 1, 2 and 5, and the userId header then drops id 2.
        ids(get("/users/scoped").header("dataScope", "1").header("userId", "100"), 2, 1, 5);
        // /users has no scope annotations, so without headers it returns all five, newest first.
        ids(get("/users"), 5, 5, 4, 3, 2, 1);
    }

    @Test
    void badInputGivesHandlerMessages() throws Exception {
        // A missing required parameter is reported by its name.
        error(get("/users/created"), "请求缺少参数:time");
        // A slash-separated value cannot be converted to LocalDateTime.
        error(get("/users/created").param("time", "2024/01/01"), "时间参数格式错误");
        // Truncated JSON names no field or enum, so the generic unreadable-body message comes
        // back.
        error(postJson("/users", "{\"name\":"), "未知参数类型不合法");
        // A non-JSON content type on a JSON endpoint gets the message asking for application/json.
        error(post("/users").contentType(MediaType.TEXT_PLAIN).content("x"), "请使用application/json;charset=UTF-8方式提交POST数据");
        // Ordering by a property that User lacks is rejected, with the entity and the property
        // named.
        error(get("/users").param("order", "asc").param("orderBy", "password"), "实体User没有属性:password");
        // A non-numeric pageNo surfaces the NumberFormatException message unchanged.
        error(get("/users").param("pageNo", "x"), "For input string: \"x\"");
    }

    @Test
    void validationAndJsonDates() throws Exception {
        // The reply joins the field name with MobileValue's default message.
        error(postJson("/users", "{\"mobile\":\"123\"}"), "mobile参数不合法,原因:手机号格式不正确");
        // The hyphen fails GeneralValue, and the reply uses its default message.
        error(postJson("/users", "{\"name\":\"a-b\"}"), "name参数不合法,原因:只能包含字母、数字和下划线");
        // An empty mobile passes because MobileValue skips empty values; createTime is read with a
        // space between date and time and written back in ISO form with a T.
        mvc.perform(postJson("/users", "{\"name\":\"a_b\",\"mobile\":\"\",\"createTime\":\"2024-01-01 10:00:00\"}"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data.createTime").value("2024-01-01T10:00:00"));
        // The application's mapper writes hutool's JSONNull as a bare JSON null.
        assertEquals("null", objectMapper.writeValueAsString(JSONNull.NULL));
    }

    @Test
    void dateTimeRequestParameter() throws Exception {
        // Two users match this date and time, ids 2 and 3.
        ids(get("/users/created").param("time", "2024-01-02 09:30:00"), 2, 2, 3);
        // A date without a time is accepted too and matches only user 1.
        ids(get("/users/created").param("time", "2024-01-01"), 1, 1);
    }
}
