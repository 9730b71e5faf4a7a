/*
 * Checks, for each kind of record kept under a customer, that a record posted through its
 * controller comes back when listing by the same customer or source id. Every test takes a fresh
 * id from tag(), posts one record with it, and then queries with that id, so the expected total of
 * 1 holds only as long as tag() values differ between runs and tests. Requests go through the
 * postJson, getPath and putJson helpers inherited from JobTest, and each response is read as a
 * wrapper with a code, an optional msg and a data payload.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户下的附属记录（日志、备注、我的客户、关注、所属公司、附件、积分动态）：新建后按客户查得到
 */
class CrmCustomerRecordsControllersTest extends JobTest {

    @Test
    void customerLogIsListedByCustomer() throws Exception {
        // The customer id is never created as a customer row here; the log endpoint accepts it as
        // a plain key and the list query filters on it.
        String customerId = tag();
        postJson("/api/crm/CrmCustomerLogs", "{\"customerId\":\"" + customerId + "\",\"type\":\"1\",\"description\":\"修改名称\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The list response nests rows under data.list and the count under data.pagination.total,
        // so total 1 shows no other log shares this customer id.
        postJson("/api/crm/CrmCustomerLogs/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("修改名称"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void customerRemarkIsListedByCustomerAndType() throws Exception {
        String customerId = tag();
        postJson("/api/crm/CrmCustomerRemark", "{\"customerId\":\"" + customerId + "\",\"remarkType\":\"2\",\"description\":\"备注" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The path carries two segments, the customer id and the remark type 2 that was posted, so
        // a remark saved under another type would not appear in this list.
        getPath("/api/crm/CrmCustomerRemark/listByCustomerId/" + customerId + "/2")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].description").value("备注" + customerId));
    }

    @Test
    void myCustomerIsListedForCurrentUser() throws Exception {
        // The expected userId admin is the user these requests run as, which is what makes the
        // record belong to the current user.
        String customerId = tag();
        postJson("/api/crm/CrmCustomerMy", "{\"customerId\":\"" + customerId + "\",\"customerType\":\"1\",\"sourceType\":\"visit\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerMy/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].userId").value("admin"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        // 移除后再加回，仍在我的客户中
        putJson("/api/crm/CrmCustomerMy/remove/" + customerId, "{}").andExpect(jsonPath("$.code").value(200));
        // Re-adds the same customer with a different sourceType, visit before and sale now, after
        // the remove call.
        postJson("/api/crm/CrmCustomerMy", "{\"customerId\":\"" + customerId + "\",\"customerType\":\"1\",\"sourceType\":\"sale\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Only enabledMark is checked after the re-add: the first row for this customer must be
        // active again with value 1.
        postJson("/api/crm/CrmCustomerMy/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.data.list[0].enabledMark").value(1));
    }

    @Test
    void attentionIsSavedOnceAndListed() throws Exception {
        String customerId = tag();
        String json = "{\"customerId\":\"" + customerId + "\"}";
        postJson("/api/crm/CrmCustomerUserRelation", json).andExpect(jsonPath("$.code").value(200));
        // An identical second post is refused with code 400 and the duplicate message, and the
        // total of 1 in the list below shows it was not stored either.
        postJson("/api/crm/CrmCustomerUserRelation", json)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("已关注过，无需重复关注"));
        postJson("/api/crm/CrmCustomerUserRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].userId").value("admin"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void companyRelationIsListedByCustomer() throws Exception {
        String customerId = tag();
        postJson("/api/crm/CrmCustomerCompanyRelation", "{\"customerId\":\"" + customerId + "\",\"companyId\":\"1\",\"source\":\"crm\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerCompanyRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].companyId").value("1"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void fileKeepsNameAndTypeApart() throws Exception {
        String sourceId = tag();
        // The posted fileName has two dots, 方案.v2.pdf, and the list below expects it split at the
        // last dot only: 方案.v2 as name and pdf as type.
        postJson("/api/crm/CrmFile", "{\"sourceId\":\"" + sourceId + "\",\"fileName\":\"方案.v2.pdf\",\"url\":\"/f/" + sourceId + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmFile/getList", "{\"currentPage\":1,\"pageSize\":20,\"sourceId\":\"" + sourceId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].fileName").value("方案.v2"))
                .andExpect(jsonPath("$.data.list[0].fileType").value("pdf"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void pointsTrendIsListedByCustomer() throws Exception {
        String customerId = tag();
        // points is sent as a number and changeType as an integer, unlike the string-typed fields
        // in the other posts; the list check below reads only the phone back.
        postJson("/api/crm/CrmCustomerUserPointsTrends", "{\"customerId\":\"" + customerId + "\",\"phone\":\"13800000000\",\"points\":5,\"changeType\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerUserPointsTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].phone").value("13800000000"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}
