package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 离职交接：按路径上的主键修改交接记录
 */
class CrmDepartConnectControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void updateChangesTheRowOfThePath() throws Exception {
        String objectId = tag();
        postJson("/api/depart/CrmDepartConnect", "{\"resignUser\":\"saler\",\"connectUser\":\"manager\",\"connectModule\":\"customerContact\",\"objectId\":\"" + objectId + "\",\"connectType\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM crm_depart_connect WHERE OBJECT_ID = ?", String.class, objectId);
        putJson("/api/depart/CrmDepartConnect/" + id, "{\"resignUser\":\"saler\",\"connectUser\":\"admin\",\"connectModule\":\"customerContact\",\"objectId\":\"" + objectId + "\",\"connectType\":2}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("admin", jdbcTemplate.queryForObject("SELECT CONNECT_USER FROM crm_depart_connect WHERE ID = ?", String.class, id));
    }
}
