/*
 * Seeds two contracts for one company straight into rk_contract, one with ENABLE_MARK execute and
 * one draft. It then calls the createProject endpoint for that company and checks that exactly one
 * project appears, coded from the executing contract.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 补建项目：公司下非草稿且还没有项目的合同各得一个项目，草稿合同不建
 */
class ImportFileTestControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void contractsWithoutProjectGetOne() throws Exception {
        String tag = tag();
        String companyId = "co" + tag;
        String sql = "INSERT INTO rk_contract (ID, CONTRACT_NAME, CONTRACT_CODE, ENABLE_MARK, COMPANY_ID) VALUES (?, ?, ?, ?, ?)";
        jdbcTemplate.update(sql, "e" + tag, "执行" + tag, "HE" + tag, "execute", companyId);
        // The draft contract shares the company id, so the call does cover it and has to skip it.
        jdbcTemplate.update(sql, "d" + tag, "草稿" + tag, "HD" + tag, "draft", companyId);

        postJson("/api/contract/file/createProject/" + companyId, "{}")
                .andExpect(jsonPath("$.code").value(200));
        List<String> codes = jdbcTemplate.queryForList("SELECT PROJECT_CODE FROM rk_contract_project WHERE COMPANY_ID = ?", String.class, companyId);
        // containsExactly also fails on a second row, so a project for the draft contract or a
        // duplicate for the executing one breaks the test; the expected code is the contract code
        // plus -1.
        assertThat(codes).containsExactly("HE" + tag + "-1");
    }
}
