/*
 * Exposes one POST endpoint that hands a validated mark form to the project mark trends service
 * and turns its Boolean result into a response message. The form's status field picks which
 * success message is sent: "remove" reports that the mark was cleared, and anything else reports
 * that a mark was set. Every branch returns ActionResult.success, so only the message text tells a
 * failure apart.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.model.rkcontractprojectmark.RkContractProjectMarkTrendsCrForm;
import com.zenrelix.contract.service.RkContractProjectMarkTrendsService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 项目标记
 *
 */
@RestController
@Api(tags = "rk_contract_project_mark_trends", value = "system")
@RequestMapping("/api/system/RkContractProjectMarkTrends")
public class RkContractProjectMarkTrendsController {
    private static final Logger log = LoggerFactory.getLogger(RkContractProjectMarkTrendsController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProjectMarkTrendsService rkContractProjectMarkTrendsService;

    @PostMapping()
    public ActionResult create(@RequestBody @Valid RkContractProjectMarkTrendsCrForm rkContractProjectMarkTrendsCrForm) throws DataException {
        // The service both applies the form and reports whether it worked; the controller does no
        // work of its own beyond picking a message.
        Boolean b = rkContractProjectMarkTrendsService.create(rkContractProjectMarkTrendsCrForm);
        // StrUtil.equals is null-safe and case-sensitive, so a null status or "Remove" falls
        // through to the plain "marked" message.
        if (b && StrUtil.equals("remove",rkContractProjectMarkTrendsCrForm.getStatus())){
            return ActionResult.success("清除标记成功");
        }
        if (b){
            return ActionResult.success("标记成功");
        }
        // Reached when the service returns false, and still wrapped as success with the "mark
        // failed" text.
        return ActionResult.success("标记失败");
    }
}
