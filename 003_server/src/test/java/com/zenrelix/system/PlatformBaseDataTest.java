/*
 * Calls platform services directly, outside JobTest. It covers bill numbers generated from a saved
 * rule and dictionary names looked up by id or by code plus type code. It also checks the login
 * check on a workflow endpoint. Rule and dictionary rows get random ids so that runs don't clash.
 */
package com.zenrelix.system;

import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.server.ZenrelixApplication;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.mapper.DictionaryTypeMapper;
import com.zenrelix.system.base.service.BillRuleService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 平台基础：单据编号依次递增不重复，字典主键或编码显示为名称，未登录的请求被拒绝
 */
@SpringBootTest(classes = ZenrelixApplication.class)
@AutoConfigureMockMvc
class PlatformBaseDataTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private BillRuleService billRuleService;

    @Autowired
    private DictionaryTypeMapper dictionaryTypeMapper;

    @Autowired
    private DictionaryDataMapper dictionaryDataMapper;

    @Test
    void billNumbersFollowTheRuleAndNeverRepeat() throws Exception {
        // The one random value is used as both id and enCode, so getBillNumber and getById reach
        // the same rule.
        String code = "T" + RandomUtil.uuId();
        BillRuleEntity rule = new BillRuleEntity();
        rule.setId(code);
        rule.setEnCode(code);
        rule.setFullName("测试编号");
        // Prefix HT plus the number zero-padded to 4 digits turns number 5 into HT0005.
        rule.setPrefix("HT");
        rule.setDigit(4);
        rule.setStartNumber("5");
        rule.setThisNumber(-1);
        billRuleService.save(rule);

        // Traced through the asserts: a true call issues the next number (HT0005, then HT0006),
        // and a false call repeats the last issued number without advancing it.
        assertEquals("HT0005", baseDataUtil.getBillNumber(code, true));
        assertEquals("HT0005", baseDataUtil.getBillNumber(code, false));
        assertEquals("HT0006", baseDataUtil.getBillNumber(code, true));
        assertEquals("HT0006", baseDataUtil.getBillNumber(code, false));
        // The saved rule's outputNumber matches the last number issued.
        assertEquals("HT0006", billRuleService.getById(code).getOutputNumber());
    }

    @Test
    void dictionaryIdAndCodeAreShownAsName() {
        String typeId = RandomUtil.uuId();
        DictionaryTypeEntity type = new DictionaryTypeEntity();
        type.setId(typeId);
        type.setEnCode("type" + typeId);
        type.setFullName("客户等级");
        // The type is inserted first so the data row's dictionaryTypeId points at an existing
        // type.
        dictionaryTypeMapper.insert(type);
        String dataId = RandomUtil.uuId();
        DictionaryDataEntity data = new DictionaryDataEntity();
        data.setId(dataId);
        data.setDictionaryTypeId(typeId);
        data.setEnCode("A");
        data.setFullName("重点客户");
        data.setEnabledMark(1);
        dictionaryDataMapper.insert(data);

        assertEquals("重点客户", baseDataUtil.getDictName(dataId));
        // Lookup by code is scoped by the type's enCode, since a code such as A can repeat across
        // types.
        assertEquals("重点客户", baseDataUtil.getDictName("A", "type" + typeId));
    }

    @Test
    void requestWithoutLoginIsRefused() throws Exception {
        // Without the header the answer carries code 600 in its body.
        mockMvc.perform(post("/api/workflow/Engine/FlowTask/none/Audit"))
                .andExpect(jsonPath("$.code").value(600));
        // With the header, the same request gets past the login check and fails only on the
        // unknown task "none", so 600 is about login and not about the task.
        mockMvc.perform(post("/api/workflow/Engine/FlowTask/none/Audit").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("流程任务不存在"));
    }
}
