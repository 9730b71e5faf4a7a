/*
 * Exercises several CRM catalogue endpoints with one pattern: post a record whose searchable field
 * carries tag(), call getList with currentPage 1 and pageSize 20 filtered by that tag, then check
 * the first row and a total of 1. The depart-connect test also takes the generated id from the
 * list, updates that record and reads it back. The lead-settings test writes a fixed settings
 * record twice and reads it after each write. The tests share no state except the database.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 授权模块、竞争对手、软件著作权、离职交接、积分客户：新建后列表可见；离职交接修改后仍是原离职人；线索设置的角色列表存为逗号分隔
 */
class CrmCatalogueControllersTest extends JobTest {

    @Test
    void authorizationModuleIsListedByName() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmAuthorizationModule", "{\"productId\":\"P" + tag + "\",\"moduleName\":\"模块" + tag + "\",\"encode\":\"M" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter holds only the tag, not the full module name, so the match is on part of the
        // name; a total of 1 relies on no other row containing the tag.
        postJson("/api/crm/CrmAuthorizationModule/getList", "{\"currentPage\":1,\"pageSize\":20,\"moduleName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].encode").value("M" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void competitorNameIsUnique() throws Exception {
        String tag = tag();
        String json = "{\"competitorName\":\"对手" + tag + "\",\"advantageState\":\"价格低\"}";
        postJson("/api/crm/CrmCompetitor", json).andExpect(jsonPath("$.code").value(200));
        // Posting the identical body again must be refused with 400 and the duplicate-name
        // message, and the total of 1 below confirms that no second row was written.
        postJson("/api/crm/CrmCompetitor", json)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("竞争对手名称已存在"));
        postJson("/api/crm/CrmCompetitor/getList", "{\"currentPage\":1,\"pageSize\":20,\"competitorName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].advantageState").value("价格低"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void copyrightIsListedBySoftwareName() throws Exception {
        String tag = tag();
        postJson("/api/example/CrmCopyright", "{\"softwareName\":\"软件" + tag + "\",\"registrationNo\":\"R" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/example/CrmCopyright/getList", "{\"currentPage\":1,\"pageSize\":20,\"softwareName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].registrationNo").value("R" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void departConnectIsListedByResignUser() throws Exception {
        String tag = tag();
        // resignUser holds the bare tag, so the later list filter and the read-back both match it
        // exactly.
        postJson("/api/depart/CrmDepartConnect", "{\"resignUser\":\"" + tag + "\",\"connectUser\":\"admin\",\"connectType\":1,\"connectModule\":\"crm\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The id is taken from the first list row, after the filter and the total of 1 have
        // narrowed the list to this record.
        String id = JsonPath.read(postJson("/api/depart/CrmDepartConnect/getList", "{\"currentPage\":1,\"pageSize\":20,\"resignUser\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].connectType").value(1))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // 修改后离职人不变；修改的表单不带 id，改的是路径上的那条
        putJson("/api/depart/CrmDepartConnect/" + id, "{\"resignUser\":\"" + tag + "\",\"connectUser\":\"admin\",\"connectType\":2,\"connectModule\":\"crm\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Reading by id confirms that connectType changed from 1 to 2 while resignUser kept the
        // tag.
        getPath("/api/depart/CrmDepartConnect/" + id)
                .andExpect(jsonPath("$.data.resignUser").value(tag))
                .andExpect(jsonPath("$.data.connectType").value(2));
    }

    @Test
    void pointsUserIsListedByCustomerName() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmCustomerUserPoints", "{\"customerId\":\"" + tag + "\",\"name\":\"张三\",\"phone\":\"139" + tag + "\",\"customerName\":\"客户" + tag + "\",\"points\":10,\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // onlyGetOpenidUser is sent as false and the new record, whose body sets no openid, is
        // still expected in the list; its isRealCustomer must read 是.
        postJson("/api/crm/CrmCustomerUserPoints/getList", "{\"currentPage\":1,\"pageSize\":20,\"onlyGetOpenidUser\":false,\"customerName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("张三"))
                .andExpect(jsonPath("$.data.list[0].isRealCustomer").value("是"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void leadSettingIsListedAndUpdated() throws Exception {
        // Reads a settings record that must exist before the test, found by dictionary name and
        // expected to have id confirm; nothing in this test creates it.
        postJson("/api/crm/CrmLeadSettings/getList", "{\"currentPage\":1,\"pageSize\":20,\"dicName\":\"商机核实人\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].id").value("confirm"));
        // A fresh tag as dicValue makes the read-back prove this write and not an earlier one.
        String value = tag();
        // The path segment confirmCompany selects the record to update; the body carries no id.
        putJson("/api/crm/CrmLeadSettings/confirmCompany", "{\"dicName\":\"公司管理部角色\",\"dicValue\":\"" + value + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmLeadSettings/confirmCompany")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.dicValue").value(value));
        // 角色列表存为逗号分隔，商机按逗号拆分读取
        putJson("/api/crm/CrmLeadSettings/confirmCompany", "{\"dicName\":\"公司管理部角色\",\"dicValueList\":[\"" + value + "\",\"R2\"]}")
                .andExpect(jsonPath("$.code").value(200));
        // With a dicValueList of the tag and R2, the stored dicValue becomes the tag, a comma and
        // R2, replacing the earlier single value.
        getPath("/api/crm/CrmLeadSettings/confirmCompany")
                .andExpect(jsonPath("$.data.dicValue").value(value + ",R2"));
    }
}
